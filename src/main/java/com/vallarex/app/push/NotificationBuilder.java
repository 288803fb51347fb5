/*
 * Builds the status-bar notification for a pushed video. It sets the title as ticker text and
 * marks the notification to clear itself when tapped. It then fills a custom layout with text and
 * a downloaded picture on a worker thread, and blocks until that thread ends. Last, it adds the
 * default sound and a tap intent that opens the play page for that video.
 */
package com.vallarex.app.push;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.vallarex.app.VallarexApp;
import com.vallarex.app.activity.PlayPageActivity;
import com.vallarex.app.framework.util.AppEnum;
import com.vallarex.general.R;
import com.vallarex.service.store.model.Video;

public class NotificationBuilder {
	
	@SuppressLint("NewApi") 
    public  static Notification buildNotification(Context context, Video video) {
        @SuppressWarnings("deprecation")
		Notification notification = new Notification(R.drawable.app_notification_icon, //通知图标
        		video.getTitle(), //通知内容 
        		System.currentTimeMillis()); //时间
        
        
        
        //Notification默认是不能被自动清除的,只有调用cancel方法后才会消失。
        notification.flags = Notification.FLAG_AUTO_CANCEL;
        
        // Because of the join below, the calling thread waits out the whole picture download,
        // which is why PushCallback calls this from its own thread.
        Thread thread = new Thread(new NotificationImageLoader(context, video, notification));
        thread.start();
        try {
        	//方法的执行将会等待线程执行完毕，而后才继续执行
			thread.join();
		} catch (InterruptedException e) {
			// If interrupted, only the stack trace is printed and the notification is returned,
			// possibly before the loader has set its content view.
			e.printStackTrace();
		}
        // This assignment replaces any defaults, so sound is the only default applied.
        notification.defaults=Notification.DEFAULT_SOUND;
        notification.contentIntent=buildContentIntent(video);
        
		return notification;
    }
    
    private static PendingIntent buildContentIntent(Video video){
        Intent it=new Intent();
        it.setClass(VallarexApp.getInstance(), PlayPageActivity.class);
        it.putExtra("videoId", video.getItemId().intValue());
        it.putExtra("playType", AppEnum.PlayType.push);
        it.putExtra("channelId", video.getChannel().getCid());
        it.putExtra("referpage", "16.2");
        // Request code 0 and FLAG_CANCEL_CURRENT cancel any earlier tap intent for this activity,
        // so only the latest video's extras are delivered.
        return PendingIntent.getActivity(VallarexApp.getInstance(), 0, it,PendingIntent.FLAG_CANCEL_CURRENT);
    }
}
