package com.vallarex.app.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vallarex.app.ui.widget.FilletImageView;

import org.kymjs.aframe.ui.widget.RoundImageView;

/**
 * Row view holder whose fields are filled once per inflated row and then reused.
 */
class OfflineRowHolder {
    FilletImageView image;
    TextView optOffline;
    TextView memo ;
    TextView title;
    TextView time;
    LinearLayout channelLayout;
    RoundImageView channelImage;
    TextView offlineLabel;
    RelativeLayout optLayout;
    ImageView deleteIcon;
    ProgressBar progressBar;
}
