/*
 * Holds the mutable record of one download task: its content metadata, local path, sizes,
 * progress, segment bookkeeping, timestamps and retry count, plus the live listener, thread and
 * notification attached to it. State changes go through setState and progress through setProgress,
 * and both forward events to the DownloadListener. setProgress throttles those events by step size
 * and by time. The record is passed between components as a Parcel, or as JSON through toString
 * and jsonToDownloadInfo, and neither form carries the listener, thread or notification. compareTo
 * sorts records with the most recent update first.
 */
package com.vallarex.app.download;

import android.app.Notification;
import android.os.Parcel;
import android.os.Parcelable;

import com.vallarex.app.framework.util.JsonUtils;
import com.vallarex.app.framework.util.LogUtils;
import com.vallarex.service.store.db.Offline;

import java.util.List;

public final class DownloadInfo implements Parcelable, Comparable<DownloadInfo> {
    private static final String TAG = DownloadInfo.class.getSimpleName();
    /**
     * State codes held in state; setState maps each one except STATE_INIT to a listener callback.
     */
    public static final int STATE_INIT = -1;
    public static final int STATE_DOWNLOADING = 0;
    public static final int STATE_FINISH = 1;
    public static final int STATE_EXCEPTION = 2;
    public static final int STATE_PAUSE = 3;
    public static final int STATE_CANCEL = 4;
    public static final int STATE_WAITING = 5;
    public static final int STATE_SAVE = 6;

    /**
     * Codes meant for exceptionId, which only setExceptionId changes here.
     */
    public static final int EXCEPTION_NO_SDCARD = 1;
    public static final int EXCEPTION_NO_NETWORK = 2;
    public static final int EXCEPTION_NO_SPACE = 3;
    public static final int EXCEPTION_NO_COPYRIGHT = 4;
    public static final int EXCEPTION_NO_RESOURCES = 5;
    public static final int EXCEPTION_HTTP_NOT_FOUND = 6;
    public static final int EXCEPTION_TIMEOUT = 7;
    public static final int EXCEPTION_WRITE_ERROR = 8;
    public static final int EXCEPTION_UNKNOWN_ERROR = 9;


    private Offline offline;//下载内容的基本信息
    public DownloadListener downloadListener;//回调监听器
    public String savePath;//下载文件存储的本地路径
    /**
     * Assigning this public field directly skips both the listener callbacks and the cancel guard
     * in setState.
     */
    public int state = STATE_INIT;//下载的当前状态
    public String taskId;//下载的taskId
    public long size;//视频文件的总大小
    public double progress;//下载进度
    public double lastProgress;//上次下载的进度，保证进度不要频繁通知，影响性能
    public long downloadedSize;//已经下载好的总数据大小
    public int segCount;//分段下载时的分段个数
    /**
     * Starts at 1 rather than 0.
     */
    public int segId = 1;//分段下载的分段id编号
    public List<String> segsUrl;//分段下载的url列表
    public boolean[] segsComplete;//分段下载的文件是否下载完成
    public long[] segsSize;//分段下载的文件大小
    public long segDownloadedSize;//分段的已经被下载的数据大小
    /**
     * This field, notification and downloadListener are left out of both the Parcel and the JSON
     * forms.
     */
    public FileDownloadThread thread;//当前下载的下载线程
    public long startTime;//下载启动的时间
    public long getUrlTime;//下载中间获取地址的时间
    public long finishTime = 0;//下载完成的时间
    public long lastUpdateTime = 0;//最近更新的时间
    private int exceptionId;//异常的编号
    public int retry = 0;//下载失败的重试次数
    public Notification notification;//通知对象
    public boolean handRetry = false;//是否是用户手动重试下载

    public DownloadInfo() {}

