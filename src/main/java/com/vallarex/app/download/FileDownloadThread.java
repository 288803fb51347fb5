/*
 * Downloads a video made of one or more URL segments on its own thread, appending each segment to
 * a file named by its segment number under the save path's "file/" folder. run parses the segment
 * URLs from the stored page HTML, sizes them, and then loops from info.segId, calling
 * downloadSegment for each segment. downloadSegment matches the counters to the bytes already on
 * disk, opens a ranged HTTP request from that offset and appends to the file. Sizes, progress and
 * completion flags live on the shared DownloadInfo, while the volatile cancel and pause flags let
 * other threads stop or hold the copy loop.
 */
package com.vallarex.app.download;

import com.vallarex.app.VallarexApp;
import com.vallarex.app.framework.util.FileUtils;
import com.vallarex.app.framework.util.LogUtils;
import com.vallarex.app.parser.VkParser;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.List;

/**
 *
 *文件下载器
 */
public final class FileDownloadThread extends Thread {

    private static final String TAG = "Download_Thread";
    private DownloadInfo  info;                                                     //所需下载的文件列表信息
    private static final int BUFFER_SIZE=4096;                                      //缓冲区大小
    /**
     * Counts recursive connection retries in getInputStreamFromURL; every exit from that method
     * resets it to 0, so each new call starts with one retry available.
     */
    private int retryCount = 0;

    private volatile boolean cancel = false;                        //停止服务标志
    private volatile boolean pause = false;                         //暂停服务标志
    private String videoFile = "";                                  //保存文件的路径
    /**
     * Set by getInputStreamFromURL from the response header and read by downloadSegment straight
     * after, so the two must run in that order on this thread.
     */
    private long contentLength = 0;

    private DownloadServiceManager download = null;                     //下载管理类

    /**
     * 构造函数
     * @param  info        All the information needed for downloading
     */
    public FileDownloadThread(DownloadInfo info) {
    	super("FileDownloadThread");
        this.info = info;
        download = DownloadServiceManager.getInstance();
        // Segment files are this folder plus the segment number, e.g. segment 2 is saved as
        // savePath + "file/2".
        videoFile = this.info.savePath+"file/";
        LogUtils.logInfo(TAG, "svideoFile="+videoFile);
    }

    /**
     * 判断文件是否存在
     *
     */
    private File checkAndGetFile(DownloadInfo info){
    	 File file = new File(videoFile+info.segId);
         //更新已下载的大小值
         if(file.exists()&&file.isFile()){
         	long savedSize = file.length();
	         // When the file length differs from the record, the disk wins. downloadedSize becomes
	         // the earlier segments' sizes plus the saved bytes, e.g. segsSize {100,200}, segId 3
	         // and 50 bytes saved give 350.
	         if(info.segDownloadedSize!=savedSize){
	         	info.segDownloadedSize = savedSize;
	         	//更新已下载文件大小
	         	long earlierSize = 0;
	         	for(int i=0;i<info.segId-1;i++) earlierSize+=info.segsSize[i];
	         	//计算总大小以及已保存段大小
	            info.downloadedSize = earlierSize+savedSize;
	         }else if(info.segCount==1 && info.downloadedSize!=savedSize){
	         	info.downloadedSize = savedSize;
	         }
         }else{
         	// A folder at the segment path is removed so the file can be created. If creation
         	// fails, null is returned and downloadSegment marks the task as an exception.
         	if(file.isDirectory()) FileUtils.deleteFile(file);
         	try {
				file.createNewFile();
			} catch (IOException e) {
				return null;
			}
         	info.segDownloadedSize = 0;
         	//更新已下载文件大小
         	long earlierSize = 0;
         	for(int i=0;i<info.segId-1;i++) earlierSize+=info.segsSize[i];
            info.downloadedSize = earlierSize;
         }
         return file;
    }

