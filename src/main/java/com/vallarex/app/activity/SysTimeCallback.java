/*
 * Processes the start-up system response. It stores the offset between the server's sysTime and
 * the device clock in VallarexApp.timestamp. It also subscribes every channel in the channels list
 * to the local database through OfflineHelper. Failures show a long toast, and a bad envelope or
 * missing keys leave state unchanged.
 */
package com.vallarex.app.activity;

import com.vallarex.app.VallarexApp;
import com.vallarex.app.framework.bean.ResultModel;
import com.vallarex.app.framework.http.ResultParser;
import com.vallarex.app.framework.util.JsonUtils;
import com.vallarex.app.framework.util.LogUtils;
import com.vallarex.app.video.OfflineHelper;
import com.vallarex.service.store.model.Channel;

import java.util.List;
import java.util.Map;

import org.kymjs.aframe.database.KJDB;
import org.kymjs.aframe.http.StringCallBack;
import org.kymjs.aframe.ui.ViewInject;
import org.kymjs.aframe.utils.StringUtils;

class SysTimeCallback extends StringCallBack {

	final StartActivity activity;
	final KJDB db;

    SysTimeCallback(StartActivity activity,KJDB db){
        this.activity = activity;
		this.db = db;
    }

	@Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {
        super.onFailure(t, errorNo, strMsg);
        ViewInject.longToast(strMsg);
    }

    @Override
    public void onSuccess(String string) {
		LogUtils.logDebug("test",string);
        ResultModel resultModel = ResultParser.parseResult(string);
        if(resultModel!=null && resultModel.getRespcode()==200) {
            Map map = JsonUtils.parseObject(resultModel.getJson(), Map.class);
			if(map!=null){
				String sysTime = (String) map.get("sysTime");
				if(sysTime!=null && !"".equals(sysTime)) {
					// The offset is server millis minus device millis; for example server
					// 1,000,500 and device 1,000,000 give 500, and adding that to device time
					// yields server time.
					VallarexApp.timestamp = Long.parseLong(sysTime) - System.currentTimeMillis();
				}
				
				String channels = (String)map.get("channels");
				if(!StringUtils.isEmpty(channels)){
					List<Channel> channelList = JsonUtils.parseList(channels, Channel.class);
					if(channelList!=null) {
						OfflineHelper.subscribeAll(this.db, channelList);
					}
				}
			}
        }

    }
}
