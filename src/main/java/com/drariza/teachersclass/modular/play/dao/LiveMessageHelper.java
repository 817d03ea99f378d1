/*
 * Keeps one lazily created shared helper for LiveCommentEntity rows in the greenDAO database, with
 * single and batch insert and update, delete, delete-all and two lookups. Each call takes a fresh
 * DaoSession from MyApplication.getApp() and the DAO from it, overwriting the cached fields. The
 * list lookup is limited to the live region, while the single lookup matches by message id with no
 * region filter.
 */
package com.drariza.teachersclass.modular.play.dao;

import com.drariza.teachersclass.MyApplication;
import com.drariza.teachersclass.base.Constant;
import com.drariza.teachersclass.gen.DaoSession;
import com.drariza.teachersclass.gen.LiveCommentEntityDao;
import com.drariza.teachersclass.modular.play.entity.LiveCommentEntity;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class LiveMessageHelper {
    private static LiveMessageHelper liveMessageHelper = null;
    private LiveCommentEntityDao liveCommentEntityDao;
    private DaoSession daoSession;

    private LiveMessageHelper() {

    }

    public static LiveMessageHelper getInstance() {
        if (liveMessageHelper == null) {
            // The lock taken here is PlayEntityHelper.class, so first-time creation shares its
            // lock with PlayEntityHelper.getInstance.
            synchronized (PlayEntityHelper.class) {
                if (liveMessageHelper == null) {
                    liveMessageHelper = new LiveMessageHelper();
                }
            }
        }
        return liveMessageHelper;
    }

    public DaoSession getDaoSession() {
        daoSession = MyApplication.getApp().getDaoSession();
        return daoSession;
    }

    public LiveCommentEntityDao getLiveCommentEntityDao() {
        liveCommentEntityDao = getDaoSession().getLiveCommentEntityDao();
        return liveCommentEntityDao;
    }

    public void addLiveMessage(LiveCommentEntity entity) {
        getLiveCommentEntityDao().insert(entity);
    }

    /**
     * insertInTx writes the whole list in one transaction, so the rows are committed together
     * rather than one statement each.
     */
    public void addLiveMessageList(List<LiveCommentEntity> entityList) {
        getLiveCommentEntityDao().insertInTx(entityList);
    }

    public void updateLiveMessage(LiveCommentEntity entity) {
        if (entity != null) {
            getLiveCommentEntityDao().update(entity);
        }
    }

    public void updateLiveMessageAll(List<LiveCommentEntity> entityList) {
        // A null or empty list returns without touching the database.
        if (entityList != null && entityList.size() != 0) {
            getLiveCommentEntityDao().updateInTx(entityList);
        }
    }

    public void delLiveMessage(LiveCommentEntity entity) {
        if (entity != null) {
            getLiveCommentEntityDao().delete(entity);
        }
    }

    public void deleteAll() {
        getLiveCommentEntityDao().deleteAll();
    }

    /**
     * All three conditions passed to where are combined with AND, so a row must match the product,
     * the user and the region Constant.REGION_LIVE; list() gives an empty list when nothing
     * matches.
     */
    public List<LiveCommentEntity> getLiveMessage(String userId, int productId) {
        QueryBuilder<LiveCommentEntity> qb = getLiveCommentEntityDao().queryBuilder();
        qb.where(LiveCommentEntityDao.Properties.ProductId.eq(productId), LiveCommentEntityDao.Properties.UserId.eq(userId), LiveCommentEntityDao.Properties.Region.eq(Constant.REGION_LIVE));
        List<LiveCommentEntity> entities = qb.list();
        return entities;
    }

    /**
     * Matches message id, product and user but not region; unique() returns null on no match and
     * throws if two rows share all three values.
     */
    public LiveCommentEntity getSingleLiveMessage(String userId, int productId, String messageId) {
        QueryBuilder<LiveCommentEntity> qb = getLiveCommentEntityDao().queryBuilder();
        qb.where(LiveCommentEntityDao.Properties.MessageId.eq(messageId), LiveCommentEntityDao.Properties.ProductId.eq(productId), LiveCommentEntityDao.Properties.UserId.eq(userId));
        return qb.unique();
    }
}
