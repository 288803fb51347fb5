/*
 * Keeps the child views of one offline row so that getView looks them up only once at inflation.
 * OfflineVideoAdapter.getView fills the fields directly and gets the holder back from the row's
 * tag on each later bind.
 */
package com.vallarex.app.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vallarex.app.ui.widget.FilletImageView;

import org.kymjs.aframe.ui.widget.RoundImageView;

class OfflineViewHolder {

    TextView offlineName;

    LinearLayout channelLayout;

    LinearLayout deleteLayout;

    LinearLayout saveLayout;

    FilletImageView image;

    TextView title;

    TextView memo;

    TextView time;

    TextView channelName;

    RoundImageView channelImage;

    RelativeLayout imageLayout;

    ProgressBar loadingBar;

    ImageView offlineIcon;

    final OfflineVideoAdapter adapter;

    OfflineViewHolder(OfflineVideoAdapter offlineVideoAdapter) {
        super();
        this.adapter = offlineVideoAdapter;
    }
}
