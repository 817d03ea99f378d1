/*
 * Builds one greenDAO session over a database. For each of six entity types it copies the shared
 * DAO config, sets up its identity scope, creates the DAO and registers it under the entity class.
 * The constructor finishes these steps in that order before any getter can be used. clear()
 * empties every cache the configs hold.
 */
package com.drariza.teachersclass.gen;

import com.drariza.teachersclass.modular.home.entity.LikeEntity;
import com.drariza.teachersclass.modular.play.entity.AudioRoomEntity;
import com.drariza.teachersclass.modular.play.entity.LiveCommentEntity;
import com.drariza.teachersclass.modular.play.entity.PlayEntity;
import com.drariza.teachersclass.modular.play.entity.PlayRecord;
import com.drariza.teachersclass.modular.search.entity.SearchEntity;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Master of DAO: knows all DAOs.
*/
public class DaoSession extends AbstractDaoSession {

    /**
     * Per-session copies of the configs; each carries the identity scope (entity cache) of its
     * DAO.
     */
    private final DaoConfig likeEntityDaoConfig;
    private final DaoConfig audioRoomEntityDaoConfig;
    private final DaoConfig liveCommentEntityDaoConfig;
    private final DaoConfig playEntityDaoConfig;
    private final DaoConfig playRecordDaoConfig;
    private final DaoConfig searchEntityDaoConfig;

    private final LikeEntityDao likeEntityDao;
    private final AudioRoomEntityDao audioRoomEntityDao;
    private final LiveCommentEntityDao liveCommentEntityDao;
    private final PlayEntityDao playEntityDao;
    private final PlayRecordDao playRecordDao;
    private final SearchEntityDao searchEntityDao;

    /**
     * daoConfigMap must hold an entry for each of the six DAO classes; a missing one makes get
     * return null and the clone call throw NullPointerException.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps the identity scope set up next inside this session instead of on the map's
        // shared config, so two sessions built from the same map do not share cached entities.
        likeEntityDaoConfig = daoConfigMap.get(LikeEntityDao.class).clone();
        // The scope type decides whether loaded entities are cached by key; for example,
        // IdentityScopeType.None turns caching off.
        likeEntityDaoConfig.initIdentityScope(type);

        audioRoomEntityDaoConfig = daoConfigMap.get(AudioRoomEntityDao.class).clone();
        audioRoomEntityDaoConfig.initIdentityScope(type);

        liveCommentEntityDaoConfig = daoConfigMap.get(LiveCommentEntityDao.class).clone();
        liveCommentEntityDaoConfig.initIdentityScope(type);

        playEntityDaoConfig = daoConfigMap.get(PlayEntityDao.class).clone();
        playEntityDaoConfig.initIdentityScope(type);

        playRecordDaoConfig = daoConfigMap.get(PlayRecordDao.class).clone();
        playRecordDaoConfig.initIdentityScope(type);

        searchEntityDaoConfig = daoConfigMap.get(SearchEntityDao.class).clone();
        searchEntityDaoConfig.initIdentityScope(type);

        likeEntityDao = new LikeEntityDao(likeEntityDaoConfig, this);
        audioRoomEntityDao = new AudioRoomEntityDao(audioRoomEntityDaoConfig, this);
        liveCommentEntityDao = new LiveCommentEntityDao(liveCommentEntityDaoConfig, this);
        playEntityDao = new PlayEntityDao(playEntityDaoConfig, this);
        playRecordDao = new PlayRecordDao(playRecordDaoConfig, this);
        searchEntityDao = new SearchEntityDao(searchEntityDaoConfig, this);

        // Maps each entity class to its DAO so the session's generic entity methods, such as
        // insert or delete on an object, can find the right DAO.
        registerDao(LikeEntity.class, likeEntityDao);
        registerDao(AudioRoomEntity.class, audioRoomEntityDao);
        registerDao(LiveCommentEntity.class, liveCommentEntityDao);
        registerDao(PlayEntity.class, playEntityDao);
        registerDao(PlayRecord.class, playRecordDao);
        registerDao(SearchEntity.class, searchEntityDao);
    }
    
    /**
     * Drops cached entities from all six scopes without touching database rows, so later loads
     * read fresh objects from the database.
     */
    public void clear() {
        likeEntityDaoConfig.clearIdentityScope();
        audioRoomEntityDaoConfig.clearIdentityScope();
        liveCommentEntityDaoConfig.clearIdentityScope();
        playEntityDaoConfig.clearIdentityScope();
        playRecordDaoConfig.clearIdentityScope();
        searchEntityDaoConfig.clearIdentityScope();
    }

    public LikeEntityDao getLikeEntityDao() {
        return likeEntityDao;
    }

    public AudioRoomEntityDao getAudioRoomEntityDao() {
        return audioRoomEntityDao;
    }

    public LiveCommentEntityDao getLiveCommentEntityDao() {
        return liveCommentEntityDao;
    }

    public PlayEntityDao getPlayEntityDao() {
        return playEntityDao;
    }

    public PlayRecordDao getPlayRecordDao() {
        return playRecordDao;
    }

    public SearchEntityDao getSearchEntityDao() {
        return searchEntityDao;
    }

}
