/*
 * Handles the server reply to a nickname change from UserInfoActivity. A positive number in the
 * body means success: the new name is set on the current user, saved through UserDao, and the
 * screen closes. A value of -2 means the name is taken. Other numbers give no feedback, and a bad
 * envelope shows a failure toast.
 */
package com.vallarex.app.activity;

import com.vallarex.app.framework.bean.ResultModel;
import com.vallarex.app.framework.http.JsonResponseCallback;
import com.vallarex.app.framework.http.ResultParser;
import com.vallarex.app.video.ToastUtil;
import com.vallarex.service.store.dao.UserDao;

class NicknameUpdateCallback extends JsonResponseCallback {

	final UserInfoActivity activity;
	final String nickname;

	NicknameUpdateCallback(UserInfoActivity activity, String nickname){
        this.activity = activity;
		this.nickname = nickname;
    }

	@Override
	public void onFailure(Throwable t, int errorNo, String strMsg) {

	}

	@Override
	public void handleResponse(String jsonStr) {
		ResultModel resultModel = ResultParser.parseResult(jsonStr);
		if(resultModel!=null && resultModel.getRespcode()==200) {
			String json = resultModel.getJson();
			if(json!=null && Integer.parseInt(json)>0){
				UserDao userDao = new UserDao(activity);
				activity.user.setUsername(nickname);
				userDao.updateUser(activity.user);
				activity.finish();
			} else if(json!=null && Integer.parseInt(json)==-2){
				ToastUtil.getInstance(activity).show("昵称已经存在，请修改后提交");
			}

		} else {
			ToastUtil.getInstance(activity).show("修改昵称失败，请重试");
		}

	}
}
