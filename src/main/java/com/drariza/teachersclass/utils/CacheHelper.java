/*
 * Measures and clears the app's cache directories. getTotalCacheSize adds up the internal cache
 * and, only while external storage is mounted, the external cache, then formats the byte total.
 * clearAllCache walks the same two directories under the same mounted check. The private static
 * helpers recurse depth first through each directory tree.
 */
package com.drariza.teachersclass.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

/**
 * Description：应用缓存大小计算与清除（内部缓存目录与外部缓存目录）
 */
public class CacheHelper {

    private Context context;

    public CacheHelper(Context context) {
        this.context = context;
    }

    /**
     * 缓存总大小，如 "1.25MB"
     */
    public String getTotalCacheSize() throws Exception {
        // Throws nothing itself; the declared Exception only comes from the getFolderSize
        // signature.
        long size = getFolderSize(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            size += getFolderSize(context.getExternalCacheDir());
        }
        return getFormatSize(size);
    }

    /**
     * 清除所有缓存
     */
    public void clearAllCache() {
        deleteDir(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            deleteDir(context.getExternalCacheDir());
        }
    }

    /**
     * Deletes the children before the directory itself, because File.delete fails on a directory
     * that is not empty. The return value reflects only the final delete; failures on children are
     * ignored.
     */
    private static boolean deleteDir(File dir) {
        if (dir == null) {
            return false;
        }
        if (dir.isDirectory()) {
            String[] children = dir.list();
            if (children != null) {
                for (String child : children) {
                    deleteDir(new File(dir, child));
                }
            }
        }
        return dir.delete();
    }

    private static long getFolderSize(File file) throws Exception {
        long size = 0;
        if (file == null) {
            return 0;
        }
        // listFiles returns null for a plain file or on an I/O error, so those cases count as 0
        // bytes rather than as the file's length.
        File[] files = file.listFiles();
        if (files == null) {
            return 0;
        }
        for (File f : files) {
            if (f.isDirectory()) {
                size += getFolderSize(f);
            } else {
                size += f.length();
            }
        }
        return size;
    }

    /**
     * Each unit step divides by 1024 and the result is rounded half-up to two decimals: 1310720
     * bytes gives 1280 KB and then 1.25, so the result is "1.25MB". Anything under 1024 bytes is
     * reported as "0K".
     */
    private static String getFormatSize(double size) {
        double kiloByte = size / 1024;
        if (kiloByte < 1) {
            return "0K";
        }
        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            return new BigDecimal(kiloByte).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
        }
        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            return new BigDecimal(megaByte).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
        }
        return new BigDecimal(gigaByte).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
    }
}