    /**
     * 下载段文件
     * @param info
     * @return
     */
    private boolean downloadSegment(DownloadInfo info){
		// The flag is cleared first, so a segment that stops partway is not seen as complete.
		info.segsComplete[info.segId-1] = false;
    	File file = checkAndGetFile(info);
    	LogUtils.logInfo(TAG, "file=0=="+info.segId);
    	if(file==null){
    		cancel = true;
            info.setState(DownloadInfo.STATE_EXCEPTION);
            return false;
    	}
    	LogUtils.logInfo(TAG, "file="+file.getName());
    	contentLength = 0;
    	// Must follow checkAndGetFile, because the Range header is built from the
    	// segDownloadedSize it sets.
    	InputStream inStream = getInputStreamFromURL(info.getSegsUrl().get(info.segId-1));
    	if(inStream==null){
    		cancel = true;
            info.setState(DownloadInfo.STATE_EXCEPTION);
    		return false;
    	}
    	// endPosition is the segment's end: the bytes already saved plus the Content-Length of the
    	// ranged response. getContentLength returns -1 when the length is unknown; the segment then
    	// ends with the stream.
    	long endPosition = contentLength > 0 ? info.segDownloadedSize + contentLength : Long.MAX_VALUE;
    	// Cleared so that a later segment cannot reuse this response's length.
    	contentLength=0;
    	LogUtils.logInfo("filesize", "endPosition=="+endPosition);
    	boolean segmentDone = false;
    	long curPosition = info.segDownloadedSize;
		// With the length unknown (endPosition Long.MAX_VALUE) the segment is never marked complete
		// here; the read loop below runs to the end of the stream.
		if(curPosition>=endPosition&&endPosition>0){
			info.segsComplete[info.segId-1] = true;
			segmentDone = true;
		}else{
			BufferedInputStream bis = null;
			BufferedOutputStream bos = null;
			try {
				bis = new BufferedInputStream(inStream);
				bos = new BufferedOutputStream(new FileOutputStream(file, true));
				byte buffer[] = null;
				int length=0;
				buffer = new byte[BUFFER_SIZE];
				LogUtils.logInfo(TAG, "file=1");
				// cancel and state are checked both before and after the blocking read, so a stop
				// during the read ends the loop before anything is written.
				while (!cancel&&curPosition<endPosition&&info.getState()==DownloadInfo.STATE_DOWNLOADING
						&&(length = bis.read(buffer, 0, BUFFER_SIZE)) != -1&&!cancel&&info.getState()==DownloadInfo.STATE_DOWNLOADING) {
					 	//写到已下载的文件中
						bos.write(buffer, 0, (int) Math.min(length, endPosition-curPosition));	
						curPosition=curPosition+length;					
						// Example: endPosition 1000, curPosition 900 and a 4096-byte read write
						// 100 bytes, move curPosition to 4996, and add 4096-3996=100 to both
						// counters.
						if(curPosition>endPosition){
							// When the read runs past endPosition, only the bytes up to
							// endPosition are written and added to the counters, so they stop at
							// the segment length.
							info.segDownloadedSize = info.segDownloadedSize+length-(curPosition-endPosition);
							info.downloadedSize = info.downloadedSize+length-(curPosition-endPosition);
						}else{
							info.segDownloadedSize = curPosition;
							info.downloadedSize = info.downloadedSize+length;
						}
						//计算百分百比
						LogUtils.logInfo(TAG, "file=3=="+(info.downloadedSize*100.0/info.size));
						info.setProgress((info.downloadedSize*100.0/info.size));
						// A successful read clears the retry count kept on info.
						if(info.retry!=0) info.retry=0;
						// While paused, the thread sleeps in 500 ms steps with the connection
						// still open. Setting cancel ends the wait.
						while (pause && !cancel) {
							try {
							//暂停当前的线程
							sleep(500);
							} catch (InterruptedException e) {
							//什么也不做
							}
						}
				}
			    // Since && binds tighter than ||, the segment is complete when endPosition is
			    // reached, or when the length was unknown and the stream ended. segsSize then
			    // records the bytes counted.
			    if(curPosition>=endPosition||endPosition==Long.MAX_VALUE&&length==-1){
			    	info.segsComplete[info.segId-1] = true;
			    	info.segsSize[info.segId-1] = curPosition;
			    	segmentDone =  true;
			    }
			} catch (NumberFormatException e) {
				//下载失败，返回false
			} catch (SocketTimeoutException e) {
		    } catch (SocketException e) {
		     } catch (FileNotFoundException e) {
		    } catch (IOException e) {
		    }finally{
		    	// The output is closed first so its buffered bytes are flushed to the file.
		    	try {
					if (bos != null) bos.close();
					if (bis != null) bis.close();
					if (inStream != null) inStream.close();
				} catch (IOException e) {
				}
		    }
		}
	    // Any I/O failure above leaves segmentDone false, and run then stops the segment loop.
	    return segmentDone;
    }

    /**
     * 根据URL得到输入流
     * @param serverPath
     * @return
     */
    private InputStream getInputStreamFromURL(String serverPath){
    	// A null or empty URL returns null without a request, and the caller treats that as an
    	// exception.
    	if(serverPath==null||serverPath.length()==0) {
    		retryCount = 0;
    		return null;
    	}
    	HttpURLConnection connObj = null;
    	try {
    		URL url = new URL(serverPath);
        	connObj =(HttpURLConnection)url.openConnection();
			connObj.setConnectTimeout(10000);
			connObj.setReadTimeout(10000);
	        connObj.setAllowUserInteraction(true);
	        connObj.setRequestProperty("Range", "bytes="
						+ info.segDownloadedSize + "-");
	        connObj.connect();
	        int code = connObj.getResponseCode();
	        // 404 and 403 return null at once, with no retry.
	        if(code==404||code==403){
	        	retryCount = 0;
	        	return null;
	        }
	        InputStream inStream = connObj.getInputStream();
	        // This is the length of the requested range only, or -1 when the server gives none.
	        contentLength = connObj.getContentLength();
	        retryCount = 0;
	        return inStream;
		}  catch (IOException e) {
			// The first IOException raises retryCount to 1 and calls again; a second failure falls
			// through to null, so at most two attempts are made.
			if(retryCount<1){
				retryCount++;
				return getInputStreamFromURL(serverPath);
			}
		}
    	retryCount = 0;
    	return null;
    }

