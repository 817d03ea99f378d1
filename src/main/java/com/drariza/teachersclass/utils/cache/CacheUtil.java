/*
 * A process-wide cache wrapper that stores and reads back lists in an ACache opened on the
 * "HomeCache" directory. The single instance is built on the first get call and keeps that first
 * Context; later calls ignore the Context they pass.
 */
package com.drariza.teachersclass.utils.cache;

import android.content.Context;

import java.util.ArrayList;

/**
 * Description：缓存工具类
 */
public class CacheUtil<D> {

    private static final String cacheDir = "HomeCache";
    private static CacheUtil util = null;
    private Context context;
    private ACache aCache;
    private ArrayList<D> dataList = new ArrayList<>();

    private CacheUtil(Context context) {
        this.context = context;
        aCache = ACache.get(context, cacheDir);
    }

    //创建单例
    public static CacheUtil get(Context context) {
        if (util == null) {
            util = new CacheUtil(context);
        }
        return util;
    }

    //加缓存
    public void putData(String key, ArrayList<D> list, int saveTime) {
        // saveTime is handed to ACache unchanged, so its unit and meaning follow ACache.put.
        aCache.put(key, list, saveTime);
    }

    //取缓存
    public ArrayList<D> getData(String key) {
        // Unchecked cast: the stored object is assumed to be an ArrayList of D, and the result
        // also replaces dataList.
        dataList = (ArrayList<D>) aCache.getAsObject(key);
        return dataList;
    }
}
