/*
 * Holds one user account as stored by UserDao in KJDB: an access token, profile text and a type
 * flag marking the signed-in row. UserDao finds accounts by uid together with userSource, and it
 * writes changes back by the id key.
 */
package com.vallarex.service.store.db;

import org.kymjs.aframe.database.annotate.Id;

/**
 * 用户信息
 *
 */
public class User {
	/**
	 * This is the key for every UserDao update. saveUser copies the stored id onto an incoming
	 * object so that the update hits the existing row.
	 */
	@Id
	private int id;
	private Long appid;
	private String accessToken;
	/**
	 * Together with userSource, this identifies an account in UserDao.findUser, which doubles any
	 * quotes before it builds the query.
	 */
	private String uid;
	private String username;
	private Long userid;
	private Integer userSource;
	private String userMemo;//个人简介
	private String address;
	private String postno;
	private String ico;
	private Integer gender;
	private String relName;
	private String tel;
	private String screenName;
	/**
	 * Primitive, so it reads 0 until set.
	 */
	private long createDt;
	/**
	 * UserDao.findUser() returns the first row with 1, logoutUser writes 0, and saveUser forces 1
	 * when it overwrites an existing account.
	 */
	private int type=0;//1为登录用户 0未登录

	public String getAccessToken() {
		return accessToken;
	}

	public String getAddress() {
		return address;
	}

	public Long getAppid() {
		return appid;
	}

	public long getCreateDt() {
		return createDt;
	}

	public Integer getGender() {
		return gender;
	}
	
	public String getIco() {
		return ico;
	}

	public int getId() {
		return id;
	}

	public String getPostno() {
		return postno;
	}

	public String getRelName() {
		return relName;
	}

	public String getScreenName() {
		return screenName;
	}

	public String getTel() {
		return tel;
	}
	
	public int getType() {
		return type;
	}

	public String getUid() {
		return uid;
	}

	public String getUserMemo() {
		return userMemo;
	}

	public Integer getUserSource() {
		return userSource;
	}

	public Long getUserid() {
		return userid;
	}

	public String getUsername() {
		return username;
	}

	public void setAccessToken(String accessToken) {
		this.accessToken = accessToken;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setAppid(Long appid) {
		this.appid = appid;
	}

	public void setCreateDt(long createDt) {
		this.createDt = createDt;
	}

	public void setGender(Integer gender) {
		this.gender = gender;
	}

	public void setIco(String ico) {
		this.ico = ico;
	}

	/**
	 * UserDao.saveUser uses this to point an incoming object at the stored row.
	 */
	public void setId(int id) {
		this.id = id;
	}

	public void setPostno(String postno) {
		this.postno = postno;
	}

	public void setRelName(String relName) {
		this.relName = relName;
	}

	public void setScreenName(String screenName) {
		this.screenName = screenName;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public void setUserMemo(String userMemo) {
		this.userMemo = userMemo;
	}

	public void setUserSource(Integer userSource) {
		this.userSource = userSource;
	}

	public void setUserid(Long userid) {
		this.userid = userid;
	}

	public void setUsername(String username) {
		this.username = username;
	}
}
