/*
 * Holds one channel row's child views; ChannelAdapter stores it as the row's tag so recycled rows
 * skip the view lookups.
 */
package com.vallarex.app.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.kymjs.aframe.ui.widget.RoundImageView;

class ChannelHolder {
    /** 名称，徽章，删除按钮，图片，删除布局 */
    TextView name;
    TextView message;
    ImageView deleteButton;
    RoundImageView image;
    RelativeLayout unloveLayout;
}
