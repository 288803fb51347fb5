/*
 * Fills UserGoldActivity from the user-gold response. When a user is set and a userStat string is
 * present, it shows the avatar, name, gold total and consecutive sign-in days, and hides the login
 * button. The signGold string becomes the activity's rewardMap, which showRewards draws against
 * the day count and UserStatCallback later reads. The page is made visible for any successful
 * envelope and hidden otherwise.
 */
package com.vallarex.app.activity;

import android.view.View;

import com.vallarex.app.VallarexApp;
import com.vallarex.app.framework.bean.ResultModel;
import com.vallarex.app.framework.http.JsonResponseCallback;
import com.vallarex.app.framework.http.NetworkUtils;
import com.vallarex.app.framework.http.ResultParser;
import com.vallarex.app.framework.util.JsonUtils;
import com.vallarex.app.framework.util.LogUtils;
import com.vallarex.app.video.ImageLoader;
import com.vallarex.app.video.ToastUtil;
import com.vallarex.service.store.model.UserStat;

import java.util.Map;

class SignGoldCallback extends JsonResponseCallback {

	final UserGoldActivity activity;

	SignGoldCallback(UserGoldActivity activity){
        this.activity = activity;
    }

	@Override
	public void handleResponse(final String jsonStr) {
		ResultModel resultModel = ResultParser.parseResult(jsonStr);
		if(resultModel!=null && resultModel.getRespcode()==200) {
			Map map = JsonUtils.parseObject(resultModel.getJson(),Map.class);
			// This stays 0 when no user or no userStat is present, so rewards are then drawn for
			// day 0.
			Integer signDayInt = 0;
			if(map.get("userStat")!=null && !"".equals(map.get("userStat"))){
				if(activity.user!=null) {
					UserStat stat = JsonUtils.parseObject((String)map.get("userStat"),UserStat.class);
					ImageLoader.display(activity.userImage,activity.user.getIco());
					activity.userName.setText(activity.user.getUsername());
					activity.loginButton.setVisibility(View.GONE);
					activity.signinLayout.setVisibility(View.VISIBLE);
					activity.signinDaysLayout.setVisibility(View.VISIBLE);
					signDayInt = stat.getCheckCount();
					activity.goldNum.setText(stat.getGold().toString());
					activity.signinDays.setText("已连续签到 "+ stat.getCheckCount() +" 天");
					// A positive isCheck enables the sign button; this method never disables it,
					// so otherwise its earlier state stands.
					if(stat.getIsCheck()>0){
						//表示没签到
						activity.signinButton.setEnabled(true);
					}
				}
			}

			if(map.get("signGold")!=null && !"".equals(map.get("signGold"))){
				LogUtils.logDebug("signGold",(String)map.get("signGold"));
				activity.rewardMap = JsonUtils.parseObject((String)map.get("signGold"),Map.class);
				if(activity.rewardMap !=null) {
					activity.showRewards( activity.rewardMap ,signDayInt);

				}
			}
			activity.setPageVisible(true);
		}else{
			activity.setPageVisible(false);
		}
	}

	@Override
	public void onFailure(Throwable t, int errorNo, String strMsg) {
		// Messages with code 3721 are shown as sent; for other failures the toast depends on
		// connectivity.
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
