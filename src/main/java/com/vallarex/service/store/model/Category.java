/*
 * Serializable category record: id, name, memo, image, sort order, a display text for its follower
 * count, and the list of channels under it. Getters and setters pass values through unchanged, so
 * the channel list is shared with the caller and is null until set.
 */
package com.vallarex.service.store.model;

import java.io.Serializable;
import java.util.List;

/**
 * 分类实体类
 */
public class Category implements Serializable {

	private static final long serialVersionUID = 7113967464287761345L;

	private Integer categoryId;
	
	private String categoryName;
	
	private String memo;
	
	private String img;
	
	/**
	 * Sort position as a boxed Integer, so it is null when unset.
	 */
	private Integer seq;
	
	/**
	 * countMemo is ready-made display text; no numeric follower count is kept in this class.
	 */
	private String countMemo; //显示内容，例：3.4万+关注

	/**
	 * 当前分类下的频道
	 */
	private List<Channel> channleList;

	public Integer getCategoryId() {
		return categoryId;
	}

	public String getCategoryName() {
		return categoryName;
	}

	public List<Channel> getChannleList() {
		return channleList;
	}

	public String getCountMemo() {
		return countMemo;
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

	public void setCategoryId(Integer categoryId) {
		this.categoryId = categoryId;
	}

	public void setCategoryName(String categoryName) {
		this.categoryName = categoryName;
	}

	public void setChannleList(List<Channel> channleList) {
		this.channleList = channleList;
	}

	public void setCountMemo(String countMemo) {
		this.countMemo = countMemo;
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
}
