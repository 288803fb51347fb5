/*
 * Receives the category list for ChannelFragment. On a 200 reply it shows the content, stores the
 * parsed categories on the owner and calls loadChannelData to build the column list and the first
 * page. Any other result switches to the reload view. A request failure shows a toast and then
 * does the same.
 */
package com.vallarex.app.fragment;

import com.vallarex.app.VallarexApp;
import com.vallarex.app.framework.bean.ResultModel;
import com.vallarex.app.framework.http.JsonResponseCallback;
import com.vallarex.app.framework.http.NetworkUtils;
import com.vallarex.app.framework.http.ResultParser;
import com.vallarex.app.framework.util.JsonUtils;
import com.vallarex.app.video.ToastUtil;
import com.vallarex.service.store.model.Category;

class ChannelCategoryCallback extends JsonResponseCallback {
    final ChannelFragment owner;
    ChannelCategoryCallback(ChannelFragment owner){
        this.owner = owner;
    }
    @Override
    public void handleResponse(String content) {
        ResultModel result = ResultParser.parseResult(content);
        if(result != null && result.getRespcode() == 200){
            owner.setContentVisible(true);
            // The list must be assigned before loadChannelData, because that method reads
            // owner.categories.
            owner.categories = JsonUtils.parseList(result.getJson(), Category.class);
            owner.loadChannelData();
        }else{
            this.owner.setContentVisible(false);
        }
    }

    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {
        // Error 3721 shows the server's message as it is. Other errors pick a toast based on
        // whether the network is connected.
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
