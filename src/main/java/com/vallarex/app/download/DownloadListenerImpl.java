/*
 * Tracks one download's lifecycle callbacks. Each callback stamps times on the shared
 * DownloadInfo, rewrites that info to its info file through DownloadUtils.makeDownloadInfoFile,
 * and then asks DownloadManager to post the event to the UI listeners on the main thread. Most
 * events go through changed(), while finish and save use their own notify methods.
 */
package com.vallarex.app.download;

import android.content.Context;

/**
 * 一个下载任务的监听器：记录时间，保存下载信息文件，并通过DownloadManager通知界面
 */
public class DownloadListenerImpl implements DownloadListener {

    private final Context context;
    private final DownloadInfo info;

    public DownloadListenerImpl(Context context, DownloadInfo info) {
        this.context = context;
        this.info = info;
    }

    /**
     * The info file is written before the change is posted, so it already holds the new state when
     * listeners run; both steps run on the caller's thread.
     */
    private void changed() {
        DownloadUtils.makeDownloadInfoFile(info);
        DownloadManager.getInstance().notifyChanged(info);
    }

    @Override
    public void onStart() {
        info.lastUpdateTime = System.currentTimeMillis();
        changed();
    }

    @Override
    public void onFinish() {
        info.finishTime = System.currentTimeMillis();
        // Finishing counts as the latest update, so lastUpdateTime is set to exactly the finish
        // time.
        info.lastUpdateTime = info.finishTime;
        DownloadUtils.makeDownloadInfoFile(info);
        DownloadManager.getInstance().notifyFinish(info);
    }

    /**
     * 进度通知的间隔由lastUpdateTime控制(见DownloadInfo.setProgress)
     */
    @Override
    public void onProgressChange(double progress) {
        info.lastUpdateTime = System.currentTimeMillis();
        changed();
    }

    /**
     * Pausing keeps the previous lastUpdateTime and only persists and posts the change.
     */
    @Override
    public void onPause() {
        changed();
    }

    /**
     * 取消的任务的文件正在被删除，所以不再写信息文件
     */
    @Override
    public void onCancel() {
        DownloadManager.getInstance().notifyChanged(info);
    }

    @Override
    public void onWaiting() {
        info.lastUpdateTime = System.currentTimeMillis();
        changed();
    }

    /**
     * Like onPause, an exception leaves lastUpdateTime as it was.
     */
    @Override
    public void onException() {
        changed();
    }

    @Override
    public void onSave() {
        DownloadUtils.makeDownloadInfoFile(info);
        DownloadManager.getInstance().notifySave();
    }
}
