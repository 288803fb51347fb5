/*
 * Backs the list of saved videos. Each row shows a DownloadInfo's stored Offline record: its
 * poster, title, duration, save time and channel. Both images are loaded through ImageLoader with
 * this adapter's ImageLoadHandler. The list passed in is held by reference and shared with the row
 * listeners, which read it by position when tapped. The play listener turns the whole list into
 * Videos through toVideos, the channel listener rebuilds a Channel through toChannel, and the
 * delete callback removes the entry and refreshes the list.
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

import com.vallarex.app.activity.OfflineActivity;
import com.vallarex.app.download.DownloadInfo;
import com.vallarex.app.framework.util.ScreenUtils;
import com.vallarex.app.framework.util.TimeUtils;
import com.vallarex.app.ui.extendviews.CustomListView;
import com.vallarex.app.ui.widget.FilletImageView;
import com.vallarex.app.video.ImageLoader;
import com.vallarex.general.R;
import com.vallarex.service.store.db.Offline;
import com.vallarex.service.store.model.Channel;
import com.vallarex.service.store.model.Video;

import java.util.ArrayList;

import org.kymjs.aframe.ui.widget.RoundImageView;

/**
 * 缓存视频的适配器
 */
public class OfflineAdapter extends BaseAdapter {


    /**
     * 图片下载后的处理
     */
    private Handler imageHandler = new ImageLoadHandler(this);
    /**
     * Backing list, held by reference: the delete confirmation removes from it directly, and
     * getCount treats null as empty.
     */
    ArrayList<DownloadInfo> downloads;
    /**
     * List view that the image handler searches by tag to find the row for a finished image.
     */
    CustomListView listView;
    /**
     * Activity that is told to show its empty state once the last saved entry is deleted.
     */
    OfflineActivity activity;
    public OfflineAdapter(OfflineActivity activity,ArrayList<DownloadInfo> downloads, Long imageCacheDelay, CustomListView listView) {
        this.activity = activity;
        this.downloads = downloads;
        this.listView = listView;
    }

    /**
     * Returns null when the record has no channel id; otherwise it copies the four stored channel
     * fields into a new Channel.
     */
    Channel toChannel(Offline offline) {
        Channel channel = null;
        if (offline.getChannelId() != null) {
            channel = new Channel();
            channel.setCid(offline.getChannelId());
            channel.setCidName(offline.getChannelName());
            channel.setImg(offline.getChannelImage());
            channel.setType(offline.getChannelType());
        }
        return channel;
    }

    /**
     * Converts the entries in order, so index i of the result matches adapter position i. The memo
     * is the formatted save time plus "保存" (saved), the same text getView shows.
     */
    ArrayList<Video> toVideos(ArrayList<DownloadInfo> infos) {
        ArrayList<Video> videos = new ArrayList<Video>();
        for (DownloadInfo info : infos) {
            Offline offline = info.getOffline();
            Video video = new Video();
            video.setChannel(toChannel(offline));
            video.setItemId(offline.getItemId());
            video.setSeconds(offline.getSeconds());
            video.setShareUrl(offline.getShareUrl());
            video.setSpic(offline.getSpic());
            video.setBpic(offline.getBpic());
            video.setTitle(offline.getTitle());
            video.setHtml(offline.getHtml());
            video.setOfType(offline.getDownloadType());
            video.setMemo(TimeUtils.formatTimeAgo(info.getLastUpdateTime()) + "保存");
            videos.add(video);
        }
        return videos;
    }

    @Override
    public int getCount() {
        if(downloads == null){
            return 0;
        }else{
            return downloads.size() ;
        }

    }

    @Override
    public Object getItem(int position) {
        return downloads.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids, so an item's id shifts when an entry before it is deleted.
        return position;
    }

