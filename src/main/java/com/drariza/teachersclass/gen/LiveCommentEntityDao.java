/*
 * Maps LiveCommentEntity objects to the twenty-column LIVE_COMMENT_ENTITY table for greenDAO.
 * Properties names each column with its ordinal, createTable and dropTable manage the table,
 * bindValues copies an entity into a prepared statement, and readEntity copies a cursor row back.
 * Every column keeps one position throughout: ordinal n in Properties and in the CREATE statement,
 * bind parameter n + 1, and cursor column offset + n. Adding or reordering a field means changing
 * all of these, both bindValues overloads included. DaoMaster registers the class and creates the
 * table with the others.
 */
package com.drariza.teachersclass.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.drariza.teachersclass.modular.play.entity.LiveCommentEntity;

/** 
 * DAO for table "LIVE_COMMENT_ENTITY".
*/
public class LiveCommentEntityDao extends AbstractDao<LiveCommentEntity, Long> {

    public static final String TABLENAME = "LIVE_COMMENT_ENTITY";

    /**
     * Properties of entity LiveCommentEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property pairs an ordinal with the Java field name and the column name, which
         * QueryBuilder conditions use to address this table.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, String.class, "userId", false, "USER_ID");
        public final static Property ProductId = new Property(2, int.class, "productId", false, "PRODUCT_ID");
        public final static Property Region = new Property(3, String.class, "region", false, "REGION");
        public final static Property MessageId = new Property(4, String.class, "messageId", false, "MESSAGE_ID");
        public final static Property MessageType = new Property(5, String.class, "messageType", false, "MESSAGE_TYPE");
        public final static Property MessageLevel = new Property(6, String.class, "messageLevel", false, "MESSAGE_LEVEL");
        public final static Property LiveRole = new Property(7, String.class, "liveRole", false, "LIVE_ROLE");
        public final static Property NickName = new Property(8, String.class, "nickName", false, "NICK_NAME");
        public final static Property Avatar = new Property(9, String.class, "avatar", false, "AVATAR");
        public final static Property Content = new Property(10, String.class, "content", false, "CONTENT");
        public final static Property Original = new Property(11, String.class, "original", false, "ORIGINAL");
        public final static Property ImageThumbnail = new Property(12, String.class, "imageThumbnail", false, "IMAGE_THUMBNAIL");
        public final static Property Url = new Property(13, String.class, "url", false, "URL");
        /**
         * Length, PraiseCnt and the three boolean flags use primitive types, so their columns are
         * NOT NULL and never read back as null.
         */
        public final static Property Length = new Property(14, int.class, "length", false, "LENGTH");
        public final static Property CreationTime = new Property(15, String.class, "creationTime", false, "CREATION_TIME");
        public final static Property PraiseCnt = new Property(16, int.class, "praiseCnt", false, "PRAISE_CNT");
        public final static Property Zan = new Property(17, boolean.class, "zan", false, "ZAN");
        public final static Property Isplay = new Property(18, boolean.class, "isplay", false, "ISPLAY");
        public final static Property Liston = new Property(19, boolean.class, "liston", false, "LISTON");
    }


    public LiveCommentEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, which leaves an
        // existing table and its rows untouched.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only the six primitive-typed columns are NOT NULL. The key and every TEXT column accept
        // NULL, matching the null checks in bindValues and readEntity.
        db.execSQL("CREATE TABLE " + constraint + "\"LIVE_COMMENT_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"USER_ID\" TEXT ," + // 1: userId
                "\"PRODUCT_ID\" INTEGER NOT NULL ," + // 2: productId
                "\"REGION\" TEXT ," + // 3: region
                "\"MESSAGE_ID\" TEXT ," + // 4: messageId
                "\"MESSAGE_TYPE\" TEXT ," + // 5: messageType
                "\"MESSAGE_LEVEL\" TEXT ," + // 6: messageLevel
                "\"LIVE_ROLE\" TEXT ," + // 7: liveRole
                "\"NICK_NAME\" TEXT ," + // 8: nickName
                "\"AVATAR\" TEXT ," + // 9: avatar
                "\"CONTENT\" TEXT ," + // 10: content
                "\"ORIGINAL\" TEXT ," + // 11: original
                "\"IMAGE_THUMBNAIL\" TEXT ," + // 12: imageThumbnail
                "\"URL\" TEXT ," + // 13: url
                "\"LENGTH\" INTEGER NOT NULL ," + // 14: length
                "\"CREATION_TIME\" TEXT ," + // 15: creationTime
                "\"PRAISE_CNT\" INTEGER NOT NULL ," + // 16: praiseCnt
                "\"ZAN\" INTEGER NOT NULL ," + // 17: zan
                "\"ISPLAY\" INTEGER NOT NULL ," + // 18: isplay
                "\"LISTON\" INTEGER NOT NULL" + // 19: liston
                ");");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, dropping a table that is already gone raises no error, and
        // DevOpenHelper relies on this during an upgrade.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LIVE_COMMENT_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, LiveCommentEntity entity) {
        // Clearing matters because null strings are skipped, not bound. Without it, a reused
        // statement would still hold the previous entity's value at that index and copy it into
        // this row.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // A null id leaves parameter 1 as NULL, so SQLite assigns a new row id for the INTEGER
            // PRIMARY KEY on insert.
            stmt.bindLong(1, id);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            // userId is Property ordinal 1 and binds to parameter 2. A null leaves that TEXT
            // column NULL.
            stmt.bindString(2, userId);
        }
        // productId is always bound at parameter 3, because as an int it cannot be null.
        stmt.bindLong(3, entity.getProductId());
 
        String region = entity.getRegion();
        if (region != null) {
            stmt.bindString(4, region);
        }
 
        String messageId = entity.getMessageId();
        if (messageId != null) {
            // As a worked mapping, messageId is Property ordinal 4, so it binds to parameter 5 and
            // is read back from offset + 4.
            stmt.bindString(5, messageId);
        }
 
        String messageType = entity.getMessageType();
        if (messageType != null) {
            stmt.bindString(6, messageType);
        }
 
        String messageLevel = entity.getMessageLevel();
        if (messageLevel != null) {
            stmt.bindString(7, messageLevel);
        }
 
        String liveRole = entity.getLiveRole();
        if (liveRole != null) {
            stmt.bindString(8, liveRole);
        }
 
        String nickName = entity.getNickName();
        if (nickName != null) {
            stmt.bindString(9, nickName);
        }
 
        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(10, avatar);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(11, content);
        }
 
        String original = entity.getOriginal();
        if (original != null) {
            stmt.bindString(12, original);
        }
 
        String imageThumbnail = entity.getImageThumbnail();
        if (imageThumbnail != null) {
            stmt.bindString(13, imageThumbnail);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(14, url);
        }
        // length and praiseCnt are ints widened to long for bindLong, so any int value fits.
        stmt.bindLong(15, entity.getLength());
 
        String creationTime = entity.getCreationTime();
        if (creationTime != null) {
            stmt.bindString(16, creationTime);
        }
        stmt.bindLong(17, entity.getPraiseCnt());
        // The three flags become 1 or 0, and readEntity turns any non-zero value back into true.
        stmt.bindLong(18, entity.isZan() ? 1L: 0L);
        stmt.bindLong(19, entity.isplay() ? 1L: 0L);
        stmt.bindLong(20, entity.isListon() ? 1L: 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, LiveCommentEntity entity) {
        // This repeats the DatabaseStatement overload for the raw SQLiteStatement path. Both must
        // bind the same indexes, or inserts through one path would put values in the wrong
        // columns.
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
 
        String region = entity.getRegion();
        if (region != null) {
            stmt.bindString(4, region);
        }
 
        String messageId = entity.getMessageId();
        if (messageId != null) {
            stmt.bindString(5, messageId);
        }
 
        String messageType = entity.getMessageType();
        if (messageType != null) {
            stmt.bindString(6, messageType);
        }
 
        String messageLevel = entity.getMessageLevel();
        if (messageLevel != null) {
            stmt.bindString(7, messageLevel);
        }
 
        String liveRole = entity.getLiveRole();
        if (liveRole != null) {
            stmt.bindString(8, liveRole);
        }
 
        String nickName = entity.getNickName();
        if (nickName != null) {
            stmt.bindString(9, nickName);
        }
 
        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(10, avatar);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(11, content);
        }
 
        String original = entity.getOriginal();
        if (original != null) {
            stmt.bindString(12, original);
        }
 
        String imageThumbnail = entity.getImageThumbnail();
        if (imageThumbnail != null) {
            stmt.bindString(13, imageThumbnail);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(14, url);
        }
        stmt.bindLong(15, entity.getLength());
 
        String creationTime = entity.getCreationTime();
        if (creationTime != null) {
            stmt.bindString(16, creationTime);
        }
        stmt.bindLong(17, entity.getPraiseCnt());
        stmt.bindLong(18, entity.isZan() ? 1L: 0L);
        stmt.bindLong(19, entity.isplay() ? 1L: 0L);
        stmt.bindLong(20, entity.isListon() ? 1L: 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset marks where this entity's columns begin in the cursor row, and the key is the
        // first of them.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public LiveCommentEntity readEntity(Cursor cursor, int offset) {
        // This builds a fresh entity and hands it to the filling overload, so both reading paths
        // share one column mapping.
        LiveCommentEntity entity = new LiveCommentEntity();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, LiveCommentEntity entity, int offset) {
        // Each nullable column is checked with isNull first, so a stored NULL comes back as null
        // instead of whatever getLong or getString would return for it.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        // productId at ordinal 2 is read from offset + 2 with getInt. It was bound as parameter 3.
        entity.setProductId(cursor.getInt(offset + 2));
        entity.setRegion(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setMessageId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setMessageType(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setMessageLevel(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setLiveRole(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setNickName(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setAvatar(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setContent(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setOriginal(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setImageThumbnail(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setUrl(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        // Primitive columns are read directly because NOT NULL guarantees they hold a value.
        entity.setLength(cursor.getInt(offset + 14));
        entity.setCreationTime(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setPraiseCnt(cursor.getInt(offset + 16));
        // Comparing getShort with 0 turns a stored 1 into true and a stored 0 into false.
        entity.setZan(cursor.getShort(offset + 17) != 0);
        entity.setIsplay(cursor.getShort(offset + 18) != 0);
        // liston is the last column, ordinal 19, read at offset + 19 and matching bind parameter
        // 20.
        entity.setListon(cursor.getShort(offset + 19) != 0);
     }

    @Override
    protected final Long updateKeyAfterInsert(LiveCommentEntity entity, long rowId) {
        // The row id SQLite generated on insert is copied into the entity and returned as its key,
        // so later update and delete calls address that row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(LiveCommentEntity entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(LiveCommentEntity entity) {
        // Unlike getKey, this dereferences the entity, so a null argument throws
        // NullPointerException. A false result means the entity has no row id yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
