package com.vallarex.app.framework.video;

import android.app.Activity;
import android.content.Context;

import com.vallarex.service.store.model.Video;

/**
 * 视频操作接口
 */
public interface VideoActions {

	/**
	 * 意见反馈
	 * 
	 * @param context
	 */
	void openFeedback(Context context);


	/**
	 * 分享
	 * @param activity
	 * @param video
     */
	void share(Activity activity, Video video);


	/**
	 * 离线下载
	 */
	void download(Context context, Video video, Integer downloadType);

	/**
	 * 停止播放
	 */
	void stop();

	/**
	 * 预设进度条位置
	 * 
	 * @param position
	 */
	void setProgress(int position);

}
