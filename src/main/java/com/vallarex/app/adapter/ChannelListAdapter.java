/*
 * Lays out channels four to a row. Each row is one inner list, and each channel gets a slot a
 * quarter of the screen wide showing name, subscribe text, cover and like toggle. The like state
 * is worked out from the in-memory Subscribe list by matching the business id to the channel cid.
 * setSubscribes can replace that list. Covers load asynchronously: ImageLoader.loadWithPosition
 * sends its result to ChannelListImageHandler, which finds the cover by a "position_url" tag set
 * here. ChannelListLoveClickListener toggles likes, and ChannelListItemClickListener opens the
 * channel.
 */
package com.vallarex.app.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vallarex.app.framework.util.ScreenUtils;
import com.vallarex.app.ui.extendviews.CustomListView;
import com.vallarex.app.video.ImageLoader;
import com.vallarex.general.R;
import com.vallarex.service.store.db.Subscribe;
import com.vallarex.service.store.model.Channel;

import java.util.Iterator;
import java.util.List;

import org.kymjs.aframe.database.KJDB;
import org.kymjs.aframe.ui.widget.RoundImageView;

public class ChannelListAdapter extends BaseAdapter {
    /**
     * Searched by ChannelListImageHandler for the cover whose tag matches a loaded image.
     */
    CustomListView listView;
    /**
     * The outer index is the row. Inner lists may be null or hold null entries, and only their
     * first four items are shown.
     */
    private List<List<Channel>> channels;
    /**
     * When null, isSubscribed returns false for every channel, so all slots show as not liked.
     */
    private List<Subscribe> subscribes;
    /**
     * Assigned by ChannelListLoveClickListener on each click.
     */
    KJDB db;
    /**
     * Bound to this adapter, so image results can reach listView.
     */
    private Handler handler = new ChannelListImageHandler(this);

    public ChannelListAdapter(List<List<Channel>> channels, List<Subscribe> subscribes, CustomListView listView) {
        this.channels = channels;
        this.subscribes = subscribes;
        this.listView= listView;
    }

    /**
     * Writes "已喜欢" to the label. ChannelListLoveClickListener treats any text other than "喜欢" as
     * liked.
     */
    final void showLovedState(Context context, ImageView imageView, TextView textView) {
        textView.setText("已喜欢");
        imageView.setImageResource(R.drawable.channel_unlove_1);
    }

    /**
     * Linear scan that compares int values, not Integer identity. Example: ids [3, 7] with cid 7
     * returns true. cid and each business id must be non-null, or unboxing throws.
     */
    private boolean isSubscribed(Integer cid) {
        if(this.subscribes != null) {
            Iterator iterator = this.subscribes.iterator();

            while(iterator.hasNext()) {
                Subscribe subscribe = (Subscribe)iterator.next();
                if(subscribe.getBussinessId().intValue() == cid.intValue()) {
                    return true;
                }
            }
        }

        return false;
    }

    final void showUnloved(Context context, ImageView imageView, TextView textView) {
        textView.setText("喜欢");
        imageView.setImageResource(R.drawable.channel_love_1);
    }

    /**
     * Does not call notifyDataSetChanged, so visible rows keep their old like state until they are
     * bound again.
     */
    public void setSubscribes(List<Subscribe> subscribes) {
        this.subscribes = subscribes;
    }

    public int getCount() {
        return this.channels == null ? 0 : this.channels.size();
    }

