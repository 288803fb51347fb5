/*
 * Closes UserInfoActivity when its close view is clicked, by calling finish on the activity.
 */
package com.vallarex.app.activity;

import android.view.View;

class UserInfoCloseListener implements View.OnClickListener {

    final UserInfoActivity activity;

    UserInfoCloseListener(UserInfoActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
