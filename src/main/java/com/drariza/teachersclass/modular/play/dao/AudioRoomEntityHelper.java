/*
 * Keeps one lazily created shared helper for AudioRoomEntity rows in the greenDAO database,
 * offering insert, update, delete, delete-all and a lookup by product id. Every operation asks
 * MyApplication.getApp() for the DaoSession and then takes the DAO from it, so the two fields are
 * overwritten on each call rather than reused between calls.
 */
package com.drariza.teachersclass.modular.play.dao;

import com.drariza.teachersclass.MyApplication;
import com.drariza.teachersclass.gen.AudioRoomEntityDao;
import com.drariza.teachersclass.gen.DaoSession;
import com.drariza.teachersclass.modular.play.entity.AudioRoomEntity;

public class AudioRoomEntityHelper {
    private static AudioRoomEntityHelper audioRoomEntityHelper = null;
    private AudioRoomEntityDao audioRoomEntityDao;
    private DaoSession daoSession;

    private AudioRoomEntityHelper() {

    }

    /**
     * Creates the instance on first use under the class lock; the inner null check stops two
     * threads that both passed the outer check from each building one.
     */
    public static AudioRoomEntityHelper getInstance() {
        if (audioRoomEntityHelper == null) {
            synchronized (AudioRoomEntityHelper.class) {
                if (audioRoomEntityHelper == null) {
                    audioRoomEntityHelper = new AudioRoomEntityHelper();
                }
            }
        }
        return audioRoomEntityHelper;
    }

    public DaoSession getDaoSession() {
        daoSession = MyApplication.getApp().getDaoSession();
        return daoSession;
    }

    public AudioRoomEntityDao getAudioRoomEntityDao() {
        audioRoomEntityDao = getDaoSession().getAudioRoomEntityDao();
        return audioRoomEntityDao;
    }

    public void addAudioRoomEntity(AudioRoomEntity audioRoomEntity) {
        getAudioRoomEntityDao().insert(audioRoomEntity);
    }

    public void updateAudioRoomEntity(AudioRoomEntity audioRoomEntity) {
        // A null entity is skipped silently here and in delete, while add passes its argument
        // straight to insert.
        if (audioRoomEntity != null) {
            getAudioRoomEntityDao().update(audioRoomEntity);
        }
    }

    public void delAudioRoomEntity(AudioRoomEntity audioRoomEntity) {
        if (audioRoomEntity != null) {
            getAudioRoomEntityDao().delete(audioRoomEntity);
        }
    }

    public void deleteAll() {
        getAudioRoomEntityDao().deleteAll();
    }

    /**
     * Uses greenDAO unique(), so this returns null when no row has this product id and throws when
     * more than one does.
     */
    public AudioRoomEntity getAudioRoomEntity(int productId) {
        AudioRoomEntity audioRoomEntity = getAudioRoomEntityDao().queryBuilder()
                .where(AudioRoomEntityDao.Properties.ProductId.eq(productId)).build().unique();
        return audioRoomEntity;
    }
}
