/*
 * Caches the child views of one search-result row, including the save area's icon, text and
 * progress bar, so SearchResultAdapter reuses them from the view tag.
 */
package com.vallarex.app.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vallarex.app.ui.widget.FilletImageView;

import org.kymjs.aframe.ui.widget.RoundImageView;

// 在线视频的ViewHolder
class VideoItemHolder {
    FilletImageView image;
    TextView title;
    TextView time;
    TextView memo;
    TextView channelName;
    LinearLayout channelLayout;
    RelativeLayout optLayout;
    RoundImageView channelImage;
    TextView optText;
    ImageView offlineIcon;
    ProgressBar progressBar;
}
