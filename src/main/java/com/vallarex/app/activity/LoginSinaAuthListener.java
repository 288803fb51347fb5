/*
 * Handles the result of Sina Weibo authorization during login. Success requires a non-null bundle
 * with a non-empty "uid". In that case it shows a "登录中..." toast lasting up to 60000 ms, stores it
 * on the activity, and requests the Sina platform info through a LoginSinaDataListener. Otherwise
 * it cancels any stored toast and shows a retry message.
 */
package com.vallarex.app.activity;

import android.os.Bundle;
import android.text.TextUtils;

import com.vallarex.app.video.ToastUtil;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.listener.SocializeListeners.UMAuthListener;
import com.umeng.socialize.exception.SocializeException;

/**
 * 新浪微博登录用授权监听器
 *
 */
class LoginSinaAuthListener implements UMAuthListener {

    final LoginActivity loginActivity;

    LoginSinaAuthListener(LoginActivity context){
        this.loginActivity =context;
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {

    }

    @Override
    public void onComplete(Bundle bundle, SHARE_MEDIA share_media) {
        if (bundle != null && !TextUtils.isEmpty(bundle.getString("uid"))) {

            loginActivity.toast = ToastUtil.getInstance(loginActivity).createCustomToast("登录中...", 60 * 1000);
            loginActivity.socialService.getPlatformInfo(loginActivity, SHARE_MEDIA.SINA,new LoginSinaDataListener(this));
        } else {
            if (loginActivity.toast != null) {
                loginActivity.toast.cancel();
            }
            ToastUtil.getInstance(loginActivity).show("授权失败，请重试");
        }
    }

    /**
     * Error and cancel show nothing and leave any stored toast as it is.
     */
    @Override
    public void onError(SocializeException e, SHARE_MEDIA share_media) {

    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {

    }
}
