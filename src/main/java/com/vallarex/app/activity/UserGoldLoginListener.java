/*
 * Opens LoginActivity from UserGoldActivity when clicked; the gold screen stays open beneath it.
 */
package com.vallarex.app.activity;

import android.content.Intent;
import android.view.View;

class UserGoldLoginListener implements View.OnClickListener {

    final UserGoldActivity activity;

    UserGoldLoginListener(UserGoldActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, LoginActivity.class);
        activity.startActivity(intent);
    }
}
