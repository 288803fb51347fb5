/*
 * Closes the settings screen when its back control is clicked, by finishing the settings activity.
 */
package com.vallarex.app.activity;

import android.view.View;

class SettingBackClickListener implements View.OnClickListener {

  private final SettingActivity activity;

  SettingBackClickListener(SettingActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.finish();
  }
}
