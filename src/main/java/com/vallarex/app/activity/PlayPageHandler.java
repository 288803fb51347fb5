/*
 * Handles PlayPageActivity's playback messages. Code 1000 plays the activity's list from its
 * current position. Code 200 moves to the position in msg.obj, logs a play event, reloads the like
 * state and plays, but only while a player exists and its fragment's load state is 1. Code 2000
 * finishes the activity. Any exception is caught and sent to EventLogger.logSearch with a
 * "PlayActivity|Handler|" prefix.
 */
package com.vallarex.app.activity;

import android.os.Handler;
import android.os.Message;

import com.vallarex.app.analytics.event.EventLogger;
import com.vallarex.app.framework.util.AppEnum;
import com.vallarex.app.framework.util.LogUtils;

class PlayPageHandler extends Handler {
	 
	final PlayPageActivity activity; 

    PlayPageHandler(PlayPageActivity context){
		activity=context;
	}

	@Override
	public void handleMessage(Message msg) {
		try{
			if (msg.what ==1000) {
                activity.player.playVideos(activity.playList, activity.position, activity.buildPageParams());
			} else if(msg.what ==200){
                    if(activity.player!=null&&activity.player.getPlayHelper().getPlayFragment().getLoadState()==1){
                        activity.position = (Integer) msg.obj;
						String exp=null;
						if(activity.playType==AppEnum.PlayType.search){
							// For search plays, key "cat", page 2 and position 5 give
							// "k=cat&pg=2&pos=5"; other play types log null.
							exp="k="+activity.key+"&pg="+String.valueOf(activity.page)+"&pos="+String.valueOf(activity.position);
						}
						EventLogger.logEvent(9, 2,
								32, activity.playList.get(activity.position).getChannel().getCid(), activity.playList.get(activity.position).getItemId(),exp,activity.referPage);
						LogUtils.logInfo("test",activity.playList.get(activity.position).getItemId()+"===");
                        activity.loadLikeState();
                        activity.player.playVideos(activity.playList, activity.position, activity.buildPageParams());
                    }
			}
			else if(msg.what==2000){
				activity.finish();
			}
		}catch (Exception ex){
			EventLogger.logSearch("PlayActivity|Handler|"+ex.getMessage());
		}
	}

}
