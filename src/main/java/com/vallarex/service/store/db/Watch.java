/*
 * Holds one watch-history entry written by WatchDao from a Video, with the same descriptive fields
 * as Offline plus a watchTime stamp. WatchDao keeps one row per itemId, and it orders and trims
 * the history by watchTime.
 */
package com.vallarex.service.store.db;

import org.kymjs.aframe.database.annotate.Id;

public class Watch {

	/**
	 * Marked as the key with KJDB's Id annotation, though WatchDao matches rows by itemId.
	 */
	@Id
	private int id;
	private Integer channelType;
	private String channelImage;
	private String channelName;
	/**
	 * WatchDao.saveWatch does not set this, so it stays null on saved entries; the same holds for
	 * memo, publicDate and playlistId.
	 */
	private String hpic;
	private String spic;
	private String bpic;
	private String title;
	private String seconds;
	private String html;
	private String memo;
	/**
	 * Lookup key used by WatchDao.findWatch and in the where clause of updateWatch.
	 */
	private Long itemId;
	private String shareUrl;
	private Long publicDate;
	private Integer channelId;

	/**
	 * Epoch milliseconds. WatchDao sorts by it newest first, trims to about the 20 latest entries,
	 * and refreshes it when an item is watched again.
	 */
	private long watchTime;//观看时间
	private Integer playlistId;

	public String getBpic() {
		return bpic;
	}

	public Integer getChannelId() {
		return channelId;
	}

	public String getChannelImage() {
		return channelImage;
	}
	
	public String getChannelName() {
		return channelName;
	}

	public Integer getChannelType() {
		return channelType;
	}
	public String getHpic() {
		return hpic;
	}

	public String getHtml() {
		return html;
	}

	public int getId() {
		return id;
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

	public Long getPublicDate() {
		return publicDate;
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

	public String getTitle() {
		return title;
	}

	public long getWatchTime() {
		return watchTime;
	}

	public void setBpic(String bpic) {
		this.bpic = bpic;
	}

	public void setChannelId(Integer channelId) {
		this.channelId = channelId;
	}

	public void setChannelImage(String channelImage) {
		this.channelImage = channelImage;
	}

	public void setChannelName(String channelName) {
		this.channelName = channelName;
	}
	
	public void setChannelType(Integer channelType) {
		this.channelType = channelType;
	}

	public void setHpic(String hpic) {
		this.hpic = hpic;
	}

	public void setHtml(String html) {
		this.html = html;
	}

	public void setId(int id) {
		this.id = id;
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

	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * WatchDao.saveOrUpdateWatch sets this to the current time before it updates an existing row.
	 */
	public void setWatchTime(long watchTime) {
		this.watchTime = watchTime;
	}
}
