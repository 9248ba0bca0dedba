/*
 * Gives the external storage root path ending in a separator. getStoragePath returns that same
 * root.
 */
package com.ixtero.res.util;

import android.os.Environment;

import java.io.File;

/**
 * 存储路径
 */
public class StorageUtil {

    /**
     * 外部存储是否可读写
     */
    public static boolean isExternalStorageAvailable() {
        // Only MEDIA_MOUNTED counts; a read-only mount does not.
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * 外部存储根目录，以分隔符结尾
     */
    public static String getRootPath() {
        // The trailing separator lets callers append a subdirectory directly, with no separator of
        // their own.
        return Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator;
    }

    /**
     * 应用文件存放的根目录，以分隔符结尾，其下再拼子目录（如 "GPlus/Pic/"）
     */
    public static String getStoragePath() {
        return getRootPath();
    }
}
