/*
 * Caches the child views of one saved-video row, so OfflineAdapter.getView looks them up only when
 * it inflates a new row and later takes them from the view tag.
 */
package com.vallarex.app.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vallarex.app.ui.widget.FilletImageView;

import org.kymjs.aframe.ui.widget.RoundImageView;

// 离线的ViewHolder
class OfflineItemHolder {
    FilletImageView image;
    TextView title;
    TextView time;
    TextView optOffline;
    TextView memo ;
    TextView channelName;
    LinearLayout channelLayout;
    RoundImageView channelImage;
    RelativeLayout optLayout;
    //删除图标
    ImageView deleteIcon;
}
