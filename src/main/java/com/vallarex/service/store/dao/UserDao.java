/*
 * Reads and writes User rows through KJDB, treating the row whose type is 1 as the signed-in user.
 * saveUser matches an account by uid and userSource, and logoutUser sets type back to 0.
 */
package com.vallarex.service.store.dao;

import android.content.Context;

import com.vallarex.service.store.db.User;

import java.util.List;

import org.kymjs.aframe.database.KJDB;

public class UserDao {
	
	private KJDB kjdb;
	/**
	 * 用户信息初始化
	 * @param mContext
	 */
	public UserDao(Context mContext) {
		kjdb=KJDB.create(mContext);
	}
	/**
	 * 查找用户
	 * @return
	 */
	public User findUser(){
		List<User> list=kjdb.findAllByWhere(User.class,"type = 1");
		if(list!=null&&list.size()>0){
			return list.get(0);
		}else{
			return null;
		}
	}

	/**
	 * 通过用户ID查找用户
	 * @param uid
	 * @param userSource
	 * @return
	 */
	public User findUser(String uid,Integer userSource){
		// Single quotes in uid are doubled so they stay inside the quoted SQL literal.
		String safeUid=uid==null?null:uid.replace("'","''");
		List<User> list=kjdb.findAllByWhere(User.class,"uid='"+safeUid+"' and userSource="+userSource);
		if(list!=null&&list.size()>0){
			return list.get(0);
		}else{
			return null;
		}
	}
	
	public void logoutUser(User user){
		user.setType(0);
		kjdb.update(user, "id="+user.getId());
	}
	/**
	 * 保存用户信息
	 * @param user
	 */
	public void saveUser(User user){
		// A new user is saved with whatever type the caller set. An existing one is overwritten
		// under its stored id and forced to type 1.
		User savedUser = findUser(user.getUid(),user.getUserSource());
		if(savedUser==null){
			kjdb.save(user);
		}else{
			user.setId(savedUser.getId());
			user.setType(1);
			kjdb.update(user, "id="+savedUser.getId());
		}
	}
	
	/**
	 * 更新用户数据
	 * @param user
	 */
	public void updateUser(User user){
		kjdb.update(user, "id="+user.getId());
	}
}
