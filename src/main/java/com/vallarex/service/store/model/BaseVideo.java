/*
 * Shared base for video records, extended here by Video and ChuandaVideo. It holds title, tags,
 * html, memo, share URL, three picture URLs, duration text, a type code and links to an item row
 * and a playlist. The publish time is kept as a Long of epoch milliseconds and is turned into a
 * Date only when read, so its setter and getter take different types. Unlike its subclasses it
 * declares no serialVersionUID, so the JVM derives one from the class shape.
 */
package com.vallarex.service.store.model;

import java.io.Serializable;
import java.util.Date;

public class BaseVideo implements Serializable {

	private String title;

	private String tags;

	private String html;

	private String memo;

	private String shareUrl;//分享路径

	/**
	 * Kept as raw milliseconds; getPublicDate wraps it in a new Date on each call, so changing the
	 * returned Date does not change this field.
	 */
	private Long publicDate;//发布时间

	private String spic;

	private String bpic;

	private String hpic;

	/**
	 * Duration is kept as text, so it is neither parsed nor validated here.
	 */
	private String seconds;//视频播放时长

	private Integer type;//0：视频

	private Long itemId;//对应cudian_table_item表的id

	private Integer playlistId;//对应playerlistid

	public String getBpic() {
		return bpic;
	}

	public String getHpic() {
		return hpic;
	}

	public String getHtml() {
		return html;
	}

	public Long getItemId() {
		return itemId;
	}

	public String getMemo() {
		return memo;
	}

	public Integer getPlaylistId() {
		return playlistId;
	}

	/**
	 * Builds a fresh Date from the stored milliseconds, for example 0L gives the start of the
	 * epoch; a null field returns null instead of failing on unboxing.
	 */
	public Date getPublicDate() {
		return publicDate!=null?new Date(publicDate):null;
	}

	public String getSeconds() {
		return seconds;
	}

	public String getShareUrl() {
		return shareUrl;
	}

	public String getSpic() {
		return spic;
	}

	public String getTags() {
		return tags;
	}

	public String getTitle() {
		return title;
	}

	public Integer getType() {
		return type;
	}

	public void setBpic(String bpic) {
		this.bpic = bpic;
	}

	public void setHpic(String hpic) {
		this.hpic = hpic;
	}

	public void setHtml(String html) {
		this.html = html;
	}

	public void setItemId(Long itemId) {
		this.itemId = itemId;
	}

	public void setMemo(String memo) {
		this.memo = memo;
	}

	public void setPlaylistId(Integer playlistId) {
		this.playlistId = playlistId;
	}

	/**
	 * Takes epoch milliseconds while getPublicDate returns a Date, so a caller starting from a
	 * Date passes date.getTime().
	 */
	public void setPublicDate(Long publicDate) {
		this.publicDate = publicDate;
	}

	public void setSeconds(String seconds) {
		this.seconds = seconds;
	}

	public void setShareUrl(String shareUrl) {
		this.shareUrl = shareUrl;
	}

	public void setSpic(String spic) {
		this.spic = spic;
	}

	public void setTags(String tags) {
		this.tags = tags;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setType(Integer type) {
		this.type = type;
	}
}
