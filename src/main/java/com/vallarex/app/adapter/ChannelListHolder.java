/*
 * Holds the views of a row's four channel slots, index 0 to 3 in slot order. Each array has length
 * 4 to match getView's fixed loops. loveLabels is filled on every bind rather than from the
 * layout.
 */
package com.vallarex.app.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.kymjs.aframe.ui.widget.RoundImageView;

class ChannelListHolder {
    RoundImageView[] roundImages = new RoundImageView[4];
    TextView[] nameViews = new TextView[4];
    TextView[] memoViews = new TextView[4];
    RelativeLayout[] loveLayouts = new RelativeLayout[4];
    ImageView[] loveIcons = new ImageView[4];
    TextView[] loveLabels = new TextView[4];
    LinearLayout[] layouts = new LinearLayout[4];
}
