/*
 * A record of one user's vote on one video item, mapped by the aframe database layer with id as
 * key, with plain getters and setters.
 */
package com.vallarex.service.store.db;

import org.kymjs.aframe.database.annotate.Id;

/**
 * A user's like (type 1) or dislike (type 0) of one video.
 */
public class UserVideoLike {

	@Id
	private int id;
	private Long userId;
	private Long videoItemId;
	/**
	 * A primitive int, so a row whose type was never set reads 0, which the class's rule counts as
	 * a dislike.
	 */
	private int type;
	private long createTime;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public Long getUserId() {
		return userId;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}

	public Long getVideoItemId() {
		return videoItemId;
	}

	public void setVideoItemId(Long videoItemId) {
		this.videoItemId = videoItemId;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public long getCreateTime() {
		return createTime;
	}

	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}
}
