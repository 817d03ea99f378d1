/*
 * Maps LikeEntity objects to the five-column LIKE_ENTITY table for greenDAO. createTable and
 * dropTable manage the table, bindValues copies an entity into an insert or update statement, and
 * readEntity copies a cursor row back. A column's Properties ordinal n is also its position in the
 * CREATE statement, its bind parameter n + 1 and its cursor column offset + n. A new or reordered
 * field has to change in all of these, in both bindValues overloads. DaoMaster registers the class
 * and creates the table.
 */
package com.drariza.teachersclass.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.drariza.teachersclass.modular.home.entity.LikeEntity;

/** 
 * DAO for table "LIKE_ENTITY".
*/
public class LikeEntityDao extends AbstractDao<LikeEntity, Long> {

    public static final String TABLENAME = "LIKE_ENTITY";

    /**
     * Properties of entity LikeEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 4 here are the same positions that readEntity reads at offset + n.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, String.class, "userId", false, "USER_ID");
        public final static Property ProductId = new Property(2, int.class, "productId", false, "PRODUCT_ID");
        public final static Property IsLiked = new Property(3, boolean.class, "isLiked", false, "IS_LIKED");
        public final static Property IsRead = new Property(4, boolean.class, "isRead", false, "IS_READ");
    }


    public LikeEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, which leaves an
        // existing table and its rows untouched.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"LIKE_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"USER_ID\" TEXT ," + // 1: userId
                "\"PRODUCT_ID\" INTEGER NOT NULL ," + // 2: productId
                "\"IS_LIKED\" INTEGER NOT NULL ," + // 3: isLiked
                "\"IS_READ\" INTEGER NOT NULL" + // 4: isRead
                ");");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LIKE_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, LikeEntity entity) {
        // Clearing comes first because null id or userId values are skipped rather than bound. A
        // reused statement would otherwise keep the previous entity's values.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            // A null userId leaves parameter 2 as NULL, which the TEXT column accepts. productId
            // and the two flags are always bound because their columns are NOT NULL.
            stmt.bindString(2, userId);
        }
        stmt.bindLong(3, entity.getProductId());
        // isLiked and isRead are stored as 1 or 0, and readEntity turns any non-zero value back
        // into true.
        stmt.bindLong(4, entity.getIsLiked() ? 1L: 0L);
        stmt.bindLong(5, entity.getIsRead() ? 1L: 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, LikeEntity entity) {
        // This binds the same indexes as the DatabaseStatement overload, for the SQLiteStatement
        // path, so the two must change together.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }
        stmt.bindLong(3, entity.getProductId());
        stmt.bindLong(4, entity.getIsLiked() ? 1L: 0L);
        stmt.bindLong(5, entity.getIsRead() ? 1L: 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset marks where this entity's columns begin in the cursor row, and the key is the
        // first of them.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public LikeEntity readEntity(Cursor cursor, int offset) {
        LikeEntity entity = new LikeEntity();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, LikeEntity entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // A stored NULL in USER_ID comes back as a null userId.
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        // productId is read without a NULL check because its column is NOT NULL. It was bound as
        // parameter 3 and is read at offset + 2, since bind indexes are one-based.
        entity.setProductId(cursor.getInt(offset + 2));
        entity.setIsLiked(cursor.getShort(offset + 3) != 0);
        entity.setIsRead(cursor.getShort(offset + 4) != 0);
     }

    @Override
    protected final Long updateKeyAfterInsert(LikeEntity entity, long rowId) {
        // The row id SQLite generated on insert is copied into the entity and returned as its key,
        // which lets later updates and deletes find the row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(LikeEntity entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(LikeEntity entity) {
        // Unlike getKey, this dereferences the entity, so a null argument throws
        // NullPointerException. A false result means the entity has no row id yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
