/*
 * Maps PlayRecord objects to the PLAY_RECORD table through greenDAO's AbstractDao, using the same
 * write path (bindValues) and read path (readKey/readEntity) as the other generated DAOs. The
 * column order differs from PLAY_ENTITY: the two int columns, parentId and productId, come right
 * after userId at ordinals 2 and 3, and five nullable text columns follow them. Any change to a
 * column has to be made in four places with the same position: Properties, the createTable SQL,
 * both bindValues methods, and readEntity. Rows are keyed by the nullable Long id in _id.
 */
package com.drariza.teachersclass.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.drariza.teachersclass.modular.play.entity.PlayRecord;

/** 
 * DAO for table "PLAY_RECORD".
*/
public class PlayRecordDao extends AbstractDao<PlayRecord, Long> {

    /**
     * Must stay equal to the quoted table name used by createTable and dropTable.
     */
    public static final String TABLENAME = "PLAY_RECORD";

    /**
     * Properties of entity PlayRecord.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the key; ordinals count from 0 here, while bind indexes count from 1, so
         * each bind index is the ordinal plus one.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, String.class, "userId", false, "USER_ID");
        /**
         * ParentId and ProductId are primitive ints paired with NOT NULL columns, so they are
         * never null and read back directly.
         */
        public final static Property ParentId = new Property(2, int.class, "parentId", false, "PARENT_ID");
        public final static Property ProductId = new Property(3, int.class, "productId", false, "PRODUCT_ID");
        public final static Property ContentType = new Property(4, String.class, "contentType", false, "CONTENT_TYPE");
        public final static Property ProductType = new Property(5, String.class, "productType", false, "PRODUCT_TYPE");
        public final static Property Kind = new Property(6, String.class, "kind", false, "KIND");
        public final static Property Title = new Property(7, String.class, "title", false, "TITLE");
        public final static Property Sort = new Property(8, String.class, "sort", false, "SORT");
    }


    public PlayRecordDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // ifNotExists selects between a plain CREATE TABLE, which fails if the table exists, and
        // CREATE TABLE IF NOT EXISTS, which leaves an existing table untouched.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The column order here defines cursor positions 0 to 8 that readEntity depends on; SORT
        // is stored as TEXT, so it orders as a string if used in ORDER BY.
        db.execSQL("CREATE TABLE " + constraint + "\"PLAY_RECORD\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"USER_ID\" TEXT ," + // 1: userId
                "\"PARENT_ID\" INTEGER NOT NULL ," + // 2: parentId
                "\"PRODUCT_ID\" INTEGER NOT NULL ," + // 3: productId
                "\"CONTENT_TYPE\" TEXT ," + // 4: contentType
                "\"PRODUCT_TYPE\" TEXT ," + // 5: productType
                "\"KIND\" TEXT ," + // 6: kind
                "\"TITLE\" TEXT ," + // 7: title
                "\"SORT\" TEXT" + // 8: sort
                ");");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Builds DROP TABLE "PLAY_RECORD", with IF EXISTS inserted only when ifExists is true.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PLAY_RECORD\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PlayRecord entity) {
        // Clearing resets every parameter to NULL, which is what a skipped null field below relies
        // on.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // No id means no binding at index 1, so SQLite generates the rowid-based key on
            // insert.
            stmt.bindLong(1, id);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }
        // Ordinals 2 and 3 become bind indexes 3 and 4 and are always bound, since both columns
        // are NOT NULL.
        stmt.bindLong(3, entity.getParentId());
        stmt.bindLong(4, entity.getProductId());
 
        // The text fields from contentType to sort use bind indexes 5 to 9 and are bound only when
        // non-null.
        String contentType = entity.getContentType();
        if (contentType != null) {
            stmt.bindString(5, contentType);
        }
 
        String productType = entity.getProductType();
        if (productType != null) {
            stmt.bindString(6, productType);
        }
 
        String kind = entity.getKind();
        if (kind != null) {
            stmt.bindString(7, kind);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(8, title);
        }
 
        String sort = entity.getSort();
        if (sort != null) {
            stmt.bindString(9, sort);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, PlayRecord entity) {
        // Mirrors the DatabaseStatement overload for Android's SQLiteStatement; any change to one
        // must be copied to the other.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }
        stmt.bindLong(3, entity.getParentId());
        stmt.bindLong(4, entity.getProductId());
 
        String contentType = entity.getContentType();
        if (contentType != null) {
            stmt.bindString(5, contentType);
        }
 
        String productType = entity.getProductType();
        if (productType != null) {
            stmt.bindString(6, productType);
        }
 
        String kind = entity.getKind();
        if (kind != null) {
            stmt.bindString(7, kind);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(8, title);
        }
 
        String sort = entity.getSort();
        if (sort != null) {
            stmt.bindString(9, sort);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key from the first of this entity's columns, at offset; a NULL _id gives a
        // null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public PlayRecord readEntity(Cursor cursor, int offset) {
        PlayRecord entity = new PlayRecord();
        // Fills a new PlayRecord by delegating to the overload that takes an existing entity.
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, PlayRecord entity, int offset) {
        // Each cursor index is offset plus the Property ordinal; with offset 0, title is read from
        // column 7 and sort from column 8.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        // The int columns skip the isNull check because the schema does not allow NULL there.
        entity.setParentId(cursor.getInt(offset + 2));
        entity.setProductId(cursor.getInt(offset + 3));
        entity.setContentType(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setProductType(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setKind(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setTitle(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setSort(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
     }

    @Override
    protected final Long updateKeyAfterInsert(PlayRecord entity, long rowId) {
        // Stores the new rowid as id, matching _id because _id is the table's INTEGER PRIMARY KEY.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(PlayRecord entity) {
        // Returns null for a null entity instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(PlayRecord entity) {
        // The entity must not be null; the result is true once id has been set, for example after
        // updateKeyAfterInsert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Allows greenDAO to update existing PlayRecord instances in place through the
        // three-argument readEntity.
        return true;
    }

}
