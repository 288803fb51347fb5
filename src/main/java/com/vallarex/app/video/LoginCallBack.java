/*
 * Handles the login server's reply. If the reply parses with respcode 200 and its JSON parses into
 * a UserList, the id, name and icon are copied onto the given User, which is saved through
 * UserDao; then the activity closes and the toast is cancelled. Any other reply, and any transport
 * failure, cancels the toast and shows a login-failure message near the top.
 */
package com.vallarex.app.video;

import android.app.Activity;
import android.widget.Toast;

import com.vallarex.app.framework.bean.ResultModel;
import com.vallarex.app.framework.http.JsonResponseCallback;
import com.vallarex.app.framework.http.ResultParser;
import com.vallarex.app.framework.util.JsonUtils;
import com.vallarex.service.store.dao.UserDao;
import com.vallarex.service.store.db.User;
import com.vallarex.service.store.model.UserList;

final class LoginCallBack extends JsonResponseCallback {
    final Activity activity;
    final User user;
    final Toast toast;

    LoginCallBack(Activity activity, User user, Toast toast) {
        this.activity = activity;
        this.user = user;
        this.toast = toast;
    }

    @Override
    public void handleResponse(String response) {
        ResultModel model = ResultParser.parseResult(response);
        // Both checks must pass; a 200 reply whose JSON does not parse falls through to the
        // failure path below.
        if(model != null && model.getRespcode() == 200) {
            String json = model.getJson();
            UserList userList = JsonUtils.parseObject(json, UserList.class);
            if(userList != null) {
                UserDao userDao = new UserDao(this.activity);
                // Only these three fields are overwritten; other User fields keep what the caller
                // set before the save.
                this.user.setUserid(userList.getUserid());
                this.user.setUsername(userList.getUsername());
                this.user.setIco(userList.getIco());
                userDao.saveUser(this.user);
                // The return skips the failure message, so a success ends with the activity
                // finished and the toast cancelled.
                this.activity.finish();
                this.toast.cancel();
                return;
            }
        }

        this.toast.cancel();
        ToastUtil.getInstance(this.activity).showTop("登录失败，请重试");
    }

    /**
     * A transport failure ends the same way as a failed reply: the toast is cancelled and the
     * failure message appears.
     */
    @Override
    public void onFailure(Throwable error, int errorNo, String errorMessage) {
        this.toast.cancel();
        ToastUtil.getInstance(this.activity).showTop("登录失败，请重试");
    }
}