    @Override
    public View getView(int position, View view, final ViewGroup parent) {
        // A fresh holder is created on each call but is replaced by the stored one when a row view
        // is recycled. Only newly inflated views get the child lookups and size setup.
        OfflineItemHolder holder = new OfflineItemHolder();
        if (view == null) {
            view = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.video_list_adapter, null);

            holder.image = (FilletImageView) view.findViewById(R.id.tv_image);
            holder.memo = (TextView) view.findViewById(R.id.tv_memo);
            holder.title = (TextView) view.findViewById(R.id.tv_title);
            holder.time = (TextView) view.findViewById(R.id.tv_time);
            holder.optOffline = (TextView) view.findViewById(R.id.tv_opt_offline);
            holder.channelName = (TextView) view.findViewById(R.id.channel_name);
            holder.channelImage = (RoundImageView) view
                    .findViewById(R.id.channel_image);

            holder.channelImage.setBorderInsideColor(0);
            holder.channelImage.setBorderThickness(0);

            holder.channelLayout = (LinearLayout) view.findViewById(R.id.channel_layout);
            //删除部分
            holder.deleteIcon = (ImageView) view.findViewById(R.id.iv_img_offline);
            holder.deleteIcon.setImageResource(R.drawable.ico_del);
            // Layout params are in pixels, so the delete icon is fixed at 60 by 60 px.
            holder.deleteIcon.getLayoutParams().width = 60;
            holder.deleteIcon.getLayoutParams().height = 60;
            holder.optLayout = (RelativeLayout) view.findViewById(R.id.tv_opt_layout);

            //固定高度与宽度
            view.findViewById(R.id.tv_image_layout).getLayoutParams().height = ScreenUtils.getBottomBarHeight();
            // The image and title areas take fixed sizes from ScreenUtils, so rows keep one height
            // whatever the image.
            view.findViewById(R.id.tv_image_layout).getLayoutParams().width = ScreenUtils.getPosterWidth();
            view.findViewById(R.id.tv_title_layout).getLayoutParams().height = ScreenUtils.getBottomBarHeight();

            view.setTag(holder);
        } else {
            holder = (OfflineItemHolder) view.getTag();
        }

        //隐藏缓存部分
        holder.optOffline.setVisibility(View.GONE);
        // Each field is rebound on every call because a recycled view still shows its previous
        // row.
        holder.title.setText(downloads.get(position)
                .getOffline().getTitle());
        //用保存时间来代表缓存这个视频的时间
        holder.memo.setText(TimeUtils.formatTimeAgo(downloads.get(position).getLastUpdateTime()) + "保存");
        holder.time.setText(downloads.get(position)
                .getOffline().getSeconds());
        // The placeholder is set before the load so a reused row does not keep the former poster,
        // and the tag is the key the handler matches.
        holder.image.setImageResource(R.drawable.default_image);
        String imageUrl = downloads.get(position)
                .getOffline().getBpic();
        if (null != imageUrl) {
            holder.image.setTag(imageUrl);
            // 利用ImageLoader异步加载图片
            ImageLoader.loadThumb(imageUrl, imageHandler);
        }



        holder.channelName.setText(downloads.get(position).getOffline().getChannelName());
        String channelImageUrl = downloads.get(position).getOffline().getChannelImage();
        // 设置默认图片
        holder.channelImage.setImageResource(R.drawable.default_image);
        if (null != channelImageUrl) {
            // For example, row 5 with c.png gets the tag "5_c.png", so only this row's icon is
            // filled even when rows share a channel image.
            holder.channelImage.setTag(position + "_" + channelImageUrl);
            // 利用ImageLoader异步加载图片
            ImageLoader.loadWithPosition(channelImageUrl, position, imageHandler);
        }

        // The listeners are recreated on each bind so they capture the current position, and they
        // read downloads when tapped, not when bound.
        final Context theContext = parent.getContext();
        view.setOnClickListener(new OfflinePlayListener(this, position, theContext));
        holder.channelLayout.setOnClickListener(new OfflineChannelListener(this, position, theContext));
        holder.optLayout.setOnClickListener(new OfflineDeleteListener(this,theContext,position));
        return view;
    }


}
