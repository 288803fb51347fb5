/*
 * Video record that adds to the BaseVideo fields a vpic string, its category and channel, a userid
 * with the matching AppDoyenInfo profile, a favorite flag and a follow flag. All of these are
 * plain fields with no checks between them.
 */
package com.vallarex.service.store.model;

import java.io.Serializable;

public class ChuandaVideo extends BaseVideo implements Serializable{
	/**
	 * Same value as Video.serialVersionUID, but serialization also matches on class name, so the
	 * two classes cannot be swapped for one another.
	 */
	private static final long serialVersionUID = 7277143376156181137L;
	private String vpic;

	private Category category;

	private Channel channel;
	
	private Long userid;//达人userid

	private AppDoyenInfo doyenInfo;//达人信息
	
	/**
	 * A boxed Integer with no default, so it reads null until set, unlike follow, which starts at
	 * 0.
	 */
	private Integer fav;//是否收藏0:未收藏,1:已收藏
	
	/**
	 * Separate from the follow field on AppDoyenInfo; setting one does not update the other.
	 */
	private int follow = 0;//关注标准 0：未关注 1：已经关注

	public Category getCategory() {
		return category;
	}

	public Channel getChannel() {
		return channel;
	}

	public AppDoyenInfo getDoyenInfo() {
		return doyenInfo;
	}

	public Integer getFav() {
		return fav;
	}

	public int getFollow() {
		return follow;
	}

	public Long getUserid() {
		return userid;
	}

	public String getVpic() {
		return vpic;
	}

	public void setCategory(Category category) {
		this.category = category;
	}

	public void setChannel(Channel channel) {
		this.channel = channel;
	}

	public void setDoyenInfo(AppDoyenInfo doyenInfo) {
		this.doyenInfo = doyenInfo;
	}

	public void setFav(Integer fav) {
		this.fav = fav;
	}

	public void setFollow(int follow) {
		this.follow = follow;
	}

	public void setUserid(Long userid) {
		this.userid = userid;
	}

	public void setVpic(String vpic) {
		this.vpic = vpic;
	}
}
