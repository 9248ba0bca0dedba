/*
 * Keeps one shared registry of installed web plugins, each a KeyValue with the h5Name as value and
 * its version as key, stored under assets/plugins in the app's files folder. init must run first:
 * it fixes assetsDir and loads the registry on an RxJava io thread, either unpacking the bundled
 * cordova.zip or reading each plugin folder's config JSON. downloadPlugin fetches a zip, unpacks
 * it into plugins/<name>, registers its config and reports each stage to a DownloadCallback on the
 * main thread.
 */
package com.ixtero.plugin;

import android.content.Context;
import android.text.TextUtils;

import com.ixtero.net.bean.KeyValue;
import com.ixtero.net.bean.Product;
import com.ixtero.net.http.HttpUtil;
import com.ixtero.callback.DownloadCallback;
import com.ixtero.util.FileUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 插件管理器
 */
public class PluginManager {
    private static PluginManager instance = new PluginManager();

    private final String configName = "config", assetsName = "assets", pluginsName = "plugins";
    /**
     * Held weakly, so the Context must still be alive when loadPlugins runs on the io thread, or
     * get() returns null.
     */
    private WeakReference<Context> contextRef;
    private List<KeyValue> pluginList;
    private String assetsDir;

    private PluginManager() {
        pluginList = new ArrayList<>();
    }

    public static PluginManager getInstance() {
        return instance;
    }

    public void init(WeakReference<Context> context, Observer<String> observer) {
        this.contextRef = context;
        // Resolves to <filesDir>/assets; every other path comes from it, so before init
        // getPluginsDir returns "null/plugins".
        assetsDir = context.get().getFilesDir().getAbsolutePath() + "/" + assetsName;

        loadPlugins(observer);
    }

    public String getPluginsDir() {
        return assetsDir + "/" + pluginsName;
    }

    /**
     * 检查插件是否下载完成
     *
     * @param name 插件名称
     */
    public boolean isDownloaded(String name) {
        return new File(getPluginsDir() + "/" + name).exists();
    }

    public boolean hasPlugin(String name) {
        for (KeyValue kv : pluginList)
            if (kv.getValue().equals(name))
                return true;
        return false;
    }

    /**
     * 判断当前插件的版本是否比已下载的版本要新
     *
     * @param name    h5文件名称
     * @param version 插件版本号
     */
    public boolean needsUpdate(String name, String version) {
        // Uses the first entry with this name and a non-null version; entries added by
        // downloadPlugin's main-thread handler have no version and are skipped. With no such entry
        // the result is true, so an unknown plugin counts as needing an update.
        for (KeyValue kv : pluginList)
            //版本号存放在key字段中
            if (kv.getValue().equals(name) && kv.getKey() != null)
                return isNewerVersion(kv.getKey(), version);
        return true;
    }

    //判断版本大小
    private boolean isNewerVersion(String key, String version) {
        String[] spls = key.split("[.]");
        String[] spls1 = version.split("[.]");
        for (int i = 0; i < spls1.length; i++) {
            int num1 = Integer.parseInt(spls1[i]);
            if (i >= spls.length)
                return true;
            int num2 = Integer.parseInt(spls[i]);
            if (num1 > num2)
                return true;
            if (num1 < num2)
                return false;
        }
        return false;
    }

    private void loadPlugins(Observer<String> observer) {
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> e) throws IOException, JSONException {
                String pluginDirString = getPluginsDir();
                File pluginDir = new File(pluginDirString);
                // With no plugins folder yet, the bundled archive is unpacked and the registry
                // stays empty on this run.
                if (!pluginDir.exists()) {
                    FileUtils.unzipStream(contextRef.get().getAssets().open("cordova.zip"), assetsDir);
                } else {
                    // Each child is taken as a plugin folder; a missing config makes readFileText
                    // return "" and the folder is skipped.
                    for (File file : pluginDir.listFiles()) {
                        String text = FileUtils.readFileText(new File(file.getPath() + "/" + configName));
                        if (TextUtils.isEmpty(text))
                            continue;
                        JSONObject json = new JSONObject(text);
                        String h5Name = json.getString("h5Name");
                        // Duplicate h5Names are skipped, so the first folder listed wins.
                        if (hasPlugin(h5Name))
                            continue;

                        KeyValue kv = new KeyValue();
                        kv.setValue(h5Name);
                        kv.setKey(json.getString("version"));
                        pluginList.add(kv);
                    }
                }
                //发送到下一个函数
                e.onNext(assetsDir);
                //发送完成
                e.onComplete();
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(observer);
    }

