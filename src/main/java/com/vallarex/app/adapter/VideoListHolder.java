package com.vallarex.app.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vallarex.app.ui.widget.FilletImageView;

import org.kymjs.aframe.ui.widget.RoundImageView;

/**
 * VideoListAdapter控件
 *
 */
class VideoListHolder {
	/** 视频对应的缩略图 */
	FilletImageView image;
	/** 频道对应的图标 */
	RoundImageView channelImage;
	/** 视频的标题，播放时长，描述信息 */
	TextView title, time, memo;
	/** 频道名称 */
	TextView channelName;
	/** 缓存状态图标 */
	ImageView offlineIcon;
	/** 进度条 */
	ProgressBar progressBar;
	/** 相关视频所属频道的图标布局 */
	LinearLayout channelLayout;
	/** 视频缓存操作相关的布局 */
	RelativeLayout optLayout;
	/** 显示视频的缓存是否完成以及缓存队列中的状态信息 */
	TextView offlineLabel;
}