    /**
     * Reads the fields in exactly the order writeToParcel writes them. segsUrl, segsComplete,
     * segsSize, the listener, the thread and the notification are not parceled, so they come back
     * null.
     */
    protected DownloadInfo(Parcel in) {
        offline = in.readParcelable(Offline.class.getClassLoader());
        savePath = in.readString();
        state = in.readInt();
        taskId = in.readString();
        size = in.readLong();
        progress = in.readDouble();
        lastProgress = in.readDouble();
        downloadedSize = in.readLong();
        segCount = in.readInt();
        segId = in.readInt();
        segDownloadedSize = in.readLong();
        startTime = in.readLong();
        getUrlTime = in.readLong();
        finishTime = in.readLong();
        lastUpdateTime = in.readLong();
        exceptionId = in.readInt();
        retry = in.readInt();
        handRetry = in.readByte() != 0;
    }

    public long getDownloadedSize() {
        return downloadedSize;
    }

    public int getExceptionId() {
        return exceptionId;
    }

    public long getFinishTime() {
        return finishTime;
    }

    public long getGetUrlTime() {
        return getUrlTime;
    }

    public long getLastUpdateTime() {
        return lastUpdateTime;
    }

    public Offline getOffline() {
        return offline;
    }

    /**
     * Rounds to the nearest whole percent and caps it at 100, so 99.6 and 150.0 both give 100.
     * Negative values are not clamped.
     */
    public int getProgress() {
        int progressInt = (int)Math.round(progress);
        return progressInt > 100? 100:progressInt;
    }

    public int getRetry() {
        return retry;
    }

    public String getSavePath() {
        return savePath;
    }

    public int getSegCount() {
        return segCount;
    }

    public long getSegDownloadedSize() {
        return segDownloadedSize;
    }

    public int getSegId() {
        return segId;
    }

    public boolean[] getSegsComplete() {
        return segsComplete;
    }

    public List<String> getSegsUrl() {
        return segsUrl;
    }

    public long getSize() {
        return size;
    }

    public long getStartTime() {
        return startTime;
    }

