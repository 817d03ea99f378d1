/*
 * Keeps per-user like and read flags for products in a local table through greenDAO's
 * LikeEntityDao. Each call fetches the DAO anew from the application's DaoSession. The update
 * methods look up the one row for a user and product pair and change it in place, or insert a row
 * when none exists. Lookups through get need at most one row per pair, while getAll, hasItem and
 * delete handle several.
 */
package com.drariza.teachersclass.modular.home.dao;

import com.drariza.teachersclass.MyApplication;
import com.drariza.teachersclass.gen.DaoSession;
import com.drariza.teachersclass.gen.LikeEntityDao;
import com.drariza.teachersclass.modular.home.entity.LikeEntity;

import java.util.List;

public class LikedDaoHelper {

    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile LikedDaoHelper likedHelper;
    private static final Object lock = new Object();
    private DaoSession daoSession;
    private LikeEntityDao likeEntityDao;

    private LikedDaoHelper() {
    }

    public static LikedDaoHelper getInstance() {
        if (likedHelper == null) {
           synchronized (lock){
               if (likedHelper == null) {
                   likedHelper = new LikedDaoHelper();
               }
           }
        }
        return likedHelper;
    }

    public DaoSession getDaoSession() {
        // Read again from the application on every call; the field only keeps the latest value.
        daoSession = MyApplication.getApp().getDaoSession();
        return daoSession;
    }

    public LikeEntityDao getLikeEntityDao() {
        likeEntityDao = getDaoSession().getLikeEntityDao();
        return likeEntityDao;
    }

    /**
     * 增加一个
     */
    public void add(String userId, int productId, boolean isLiked) {
        // Inserts a new row without looking for an existing one; a second row for the same pair
        // makes get, and the methods built on it, throw in unique().
        LikeEntity likeEntity = new LikeEntity();
        likeEntity.setUserId(userId);
        likeEntity.setProductId(productId);
        likeEntity.setIsLiked(isLiked);
        getLikeEntityDao().insert(likeEntity);
    }

    /**
     * 增加一个阅读
     */
    public void addRead(String userId, int productId, boolean isRead) {
        LikeEntity likeEntity = new LikeEntity();
        likeEntity.setUserId(userId);
        likeEntity.setProductId(productId);
        likeEntity.setIsRead(isRead);
        getLikeEntityDao().insert(likeEntity);
    }

    /**
     * 删除相应用户的全部匹配条目
     */
    public void delete(String userId, int productId) {
        // Deletes every matching row in one transaction, so duplicate rows are cleared too.
        getLikeEntityDao().deleteInTx(getAll(userId, productId));
    }

    /**
     * 更新是否点赞
     */
    public void update(String userId, int productId, boolean isLiked) {
        // Changes only isLiked on an existing row; when no row exists, add creates one, so after
        // this call the pair has a row.
        LikeEntity likeEntity = get(userId, productId);
        if (likeEntity != null) {
            likeEntity.setIsLiked(isLiked);
            getLikeEntityDao().update(likeEntity);
        } else {
            add(userId, productId, isLiked);
        }
    }

    /**
     * 更新是否阅读
     */
    public void updateRead(String userId, int productId, boolean isRead) {
        LikeEntity likeEntity = get(userId, productId);
        if (likeEntity != null) {
            likeEntity.setIsRead(isRead);
            getLikeEntityDao().update(likeEntity);
        } else {
            addRead(userId, productId, isRead);
        }
    }

    /**
     * 唯一标识，确定返回的是一个查询结果，否则报错：getSingleUnique returned more than one element
     */
    public LikeEntity get(String userId, int productId) {
        // unique() returns null when nothing matches and throws when more than one row does.
        LikeEntity entity = getLikeEntityDao().queryBuilder().where(LikeEntityDao.Properties.ProductId.eq(productId),
                LikeEntityDao.Properties.UserId.eq(userId)).build().unique();
        return entity;
    }

    /**
     * 获取相应用户的所有item
     */
    public List<LikeEntity> getAll(String userId, int productId) {
        List<LikeEntity> likeEntities = getLikeEntityDao().queryBuilder().where(LikeEntityDao.Properties.UserId.eq(userId),
                LikeEntityDao.Properties.ProductId.eq(productId)).build().list();
        return likeEntities;
    }

    /** 表中是否有该item */
    public boolean hasItem(String userId, int productId) {
        List<LikeEntity> entities = getAll(userId, productId);
        // Goes through getAll rather than get, so duplicate rows answer true instead of throwing.
        if (entities != null && entities.size() > 0) {
            return true;
        }
        return false;
    }

    public boolean isLiked(String userId, int productId) {
        LikeEntity entity = get(userId, productId);
        // A missing row reads as not liked.
        if (entity != null) {
            return entity.getIsLiked();
        } else {
            return false;
        }
    }

    public boolean isRead(String userId, int productId) {
        LikeEntity entity = get(userId, productId);
        // As in isLiked, no row means false.
        if (entity != null) {
            return entity.getIsRead();
        } else {
            return false;
        }
    }
}
