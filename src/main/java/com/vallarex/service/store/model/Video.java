/*
 * Main video record. It extends BaseVideo with its own id, its category and channel, flags for
 * dislike, like and download state, a marker for user-published videos and that upload's review
 * status.
 */
package com.vallarex.service.store.model;

import java.io.Serializable;

/**
 * 视频信息
 */
public class Video extends BaseVideo implements Serializable{
	/**
	 * Same value as ChuandaVideo.serialVersionUID; serialization also matches on class name, so
	 * the two do not clash.
	 */
	private static final long serialVersionUID = 7277143376156181137L;
	
	private Long id;

	private Category category;

	private Channel channel;
	
	/**
	 * dislike and like start at 0, so a fresh object reads as not clicked, but because they are
	 * boxed they can still be set to null.
	 */
	private Integer dislike = 0;//差评：0代表未点击
	
	private Integer like = 0;//点赞
	
	private int down = 0;//下载状态:0.未下载1.下载中
	
	/**
	 * A primitive defaulting to 0, so a record that is never marked reads as not user-published.
	 */
	private int isuser;//是否是用户发布视频:1:是 0:不是
	
	/**
	 * Stays null unless set; the noted review codes describe user-published videos.
	 */
	private Integer ofType;//用户视频是否已审查：0：未审查, 1:审查通过 2:审查失败

	public Category getCategory() {
		return category;
	}

	public Channel getChannel() {
		return channel;
	}

	public Integer getDislike() {
		return dislike;
	}

	public int getDown() {
		return down;
	}

	public Long getId() {
		return id;
	}

	public int getIsuser() {
		return isuser;
	}

	public Integer getLike() {
		return like;
	}

	public Integer getOfType() {
		return ofType;
	}

	public void setCategory(Category category) {
		this.category = category;
	}

	public void setChannel(Channel channel) {
		this.channel = channel;
	}

	public void setDislike(Integer dislike) {
		this.dislike = dislike;
	}

	public void setDown(int down) {
		this.down = down;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public void setIsuser(int isuser) {
		this.isuser = isuser;
	}

	public void setLike(Integer like) {
		this.like = like;
	}

	public void setOfType(Integer ofType) {
		this.ofType = ofType;
	}
}
