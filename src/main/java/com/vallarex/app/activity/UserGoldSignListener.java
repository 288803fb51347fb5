/*
 * Sign-in click handler. The button is disabled before posting, so further taps do nothing while
 * it stays disabled.
 */
package com.vallarex.app.activity;

import android.view.View;

class UserGoldSignListener implements View.OnClickListener {

    final UserGoldActivity activity;

    UserGoldSignListener(UserGoldActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.signinButton.setEnabled(false);
        activity.postSignIn();
    }
}
