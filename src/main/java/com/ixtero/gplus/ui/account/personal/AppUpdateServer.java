/*
 * A bound service that downloads an update package in the background. onBind starts a thread that
 * reads the url, path and fileName extras, streams the HTTP response into path/fileName, and
 * returns the binder at once. Binder calls report progress by reading fields the thread writes
 * while it runs: the total length, the bytes received and the file path. Nothing is downloaded
 * when external storage is unavailable, the Intent has no extras, or the file would land outside
 * the target directory.
 */
package com.ixtero.gplus.ui.account.personal;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import com.ixtero.gplus.IAppUpdate;
import com.ixtero.res.util.StorageUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class AppUpdateServer extends Service {
    private String saveDir;
    /**
     * Holds getContentLength, which is -1 when the response gives no length.
     */
    private int totalSize = 0;
    private int downloadedSize = 0;
    private int bytesRead;
    private FileOutputStream outputStream;

    public String filePath;

    private IBinder binder = new IAppUpdate.AppUpdateStub() {

        @Override
        public int getVersionCode() {
            return totalSize;
        }

        @Override
        public int getUpdateType() {
            return downloadedSize;
        }

        @Override
        public String getDownloadUrl() {
            return filePath;
        }

        @Override
        public void startUpdate() {
            // Only clears the reported values; it does not stop a running download or start a new
            // one.
            totalSize = 0;
            downloadedSize = 0;
            filePath = null;
        }
    };


    @Override
    public IBinder onBind(final Intent intent) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                //创建保存更新包临时文件
                if (StorageUtil.isExternalStorageAvailable()) {
                    Bundle extras = intent.getExtras();
                    if (extras != null) {
                        saveDir = (String) extras.get("path");
                        filePath = saveDir + "/" + extras.get("fileName");
                        String fPath = (String) extras.get("url");
                        File dirFile = new File(saveDir);
                        File file = new File(filePath);

                        try {
                            if (!isInsideDir(dirFile, file)) {
                                return;
                            }
                            // The empty file is created only together with a new directory. When
                            // the directory already exists, FileOutputStream creates or truncates
                            // the file itself.
                            if (!dirFile.exists()) {
                                dirFile.mkdirs();
                                file.createNewFile();
                            }
                            outputStream = new FileOutputStream(file);
                            URL url = new URL(fPath);
                            HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
                            urlConnection.setConnectTimeout(3000);
                            urlConnection.setRequestMethod("GET");
                            totalSize = urlConnection.getContentLength();
                            // Only an HTTP 200 response is written to the file; any other status
                            // leaves it empty.
                            if (urlConnection.getResponseCode() == 200) {
                                InputStream stream = urlConnection.getInputStream();
                                byte[] bytes = new byte[512];
                                // Reads in 512-byte chunks and adds each count to downloadedSize,
                                // so binder clients can compare it with totalSize.
                                while ((bytesRead = stream.read(bytes)) != -1) {
                                    downloadedSize += bytesRead;
                                    outputStream.write(bytes, 0, bytesRead);
                                }
                                outputStream.close();
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            // A failed download reports no file path to binder clients.
                            filePath = null;
                        }

                    }
                }

            }
        }).start();

        return binder;
    }

    /**
     * Compares canonical paths, so ".." segments and symlinks are resolved first. The added
     * separator stops a sibling such as /data/upd2 from matching /data/upd. Example: dir /data/upd
     * with fileName ../x.apk resolves to /data/x.apk, which lacks the /data/upd/ prefix, so the
     * download is skipped.
     */
    private static boolean isInsideDir(File dir, File file) throws IOException {
        String base = dir.getCanonicalPath();
        if (!base.endsWith(File.separator)) {
            base = base + File.separator;
        }
        return file.getCanonicalPath().startsWith(base);
    }
}
