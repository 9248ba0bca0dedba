/*
 * Sends HTTP requests asynchronously with RxJava. Each public method wraps its blocking work in an
 * ObservableOnSubscribe, and execute runs it on the io scheduler and delivers results on the
 * Android main thread. The shared path is: appendQuery adds the common parameters,
 * HttpUtil.createConnection applies timeouts, the method-specific body is written, then emit
 * checks the status and reads the reply through readAll. Nothing is sent until execute subscribes.
 * Each call creates and disconnects its own connection, so the class keeps no state beyond the
 * charset constant.
 */
package com.ixtero.net.http;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 异步请求（首次提交中缺失，按 RequestParams 的调用补写）：GET、POST 和 multipart 上传。
 * 请求在 io 线程上执行，应答体原样（字符串）在主线程交给观察者；HTTP 状态码不是 2xx 或网络异常时走 onError。
 * 公共参数（HashMap，如 token）拼在地址的查询串里，请求体是调用方拼好的参数串。
 */
public class RequestHelper {

    /**
     * Used for URL encoding, request body bytes, multipart headers and decoding replies, so every
     * text path uses UTF-8.
     */
    private static final String CHARSET = "UTF-8";

    /**
     * GET 请求
     *
     * @param url      完整地址，可已带查询串
     * @param params   公共参数，追加到查询串
     * @param observer 接收应答体
     */
    public static void getAsync(final String url, final HashMap<String, String> params, Observer<String> observer) {
        // Observable.create routes exceptions thrown inside subscribe to the observer's onError,
        // so failures from createConnection or emit need no catch here.
        execute(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> e) throws Exception {
                HttpURLConnection conn = HttpUtil.createConnection(appendQuery(url, params));
                conn.setRequestMethod("GET");
                emit(conn, e);
            }
        }, observer);
    }

    /**
     * POST 请求
     *
     * @param url      完整地址
     * @param params   公共参数，追加到查询串
     * @param body     请求体：形如 a=1&b=2 的参数串（以 { 或 [ 开头时按 JSON 发送）
     * @param observer 接收应答体
     */
    public static void postAsync(final String url, final HashMap<String, String> params, final String body, Observer<String> observer) {
        execute(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> e) throws Exception {
                // A null body is sent as an empty body of length 0 instead of failing.
                String content = body == null ? "" : body;
                String trimmed = content.trim();
                // Only the first non-blank character decides the type: ' {"a":1}' goes as JSON and
                // 'a=1&b=2' goes as form data. The JSON itself is never parsed or checked.
                boolean json = trimmed.startsWith("{") || trimmed.startsWith("[");
                HttpURLConnection conn = HttpUtil.createConnection(appendQuery(url, params));
                conn.setRequestMethod("POST");
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", (json ? "application/json" : "application/x-www-form-urlencoded")
                        + ";charset=" + CHARSET);
                // The bytes are taken before streaming so the exact length is known. A Chinese
                // character takes 3 bytes in UTF-8, so 'a=中' is 5 bytes, not 3 characters.
                byte[] bytes = content.getBytes(CHARSET);
                // Fixed-length mode must be set before getOutputStream, and exactly bytes.length
                // bytes must then be written.
                conn.setFixedLengthStreamingMode(bytes.length);
                OutputStream os = conn.getOutputStream();
                os.write(bytes);
                // The body is written and its stream closed before emit asks for the response
                // code, which is what sends the request.
                os.close();
                emit(conn, e);
            }
        }, observer);
    }

    /**
     * multipart/form-data 上传
     *
     * @param url      完整地址
     * @param body     形如 a=1&b=2 的参数串，每一项作为一个表单字段
     * @param params   公共参数，追加到查询串
     * @param files    文件路径，每个作为字段 file 的一个文件；不是可读文件的项按文本字段 file 发送
     * @param observer 接收应答体
     */
    public static void uploadAsync(final String url, final String body, final HashMap<String, String> params,
                                   final String[] files, Observer<String> observer) {
        execute(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> e) throws Exception {
                // The boundary includes the current millisecond time, so each upload gets its own
                // marker string.
                String boundary = "----GPlusBoundary" + System.currentTimeMillis();
                HttpURLConnection conn = HttpUtil.createConnection(appendQuery(url, params));
                conn.setRequestMethod("POST");
                conn.setDoOutput(true);
                // Chunked mode with 0 uses the default chunk size and removes the need to know the
                // total length up front, since file sizes are never summed.
                conn.setChunkedStreamingMode(0);
                conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
                OutputStream os = conn.getOutputStream();
                if (body != null && body.length() > 0) {
                    // Pairs are sent exactly as written, with no URL decoding, so 'name=a%20b'
                    // arrives as the text a%20b. An empty pair, as in 'a=1&&b=2', becomes a field
                    // with an empty name.
                    for (String pair : body.split("&")) {
                        int eq = pair.indexOf('=');
                        // Only the first '=' splits, so 'q=a=b' gives name q and value a=b. A pair
                        // with no '=' becomes a field with an empty value.
                        String name = eq < 0 ? pair : pair.substring(0, eq);
                        String value = eq < 0 ? "" : pair.substring(eq + 1);
                        writeField(os, boundary, name, value);
                    }
                }
                if (files != null) {
                    for (String path : files) {
                        // Null entries in files are skipped, not sent.
                        if (path == null) {
                            continue;
                        }
                        File file = new File(path);
                        // A missing or unreadable path does not fail the upload. It is sent as a
                        // text field named file whose value is the path itself.
                        if (file.isFile() && file.canRead()) {
                            writeFile(os, boundary, "file", file);
                        } else {
                            writeField(os, boundary, "file", path);
                        }
                    }
                }
                // The closing marker adds '--' after the boundary, which tells the receiver that
                // no more parts follow.
                os.write(("--" + boundary + "--\r\n").getBytes(CHARSET));
                os.close();
                emit(conn, e);
            }
        }, observer);
    }

    /**
     * Nothing runs until subscribe here. subscribeOn moves the blocking network work onto the io
     * scheduler, and observeOn makes onNext, onError and onComplete arrive on the main thread.
     */
    private static void execute(ObservableOnSubscribe<String> source, Observer<String> observer) {
        Observable.create(source)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /** 读取应答：2xx 时发出应答体并结束，否则以 IOException 结束 */
    private static void emit(HttpURLConnection conn, ObservableEmitter<String> e) throws IOException {
        try {
            int code = conn.getResponseCode();
            // Any status outside 200 to 299, such as 404 or an unfollowed 3xx, becomes an
            // IOException. The observer receives it in onError, with the code and URL in the
            // message.
            if (code < 200 || code >= 300) {
                throw new IOException("HTTP " + code + " " + conn.getURL());
            }
            // For 2xx the whole body is read into memory first, so a single onNext carries the
            // complete reply as one String.
            String result = readAll(conn.getInputStream());
            e.onNext(result);
            e.onComplete();
        } finally {
            // Disconnect runs both after a full read and after the status exception, so every
            // request releases its connection.
            conn.disconnect();
        }
    }

    /**
     * Reads in 4 KB blocks until end of stream, then decodes all collected bytes as UTF-8 at once.
     * This way a multibyte character split across two blocks is not corrupted.
     */
    private static String readAll(InputStream is) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int count;
        while ((count = is.read(buffer)) != -1) {
            bos.write(buffer, 0, count);
        }
        is.close();
        return bos.toString(CHARSET);
    }

    private static String appendQuery(String url, Map<String, String> params) throws UnsupportedEncodingException {
        // A null or empty map returns the URL unchanged, with no '?' added.
        if (params == null || params.isEmpty()) {
            return url;
        }
        StringBuilder sb = new StringBuilder(url);
        // The separator depends on whether a query already exists: 'a/b' with token=x gives
        // 'a/b?token=x', while 'a/b?p=1' gives 'a/b?p=1&token=x'.
        char sep = url.indexOf('?') < 0 ? '?' : '&';
        // HashMap iteration order is not fixed, so parameter order in the query may vary between
        // calls. Keys and values are URL-encoded (a space becomes '+'), and a null value becomes
        // empty, so a token with null value gives 'token='.
        for (Map.Entry<String, String> entry : params.entrySet()) {
            sb.append(sep)
                    .append(URLEncoder.encode(entry.getKey(), CHARSET))
                    .append('=')
                    .append(URLEncoder.encode(entry.getValue() == null ? "" : entry.getValue(), CHARSET));
            sep = '&';
        }
        return sb.toString();
    }

    /**
     * Each text part is written in this order: boundary line, Content-Disposition with the field
     * name, plain-text content type, a blank line, the value and a closing CRLF.
     */
    private static void writeField(OutputStream os, String boundary, String name, String value) throws IOException {
        os.write(("--" + boundary + "\r\n"
                + "Content-Disposition: form-data; name=\"" + name + "\"\r\n"
                + "Content-Type: text/plain; charset=" + CHARSET + "\r\n\r\n").getBytes(CHARSET));
        os.write(value.getBytes(CHARSET));
        os.write("\r\n".getBytes(CHARSET));
    }

    private static void writeFile(OutputStream os, String boundary, String name, File file) throws IOException {
        // The content type is guessed from the file extension, so photo.jpg gives image/jpeg. An
        // unknown extension falls back to application/octet-stream.
        String type = URLConnection.guessContentTypeFromName(file.getName());
        os.write(("--" + boundary + "\r\n"
                + "Content-Disposition: form-data; name=\"" + name + "\"; filename=\"" + file.getName() + "\"\r\n"
                + "Content-Type: " + (type == null ? "application/octet-stream" : type) + "\r\n\r\n").getBytes(CHARSET));
        // The file is copied in 4 KB blocks straight into the request stream, so it is never held
        // whole in memory.
        InputStream is = new FileInputStream(file);
        byte[] buffer = new byte[4096];
        int count;
        while ((count = is.read(buffer)) != -1) {
            os.write(buffer, 0, count);
        }
        is.close();
        // The trailing CRLF ends this part, so the next boundary line starts on a line of its own.
        os.write("\r\n".getBytes(CHARSET));
    }
}
