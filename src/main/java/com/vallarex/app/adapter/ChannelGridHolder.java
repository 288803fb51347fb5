/*
 * Groups the views of one channel grid cell: container layout, round cover, name and memo text,
 * like label and icon, and the layout around the image.
 */
package com.vallarex.app.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.kymjs.aframe.ui.widget.RoundImageView;

class ChannelGridHolder {
    RelativeLayout layout;
    RoundImageView roundImage;
    TextView nameView;
    TextView memoView;
    TextView loveLabel;
    RelativeLayout imageLayout;
    ImageView loveIcon;
}
