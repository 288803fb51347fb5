/*
 * Reloads UserGoldActivity. It re-reads the current user from VallarexApp before requesting gold
 * data, so a login made in the meantime is picked up.
 */
package com.vallarex.app.activity;

import android.view.View;

import com.vallarex.app.VallarexApp;

class UserGoldRefreshListener implements View.OnClickListener {

    final UserGoldActivity activity;

    UserGoldRefreshListener(UserGoldActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.user = VallarexApp.getCurrentUser();
        activity.requestUserGold();
    }
}
