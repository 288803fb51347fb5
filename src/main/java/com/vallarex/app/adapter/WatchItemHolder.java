/*
 * Caches the views of one watch list row: photo, name, memo and info text, an options layout, the
 * channel's round image, name and layout, the offline icon and text, and a progress bar.
 */
package com.vallarex.app.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vallarex.app.ui.widget.FilletImageView;

import org.kymjs.aframe.ui.widget.RoundImageView;

class WatchItemHolder {
    FilletImageView photo;
    TextView nameView;
    TextView memoView;
    TextView infoView;
    RelativeLayout optLayout;
    RoundImageView roundImage;
    LinearLayout channelLayout;
    ImageView offlineIcon;
    TextView offlineText;
    TextView channelName;
    ProgressBar progressBar;
}