    public int getState() {
        return state;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setDownloadedSize(long downloadedSize) {
        this.downloadedSize = downloadedSize;
    }

    public void setExceptionId(int exceptionId) {
        this.exceptionId = exceptionId;
    }

    public void setFinishTime(long finishTime) {
        this.finishTime = finishTime;
    }

    public void setGetUrlTime(long getUrlTime) {
        this.getUrlTime = getUrlTime;
    }

    public void setLastUpdateTime(long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public void setOffline(Offline offline) {
        this.offline = offline;
    }

    /**
     * Always stores the value, but notifies only when progress has risen by at least 0.10 since
     * the last notified value and lastUpdateTime is at least 2000 ms old. For example, with
     * lastProgress 5.0, a value of 5.05 stays silent, while 5.2 notifies and becomes the new
     * lastProgress. lastUpdateTime is not updated here, and falling progress never notifies.
     */
    public void setProgress(double progress) {
        this.progress = progress;
        if(progress!=lastProgress&&(progress-lastProgress)>=0.10){
            if(System.currentTimeMillis()-lastUpdateTime>=2000){
                lastProgress = progress;
                LogUtils.logInfo(TAG, "file=5==" + progress);
                if (downloadListener != null) {
                    downloadListener.onProgressChange(progress);
                }
            }
        }
    }

    public void setRetry(int retry) {
        this.retry = retry;
    }

    public void setSavePath(String savePath) {
        this.savePath = savePath;
    }

    public void setSegCount(int segCount) {
        this.segCount = segCount;
    }

    public void setSegDownloadedSize(long segDownloadedSize) {
        this.segDownloadedSize = segDownloadedSize;
    }

    public void setSegId(int segId) {
        this.segId = segId;
    }

    public void setSegsComplete(boolean[] segsComplete) {
        this.segsComplete = segsComplete;
    }

    public void setSegsUrl(List<String> segsUrl) {
        this.segsUrl = segsUrl;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    /**
     * Once the state is STATE_CANCEL, every later call is ignored, including a second cancel.
     * Otherwise the new state is stored and its matching callback fires; STATE_INIT and unlisted
     * codes fire nothing.
     */
    public void setState(int state) {
        if(this.state != STATE_CANCEL){
            this.state = state;
            switch (state) {
                case STATE_DOWNLOADING:
                    if (downloadListener != null) {
                        downloadListener.onStart();
                    }
                    break;
                case STATE_WAITING:
                    if (downloadListener != null) {
                        downloadListener.onWaiting();
                    }
                    break;
                case STATE_EXCEPTION:
                    if (downloadListener != null) {
                        downloadListener.onException();
                    }
                    break;
                case STATE_FINISH:
                    // Requires offline and its download type to be non-null. For type 1 the stored
                    // state becomes STATE_SAVE, yet onFinish is still the callback that fires, not
                    // onSave.
                    if(getOffline().getDownloadType().intValue()==1){
                        this.state = STATE_SAVE;
                    }
                    if (downloadListener != null) {
                        downloadListener.onFinish();
                    }
                    break;
                case STATE_CANCEL:
                    if (downloadListener != null) {
                        downloadListener.onCancel();
                    }
                    break;
                case STATE_PAUSE:
                    if (downloadListener != null) {
                        downloadListener.onPause();
                    }
                    break;
                case STATE_SAVE:
                    if (downloadListener != null) {
                        downloadListener.onSave();
                    }
                    break;
            }
        }
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    /**
     * Nulls the listener, notification and thread for the length of the JSON conversion so they
     * stay out of the output, then puts them back.
     */
    @Override
    public String toString() {
        DownloadListener savedListener = downloadListener;
        Notification savedNotification = notification;
        FileDownloadThread savedThread = thread;
        downloadListener = null;
        notification = null;
        thread = null;
        String json = JsonUtils.toJson(this);
        downloadListener = savedListener;
        notification = savedNotification;
        thread = savedThread;
        return json;
    }

    /**
     * Returns null for null or empty input. Fields that toString leaves out come back null.
     */
    public static DownloadInfo jsonToDownloadInfo(String json){
        if(json==null||json.length()==0){
            return null;
        }
        return JsonUtils.parseObject(json,DownloadInfo.class);
    }

    /**
     * Orders by lastUpdateTime in descending order: with this at 2000 and di at 1000 the result is
     * -1, so this sorts first. Equal times give 0, and a null argument gives -1.
     */
    @Override
    public int compareTo(DownloadInfo di) {
        if(di!=null&&this!=null){
            if(di.lastUpdateTime>this.lastUpdateTime){
                return 1;
            }else{
                return di.lastUpdateTime<this.lastUpdateTime?-1:0;
            }
        }else{
            return -1;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order must stay in step with the Parcel constructor; adding or reordering a field
     * in only one of them corrupts every field read after it.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(offline, 1);
        dest.writeString(savePath);
        dest.writeInt(state);
        dest.writeString(taskId);
        dest.writeLong(size);
        dest.writeDouble(progress);
        dest.writeDouble(lastProgress);
        dest.writeLong(downloadedSize);
        dest.writeInt(segCount);
        dest.writeInt(segId);
        dest.writeLong(segDownloadedSize);
        dest.writeLong(startTime);
        dest.writeLong(getUrlTime);
        dest.writeLong(finishTime);
        dest.writeLong(lastUpdateTime);
        dest.writeInt(exceptionId);
        dest.writeInt(retry);
        dest.writeByte((byte) (handRetry ? 1 : 0));
    }

    /**
     * Android rebuilds instances through this creator, which delegates to the Parcel constructor.
     */
    public static final Parcelable.Creator<DownloadInfo> CREATOR = new Parcelable.Creator<DownloadInfo>(){
        @Override
        public DownloadInfo createFromParcel(Parcel in) {
            return new DownloadInfo(in);
        }

        @Override
        public DownloadInfo[] newArray(int size) {
            return new DownloadInfo[size];
        }
    };



}
