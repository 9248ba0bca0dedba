package com.ixtero.res.util;

import android.util.Base64;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * 本地文件路径
 */
public class FileUtil {

    private static final String FILE_SCHEME = "file://";

    /**
     * 读取图片路径（本地路径或 file:// 地址）所指的文件，返回其内容的 Base64 文本（上传接口
     * /user/file/upload 的 image 参数）；为空、文件不存在或读取失败时返回空串
     */
    public static String getRealPath(String path) {
        if (path == null || path.length() == 0) {
            return "";
        }
        if (path.startsWith(FILE_SCHEME)) {
            path = path.substring(FILE_SCHEME.length());
        }
        File file = new File(path);
        if (!file.isFile()) {
            return "";
        }
        // The whole file is read into memory at its current length.
        byte[] bytes = new byte[(int) file.length()];
        try (FileInputStream in = new FileInputStream(file)) {
            int read = 0;
            while (read < bytes.length) {
                // read may return fewer bytes than asked for, so the loop runs until the buffer is
                // full. An end of stream before that returns the empty string.
                int n = in.read(bytes, read, bytes.length - read);
                if (n < 0) {
                    return "";
                }
                read += n;
            }
        } catch (IOException e) {
            return "";
        }
        // NO_WRAP keeps the output on one line with no line breaks. For example, three bytes
        // become four characters.
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }
}
