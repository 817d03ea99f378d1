/*
 * Keeps one lazily created shared helper for PlayRecord rows in the greenDAO database: list and
 * single lookups by user and product, an existence check, insert and update. Each call fetches the
 * DaoSession from MyApplication.getApp() and the DAO from it, overwriting the cached fields.
 */
package com.drariza.teachersclass.modular.play.dao;

import com.drariza.teachersclass.MyApplication;
import com.drariza.teachersclass.gen.DaoSession;
import com.drariza.teachersclass.gen.PlayRecordDao;
import com.drariza.teachersclass.modular.play.entity.PlayRecord;
import com.drariza.teachersclass.utils.LogUtil;

import java.util.List;

public class PlayRecordHelper {
    private static PlayRecordHelper playRecordHelper = null;
    private PlayRecordDao playRecordDao;
    private DaoSession daoSession;

    private PlayRecordHelper() {
    }

    public static PlayRecordHelper getInstance() {
        if(playRecordHelper == null){
            synchronized (PlayRecordHelper.class){
                if(playRecordHelper == null){
                    playRecordHelper = new PlayRecordHelper();
                }
            }
        }
        return playRecordHelper;
    }

    public DaoSession getDaoSession() {
        daoSession = MyApplication.getApp().getDaoSession();
        return daoSession;
    }

    public PlayRecordDao getPlayRecordDao() {
        playRecordDao = getDaoSession().getPlayRecordDao();
        return playRecordDao;
    }

    /**
     * The productId argument is compared with the ParentId column, not a product column; both
     * conditions must match.
     */
    public List<PlayRecord> getAll(String userID, int productId) {
        List<PlayRecord> mList = getPlayRecordDao().queryBuilder().where(PlayRecordDao.Properties.UserId.eq(userID), PlayRecordDao.Properties.ParentId.eq(productId)).build().list();
        return mList;
    }

    /**
     * Same filter as getAll but via unique(), which returns null with no match and throws if the
     * user has two records under that parent.
     */
    public PlayRecord getItem(String userID, int productId) {
        return getPlayRecordDao().queryBuilder().where(PlayRecordDao.Properties.UserId.eq(userID), PlayRecordDao.Properties.ParentId.eq(productId)).build().unique();
    }

    /**
     * Goes through getAll rather than getItem, so it answers true for duplicate records instead of
     * throwing.
     */
    public boolean hasItem(String userId, int productId){
        List<PlayRecord> mList = getAll(userId,productId);
        return (mList!=null && mList.size()>0);
    }

    public void addItem(PlayRecord playRecord) {
        // insert returns the new row id, which is only logged.
        long rowId = getPlayRecordDao().insert(playRecord);
        LogUtil.i("添加数据 = " + rowId);
    }

    /**
     * Unlike the other helpers' updates, there is no null check here, so the argument goes
     * straight to the DAO.
     */
    public void updataItem(PlayRecord playRecord) {
        getPlayRecordDao().update(playRecord);
    }
}
