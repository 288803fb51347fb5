/*
 * Receives the Sina platform info requested after authorization. Code 200 with a non-null map goes
 * to OfflineHelper.loginWithThirdParty, together with source value 4 and the activity's toast. Any
 * other response logs the code, cancels the toast and shows a retry message; unlike the QQ path,
 * no cache is cleared.
 */
package com.vallarex.app.activity;

import android.util.Log;

import com.vallarex.app.video.OfflineHelper;
import com.vallarex.app.video.ToastUtil;
import com.umeng.socialize.controller.listener.SocializeListeners.UMDataListener;

import java.util.Map;

class LoginSinaDataListener implements UMDataListener {

    final LoginSinaAuthListener authListener;

    LoginSinaDataListener(LoginSinaAuthListener authListener){
        this.authListener =authListener;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onComplete(int code, Map<String, Object> info) {

        if(code==200&&info!=null){
            OfflineHelper.loginWithThirdParty(authListener.loginActivity,info, Integer.valueOf(4), authListener.loginActivity.toast);
        }else{

            Log.d("TestData", "发生错误：" + code);
            if (authListener.loginActivity.toast != null) {
                authListener.loginActivity.toast.cancel();
            }
            ToastUtil.getInstance(authListener.loginActivity).show("授权失败，请重试");

        }
    }


}
