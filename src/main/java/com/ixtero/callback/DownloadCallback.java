/*
 * Declares the listener that downloadPlugin calls on the main thread as a download moves through
 * its stages.
 */
package com.ixtero.callback;

public interface DownloadCallback {
    //下载完成
    void onDownloaded();

    //下载出错
    void onError(String errorMessage);

    //下载进度
    void onProgress(int current, int total);

    //安装插件
    void onInstalled(String path, String h5Name, String config);
}
