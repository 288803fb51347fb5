package com.vallarex.app.download;

/**
 * 下载变化的监听器，由界面注册到DownloadManager，回调在主线程执行
 */
public interface OnChangeListener {
    /**
     * 下载状态或进度变化
     */
    public void onChanged(DownloadInfo info);

    /**
     * 下载内容被保存
     */
    public void onSave();

    /**
     * 下载完成
     */
    public void onFinish(DownloadInfo info);
}
