/*
 * Keeps a watch history of Watch rows copied from Video objects, one per itemId, in KJDB.
 * saveOrUpdateWatch either inserts a new row and then trims the table to about the 20 most recent
 * by watchTime, or refreshes watchTime on an existing row.
 */
package com.vallarex.service.store.dao;

import android.content.Context;

import com.vallarex.service.store.db.Watch;
import com.vallarex.service.store.model.Video;

import java.util.Date;
import java.util.List;

import org.kymjs.aframe.database.KJDB;

public class WatchDao {
	
	private KJDB kjdb;
	
	public WatchDao(Context mContext) {
		kjdb=KJDB.create(mContext);
	}
	/**
	 * 只保留最近20条观看记录
	 */
	private void deleteWatchHistory(){
		// Sorted newest first, index 19 is the 20th entry; everything strictly older is deleted,
		// so entries that share its time are kept.
		List<Watch> list=kjdb.findAll(Watch.class,"watchTime desc");
		if(list!=null&&list.size()>20){
			Watch h=list.get(19);
			kjdb.deleteByWhere(Watch.class, "watchTime <"+h.getWatchTime());
		}
	}
	
	public void deleteAllWatchHistory(){
		// The always-true clause matches every row, which clears the whole history.
		kjdb.deleteByWhere(Watch.class, "1=1");
	}
	
	//观看历史
	public List<Watch> findAll(){
		return kjdb.findAll(Watch.class,"watchTime desc");
	}
	
	/**
	 * 查询观看历史
	 * @return
	 */
	public Watch findWatch(Long itemId){
		List<Watch> list=kjdb.findAllByWhere(Watch.class,"itemId="+itemId);
		if(list!=null&&list.size()>0){
			return list.get(0);
		}else{
			return null;
		}
	}
	
	/**
	 * 保存或更新观看记录
	 * @param video
	 */
	public void saveOrUpdateWatch(Video video){
		Watch savedWatch = findWatch(video.getItemId());
		if(savedWatch==null){
			saveWatch(video);
			// Trimming follows only an insert, since an update does not add a row.
			deleteWatchHistory();
		}else{
			savedWatch.setWatchTime(new Date().getTime());
			updateWatch(savedWatch);
		}
	}
	
	/**
	 * 保存观看记录
	 */
	public void saveWatch(Video video){
		// The channel fields stay null when the video has no channel. hpic, memo, publicDate and
		// playlistId are not set here.
		Watch watch=new Watch();
		watch.setWatchTime(new Date().getTime());
		if(video.getChannel()!=null){
			watch.setChannelId(video.getChannel().getCid());
			watch.setChannelImage(video.getChannel().getImg());
			watch.setChannelName(video.getChannel().getCidName());
			watch.setChannelType(video.getChannel().getType());
		}
		watch.setItemId(video.getItemId());
		watch.setSeconds(video.getSeconds());
		watch.setShareUrl(video.getShareUrl());
		watch.setSpic(video.getSpic());
		watch.setBpic(video.getBpic());
		watch.setTitle(video.getTitle());
		watch.setHtml(video.getHtml());
		kjdb.save(watch);
	}
	
	/**
	 * 更新
	 * @param video
	 */
	public void updateWatch(Watch video){
		// Rows are matched by itemId, not by the id key.
		kjdb.update(video, "itemId="+video.getItemId());
	}
}
