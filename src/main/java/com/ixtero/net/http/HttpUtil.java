/*
 * Blocking HTTP helpers built on HttpURLConnection. createConnection applies the shared timeouts
 * and turns off caching. openConnection sends a GET and returns the connection only on status 200,
 * and downloadImage uses openConnection to stream the body into a file. Every path that does not
 * hand back a live connection disconnects it, so a caller of openConnection owns the returned
 * connection and must disconnect it.
 */
package com.ixtero.net.http;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * HTTP 基础工具（首次提交中缺失，按调用方补写）：打开连接、下载图片。
 * 基于 java.net.HttpURLConnection，调用方须在工作线程里使用。
 */
public class HttpUtil {

    /** 连接超时，毫秒 */
    static final int CONNECT_TIMEOUT = 15000;
    /** 读取超时，毫秒 */
    static final int READ_TIMEOUT = 30000;

    /**
     * 打开一个 GET 连接并发出请求
     *
     * @param url 地址
     * @return 应答为 200 时返回已连接的 HttpURLConnection，否则（含网络异常）返回 null
     */
    public static HttpURLConnection openConnection(String url) {
        HttpURLConnection conn = null;
        try {
            conn = createConnection(url);
            conn.setRequestMethod("GET");
            // getResponseCode sends the request and reads the status line. Only exactly 200
            // passes, so 201 or 204 also lead to null.
            if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                return conn;
            }
            // Any other status is released here, so a caller that gets null has nothing to clean
            // up.
            conn.disconnect();
        } catch (IOException e) {
            e.printStackTrace();
            // conn is still null when createConnection itself threw, for example on a malformed
            // url, so the null check avoids a second exception.
            if (conn != null) {
                conn.disconnect();
            }
        }
        return null;
    }

    /**
     * 下载图片到目录，文件名取地址最后一段
     *
     * @param url     图片地址
     * @param saveDir 保存目录
     * @return 是否保存成功
     */
    public static boolean downloadImage(String url, String saveDir) {
        HttpURLConnection conn = openConnection(url);
        if (conn == null) {
            return false;
        }
        // The name comes from the URL path alone, so a query string never reaches the file name:
        // for /img/a.png?x=1 the path is /img/a.png and the name is a.png.
        String path = conn.getURL().getPath();
        String name = path.substring(path.lastIndexOf('/') + 1);
        // A path that is empty or ends in '/' gives an empty name. In that case the current
        // millisecond count plus .jpg is used instead, for example 123456.jpg.
        if (name.length() == 0) {
            name = System.currentTimeMillis() + ".jpg";
        }
        File dir = new File(saveDir);
        // mkdirs runs only when the directory is missing. If it fails, the connection is released
        // and false is returned before any stream is opened.
        if (!dir.exists() && !dir.mkdirs()) {
            conn.disconnect();
            return false;
        }
        try {
            InputStream is = conn.getInputStream();
            // FileOutputStream in default mode replaces any existing file with the same name in
            // that directory.
            OutputStream os = new FileOutputStream(new File(dir, name));
            byte[] buffer = new byte[4096];
            int count;
            while ((count = is.read(buffer)) != -1) {
                os.write(buffer, 0, count);
            }
            os.close();
            is.close();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            // Runs on success and failure alike, so the connection is released however the copy
            // ends.
            conn.disconnect();
        }
    }

    /** 按统一的超时设置创建连接，尚未发出请求 */
    static HttpURLConnection createConnection(String url) throws IOException {
        // Opening the URL does not contact the server yet. The timeouts set here govern the later
        // connect and reads.
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setConnectTimeout(CONNECT_TIMEOUT);
        conn.setReadTimeout(READ_TIMEOUT);
        conn.setUseCaches(false);
        return conn;
    }
}
