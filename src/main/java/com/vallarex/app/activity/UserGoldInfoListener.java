package com.vallarex.app.activity;

import android.content.Intent;
import android.view.View;

/**
 * Opens the user info screen from the logged-in user's avatar or name.
 */
class UserGoldInfoListener implements View.OnClickListener {

    final UserGoldActivity activity;

    UserGoldInfoListener(UserGoldActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A plain intent with no extras, started from the activity that owns this listener.
        Intent intent = new Intent(activity, UserInfoActivity.class);
        activity.startActivity(intent);
    }
}
