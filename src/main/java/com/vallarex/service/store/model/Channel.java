/*
 * Serializable channel record: id, name, owning categoryId, memo, image, sort order, subscription
 * text and total, video count and a content type code. Category groups these through its channel
 * list, and Video and ChuandaVideo each reference one. All accessors store and return values as
 * given.
 */
package com.vallarex.service.store.model;

import java.io.Serializable;

/**
 * 频道实体类
 */
public class Channel implements Serializable{
	private static final long serialVersionUID = 1L;

	private Integer cid;
	
	private String cidName;//频道名称
	
	/**
	 * Holds only the id that matches Category.categoryId, not the Category object.
	 */
	private Integer categoryId;//分类ID
	
	private String memo;
	
	private String img;
	
	private Integer seq;//排序
	
	/**
	 * subscribe is free text that can carry either a formatted count or a status code, as the note
	 * shows, so its meaning depends on what the writer put there; the numeric total is in
	 * subscribeAll.
	 */
	private String subscribe;//关注状况，例：3.6万+订阅,1:已订阅
	
	private Integer subscribeAll;//订阅数
	
	private Integer vidCount;//视频数
	
	/**
	 * Only the two noted codes are described; other values pass through unchecked.
	 */
	private Integer type;//1:新闻  2:视频
	

	public Integer getCategoryId() {
		return categoryId;
	}

	public Integer getCid() {
		return cid;
	}

	public String getCidName() {
		return cidName;
	}

	public String getImg() {
		return img;
	}

	public String getMemo() {
		return memo;
	}

	public Integer getSeq() {
		return seq;
	}

	public String getSubscribe() {
		return subscribe;
	}

	public Integer getSubscribeAll() {
		return subscribeAll;
	}

	public Integer getType() {
		return type;
	}

	public Integer getVidCount() {
		return vidCount;
	}

	public void setCategoryId(Integer categoryId) {
		this.categoryId = categoryId;
	}

	public void setCid(Integer cid) {
		this.cid = cid;
	}

	public void setCidName(String cidName) {
		this.cidName = cidName;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public void setMemo(String memo) {
		this.memo = memo;
	}

	public void setSeq(Integer seq) {
		this.seq = seq;
	}

	public void setSubscribe(String subscribe) {
		this.subscribe = subscribe;
	}

	public void setSubscribeAll(Integer subscribeAll) {
		this.subscribeAll = subscribeAll;
	}

	public void setType(Integer type) {
		this.type = type;
	}

	public void setVidCount(Integer vidCount) {
		this.vidCount = vidCount;
	}
}
