package com.ixtero.res.util;

import java.io.File;

/**
 * 本地文件路径
 */
public class FileUtil {

    private static final String FILE_SCHEME = "file://";

    /**
     * 把图片路径（本地路径或 file:// 地址）转为存在的文件的绝对路径；为空或文件不存在时返回空串
     */
    public static String getRealPath(String path) {
        if (path == null || path.length() == 0) {
            return "";
        }
        if (path.startsWith(FILE_SCHEME)) {
            path = path.substring(FILE_SCHEME.length());
        }
        File file = new File(path);
        return file.isFile() ? file.getAbsolutePath() : "";
    }
}
