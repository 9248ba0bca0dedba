/*
 * Measures and empties the app's internal and external cache directories. getFolderSize sums sizes
 * recursively and formatSize turns them into text. Clearing deletes everything below each
 * directory but keeps the directory itself.
 */
package com.ixtero.common.utils;

import android.content.Context;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 应用缓存的大小与清理
 */
public class CacheUtils {

    /**
     * 内部缓存目录的大小，如 "1.25MB"
     */
    public static String getCacheSize(Context context) throws Exception {
        return formatSize(getFolderSize(context.getCacheDir()));
    }

    /**
     * 内部与外部缓存目录的总大小
     */
    public static String getTotalCacheSize(Context context) throws Exception {
        // getExternalCacheDir can return null when external storage is unavailable; getFolderSize
        // counts that as 0.
        long size = getFolderSize(context.getCacheDir()) + getFolderSize(context.getExternalCacheDir());
        return formatSize(size);
    }

    /**
     * 清空内部缓存目录
     */
    public static void clearCache(Context context) {
        deleteContents(context.getCacheDir());
    }

    /**
     * 清空内部与外部缓存目录
     */
    public static void clearAllCache(Context context) {
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
    }

    private static long getFolderSize(File file) {
        // A null or missing path contributes 0 bytes.
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        // listFiles returns null on an I/O error, which is treated as an empty folder.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    /** 删除目录下的所有文件和子目录，目录本身保留 */
    private static void deleteContents(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                // Contents go first because File.delete only removes an empty directory.
                deleteContents(child);
            }
            child.delete();
        }
    }

    /**
     * 字节数转为 B/KB/MB/GB 文字，保留两位小数
     */
    private static String formatSize(long size) {
        if (size < 1024) {
            return size + "B";
        }
        String[] units = {"KB", "MB", "GB", "TB"};
        // For 1310720 bytes: 1280.0 KB is at least 1024, so one more division gives 1.25 with unit
        // MB.
        double value = size / 1024.0;
        int unit = 0;
        // Stops at TB, so larger sizes show as thousands of TB.
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        // Rounds half up to exactly two decimals, e.g. 1536 bytes gives "1.50KB".
        return new BigDecimal(value).setScale(2, RoundingMode.HALF_UP).toPlainString() + units[unit];
    }
}
