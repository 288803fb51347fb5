package com.vallarex.app.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vallarex.app.ui.widget.FilletImageView;

import org.kymjs.aframe.ui.widget.RoundImageView;

/**
 * Per-row view cache reused through the row's tag.
 */
class ChannelDetailHolder {
    FilletImageView photo;
    TextView nameView;
    TextView memoView;
    TextView infoView;
    RelativeLayout itemLayout;
    RoundImageView roundImage;
    LinearLayout layout;
    ImageView loveIcon;
    TextView badge;
    TextView loveLabel;
    ProgressBar progressBar;
}
