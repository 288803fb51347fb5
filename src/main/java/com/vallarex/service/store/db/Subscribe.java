/*
 * A mutable record that the aframe database layer maps to a table, with id as the @Id key; each
 * property is a bare field with a getter and setter and no checks.
 */
package com.vallarex.service.store.db;

import org.kymjs.aframe.database.annotate.Id;

/**
 * One subscribed channel, stored locally. Rows are looked up by type and bussinessId (the channel
 * id) and listed newest first by createTime.
 */
public class Subscribe {

	@Id
	private int id;
	/**
	 * Boxed, so type and bussinessId can be null, and unboxing a null one into an int throws
	 * NullPointerException.
	 */
	private Integer type;
	private Integer bussinessId;
	private String name;
	private String img;
	private String memo;
	/**
	 * A primitive long, so an unset createTime reads 0 and lands last in a newest-first list.
	 */
	private long createTime;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public Integer getType() {
		return type;
	}

	public void setType(Integer type) {
		this.type = type;
	}

	public Integer getBussinessId() {
		return bussinessId;
	}

	public void setBussinessId(Integer bussinessId) {
		this.bussinessId = bussinessId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getImg() {
		return img;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public String getMemo() {
		return memo;
	}

	public void setMemo(String memo) {
		this.memo = memo;
	}

	public long getCreateTime() {
		return createTime;
	}

	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}
}
