/*
 * The UI uses this singleton to drive offline downloads. createDownload registers a listener and
 * starts a FileCreateThread for the content. Queries take a fresh copy of every task from
 * DownloadServiceManager and filter it by state or item id, and deletion drops the task, marks it
 * cancelled and removes its directory. The package-private notify methods may be called from any
 * thread; each one posts to the main looper, where every registered OnChangeListener is called in
 * turn.
 */
package com.vallarex.app.download;

import android.os.Handler;
import android.os.Looper;

import com.vallarex.app.framework.util.FileUtils;
import com.vallarex.service.store.db.Offline;

import java.util.ArrayList;
import java.util.Collections;

/**
 * 界面使用的下载管理：创建、查询、删除下载，并在主线程把下载变化通知给注册的监听器
 */
public class DownloadManager {

    /**
     * Created lazily inside the synchronized getInstance, so all callers share one manager and one
     * listener list.
     */
    private static DownloadManager instance;

    /**
     * Registered UI listeners; setOnChangeListener skips duplicates, so each listener gets one
     * callback per event.
     */
    private final ArrayList<OnChangeListener> listeners = new ArrayList<>();
    /**
     * Bound to the main looper, so every listener callback runs on the UI thread whichever thread
     * reported the change.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static synchronized DownloadManager getInstance() {
        if (instance == null) {
            instance = new DownloadManager();
        }
        return instance;
    }

    /**
     * 注册一个监听器，可以同时有多个
     */
    public void setOnChangeListener(OnChangeListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeOnChangeListener(OnChangeListener listener) {
        listeners.remove(listener);
    }

    /**
     * 为离线内容建立下载任务，任务排队后依次下载
     */
    public void createDownload(Offline offline, OnChangeListener listener) {
        if (listener != null) {
            setOnChangeListener(listener);
        }
        new FileCreateThread(offline).start();
    }

    /**
     * 所有下载任务(副本)
     */
    public ArrayList<DownloadInfo> getDownloadedList() {
        return DownloadServiceManager.getInstance().getAll();
    }

    /**
     * 离线列表：所有任务，最近更新的在前
     */
    public ArrayList<DownloadInfo> getOfflineList() {
        ArrayList<DownloadInfo> list = getDownloadedList();
        // getDownloadedList returns a new list, so sorting it does not reorder the service's own
        // task list.
        Collections.sort(list);
        return list;
    }

    /**
     * 已保存的视频，最近更新的在前
     */
    public ArrayList<DownloadInfo> getSaveList() {
        ArrayList<DownloadInfo> list = new ArrayList<>();
        for (DownloadInfo info : getOfflineList()) {
            // Filtering the sorted list keeps the same order for the saved videos.
            if (info.getState() == DownloadInfo.STATE_SAVE) {
                list.add(info);
            }
        }
        return list;
    }

    /**
     * 某个视频的下载任务，任意状态
     */
    public DownloadInfo getDownloadInfo(Long itemId) {
        for (DownloadInfo info : getDownloadedList()) {
            // Returns the first task whose item id matches, or null when there is none.
            // addDownloadingInfo replaces older tasks of the same item, so a match is normally
            // unique.
            if (info.getOffline().getItemId().equals(itemId)) {
                return info;
            }
        }
        return null;
    }

    /**
     * 某个视频已下载完成的任务
     */
    public DownloadInfo getDownloaded(Long itemId) {
        DownloadInfo info = getDownloadInfo(itemId);
        // Both FINISH and SAVE count as downloaded; any other state, or no task at all, gives
        // null.
        if (info != null && (info.getState() == DownloadInfo.STATE_FINISH || info.getState() == DownloadInfo.STATE_SAVE)) {
            return info;
        }
        return null;
    }

    /**
     * 停止并删除一个下载任务和它的文件
     */
    public void deleteDownloaded(DownloadInfo info) {
        // Removing the task first cancels its thread and takes it out of the queue before its
        // directory is deleted.
        DownloadServiceManager.getInstance().remove(info);
        info.setState(DownloadInfo.STATE_CANCEL);
        FileUtils.deletePath(info.savePath);
    }

    void notifyChanged(final DownloadInfo info) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // The loop iterates over a copy, so a listener may remove itself during its
                // callback without breaking the loop.
                for (OnChangeListener listener : new ArrayList<>(listeners)) {
                    // Every listener gets the same DownloadInfo object, whose fields may have
                    // moved on by the time the posted runnable runs.
                    listener.onChanged(info);
                }
            }
        });
    }

    void notifySave() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (OnChangeListener listener : new ArrayList<>(listeners)) {
                    listener.onSave();
                }
            }
        });
    }

    void notifyFinish(final DownloadInfo info) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (OnChangeListener listener : new ArrayList<>(listeners)) {
                    listener.onFinish(info);
                }
            }
        });
    }
}
