/*
 * Receives the QQ platform info requested after authorization. A response with code 200 and a
 * non-null map goes to OfflineHelper.loginWithThirdParty, together with source value 3 and the
 * activity's toast. Any other response logs the code, cancels the toast, clears the QQ handler's
 * cache when one was given, and shows a retry message.
 */
package com.vallarex.app.activity;

import android.util.Log;

import com.vallarex.app.video.OfflineHelper;
import com.vallarex.app.video.ToastUtil;
import com.umeng.socialize.controller.listener.SocializeListeners.UMDataListener;

import java.util.Map;

class LoginQqDataListener implements UMDataListener {

    final LoginQqAuthListener authListener;

    LoginQqDataListener(LoginQqAuthListener authListener){
        this.authListener =authListener;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onComplete(int code, Map<String, Object> info) {

        if(code==200&&info!=null){
            OfflineHelper.loginWithThirdParty(authListener.loginActivity, info,Integer.valueOf(3), authListener.loginActivity.toast);

        }else{

            Log.d("TestData", "发生错误：" + code);
            if (authListener.loginActivity.toast != null) {
                authListener.loginActivity.toast.cancel();
            }
            if(authListener.qqHandler !=null){
                authListener.qqHandler.cleanQQCache();
            }

            ToastUtil.getInstance(authListener.loginActivity).show("授权失败，请重试");
        }
    }


}
