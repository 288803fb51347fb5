/*
 * Handles the answer to a feedback post. A 200 result hands control back to the fragment's handler
 * through message 0. Every other answer, and every failed request, only shows a toast.
 */
package com.vallarex.app.fragment;

import com.vallarex.app.VallarexApp;
import com.vallarex.app.framework.bean.ResultModel;
import com.vallarex.app.framework.http.JsonResponseCallback;
import com.vallarex.app.framework.http.NetworkUtils;
import com.vallarex.app.framework.http.ResultParser;
import com.vallarex.app.video.ToastUtil;

class FeedbackSubmitCallback extends JsonResponseCallback {

    final FeedbackFragment owner;

    FeedbackSubmitCallback(FeedbackFragment fragment) {
        this.owner = fragment;
    }


    @Override
    public void handleResponse(String data) {
        ResultModel model = ResultParser.parseResult(data);
        // Any other answer tells the user the feedback was not taken; the text stays for another try.
        if(model != null && model.getRespcode()== 200)
            owner.handler.sendEmptyMessage(0);
        else
            ToastUtil.getInstance(VallarexApp.getContext()).show("服务器异常，请稍后重试");
    }

    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {
        // Error number 3721 shows the message carried with the failure; other failures blame the
        // server or the connection, depending on whether a network connection is present.
        if (errorNo == 3721) {
            ToastUtil.getInstance(VallarexApp.getContext()).show(strMsg);
        }else{
            if (NetworkUtils.isNetworkConnected()) {
                ToastUtil.getInstance(VallarexApp.getContext()).show("服务器异常，请稍后重试");
            } else {
                ToastUtil.getInstance(VallarexApp.getContext()).show("当前的网络连接不可用，请检查网络连接");
            }
        }
    }

}
