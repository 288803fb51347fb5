/*
 * Turns one offline item into a queued download and later starts the download service. The
 * constructor builds a DownloadInfo that saves under the download path plus the item id. It
 * records the id in the shared tempCreateData map, so a second thread for the same pending item
 * adds nothing. run() prepares each entry, hands it to DownloadServiceManager, clears the ids and
 * flags, then asks the manager to start a new task one second later.
 */
package com.vallarex.app.download;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.util.Log;

import com.vallarex.app.VallarexApp;
import com.vallarex.app.framework.util.DeviceInfo;
import com.vallarex.app.framework.util.FileUtils;
import com.vallarex.app.framework.util.LogUtils;
import com.vallarex.service.store.db.Offline;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class FileCreateThread extends Thread{

    private static final String TAG = "Download_CreateRunnable";

    /**
     * Holds the entries this thread prepares; the constructor adds at most one.
     */
    private ArrayList<DownloadInfo> tempInfos;
    //下载成功的个数
    private int successCount      = 0;
    //下载失败的个数
    private int failCount         = 0;
    private boolean allFailed      = false;
    /**
     * Shared by all instances: set true on construction and false only when over() runs at the end
     * of run().
     */
    private static boolean isRunning 			= false;

    /**
     * Item ids, as strings, whose creation is pending; values are empty and only the keys matter.
     */
    public static Map<String,String> tempCreateData;

    DownloadServiceManager download = DownloadServiceManager.getInstance();
    public FileCreateThread(Offline offline) {
        isRunning = true;
        if(tempInfos == null)
            tempInfos = new ArrayList<>();
        if(tempCreateData == null)
            tempCreateData = new HashMap<>();
        // Skips an item already pending, leaving tempInfos empty so run() queues nothing.
        if(!tempCreateData.containsKey(""+offline.getItemId())){
            DownloadInfo tempInfo = new DownloadInfo();
            tempInfo.setState(DownloadInfo.STATE_INIT);
            tempInfo.setOffline(offline);
            tempInfo.setSavePath(FileUtils.getDownloadPath()+offline.getItemId()+"/");
            tempInfos.add(tempInfo);
            tempCreateData.put(""+offline.getItemId(),"");
        }
    }

    private void showTips() {
    }

    private String fetchResourceString(int id){

        return "";
    }

    private void over() {
        tempInfos.clear();
        isRunning = false;
    }

    private boolean hasEnoughSpace() {
        return true;
    }

    /**
     * Returns false when space is lacking or the info file can't be written. Otherwise it resets
     * the size counters, fetches both images into savePath and points the item's image fields at
     * the local files.
     */
    private boolean init(DownloadInfo downloadInfo) {
        if (!hasEnoughSpace()) {
            downloadInfo.setExceptionId(DownloadInfo.EXCEPTION_NO_SPACE);
            return false;
        }
        downloadInfo.downloadedSize = 0;
        downloadInfo.size = 0;
        downloadInfo.progress = 0;
        boolean result = DownloadUtils.makeDownloadInfoFile(downloadInfo);
        if(result){
            //下载文件
            String photoPath = downloadInfo.savePath + "1.jpg";
            // The device guid and current time are added as query parameters to the remote image
            // URL.
            String sourceUrl = downloadInfo.getOffline().getHpic() + "?u=" + DeviceInfo.getGuid() + "&time=" + (new Date().getTime());
            Log.d("test", sourceUrl+"==="+photoPath);
            DownloadUtils.downloadFile(sourceUrl, photoPath);
            // Both picture fields now name the local copy instead of the remote URL.
            downloadInfo.getOffline().setBpic(photoPath);
            downloadInfo.getOffline().setHpic(photoPath);
            String channelPhotoPath = downloadInfo.savePath + "c1.jpg";
            String channelSourceUrl = downloadInfo.getOffline().getChannelImage() + "?u=" + DeviceInfo.getGuid() + "&time=" + (new Date().getTime());
            DownloadUtils.downloadFile(channelSourceUrl,channelPhotoPath);
            downloadInfo.getOffline().setChannelImage(channelPhotoPath);
            downloadInfo.downloadListener = new DownloadListenerImpl(VallarexApp.context,downloadInfo);
            return true;
        }else{
            return false;
        }
    }
    public static boolean isRunning(){
        return isRunning;
    }

    @Override
    public void run() {
        for(DownloadInfo downloadInfo:tempInfos){
            long currentTime = System.currentTimeMillis();
            downloadInfo.getOffline().setOfflineTime(currentTime);
            // Drops the first five digits of the millisecond time, e.g. 1700000123456 gives
            // "00123456".
            downloadInfo.taskId = String.valueOf(currentTime).substring(5);
            boolean canDownload = init(downloadInfo);
            Log.d(TAG,String.valueOf(canDownload));
            if (canDownload){
                downloadInfo.setState(DownloadInfo.STATE_WAITING);
                download.addDownloadingInfo(downloadInfo);
                successCount++;
            }
        }

        // Freeing the ids lets the same items be created again by a later thread.
        for(DownloadInfo downloadInfo:tempInfos){
            tempCreateData.remove(""+downloadInfo.getOffline().getItemId());
        }
        // With an empty list, size 0 equals failCount 0, so no start is scheduled.
        allFailed = (tempInfos.size() == failCount);
        showTips();
        over();
        LogUtils.logInfo(TAG, "allFailCount=" + allFailed);

        if(!allFailed){
            // The start runs on its own looper thread, posted 1000 ms later, after this thread has
            // queued its entries.
            HandlerThread startThread = new HandlerThread("handler_thread2");
            startThread.start();
            Handler startHandler = new Handler(startThread.getLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    download.startNewTask();
                }
            };
            startHandler.sendEmptyMessageDelayed(0, 1000);
        }
        super.run();
    }
}
