/*
 * Handles the sign-in reply for UserGoldActivity. An error string is shown as a toast. Otherwise
 * the userStat string updates the gold total and the consecutive-day text, passes the day count to
 * updateSignDays, and shows a success toast. That toast names the reward when rewardMap, filled
 * earlier by SignGoldCallback, has an entry for the new day count.
 */
package com.vallarex.app.activity;

import com.vallarex.app.VallarexApp;
import com.vallarex.app.framework.bean.ResultModel;
import com.vallarex.app.framework.http.JsonResponseCallback;
import com.vallarex.app.framework.http.NetworkUtils;
import com.vallarex.app.framework.http.ResultParser;
import com.vallarex.app.framework.util.JsonUtils;
import com.vallarex.app.video.ToastUtil;
import com.vallarex.service.store.model.UserStat;

import java.util.Map;

class UserStatCallback extends JsonResponseCallback {

	final UserGoldActivity activity;

	UserStatCallback(UserGoldActivity activity){
        this.activity = activity;
    }

	@Override
	public void handleResponse(final String jsonStr) {
		ResultModel resultModel = ResultParser.parseResult(jsonStr);
		if(resultModel!=null && resultModel.getRespcode()==200) {
			Map map = JsonUtils.parseObject(resultModel.getJson(),Map.class);
			// The error key takes priority; userStat is read only when error is absent or empty.
			if(map.get("error")!=null && !"".equals(map.get("error"))){
				//签到信息出错，提示信息
				ToastUtil.getInstance(activity).show((String)map.get("error"));
			}else if(map.get("userStat")!=null && !"".equals(map.get("userStat"))){
				if(activity.user!=null) {
					UserStat stat = JsonUtils.parseObject((String)map.get("userStat"),UserStat.class);
					Integer signDayInt = stat.getCheckCount();
					activity.goldNum.setText(stat.getGold().toString());
					activity.signinDays.setText("已连续签到 "+ stat.getCheckCount() +" 天");
					activity.updateSignDays(signDayInt);


					String message ="签到成功";
					// Reward keys are day counts as strings, so a check count of 3 looks up "3";
					// without that key the plain success text is used.
					if(activity.rewardMap !=null && activity.rewardMap.get("" + signDayInt) !=null) {
						message = "签到成功，获得 " + activity.rewardMap.get("" + signDayInt)+ " 个美丽币";
					}
					ToastUtil.getInstance(activity).show(message);
				}
			}
		}
	}

	@Override
	public void onFailure(Throwable t, int errorNo, String strMsg) {
		if(errorNo==3721){
			ToastUtil.getInstance(VallarexApp.getContext()).show(strMsg);
		}else {
			if (NetworkUtils.isNetworkConnected()) {
				ToastUtil.getInstance(VallarexApp.getContext()).show("网络异常，请稍后重试");
			} else {
				ToastUtil.getInstance(VallarexApp.getContext()).show("当前的网络连接不可用，请检查网络连接");
			}
		}
	}
}
