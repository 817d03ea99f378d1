/*
 * Keeps one lazily created shared helper for PlayEntity rows in the greenDAO database, offering
 * insert, null-guarded update and delete, delete-all, and a lookup by user id. Each call fetches
 * the DaoSession from MyApplication.getApp() and the DAO from it, overwriting the cached fields.
 */
package com.drariza.teachersclass.modular.play.dao;

import com.drariza.teachersclass.MyApplication;
import com.drariza.teachersclass.gen.DaoSession;
import com.drariza.teachersclass.gen.PlayEntityDao;
import com.drariza.teachersclass.modular.play.entity.PlayEntity;

public class PlayEntityHelper {
    private static PlayEntityHelper playEntityHelper = null;
    private PlayEntityDao playEntityDao;
    private DaoSession daoSession;

    private PlayEntityHelper() {

    }

    /**
     * First call builds the instance under the class lock; the second null check keeps racing
     * threads from creating two.
     */
    public static PlayEntityHelper getInstance() {
        if (playEntityHelper == null) {
            synchronized (PlayEntityHelper.class) {
                if (playEntityHelper == null) {
                    playEntityHelper = new PlayEntityHelper();
                }
            }
        }
        return playEntityHelper;
    }

    public DaoSession getDaoSession() {
        daoSession = MyApplication.getApp().getDaoSession();
        return daoSession;
    }

    public PlayEntityDao getPlayEntityDao() {
        playEntityDao = getDaoSession().getPlayEntityDao();
        return playEntityDao;
    }

    public void addPlayEntity(PlayEntity playEntity) {
        getPlayEntityDao().insert(playEntity);
    }

    public void updatePlayEntity(PlayEntity playEntity) {
        if(playEntity!=null){
            getPlayEntityDao().update(playEntity);
        }
    }

    public void delPlayEntity(PlayEntity playEntity) {
        if(playEntity!=null){
            getPlayEntityDao().delete(playEntity);
        }
    }

    public void deleteAll() {
        getPlayEntityDao().deleteAll();
    }

    /**
     * unique() returns null when the user has no row and throws when the user has more than one,
     * so at most one PlayEntity per user id is expected.
     */
    public PlayEntity getPlayEntity(String userId) {
        PlayEntity playEntity = getPlayEntityDao().queryBuilder()
                .where(PlayEntityDao.Properties.UserId.eq(userId)).build().unique();
        return playEntity;
    }
}
