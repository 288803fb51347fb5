/*
 * Holds one offline video entry as stored by OfflineDao and lets it pass between Android
 * components as a Parcelable. The parcel constructor reads the fields in exactly the order
 * writeToParcel writes them, so a field added to one must be added to the other at the same
 * position. publicDate and playlistId are not parceled, so they come back null after a round trip.
 */
package com.vallarex.service.store.db;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * 离线视频
 *
 */
@SuppressLint("ParcelCreator")
public class Offline implements Parcelable {
	
	/**
	 * This value is carried through the parcel, but OfflineDao matches and updates rows by itemId,
	 * not by this field.
	 */
	private int id;
	private Integer channelType;
	private String channelImage;
	private String channelName;
	private String hpic;
	private String spic;//小图
	private String bpic;//大图
	private String title;
	private String seconds;
	private String html;
	/**
	 * This is the video key OfflineDao uses to find and update this entry. It is boxed, so it can
	 * be null, and writeValue carries that null.
	 */
	private Long itemId;
	private String shareUrl;
	private Long publicDate;
	private Integer channelId;
	private Integer playlistId;
	private String memo;
	/**
	 * Epoch milliseconds, set on save and on each update. OfflineDao sorts by it newest first and
	 * uses it as the paging cursor.
	 */
	private long offlineTime;
	/**
	 * OfflineDao.findAll selects entries with downloadType 1, or with downloadType 2 when
	 * offlineType is above 2.
	 */
	private Integer downloadType;//下载类型
	/**
	 * Set to 1 on insert by OfflineDao; findSaveAll selects rows where it is 4.
	 */
	private Integer offlineType;
	
	public Offline() {
		super();
	}

	protected Offline(Parcel in) {
		id = in.readInt();
		// The boxed fields are read with readValue, so a field written as null comes back null.
		channelType = (Integer) in.readValue(null);
		channelImage = in.readString();
		channelName = in.readString();
		hpic = in.readString();
		spic = in.readString();
		bpic = in.readString();
		title = in.readString();
		seconds = in.readString();
		html = in.readString();
		itemId = (Long) in.readValue(null);
		shareUrl = in.readString();
		channelId = (Integer) in.readValue(null);
		memo = in.readString();
		offlineTime=in.readLong();
		offlineType = (Integer) in.readValue(null);
		downloadType=(Integer) in.readValue(null);
	}

	/**
	 * Parcelable uses this to rebuild Offline objects and arrays from a Parcel.
	 */
	public static final Creator<Offline> CREATOR = new Creator<Offline>() {
		@Override
		public Offline createFromParcel(Parcel in) {
			return new Offline(in);
		}

		@Override
		public Offline[] newArray(int size) {
			return new Offline[size];
		}
	};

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

	public Integer getDownloadType() {
		return downloadType;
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

	public long getOfflineTime() {
		return offlineTime;
	}

	public Integer getOfflineType() {
		return offlineType;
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

	public void setDownloadType(Integer downloadType) {
		this.downloadType = downloadType;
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

	public void setOfflineTime(long offlineTime) {
		this.offlineTime = offlineTime;
	}

	public void setOfflineType(Integer offlineType) {
		this.offlineType = offlineType;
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
	 * No file descriptors are written, so there are no special contents to flag.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int i) {
		parcel.writeInt(id);
		// channelType, itemId, channelId, offlineType and downloadType are written with writeValue,
		// which also carries a field that was never set (null).
		parcel.writeValue(channelType);
		parcel.writeString(channelImage);
		parcel.writeString(channelName);
		parcel.writeString(hpic);
		parcel.writeString(spic);
		parcel.writeString(bpic);
		parcel.writeString(title);
		parcel.writeString(seconds);
		parcel.writeString(html);
		parcel.writeValue(itemId);
		parcel.writeString(shareUrl);
		parcel.writeValue(channelId);
		// A null memo is replaced with an empty string in this object itself before writing, so it
		// reads back as empty rather than null.
		if(memo==null){
			memo="";
		}
		parcel.writeString(memo);
		// offlineTime is a primitive, so it goes through writeLong, matching readLong in the
		// constructor.
		parcel.writeLong(offlineTime);
		parcel.writeValue(offlineType);
		parcel.writeValue(downloadType);

	}
}
