/*
 * Closes UserGoldActivity when its close view is clicked, by calling finish on the activity.
 */
package com.vallarex.app.activity;

import android.view.View;

class UserGoldCloseListener implements View.OnClickListener {

    final UserGoldActivity activity;

    UserGoldCloseListener(UserGoldActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
