/*
 * Shows one channel per grid cell: its name, subscribe text, a cover loaded from a URL, and a like
 * toggle. On each bind the like state is read again from the subscribed ids that OfflineHelper
 * loads from KJDB. ChannelGridLoveClickListener is attached to toggle the like, and
 * ChannelListItemClickListener to open the channel. showLovedState and showUnloved set both the
 * icon and a TextView that is not in the layout; the love listener reads that TextView's text to
 * tell the current state.
 */
package com.vallarex.app.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vallarex.app.video.ImageLoader;
import com.vallarex.app.video.OfflineHelper;
import com.vallarex.general.R;
import com.vallarex.service.store.model.Channel;

import java.util.List;

import org.kymjs.aframe.database.KJDB;
import org.kymjs.aframe.ui.widget.RoundImageView;

/**
 *  频道 GridView 适配器
 */
public class ChannelGridAdapter extends BaseAdapter {
    /**
     * Stored from the constructor.
     */
    Handler parentHandler;
    List<Channel> channels;
    GridView gridView;
    private Handler handler=new ChannelGridImageHandler(this);
    /**
     * Assigned by ChannelGridLoveClickListener on each click before it subscribes or unsubscribes.
     */
    KJDB db;

    public ChannelGridAdapter(List<Channel> channels, GridView gridView,  Handler parentHandler){
        this.channels =channels;
        this.gridView =gridView;
        this.parentHandler = parentHandler;
    }

    /**
     * The label text "已喜欢" stands for liked. Listeners compare the label against "喜欢", so this
     * wording acts as the state flag and must match theirs exactly.
     */
    final void showLovedState(Context context, ImageView imageView, TextView textView) {
        textView.setText("已喜欢");
        imageView.setImageResource(R.drawable.channel_unlove_1);
    }

    final void showUnloved(Context context, ImageView imageView, TextView textView) {
        textView.setText("喜欢");
        imageView.setImageResource(R.drawable.channel_love_1);
    }

    public Channel getChannel(int position) {
        // Throws for a position outside the list; getItem depends on it.
        return this.channels.get(position);
    }

    public int getCount() {
        return this.channels ==null? 0 : this.channels.size();
    }

    public Object getItem(int position) {
        return this.getChannel(position);
    }

    public long getItemId(int position) {
        return position;
    }
    public View getView(int position, View convertView, ViewGroup parent) {
        // This fresh holder is only used when a view is inflated; a recycled view replaces it with
        // the holder stored in its tag.
        ChannelViewHolder holder = new ChannelViewHolder();
        Context context = parent.getContext();
        if(convertView==null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.channel_gridview_adapter, null);
            holder.nameView = (TextView)convertView.findViewById(R.id.channel_name_0);
            holder.subtitleView = (TextView)convertView.findViewById(R.id.channel_memo_0);
            holder.cover = (RoundImageView)convertView.findViewById(R.id.channel_image_0);
            holder.container = (RelativeLayout)convertView.findViewById(R.id.love_relativeLayout_0);
            holder.iconView = (ImageView)convertView.findViewById(R.id.love_text_0);
            // Borders are cleared once, at inflate time, and stay cleared on recycled cells.
            holder.cover.setBorderInsideColor(0);
            holder.cover.setBorderThickness(0);
            convertView.setTag(holder);
        } else {
            holder = (ChannelViewHolder)convertView.getTag();
        }

        holder.nameView .setText(this.channels.get(position).getCidName());
        holder.subtitleView .setText(this.channels.get(position).getSubscribe());
        // The default image is set first, so a recycled cell does not keep showing the previous
        // channel's cover until the new one loads.
        holder.cover.setImageResource(R.drawable.default_image);
        if(this.channels.get(position).getImg() != null) {
            ImageLoader.display(holder.cover, this.channels.get(position).getImg());
        }

        // Every bind shows the cell's channel as liked or not from the saved subscriptions.
        holder.loveLabel = new TextView(context);
        // Opens KJDB and reloads the saved ids on every bind. The cid is compared as a string, so
        // cid 42 matches the stored "42".
        List<String> subscribedIds = OfflineHelper.loadSubscribedIds(KJDB.create(context));
        if (subscribedIds != null && subscribedIds.contains(String.valueOf(this.channels.get(position).getCid()))) {
            this.showLovedState(context, holder.iconView, holder.loveLabel);
        } else {
            this.showUnloved(context, holder.iconView, holder.loveLabel);
        }
        Channel channel =this.channels.get(position);
        // The listener gets the same label and icon that were just set, so a tap reads the state
        // this bind decided.
        holder.container.setOnClickListener(new ChannelGridLoveClickListener(this,context, holder.loveLabel, channel, holder.iconView, position));
        holder.cover.setOnClickListener(new ChannelListItemClickListener(this, channel, context));
        return convertView;
    }
}
