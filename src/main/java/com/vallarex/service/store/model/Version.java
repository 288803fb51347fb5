package com.vallarex.service.store.model;

import java.io.Serializable;

/**
 * 版本信息: the newest app version the server offers. type 0 may be skipped, 1 is forced, 2 is a
 * message only. state 2 means the apk at url has been downloaded.
 */
public class Version implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Holds the versionCode, kept as a String.
	 */
	private String version;	//versionCode

	private String title;

	private String content;

	private Integer type;

	private String url;	//apk地址

	/**
	 * An int, so it defaults to 0. DownloadThread sets 2 once the apk has been saved.
	 */
	private int state;

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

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

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}
}
