package com.vallarex.app.framework.video;

import android.app.Activity;
import android.content.Context;

import com.vallarex.service.store.model.Video;

/**
 * 视频操作接口
 */
public interface VideoActions {

	/**
	 * 初始化
	 * 
	 * @param context
	 */
	void init(Context context);


	/**
	 * 播放
	 * @param activity
	 * @param video
     */
	void play(Activity activity, Video video);


	/**
	 * Nothing in this file documents what video_id means relative to video.
	 */
	void playAt(Context context, Video video, Integer video_id);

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
