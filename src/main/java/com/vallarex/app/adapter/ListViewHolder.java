/*
 * Caches the views of one video list row; getView stores it as the row's tag and rebinds its
 * fields whenever the row is reused.
 */
package com.vallarex.app.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vallarex.app.ui.widget.FilletImageView;

import org.kymjs.aframe.ui.widget.RoundImageView;

class ListViewHolder{
    FilletImageView image;
    TextView title;
    TextView memo;
    TextView time;
    /**
     * Tapping this area queues the video for offline use; its tag is "saveImage" plus the item id.
     */
    RelativeLayout optLayout;
    ImageView offlineImage;
    TextView offlineText;
    ProgressBar progressBar;
    ImageView badge;
    LinearLayout channelLayout;
    TextView channelName;
    RoundImageView channelImage;

}
