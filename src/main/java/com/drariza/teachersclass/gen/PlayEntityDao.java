/*
 * Maps PlayEntity objects to rows of the PLAY_ENTITY SQLite table for greenDAO's AbstractDao,
 * which routes inserts, updates, loads and refreshes through the overrides here. The column order
 * is one contract shared by several places, and they must all agree: the Properties ordinals, the
 * column list in createTable, the 1-based bind indexes in both bindValues methods (ordinal plus
 * one), and the cursor indexes in readEntity (offset plus ordinal). The six object fields may be
 * null and are stored as SQL NULL. productId and parentId are plain ints in NOT NULL columns and
 * are always bound.
 */
package com.drariza.teachersclass.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.drariza.teachersclass.modular.play.entity.PlayEntity;

/** 
 * DAO for table "PLAY_ENTITY".
*/
public class PlayEntityDao extends AbstractDao<PlayEntity, Long> {

    /**
     * Must match the table name written out in the create and drop SQL below; renaming one means
     * renaming all of them.
     */
    public static final String TABLENAME = "PLAY_ENTITY";

    /**
     * Properties of entity PlayEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property holds ordinal, Java type, field name, primary-key flag and column name;
         * only Id is flagged as the key, mapped to the _id column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, String.class, "userId", false, "USER_ID");
        public final static Property ClassType = new Property(2, String.class, "classType", false, "CLASS_TYPE");
        public final static Property Tag = new Property(3, String.class, "tag", false, "TAG");
        public final static Property ProductType = new Property(4, String.class, "productType", false, "PRODUCT_TYPE");
        public final static Property CoverImage = new Property(5, String.class, "coverImage", false, "COVER_IMAGE");
        /**
         * ProductId and ParentId use int.class to match their NOT NULL INTEGER columns, so they
         * have no null state and 0 is stored as a real value.
         */
        public final static Property ProductId = new Property(6, int.class, "productId", false, "PRODUCT_ID");
        public final static Property ParentId = new Property(7, int.class, "parentId", false, "PARENT_ID");
    }


    /**
     * Both arguments go straight to AbstractDao; this class keeps no state of its own.
     */
    public PlayEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS "PLAY_ENTITY"
        // (...), so running it against a database that already has the table does nothing instead
        // of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is INTEGER PRIMARY KEY, which in SQLite makes it an alias of the rowid, so inserting
        // a row with a NULL id gets a generated key.
        db.execSQL("CREATE TABLE " + constraint + "\"PLAY_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"USER_ID\" TEXT ," + // 1: userId
                "\"CLASS_TYPE\" TEXT ," + // 2: classType
                "\"TAG\" TEXT ," + // 3: tag
                "\"PRODUCT_TYPE\" TEXT ," + // 4: productType
                "\"COVER_IMAGE\" TEXT ," + // 5: coverImage
                "\"PRODUCT_ID\" INTEGER NOT NULL ," + // 6: productId
                "\"PARENT_ID\" INTEGER NOT NULL" + // 7: parentId
                ");");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PLAY_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PlayEntity entity) {
        // Null fields are skipped below rather than bound, so clearing first makes them go out as
        // SQL NULL instead of a value left from an earlier use of the same statement.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // Index 1 is _id; when id is null nothing is bound and SQLite assigns the rowid on
            // insert.
            stmt.bindLong(1, id);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }
 
        String classType = entity.getClassType();
        if (classType != null) {
            stmt.bindString(3, classType);
        }
 
        String tag = entity.getTag();
        if (tag != null) {
            stmt.bindString(4, tag);
        }
 
        String productType = entity.getProductType();
        if (productType != null) {
            stmt.bindString(5, productType);
        }
 
        String coverImage = entity.getCoverImage();
        if (coverImage != null) {
            stmt.bindString(6, coverImage);
        }
        // Ordinals 6 and 7 become bind indexes 7 and 8; they are bound without a null check
        // because the columns are NOT NULL.
        stmt.bindLong(7, entity.getProductId());
        stmt.bindLong(8, entity.getParentId());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, PlayEntity entity) {
        // Same bindings as the DatabaseStatement overload, for Android's SQLiteStatement; the two
        // must stay identical or a row would differ depending on which statement type wrote it.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }
 
        String classType = entity.getClassType();
        if (classType != null) {
            stmt.bindString(3, classType);
        }
 
        String tag = entity.getTag();
        if (tag != null) {
            stmt.bindString(4, tag);
        }
 
        String productType = entity.getProductType();
        if (productType != null) {
            stmt.bindString(5, productType);
        }
 
        String coverImage = entity.getCoverImage();
        if (coverImage != null) {
            stmt.bindString(6, coverImage);
        }
        stmt.bindLong(7, entity.getProductId());
        stmt.bindLong(8, entity.getParentId());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor column where this entity's columns begin, so the key sits at
        // offset, and a NULL _id yields a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public PlayEntity readEntity(Cursor cursor, int offset) {
        PlayEntity entity = new PlayEntity();
        // Creates an empty PlayEntity and fills it through the three-argument overload, so column
        // reading lives in one place.
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, PlayEntity entity, int offset) {
        // Nullable columns are checked with isNull first so that a NULL becomes a Java null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setClassType(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTag(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setProductType(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCoverImage(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        // No isNull check for these two NOT NULL columns; with offset 0, productId comes from
        // cursor column 6 and parentId from column 7.
        entity.setProductId(cursor.getInt(offset + 6));
        entity.setParentId(cursor.getInt(offset + 7));
     }

    @Override
    protected final Long updateKeyAfterInsert(PlayEntity entity, long rowId) {
        // rowId is the SQLite rowid of the new row, which equals _id for this table, so the entity
        // holds its generated key afterwards.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(PlayEntity entity) {
        // A null entity gives a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(PlayEntity entity) {
        // Expects a non-null entity; a null id means the entity has no key yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // True because every field has a setter, which lets readEntity refill an existing instance
        // in place.
        return true;
    }

}
