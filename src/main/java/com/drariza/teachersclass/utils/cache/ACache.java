/*
 * Stores serializable values on disk in a named folder inside the app cache directory, with one
 * file per key. get() creates the folder and returns an instance bound to it. put() writes an
 * expiry time in milliseconds and then the object. getAsObject() reads that time first, and once
 * it has passed it deletes the file and returns null. Failures in either method are printed and
 * swallowed.
 */
package com.drariza.teachersclass.utils.cache;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * Description：磁盘缓存, 每个 key 一个文件, 内容为 过期时间 + 序列化对象
 */
public class ACache {

    /**
     * Folder that holds one file per key; each key is used directly as a file name inside it.
     */
    private File cacheDir;

    private ACache(File cacheDir) {
        this.cacheDir = cacheDir;
    }

    /**
     * @param cacheName 应用缓存目录下的子目录名
     */
    public static ACache get(Context context, String cacheName) {
        File dir = new File(context.getCacheDir(), cacheName);
        dir.mkdirs();
        return new ACache(dir);
    }

    /**
     * @param saveTime 保存时间, 单位: 秒
     */
    public void put(String key, Serializable value, int saveTime) {
        File file = new File(cacheDir, key);
        try {
            // the folder may have been cleared (Settings → clear cache) since get() made it
            cacheDir.mkdirs();
            FileOutputStream fos = new FileOutputStream(file);
            try {
                ObjectOutputStream oos = new ObjectOutputStream(fos);
                // The expiry is absolute: with saveTime 60 written at time t, the stored value is
                // t + 60000 ms. A saveTime of zero or less gives an expiry no later than the write
                // time.
                oos.writeLong(System.currentTimeMillis() + saveTime * 1000L);
                oos.writeObject(value);
                oos.close();
            } finally {
                fos.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 没有缓存或已过期时返回 null (过期的文件被删除)
     */
    public Object getAsObject(String key) {
        File file = new File(cacheDir, key);
        if (!file.exists()) {
            return null;
        }
        try {
            FileInputStream fis = new FileInputStream(file);
            try {
                ObjectInputStream ois = new ObjectInputStream(fis);
                // The expiry long must be read before the object, matching the write order in
                // put().
                if (System.currentTimeMillis() > ois.readLong()) {
                    file.delete();
                    return null;
                }
                return ois.readObject();
            } finally {
                fis.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
