/*
 * Handles the result of QQ authorization during login. On success it creates a "登录中..." toast,
 * stores it on the LoginActivity, and asks the activity's social service for the QQ user's
 * platform info. The request goes through a LoginQqDataListener, which holds this object to reach
 * the activity, its toast and the QQ handler. On error or cancel it cancels any stored toast and
 * shows a retry message.
 */
package com.vallarex.app.activity;

import android.os.Bundle;
import android.util.Log;

import com.vallarex.app.video.ToastUtil;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.listener.SocializeListeners.UMAuthListener;
import com.umeng.socialize.exception.SocializeException;
import com.umeng.socialize.sso.UMQQSsoHandler;

/**
 * QQ登录授权监听
 *
 */
class LoginQqAuthListener implements UMAuthListener {

    final LoginActivity loginActivity;
    final UMQQSsoHandler qqHandler;

    LoginQqAuthListener(LoginActivity context,UMQQSsoHandler qqHandler){
        this.loginActivity =context;
        this.qqHandler =qqHandler;
    }


    @Override
    public void onStart(SHARE_MEDIA share_media) {

    }

    @Override
    public void onComplete(Bundle bundle, SHARE_MEDIA share_media) {
        // 60 * 1000 gives a 60000 ms duration. The toast is kept on the activity so the data
        // listener can cancel it or pass it on to the login step.
        loginActivity.toast = ToastUtil.getInstance(loginActivity).createCustomToast("登录中...", 60 * 1000);
        loginActivity.socialService.getPlatformInfo(loginActivity, SHARE_MEDIA.QQ,new LoginQqDataListener(this));
    }

    @Override
    public void onError(SocializeException e, SHARE_MEDIA share_media) {
        // The toast is null if no authorization has completed on this activity yet.
        if (loginActivity.toast != null) {
            loginActivity.toast.cancel();
        }
        ToastUtil.getInstance(loginActivity).show("授权失败，请重试");
        Log.d("TestData", e.getLocalizedMessage());

    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {
        if (loginActivity.toast != null) {
            loginActivity.toast.cancel();
        }
        ToastUtil.getInstance(loginActivity).show("授权取消，请重试");

    }
}
