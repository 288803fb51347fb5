/*
 * Callbacks that DownloadInfo fires from setState and, throttled, from setProgress with the raw
 * percentage.
 */
package com.vallarex.app.download;

/**
 * 下载中当前状态的监听器
 */
public interface DownloadListener {
    public void onStart();

    public void onFinish();

    public void onProgressChange(double progress);

    public void onPause();

    public void onCancel();

    public void onWaiting();

    public void onException();

    public void onSave();

}
