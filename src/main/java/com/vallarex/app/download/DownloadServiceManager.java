/*
 * Holds every download task and runs them one at a time. The first getInstance call runs
 * loadSaved, which rebuilds tasks from the info file in each download subdirectory and puts
 * unfinished ones back in the queue. infos lists all tasks, and downloadingData keeps the queued
 * and running ones in insertion order. startNewTask starts a FileDownloadThread for the first
 * WAITING entry, and a watcher thread waits for it, marks a task left unresolved as an exception,
 * then starts the next one.
 */
package com.vallarex.app.download;

import com.vallarex.app.VallarexApp;
import com.vallarex.app.framework.util.FileUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 下载任务的管理：保存所有下载任务，按顺序一次运行一个下载线程
 */
public class DownloadServiceManager {

    /**
     * Created and loaded under the class lock in getInstance.
     */
    private static DownloadServiceManager instance;

    /**
     * 所有下载任务
     */
    private final ArrayList<DownloadInfo> infos = new ArrayList<>();
    /**
     * 等待和正在下载的任务，按taskId保存
     */
    private final Map<String, DownloadInfo> downloadingData = Collections.synchronizedMap(new LinkedHashMap<String, DownloadInfo>());
    /**
     * 当前运行的下载线程
     */
    private FileDownloadThread running;

    public static synchronized DownloadServiceManager getInstance() {
        if (instance == null) {
            instance = new DownloadServiceManager();
            // loadSaved runs before the first caller gets the instance, so saved tasks are already
            // listed and requeued.
            instance.loadSaved();
        }
        return instance;
    }

    /**
     * 读回下载目录中保存的任务，未完成的重新排队
     */
    private void loadSaved() {
        File[] dirs = new File(FileUtils.getDownloadPath()).listFiles();
        // listFiles gives null when the download directory is missing or unreadable; in that case
        // no tasks are loaded.
        if (dirs == null) {
            return;
        }
        boolean waiting = false;
        for (File dir : dirs) {
            File file = new File(dir, DownloadUtils.INFO_FILE);
            // Entries without an info file, such as plain files or empty directories, are skipped.
            if (!file.isFile()) {
                continue;
            }
            DownloadInfo info;
            try {
                info = DownloadInfo.jsonToDownloadInfo(FileUtils.readStreamToString(new FileInputStream(file)));
            } catch (IOException | RuntimeException e) {
                continue;
            }
            // Offline and taskId are required because tasks are later matched by item id and kept
            // in downloadingData by taskId.
            if (info == null || info.getOffline() == null || info.taskId == null) {
                continue;
            }
            // Each loaded task gets a new listener bound to itself, so its later callbacks persist
            // and post changes again.
            info.downloadListener = new DownloadListenerImpl(VallarexApp.context, info);
            synchronized (infos) {
                infos.add(info);
            }
            // A freshly loaded task has no running thread, so a task saved as DOWNLOADING is
            // requeued as WAITING together with the waiting ones.
            if (info.state == DownloadInfo.STATE_DOWNLOADING || info.state == DownloadInfo.STATE_WAITING) {
                downloadingData.put(info.taskId, info);
                info.setState(DownloadInfo.STATE_WAITING);
                waiting = true;
            }
        }
        if (waiting) {
            // The queue is started once, after all tasks are loaded, with the first WAITING task
            // in the order listFiles returned them.
            startNewTask();
        }
    }

    /**
     * 加入一个新任务(状态为等待)，同一视频以前的任务被替换，它下载的分段文件被删除
     */
    public void addDownloadingInfo(DownloadInfo info) {
        synchronized (infos) {
            // The loop runs backwards, so removing by index does not skip the entry after a
            // removed one.
            for (int i = infos.size() - 1; i >= 0; i--) {
                DownloadInfo old = infos.get(i);
                if (old.getOffline().getItemId().equals(info.getOffline().getItemId())) {
                    infos.remove(i);
                    downloadingData.remove(old.taskId);
                    FileDownloadThread oldThread = old.thread;
                    if (oldThread != null) {
                        oldThread.cancel();
                    }
                    // Only the old task's "file/" subdirectory is deleted, e.g. savePath
                    // ".../abc/" loses ".../abc/file/" but keeps its info file.
                    FileUtils.deletePath(old.savePath + "file/");
                }
            }
            infos.add(info);
        }
        // The new task joins the end of the insertion-ordered queue, so it runs after tasks
        // already waiting; putting an existing taskId again keeps that entry's old position.
        downloadingData.put(info.taskId, info);
    }

    /**
     * 没有下载线程在运行时，启动下一个等待的任务
     */
    public synchronized void startNewTask() {
        // Only one download thread runs at a time: the method is synchronized, and a live running
        // thread makes the call a no-op.
        if (running != null && running.isAlive()) {
            return;
        }
        DownloadInfo next = null;
        // Iterating a synchronizedMap's view needs a manual lock on the map itself.
        synchronized (downloadingData) {
            for (DownloadInfo info : downloadingData.values()) {
                if (info.state == DownloadInfo.STATE_WAITING) {
                    next = info;
                    break;
                }
            }
        }
        if (next == null) {
            return;
        }
        final DownloadInfo info = next;
        final FileDownloadThread thread = new FileDownloadThread(info);
        // Storing the thread on the info lets remove and addDownloadingInfo cancel it later.
        info.thread = thread;
        running = thread;
        thread.start();
        // 下载线程结束后：没有结果的任务记为异常，然后启动下一个任务
        new Thread("DownloadWatcher") {
            @Override
            public void run() {
                try {
                    thread.join();
                } catch (InterruptedException e) {
                    // An interrupted watcher returns without touching the task or starting the
                    // next one.
                    return;
                }
                // If the thread ended while the task was still DOWNLOADING or WAITING, no result
                // was recorded, so the task becomes EXCEPTION with UNKNOWN_ERROR. The id is set
                // first so it is in place when the state changes.
                downloadingData.remove(info.taskId);
                if (info.state == DownloadInfo.STATE_DOWNLOADING || info.state == DownloadInfo.STATE_WAITING) {
                    info.setExceptionId(DownloadInfo.EXCEPTION_UNKNOWN_ERROR);
                    info.setState(DownloadInfo.STATE_EXCEPTION);
                }
                // The finished thread is no longer alive, so this call moves on to the next
                // WAITING task, or returns if none is left.
                startNewTask();
            }
        }.start();
    }

    public Map<String, DownloadInfo> getDownloadingData() {
        // This is the live synchronized map, not a copy; callers that iterate it must lock on it.
        return downloadingData;
    }

    /**
     * 所有任务的副本
     */
    ArrayList<DownloadInfo> getAll() {
        synchronized (infos) {
            // The copy is taken under the list lock, so callers can sort or filter it freely.
            return new ArrayList<>(infos);
        }
    }

    /**
     * 取消一个任务并从列表中去掉
     */
    void remove(DownloadInfo info) {
        synchronized (infos) {
            infos.remove(info);
        }
        // The task leaves both collections before its thread is cancelled, so the watcher's later
        // removal finds nothing and startNewTask skips it.
        downloadingData.remove(info.taskId);
        FileDownloadThread thread = info.thread;
        if (thread != null) {
            thread.cancel();
        }
    }
}
