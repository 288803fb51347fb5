/*
 * Runs on the worker thread started by NotificationBuilder. It fills a custom notification layout
 * with the video's title and memo, and with a bitmap decoded from the video's picture URL. It then
 * attaches that layout to the shared Notification. The builder joins this thread before reading
 * the notification, so the write made here is visible to it.
 */
package com.vallarex.app.push;

import android.app.Notification;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.widget.RemoteViews;

import com.vallarex.app.framework.util.LogUtils;
import com.vallarex.general.R;
import com.vallarex.service.store.model.Video;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

final class NotificationImageLoader implements Runnable {

	final Context context; 
	final Video video;
	final Notification notification;
	
    NotificationImageLoader( Context context, Video video,Notification notification) {
        this.context = context;
        this.video = video;
        this.notification = notification;
    }

    @Override public void run() {
    	RemoteViews contentView = new RemoteViews(context.getPackageName(),
    			R.layout.notification);
    	contentView.setTextViewText(R.id.tv_title, video.getTitle());
    	contentView.setTextViewText(R.id.tv_memo, video.getMemo());
    	try {
    		// getContent opens the connection and reads the response, so this line blocks on the
    		// network.
    		InputStream in = (InputStream)new URL(video.getBpic()).getContent();
    		contentView.setImageViewBitmap(R.id.tv_image, BitmapFactory.decodeStream(in));
    		in.close();
    		LogUtils.logInfo("receiver", "5");
    	} catch (MalformedURLException e) {
    		// When the URL is malformed or the download fails, the layout keeps its title and memo
    		// but has no picture.
    		e.printStackTrace();
    	} catch (IOException e) {
    		e.printStackTrace();
    	}
    	// Set outside the try so the notification always gets the layout, even when the picture
    	// step failed.
    	notification.contentView = contentView;
    }
}
