/*
 * Manages search history rows in the local greenDAO SearchEntity table through a single lazily
 * created instance. Each call fetches the DAO from the application's DaoSession afresh, so no DAO
 * reference is cached. Adding a row removes earlier rows with the same text; reading returns the
 * newest rows by searchDate.
 */
package com.drariza.teachersclass.modular.search.dao;

import com.drariza.teachersclass.MyApplication;
import com.drariza.teachersclass.gen.SearchEntityDao;
import com.drariza.teachersclass.modular.search.entity.SearchEntity;

import java.util.List;

/**
 * 搜索历史 (greenDAO SearchEntity)
 */
public class SearchDaoHelper {
    private static SearchDaoHelper searchDaoHelper = null;

    private SearchDaoHelper() {
    }

    /**
     * Double-checked locking: the class lock is taken only while the instance is still null.
     */
    public static SearchDaoHelper getInstance() {
        if (searchDaoHelper == null) {
            synchronized (SearchDaoHelper.class) {
                if (searchDaoHelper == null) {
                    searchDaoHelper = new SearchDaoHelper();
                }
            }
        }
        return searchDaoHelper;
    }

    private SearchEntityDao getSearchEntityDao() {
        return MyApplication.getApp().getDaoSession().getSearchEntityDao();
    }

    /**
     * 保存一条搜索; 相同的搜索词先删掉旧记录, 新记录排到最前
     */
    public void addSearchEntity(SearchEntity entity) {
        // Matching is exact: saving "java" twice leaves one row, but "Java" and "java" remain
        // separate rows.
        List<SearchEntity> same = getSearchEntityDao().queryBuilder()
                .where(SearchEntityDao.Properties.SearchText.eq(entity.getSearchText())).list();
        getSearchEntityDao().deleteInTx(same);
        getSearchEntityDao().insert(entity);
    }

    public void delSearchEntity(SearchEntity entity) {
        getSearchEntityDao().delete(entity);
    }

    public void deleteAll() {
        getSearchEntityDao().deleteAll();
    }

    /**
     * 最新的 limit 条, 按时间倒序; 没有记录时返回空列表
     */
    public List<SearchEntity> getAll(int limit) {
        // Ordering uses searchDate rather than insertion order, so the caller must set the date
        // for a new search to appear first.
        return getSearchEntityDao().queryBuilder()
                .orderDesc(SearchEntityDao.Properties.SearchDate)
                .limit(limit).list();
    }
}