    public Object getItem(int position) {
        // Returns the whole row, meaning the inner list of up to four channels, not a single
        // Channel.
        return this.channels.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        // Only used on inflate; a recycled row swaps in the holder from its tag.
        ChannelListHolder holder = new ChannelListHolder();
        Context context = parent.getContext();
        int idx;
        if(convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.channel_list_adapter, null);
            holder.nameViews[0] = (TextView)convertView.findViewById(R.id.channel_name_0);
            holder.nameViews[1] = (TextView)convertView.findViewById(R.id.channel_name_1);
            holder.nameViews[2] = (TextView)convertView.findViewById(R.id.channel_name_2);
            holder.nameViews[3] = (TextView)convertView.findViewById(R.id.channel_name_3);
            holder.memoViews[0] = (TextView)convertView.findViewById(R.id.channel_memo_0);
            holder.memoViews[1] = (TextView)convertView.findViewById(R.id.channel_memo_1);
            holder.memoViews[2] = (TextView)convertView.findViewById(R.id.channel_memo_2);
            holder.memoViews[3] = (TextView)convertView.findViewById(R.id.channel_memo_3);
            holder.roundImages[0] = (RoundImageView)convertView.findViewById(R.id.channel_image_0);
            holder.roundImages[1] = (RoundImageView)convertView.findViewById(R.id.channel_image_1);
            holder.roundImages[2] = (RoundImageView)convertView.findViewById(R.id.channel_image_2);
            holder.roundImages[3] = (RoundImageView)convertView.findViewById(R.id.channel_image_3);
            holder.loveLayouts[0] = (RelativeLayout)convertView.findViewById(R.id.love_relativeLayout_0);
            holder.loveLayouts[1] = (RelativeLayout)convertView.findViewById(R.id.love_relativeLayout_1);
            holder.loveLayouts[2] = (RelativeLayout)convertView.findViewById(R.id.love_relativeLayout_2);
            holder.loveLayouts[3] = (RelativeLayout)convertView.findViewById(R.id.love_relativeLayout_3);
            holder.loveIcons[0] = (ImageView)convertView.findViewById(R.id.love_text_0);
            holder.loveIcons[1] = (ImageView)convertView.findViewById(R.id.love_text_1);
            holder.loveIcons[2] = (ImageView)convertView.findViewById(R.id.love_text_2);
            holder.loveIcons[3] = (ImageView)convertView.findViewById(R.id.love_text_3);
            holder.layouts[0] = (LinearLayout)convertView.findViewById(R.id.channel_layout_0);
            holder.layouts[1] = (LinearLayout)convertView.findViewById(R.id.channel_layout_1);
            holder.layouts[2] = (LinearLayout)convertView.findViewById(R.id.channel_layout_2);
            holder.layouts[3] = (LinearLayout)convertView.findViewById(R.id.channel_layout_3);

            // Done once per inflated row. Example: screenWidth 1080 gives 270 per slot, and
            // integer division drops any remainder.
            for(idx = 0; idx < 4; ++idx) {
                holder.layouts[idx].getLayoutParams().width = ScreenUtils.screenWidth / 4;
                holder.roundImages[idx].setBorderInsideColor(0);
                holder.roundImages[idx].setBorderThickness(0);
            }

            convertView.setTag(holder);
        } else {
            holder = (ChannelListHolder)convertView.getTag();
        }

        // Hides every slot first, so a recycled row bound to fewer channels shows no stale slots.
        // Example: a row of 2 leaves slots 2 and 3 hidden.
        for(idx = 0; idx < 4; ++idx) {
            holder.layouts[idx].setVisibility(View.GONE);
        }

        List<Channel> rowChannels = this.channels.get(position);
        if(rowChannels != null) {
            // Stops at four or at the list size, whichever is smaller. A null entry leaves its
            // slot hidden.
            for(idx = 0; idx < 4 && idx < rowChannels.size(); ++idx) {
                if(rowChannels.get(idx) != null) {
                    holder.layouts[idx].setVisibility(View.VISIBLE);
                    holder.nameViews[idx].setText(rowChannels.get(idx).getCidName());
                    holder.memoViews[idx].setText(rowChannels.get(idx).getSubscribe());
                    // Placeholder first, so a recycled slot drops the previous cover while the new
                    // one loads.
                    holder.roundImages[idx].setImageResource(R.drawable.default_image);
                    String imageUrl = rowChannels.get(idx).getImg();
                    if(imageUrl != null) {
                        // The tag joins row and URL, so row 5 with URL u gets "5_u". The handler
                        // rebuilds exactly this string, and the same URL in two rows resolves to
                        // separate views.
                        holder.roundImages[idx].setTag(position + "_" + imageUrl);
                        // The result comes back later through this.handler, not to this view
                        // directly.
                        ImageLoader.loadWithPosition(imageUrl, position, this.handler);
                    }

                    // A TextView outside the layout that carries the like state text the love
                    // listener checks.
                    holder.loveLabels[idx] = new TextView(context);
                    if(this.isSubscribed(rowChannels.get(idx).getCid())) {
                        this.showLovedState(context, holder.loveIcons[idx], holder.loveLabels[idx]);
                    } else {
                        this.showUnloved(context, holder.loveIcons[idx], holder.loveLabels[idx]);
                    }

                    Channel channel = rowChannels.get(idx);
                    // Each slot gets its own listener, holding that slot's channel, label and
                    // icon.
                    holder.loveLayouts[idx].setOnClickListener(new ChannelListLoveClickListener(this, context, holder.loveLabels[idx], channel, holder.loveIcons[idx]));
                    holder.roundImages[idx].setOnClickListener(new ChannelListItemClickListener(this, channel, context));
                }
            }
        }

        return convertView;
    }
}
