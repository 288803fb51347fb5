/*
 * Keeps the activity, the inflated player layout and that layout's horizontal scroll view, which
 * is looked up by id at construction; PlayFragment.initViews builds it once the layout is
 * inflated.
 */
package com.vallarex.app.player;

import android.app.Activity;
import android.view.View;
import android.widget.HorizontalScrollView;

/**
 * 相关视频列表管理类
 * 用于管理相关视频的ui效果
 */
public class RelationVideosHolder {

	private Activity activity;

	private View rootView;

	private HorizontalScrollView relationScrollView;

	public RelationVideosHolder(Activity activity, View rootView) {
		this.activity = activity;
		this.rootView = rootView;
		this.relationScrollView = (HorizontalScrollView) rootView.findViewById(ViewIds.hsv_relation_videos);
	}
	
}
