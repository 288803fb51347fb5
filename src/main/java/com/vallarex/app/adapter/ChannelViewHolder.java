/*
 * Caches one grid cell's views for ChannelGridAdapter. loveLabel does not come from the layout; it
 * is a TextView made on each bind to hold the like state text.
 */
package com.vallarex.app.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.kymjs.aframe.ui.widget.RoundImageView;

class ChannelViewHolder {
    RoundImageView cover;
    TextView nameView;
    TextView subtitleView;
    RelativeLayout container;
    ImageView iconView;
    TextView loveLabel;
}
