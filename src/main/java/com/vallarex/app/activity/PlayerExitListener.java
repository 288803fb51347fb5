/*
 * Player state listener that ends the play page when the player closes; play start and page
 * changes need no handling here.
 */
package com.vallarex.app.activity;

import android.content.Context;
import android.content.Intent;

import com.vallarex.app.framework.util.AppEnum.PlayType;
import com.vallarex.app.player.PlayStateListener;

class PlayerExitListener implements PlayStateListener {

  private final PlayPageActivity activity;
  private PlayType playType;
  private Context context;

  public PlayerExitListener(PlayPageActivity activity, Context context, PlayType playType) {
    this.activity = activity;
    this.playType = playType;
    this.context = context;
  }

  @Override
  public void onClose() {
    // pages opened from a push notification return to the main screen
    if (playType!=PlayType.push){
      activity.finish();
    }else{
      // The main screen is started from the context given at construction before the play page is
      // finished.
      Intent intent = new Intent(context, NewMainActivity.class);
      context.startActivity(intent);
      activity.finish();
    }
  }

  @Override
  public void onPlayStart() {

  }

  @Override
  public void onPageChanged(int position) {

  }
}
