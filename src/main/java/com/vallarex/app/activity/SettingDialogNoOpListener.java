/*
 * Dialog button listener for the settings screen that does nothing, so pressing the button only
 * closes the dialog.
 */
package com.vallarex.app.activity;

import android.content.DialogInterface;

class SettingDialogNoOpListener implements DialogInterface.OnClickListener {

  private final SettingActivity activity;

  SettingDialogNoOpListener(SettingActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
  }
}
