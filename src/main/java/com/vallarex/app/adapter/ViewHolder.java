/*
 * Caches one row's views for ChannelVideoAdapter, which stores it as the row's tag and reuses it
 * when the row is recycled.
 */
package com.vallarex.app.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vallarex.app.ui.widget.FilletImageView;

import org.kymjs.aframe.ui.widget.RoundImageView;

class ViewHolder
{

    TextView titles[];
    TextView times[];
    TextView subtitles[];
    ImageView covers[];
    TextView channelTitle;
    LinearLayout videoItems[];
    FilletImageView videoImages[];
    RoundImageView channelImages[];
    TextView channelNames[];
    LinearLayout channelBar;
    Integer lastPosition;
    RelativeLayout categoryMoreLayout;
    LinearLayout channelLayouts[];

    ViewHolder()
    {
        super();
        // The five slots in each video-card array and the four in each channel array match the
        // adapter's loops over cards and channel cells.
        titles = new TextView[5];
        times = new TextView[5];
        subtitles = new TextView[5];
        covers = new ImageView[5];
        videoItems = new LinearLayout[5];
        videoImages = new FilletImageView[5];
        channelImages = new RoundImageView[4];
        channelNames = new TextView[4];
        lastPosition = Integer.valueOf(-1);
        channelLayouts = new LinearLayout[4];
    }
}
