/*
 * Save handler for the nickname field of UserInfoActivity. A name with any non-whitespace
 * character is passed untrimmed to saveUsername, while an empty or blank one only shows a prompt
 * toast.
 */
package com.vallarex.app.activity;

import android.view.View;

import com.vallarex.app.video.ToastUtil;

class UserInfoSaveListener implements View.OnClickListener {

    final UserInfoActivity activity;

    UserInfoSaveListener(UserInfoActivity activity){
        this.activity = activity;
    }

    //保存按钮事件处理函数
    @Override
    public void onClick(View v) {
        if(activity.usernameText.getText().toString().length()>0 && activity.usernameText.getText().toString().trim().length()>0) {
            activity.saveUsername(activity.usernameText.getText().toString());
        }else{
            ToastUtil.getInstance(activity.getApplicationContext()).show("请输入用户昵称");
        }
    }
}
