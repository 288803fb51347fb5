/*
 * Keeps Offline rows built from Video objects and reads them back in pages, newest offlineTime
 * first, through a KJDB handle opened in the constructor. Writes go through saveOrUpdateOffline,
 * which looks a row up by itemId and then either inserts it or refreshes its offlineTime.
 */
package com.vallarex.service.store.dao;

import android.content.Context;

import com.vallarex.service.store.db.Offline;
import com.vallarex.service.store.model.Video;

import java.util.Date;
import java.util.List;

import org.kymjs.aframe.database.KJDB;

public class OfflineDao {
	
	private KJDB kjdb;
	
	public OfflineDao(Context mContext) {
		kjdb=KJDB.create(mContext);
	}
	
	/**
	 * 删除缓存
	 * @param video
	 */
	public void deleteOffline(Offline video){
		kjdb.delete(video);
	}
	
	//缓存数据
	public List<Offline> findAll(Long offlineTime,int pagesize){
		// Matches rows whose downloadType is 1, or is 2 with offlineType above 2. A null
		// offlineTime gives the newest pagesize rows. Passing the last row's offlineTime gives the
		// next, strictly older page, so rows with exactly that time are not returned.
		String whereStr=null;
		if(offlineTime!=null){
			whereStr="(downloadType = 1 or (downloadType = 2 and offlineType >2)) and offlineTime<"+offlineTime;
		}else{
			whereStr="(downloadType = 1 or (downloadType = 2 and offlineType >2)) ";
		}
		// The limit clause is appended to the order-by text passed to KJDB.
		return kjdb.findAllByWhere(Offline.class,whereStr,"offlineTime desc limit "+pagesize);
	}
	/**
	 * 查询离线表中视频是否存在
	 * @return
	 */
	public Offline findOffline(Long itemId){
		List<Offline> list=kjdb.findAllByWhere(Offline.class,"itemId="+itemId);
		if(list!=null&&list.size()>0){
			return list.get(0);
		}else{
			return null;
		}
	}
	//收藏视频
	public List<Offline> findSaveAll(Long offlineTime,int pagesize){
		// Uses the same cursor paging as findAll, restricted to rows with offlineType 4.
		String whereStr=null;
		if(offlineTime!=null){
			whereStr="offlineType = 4 and offlineTime<"+offlineTime;
		}else{
			whereStr="offlineType = 4 ";
		}
		return kjdb.findAllByWhere(Offline.class,whereStr,"offlineTime desc limit "+pagesize);
	}
	/**
	 * 缓存离线视频
	 */
	public void saveOffline(Video video,Integer downloadType){
		// New rows start with offlineType 1 and the current time; the channel fields stay null
		// when the video has no channel.
		Offline offline=new Offline();
		offline.setDownloadType(downloadType);
		offline.setOfflineType(1);
		offline.setOfflineTime(new Date().getTime());
		if(video.getChannel()!=null){
			offline.setChannelId(video.getChannel().getCid());
			offline.setChannelImage(video.getChannel().getImg());
			offline.setChannelName(video.getChannel().getCidName());
			offline.setChannelType(video.getChannel().getType());
		}
		offline.setItemId(video.getItemId());
		offline.setSeconds(video.getSeconds());
		offline.setShareUrl(video.getShareUrl());
		offline.setSpic(video.getSpic());
		offline.setBpic(video.getBpic());
		offline.setTitle(video.getTitle());
		offline.setHtml(video.getHtml());
		kjdb.save(offline);
	}
	/**
	 * 保存缓存数据
	 * @param video
	 */
	public void saveOrUpdateOffline(Video video,Integer downloadType){
		// The downloadType argument is used only when a new row is inserted.
		Offline queryVideo = findOffline(video.getItemId());
		if(queryVideo==null){
			saveOffline(video,downloadType);
		}else{
			updateOffline(queryVideo);
		}
	}
	
	/**
	 * 更新缓存数据
	 * @param video
	 */
	public void updateOffline(Offline video){
		// The whole object is written back to every row with the same itemId.
		video.setOfflineTime(new Date().getTime());
		kjdb.update(video, "itemId="+video.getItemId());
	}
}
