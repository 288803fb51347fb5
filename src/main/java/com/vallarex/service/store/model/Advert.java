/*
 * A serializable data holder for one advert, filled through setters and read through getters, with
 * no checks.
 */
package com.vallarex.service.store.model;

import java.io.Serializable;

/**
 * 广告: type 1 opens url, type 2 opens packageName in the market.
 */
public class Advert implements Serializable {

	/**
	 * Kept fixed so serialized instances stay readable while the field layout is unchanged.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Boxed, so a missing type stays null, and comparing it with an int literal unboxes it and
	 * throws.
	 */
	private Integer type;

	private String url;

	private String packageName;

	private String imgUrl;

	public Integer getType() {
		return type;
	}

	public void setType(Integer type) {
		this.type = type;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getPackageName() {
		return packageName;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}
}