    public void downloadPlugin(final String url, final String name, final DownloadCallback callback) {
        Observable.create(new ObservableOnSubscribe<Product>() {
            int contentLength, bytesRead;

            @Override
            public void subscribe(ObservableEmitter<Product> e) throws IOException, JSONException {
                HttpURLConnection urlConnection = HttpUtil.openConnection(url);
                if (null == urlConnection) {
                    e.onError(new IOException("Cannot open connection: " + url));
                    return;
                }

                // The zip goes to assetsDir/<name>.zip and is unpacked into plugins/<name>;
                // unzipFile deletes the zip afterwards.
                String zipName = assetsDir + "/" + name + ".zip";
                String unzipName = getPluginsDir() + "/" + name;

                //准备下载
                File zipFile = new File(zipName);
                if (zipFile.exists())
                    zipFile.delete();
                zipFile.createNewFile();

                // Product carries each stage to the main thread: page is the stage (0 progress, 1
                // downloaded, 2 installed), pageSize the content length, which is -1 when the
                // server gives none, and total the bytes read so far.
                Product product = new Product();

                contentLength = urlConnection.getContentLength();
                product.setPage(0);
                product.setPageSize(contentLength);
                // bytesRead is still 0 here, so the first progress event reports nothing read.
                product.setTotal(bytesRead);
                product.setTitle(name);
                e.onNext(product);

                //开始下载
                InputStream is = urlConnection.getInputStream();
                OutputStream os = new FileOutputStream(zipFile);
                byte data[] = new byte[1024];

                int count;
                while ((count = is.read(data)) != -1) {
                    os.write(data, 0, count);
                    bytesRead += count;
                    product.setTotal(bytesRead);
                    e.onNext(product);
                }
                os.flush();
                os.close();
                is.close();

                //下载完成（每个状态发送新的对象：主线程处理时，已发送的状态不被后面的修改覆盖）
                product = new Product();
                product.setPage(1);
                e.onNext(product);

                //开始解压
                File pluginFile = new File(unzipName);
                if (!pluginFile.exists())
                    pluginFile.mkdirs();
                // unzipFile throws IOException on an entry that would land outside the target
                // folder, which ends the stream in onError.
                FileUtils.unzipFile(zipFile, unzipName);

                //安装配置信息
                String text = FileUtils.readFileText(new File(unzipName + "/" + configName));
                // A missing config leaves text empty and skips registration, yet stage 2 is still
                // sent.
                if (!TextUtils.isEmpty(text)) {
                    JSONObject json = new JSONObject(text);
                    String h5Name = json.getString("h5Name");
                    if (!hasPlugin(h5Name)) {
                        KeyValue kv = new KeyValue();
                        kv.setValue(h5Name);
                        kv.setKey(json.getString("version"));
                        pluginList.add(kv);
                    }
                }
                product = new Product();
                product.setTitle(name);
                product.setPage(2);

                // imageUrl and description carry the install path and config text through to
                // onInstalled.
                product.setImageUrl(unzipName);
                product.setDescription(text);
                e.onNext(product);
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Observer() {
            public void onSubscribe(io.reactivex.disposables.Disposable b) {

            }

            public void onNext(Object result) {
                handleProduct((Product) result);
            }

            public void handleProduct(Product result) {
                if (callback != null) {
                    int state = result.getPage();
                    // Stage 0 goes to onProgress, 1 to onDownloaded, 2 to onInstalled with path,
                    // download name and config text.
                    if (state == 0)
                        callback.onProgress(result.getPageSize(), result.getTotal());
                    else if (state == 1)
                        callback.onDownloaded();
                    else if (state == 2) {
                        // Records the download name without a version, so hasPlugin finds it at
                        // once while needsUpdate ignores it.
                        KeyValue kv = new KeyValue();
                        kv.setValue(name);
                        pluginList.add(kv);
                        callback.onInstalled(result.getImageUrl(), result.getTitle(), result.getDescription());
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // Any exception thrown in subscribe, and the connection failure above, arrives
                // here as its message.
                if (callback != null)
                    callback.onError(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