    /**
     * 判断是否有足够的空间来保存文件，目前总是返回true
     * @param fileSize  文件的大小
     * @return
     */
    private boolean hasEnoughSpace(long fileSize) {
        return true;
    }

    /**
     * 停止下载
     */
    public void stopDownload(){
        // Setting cancel as well as pause lets a paused copy loop exit instead of waiting.
        pause  = true;
        cancel = true;
    }

    /**
     * 取消下载
     */
    public void cancel(){
        // Clearing pause releases a paused thread, so it sees cancel and returns.
        cancel = true;
        pause = false;
    }

    /**
     * 获得下载类型
     * @return
     */
    public int getDownloadType(){
    	int type = -1;
    	if(info!=null){
    		type = info.getOffline().getDownloadType();
    	}else{
    		type = -1;
    	}
    	return type;
    }

    /**
     * Returns null when no DownloadInfo is held.
     */
    public String getTaskId(){
    	String taskId = null;
    	if(info!=null){
    		taskId = info.taskId;
    	}else{
    		taskId = null;
    	}
    	return taskId;
    }

    /**
     * 线程停止标志
     * @return
     */
    public boolean isStop(){
        return cancel;
    }

    /**
     * 暂停下载
     */
    public void pause(){
        pause = true;
    }

    /**
     * 开始下载
     */
    public void goOn(){
        pause = false;
    }
  
    @Override
    public void run() {
        super.run();
        // cancel is checked before and after the folder and info-file setup, so a stop requested
        // early skips the network work.
        if (cancel) {
            return;
        }
		//初始化目录
        DownloadUtils.createDirs(videoFile);
        // On failure only the exception id is recorded and the state is left unchanged.
        if(!DownloadUtils.makeDownloadInfoFile(info)){
        	info.setExceptionId(DownloadInfo.EXCEPTION_WRITE_ERROR);
			return ;
        }
        if (cancel) {
            return;
        }
        LogUtils.logInfo(TAG, "run== 1");
        // 判断本地空间是否满足下载要求
        if (!hasEnoughSpace(info.size - info.downloadedSize)) {
        	info.setExceptionId(DownloadInfo.EXCEPTION_NO_SPACE);
            info.setState(DownloadInfo.STATE_WAITING);
            return;
        }
        LogUtils.logInfo(TAG, "run== 2");
        //设置下载状态为正在下载
		info.setState(DownloadInfo.STATE_DOWNLOADING);
		LogUtils.logInfo(TAG, "down load ~~ step 5 : "+info.getOffline().getHtml());
		// The segment URLs are parsed from the saved page HTML, with a suffix chosen from the
		// video's length in seconds.
		List<String> videoUrls = VkParser.getInstance().getVideoUrls(info.getOffline().getHtml() , 1,VallarexApp.getVideoSuffix(info.getOffline().getSeconds()));
		// An empty result stops the thread without changing the state.
		if(videoUrls==null||videoUrls.size()<=0){
			cancel = true;
			return;
		}
		LogUtils.logInfo(TAG, "run== 3=="+videoUrls.size());
		//视频合成多段处理
	    if(videoUrls!=null){
			 info.segCount = videoUrls.size();
			 // The total size is fetched again on every run, and progress is then recomputed from
			 // the downloadedSize kept from an earlier run.
			 info.size = DownloadUtils.downloadFileSize(videoUrls);
			 //计算百分百比
			 info.setProgress((info.downloadedSize*100.0/info.size));
			 LogUtils.logInfo("filesize", "size=="+info.size);
			 info.setSegsUrl(videoUrls);
			 // The arrays of a resumed task are kept, so earlier segment sizes are still there for
			 // checkAndGetFile's sums.
			 if(info.segsComplete==null){
			 	info.segsComplete = new boolean[videoUrls.size()];
			 	info.segsSize = new long[videoUrls.size()];
			 }
			 // Starts at the stored segId, so a resumed task continues from its last segment.
			 while (!cancel && info.segId<=info.segCount&& info.getState()!=DownloadInfo.STATE_FINISH&&info.getState()!=DownloadInfo.STATE_CANCEL) {
			 	LogUtils.logInfo(TAG, "run==4==");
				// A failed segment ends the loop. The state is set to exception only when the file
				// or stream could not be opened.
				if(!downloadSegment(info))  break;
				LogUtils.logInfo(TAG, "run==5=="+info.segId+"==="+info.segCount);
			  	if(info.segId==info.segCount){
			  		LogUtils.logInfo(TAG, "run==6=="+info.savePath);
                    // The task is finished only if the last segment is flagged complete. The task
                    // is then removed from the manager's downloading map.
                    if (info.segsComplete[info.segId - 1]) {
                        cancel = true;
                        download.getDownloadingData().remove(info.taskId);
                        info.setState(DownloadInfo.STATE_FINISH);
						break;
                    }
                }else{
                	//更新已下载段
		        	info.segId++;
		        	// The next segment starts at byte offset 0.
		        	info.segDownloadedSize = 0;
                }
            }
		 }
	    // cancel is set on every normal exit, so isStop reports true once run ends.
	    cancel = true;
    }

}
