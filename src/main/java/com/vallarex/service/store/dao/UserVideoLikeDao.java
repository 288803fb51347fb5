/*
 * Records like entries for a user and a video in KJDB and trims the table after each insert to
 * about the 100 newest by createTime.
 */
package com.vallarex.service.store.dao;

import android.content.Context;

import com.vallarex.service.store.db.UserVideoLike;

import java.util.List;

import org.kymjs.aframe.database.KJDB;

public class UserVideoLikeDao {
	
	private KJDB kjdb;
	
	public UserVideoLikeDao(Context mContext) {
		kjdb=KJDB.create(mContext);
	}
	
	/**
	 * 删除最多100条之后的所有
	 */
	private void deleteUserVideoLike(){
		// The cap covers all users together. With 105 rows sorted newest first, index 99 is the
		// 100th; rows strictly older than it are deleted, leaving 100 plus any that share its
		// createTime.
		List<UserVideoLike> list=kjdb.findAll(UserVideoLike.class,"createTime desc");
		if(list!=null&&list.size()>100){
			UserVideoLike h=list.get(99);
			kjdb.deleteByWhere(UserVideoLike.class, "createTime <"+h.getCreateTime());
		}
	}
	
	/**
	 * 查询喜欢或者点睛
	 * @param userId
	 * @param videoItemId
	 * @return
	 */
	public UserVideoLike findUserVideoLike(Long userId,Long videoItemId){
		// The type is not part of the match, so the first row for this user and video is returned
		// whatever its type.
		List<UserVideoLike> list=kjdb.findAllByWhere(UserVideoLike.class, "videoItemId="+videoItemId+" and userId="+userId);
		if(list!=null&&list.size()>0){
			return list.get(0);
		}else{
			return null;
		}
	}
	
	public void saveUserVideoLike(Long userId,Long videoItemId,int type){
		UserVideoLike userVideoLike=new UserVideoLike();
		userVideoLike.setUserId(userId);
		userVideoLike.setVideoItemId(videoItemId);
		userVideoLike.setType(type);
		userVideoLike.setCreateTime(System.currentTimeMillis());
		kjdb.save(userVideoLike);
		//删除100条之后的所有
		deleteUserVideoLike();
	}
}
