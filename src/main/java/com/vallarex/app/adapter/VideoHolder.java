/*
 * Caches the views of one video row, looked up once when the row is inflated and stored in its
 * tag, along with the adapter it was created for.
 */
package com.vallarex.app.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vallarex.app.ui.widget.FilletImageView;

import org.kymjs.aframe.ui.widget.RoundImageView;

class VideoHolder {
    FilletImageView cover;
    TextView titleView;
    TextView memoView;
    TextView timeView;
    TextView channelNameView;
    RoundImageView channelImage;
    LinearLayout channelLayout;
    RelativeLayout imageLayout;
    RelativeLayout offlineLayout;
    ImageView offlineIcon;
    TextView offlineText;
    ImageView coverImage;
    ProgressBar progressBar;

    final VideoAdapter adapter;

    VideoHolder(VideoAdapter adapter){
        this.adapter = adapter;
    }
}
