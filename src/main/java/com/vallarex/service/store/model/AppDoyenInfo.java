/*
 * Serializable holder for one profile shown in a listing: identity, avatar and intro text, fan and
 * video counters, a list of picture URLs, a type code and a follow flag. Every field is set and
 * read through plain accessors with no checks. The boxed counters therefore read null until filled
 * in, while follow is a primitive that reads 0 unless setFollow is called.
 */
package com.vallarex.service.store.model;

import java.io.Serializable;
import java.util.List;

public class AppDoyenInfo implements Serializable {

	private static final long serialVersionUID = 4725973215539664656L;
	private Long userid;
	private String username;
	private String intro;//简介
	private String ico;//头像
	private Integer fansCount;//粉丝
	private List<String> picUrls;//行程图片
	private Integer vidCount;//视频数量
	private Integer vidPlay;//视频播放数量
	/**
	 * type is a Long code whose two described values are in the note beside it; nothing here
	 * rejects other values.
	 */
	private Long type;//0:本地达人，1：其他达人
	
	/**
	 * Defaults to 0, so an object that is never marked reads as not followed.
	 */
	private int follow = 0;//关注标准 0：未关注 1：已经关注

	public Integer getFansCount() {
		return fansCount;
	}

	public int getFollow() {
		return follow;
	}

	public String getIco() {
		return ico;
	}

	public String getIntro() {
		return intro;
	}

	/**
	 * Returns the same list instance that was set, so changes the caller makes to it show through
	 * this object.
	 */
	public List<String> getPicUrls() {
		return picUrls;
	}

	public Long getType() {
		return type;
	}

	public Long getUserid() {
		return userid;
	}

	public String getUsername() {
		return username;
	}

	public Integer getVidCount() {
		return vidCount;
	}

	public Integer getVidPlay() {
		return vidPlay;
	}

	public void setFansCount(Integer fansCount) {
		this.fansCount = fansCount;
	}

	public void setFollow(int follow) {
		this.follow = follow;
	}

	public void setIco(String ico) {
		this.ico = ico;
	}

	public void setIntro(String intro) {
		this.intro = intro;
	}

	public void setPicUrls(List<String> picUrls) {
		this.picUrls = picUrls;
	}

	public void setType(Long type) {
		this.type = type;
	}

	public void setUserid(Long userid) {
		this.userid = userid;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public void setVidCount(Integer vidCount) {
		this.vidCount = vidCount;
	}

	public void setVidPlay(Integer vidPlay) {
		this.vidPlay = vidPlay;
	}
	
	
}
