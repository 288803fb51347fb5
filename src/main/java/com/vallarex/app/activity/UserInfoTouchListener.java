/*
 * Shows the nickname field's cursor again when a touch on the attached view is released. Returning
 * false leaves the event to the view's normal handling, such as focus and text selection.
 */
package com.vallarex.app.activity;

import android.view.MotionEvent;
import android.view.View;

class UserInfoTouchListener implements View.OnTouchListener {

    final UserInfoActivity activity;

    UserInfoTouchListener(UserInfoActivity activity){
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction())
        {
            case MotionEvent.ACTION_UP:
                activity.usernameText.setCursorVisible(true);// 再次点击显示光标
                break;
        }
        return false;
    }
}
