/*
 * Groups one category, its channels and the videos to show for a chosen channel. Both lists start
 * as empty ArrayLists, so addVideoList works on a fresh object without a setter call first.
 */
package com.vallarex.service.store.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ChannelVideo implements Serializable {

	private static final long serialVersionUID = 692826342220001001L;

	/**
	 * 当前分类
	 */
	private Category category;

	/**
	 * 当前分类下的频道
	 */
	private List<Channel> channleList = new ArrayList<Channel>();

	/**
	 * 点击频道因该显示的视频信息
	 */
	private List<Video> videoList = new ArrayList<Video>();
	
	/**
	 * Appends to whatever list is current. After setVideoList(null) this throws
	 * NullPointerException, and with an unmodifiable list it throws UnsupportedOperationException.
	 */
	public void addVideoList(Video video){
		this.videoList.add(video);
	}

	public Category getCategory() {
		return category;
	}

	public List<Channel> getChannleList() {
		return channleList;
	}

	public List<Video> getVideoList() {
		return videoList;
	}

	public void setCategory(Category category) {
		this.category = category;
	}

	public void setChannleList(List<Channel> channleList) {
		this.channleList = channleList;
	}

	public void setVideoList(List<Video> videoList) {
		this.videoList = videoList;
	}
	
	
}
