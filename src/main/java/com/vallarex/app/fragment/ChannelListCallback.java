/*
 * Receives the channel list for MyChannelFragment and logs the raw reply. On code 200 it shows the
 * grid, stores the parsed channels on the owner and calls bindChannelList to filter and bind them.
 * Any other result switches to the reload view. A request failure does the same after showing a
 * toast.
 */
package com.vallarex.app.fragment;

import com.vallarex.app.VallarexApp;
import com.vallarex.app.framework.bean.ResultModel;
import com.vallarex.app.framework.http.JsonResponseCallback;
import com.vallarex.app.framework.http.NetworkUtils;
import com.vallarex.app.framework.http.ResultParser;
import com.vallarex.app.framework.util.JsonUtils;
import com.vallarex.app.framework.util.LogUtils;
import com.vallarex.app.video.ToastUtil;
import com.vallarex.service.store.model.Channel;

class ChannelListCallback extends JsonResponseCallback {
    final MyChannelFragment owner;
    ChannelListCallback(MyChannelFragment owner){
        this.owner = owner;
    }
    @Override
    public void handleResponse(String content) {
        LogUtils.logInfo("getResultModel==",content);
        ResultModel result = ResultParser.parseResult(content);
        if(result != null && result.getRespcode() == 200) {
            owner.setContentVisible(true);
            // Replaces the owner's list rather than appending to it, and bindChannelList reads it
            // next.
            owner.channels = JsonUtils.parseList(result.getJson(),Channel.class);
            owner.bindChannelList();
        }else{
            this.owner.setContentVisible(false);
        }
    }

    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {
        // Code 3721 shows the server message in the toast. Otherwise the toast depends on whether
        // the network is connected.
        if(errorNo != 3721) {
            if (NetworkUtils.isNetworkConnected()) {
                ToastUtil.getInstance(VallarexApp.getContext()).show("网络异常，请稍后重试");
            } else {
                ToastUtil.getInstance(VallarexApp.getContext()).show("当前的网络连接不可用，请检查网络连接");
            }
        }else{
            ToastUtil.getInstance(VallarexApp.getContext()).show(strMsg);
        }
        this.owner.setContentVisible(false);
    }
}
