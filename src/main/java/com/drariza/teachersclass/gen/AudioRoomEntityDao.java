/*
 * Maps AudioRoomEntity objects to the AUDIO_ROOM_ENTITY table for greenDAO. createTable and
 * dropTable manage the table, bindValues writes an entity into a prepared statement, and
 * readEntity fills one from a cursor row. Every column keeps one position throughout: ordinal n in
 * Properties and in the CREATE statement, bind parameter n + 1, and cursor column offset + n.
 * Changing a field means changing all of these, in both bindValues overloads. DaoMaster registers
 * this class and creates its table.
 */
package com.drariza.teachersclass.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.drariza.teachersclass.modular.play.entity.AudioRoomEntity;

/** 
 * DAO for table "AUDIO_ROOM_ENTITY".
*/
public class AudioRoomEntityDao extends AbstractDao<AudioRoomEntity, Long> {

    public static final String TABLENAME = "AUDIO_ROOM_ENTITY";

    /**
     * Properties of entity AudioRoomEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key stored in _id, so SQLite row ids double as entity ids.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ProductId = new Property(1, int.class, "productId", false, "PRODUCT_ID");
        public final static Property LastMessageId = new Property(2, String.class, "lastMessageId", false, "LAST_MESSAGE_ID");
        public final static Property IsContinue = new Property(3, boolean.class, "isContinue", false, "IS_CONTINUE");
    }


    public AudioRoomEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // against an existing table does nothing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"AUDIO_ROOM_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"PRODUCT_ID\" INTEGER NOT NULL ," + // 1: productId
                "\"LAST_MESSAGE_ID\" TEXT ," + // 2: lastMessageId
                "\"IS_CONTINUE\" INTEGER NOT NULL" + // 3: isContinue
                ");");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"AUDIO_ROOM_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AudioRoomEntity entity) {
        // Clearing is needed because a null lastMessageId is skipped rather than bound. Without
        // it, a reused statement would keep the previous entity's value at index 3.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // A null id leaves parameter 1 as NULL, so SQLite assigns a new INTEGER PRIMARY KEY on
            // insert.
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getProductId());
 
        String lastMessageId = entity.getLastMessageId();
        if (lastMessageId != null) {
            stmt.bindString(3, lastMessageId);
        }
        // isContinue is stored as 1 or 0 in an INTEGER NOT NULL column.
        stmt.bindLong(4, entity.isContinue() ? 1L: 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, AudioRoomEntity entity) {
        // This binds the same indexes as the DatabaseStatement overload, for the plain
        // SQLiteStatement path, so the two must stay in step.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getProductId());
 
        String lastMessageId = entity.getLastMessageId();
        if (lastMessageId != null) {
            stmt.bindString(3, lastMessageId);
        }
        stmt.bindLong(4, entity.isContinue() ? 1L: 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row, and the key is the first
        // of them.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public AudioRoomEntity readEntity(Cursor cursor, int offset) {
        AudioRoomEntity entity = new AudioRoomEntity();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, AudioRoomEntity entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setProductId(cursor.getInt(offset + 1));
        entity.setLastMessageId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        // Any non-zero stored value reads back as true.
        entity.setContinue(cursor.getShort(offset + 3) != 0);
     }

    @Override
    protected final Long updateKeyAfterInsert(AudioRoomEntity entity, long rowId) {
        // The row id generated on insert is written back into the entity, so later update and
        // delete calls can address that row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(AudioRoomEntity entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(AudioRoomEntity entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
