/*
 * Binds Video rows with title, duration, memo, an optional channel header, a cover, a hot or new
 * badge, and offline-download state. Cover and channel images load asynchronously, with results
 * delivered to handler. The tags set in getView let VideoHandler find the right views in listView:
 * the plain URL for the cover, and position_URL for the channel image. updateDownload sends
 * download progress through the same handler to OfflineHelper. The click listeners get this
 * adapter and read videos, referPage, page and categoryId from it when clicked.
 */
package com.vallarex.app.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vallarex.app.download.DownloadInfo;
import com.vallarex.app.framework.util.ScreenUtils;
import com.vallarex.app.ui.extendviews.CustomListView;
import com.vallarex.app.ui.widget.FilletImageView;
import com.vallarex.app.video.ImageLoader;
import com.vallarex.app.video.OfflineHelper;
import com.vallarex.general.R;
import com.vallarex.service.store.model.Video;

import java.util.ArrayList;

import org.kymjs.aframe.ui.widget.RoundImageView;

public class VideoAdapter extends BaseAdapter {

    /**
     * Shared with the click listeners, which index it by row position; the play page receives the
     * whole list.
     */
    ArrayList<Video> videos;

    Context context;
    /**
     * Passed to the play page only for category playback; setPage replaces it.
     */
    int page;
    /**
     * VideoHandler looks up views by tag in this list view.
     */
    CustomListView listView;
    /**
     * Listeners log analytics only when this is "2.2" or "10.2".
     */
    String referPage;
    /**
     * 类别id
     */
    Integer categoryId;

    public VideoAdapter(Context context,ArrayList<Video> videoList,CustomListView customListView,String referPage,Integer categoryId,int page){
        videos = videoList;
        this.page = page;
        this.listView = customListView;
        this.context = context;
        this.referPage = referPage;
        this.categoryId = categoryId;
    }

    public void refresh() {
        // Rebinds the visible rows, for example after videos has changed.
        notifyDataSetChanged();
    }

    public void setPage(int page) {
        this.page = page;
    }

    /**
     * Handler() binds to the Looper of the thread running the constructor, so the adapter must be
     * built on a thread that has one, such as the main thread.
     */
    private Handler handler = new VideoHandler(this);

    /**
     * May be called from any thread; the DownloadInfo is handled as message 100 on the handler's
     * thread.
     */
    public void updateDownload(DownloadInfo videoObj) {
        Message msg = Message.obtain();
        msg.obj = videoObj;
        msg.what = 100;
        handler.sendMessage(msg);
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows.
        return videos == null ? 0 : videos.size();
    }

    @Override
    public Object getItem(int position) {
        return videos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        // Used only when a new row is inflated; otherwise replaced by the holder in the row's tag.
        VideoHolder videoHolder = new VideoHolder(this);
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.video_adapter, null);
            videoHolder.cover = (FilletImageView) convertView.findViewById(R.id.tv_image);
            videoHolder.memoView = (TextView) convertView.findViewById(R.id.tv_memo);
            videoHolder.titleView = (TextView) convertView.findViewById(R.id.tv_title);
            videoHolder.timeView = (TextView) convertView.findViewById(R.id.tv_time);
            videoHolder.channelNameView = (TextView) convertView.findViewById(R.id.channel_name);
            videoHolder.channelImage = (RoundImageView) convertView.findViewById(R.id.channel_image);
            // 设置空心矩形的颜色
            videoHolder.channelImage.setBorderInsideColor(0);
            // 设置空心矩形边框的宽度
            videoHolder.channelImage.setBorderThickness(0);

            videoHolder.channelLayout = (LinearLayout) convertView.findViewById(R.id.channel_layout);
            videoHolder.imageLayout = (RelativeLayout) convertView.findViewById(R.id.image_layout);

            videoHolder.offlineLayout = (RelativeLayout) convertView.findViewById(R.id.tv_offline_layout);
            videoHolder.offlineIcon = (ImageView) convertView.findViewById(R.id.channel_offline);
            videoHolder.offlineText = (TextView) convertView.findViewById(R.id.channel_offname);
            videoHolder.coverImage = (ImageView) convertView.findViewById(R.id.image_conver);
            videoHolder.progressBar = (ProgressBar) convertView.findViewById(R.id.loading_offline);
            // The badge height is set once per inflated row, not on every bind.
            videoHolder.coverImage.getLayoutParams().height = ScreenUtils.getPaddingHeight();

            convertView.setTag(videoHolder);
        } else {
            videoHolder = (VideoHolder) convertView.getTag();
            // Clears the previous row's cover before the default and new image are applied.
            videoHolder.cover.setImageDrawable(null);
        }

        // A null title leaves the text view as it was.
        if (videos.get(position).getTitle() != null) {
            videoHolder.titleView.setText(videos.get(position).getTitle());
        }

        videoHolder.timeView.setText((videos.get(position).getSeconds()));
        videoHolder.memoView.setText(videos.get(position).getMemo());


        // Stays 0 when the video has no channel, and the click listeners then get 0 as the
        // channel id.
        Integer cid = 0;
        if (videos.get(position).getChannel() != null) {
            videoHolder.channelLayout.setVisibility(View.VISIBLE);
            videoHolder.channelNameView.setText(videos.get(position).getChannel().getCidName());

            // 为channelimage 设置图片
            videoHolder.channelImage.setImageResource(R.drawable.default_image);
            // Gives the listeners a real channel id when the video has a channel.
            cid = videos.get(position).getChannel().getCid();
            final String imgurl = videos.get(position).getChannel().getImg();
            if (imgurl != null) {
                // The tag joins position and URL, for example position 4 and URL "u" give "4_u",
                // which VideoHandler's case 300 looks for.
                videoHolder.channelImage.setTag(position + "_" + imgurl);
                ImageLoader.loadWithPosition(imgurl, position, handler);
            }

        } else {
            // Hidden for a video without a channel; the branch above shows it again on reuse.
            videoHolder.channelLayout.setVisibility(View.GONE);
        }


        // 为画面设置封面
        videoHolder.cover.getLayoutParams().height = ScreenUtils.getBannerHeight();
        // The cover spans the screen width and uses the banner height.
        videoHolder.cover.getLayoutParams().width = ScreenUtils.screenWidth;
        // The default image shows until the thumbnail arrives.
        videoHolder.cover.setImageResource(R.drawable.default_image);
        final String imgurl = videos.get(position).getHpic();
        if (imgurl != null) {
            // VideoHandler's case 200 finds the cover by this URL tag; if two visible rows share a
            // URL, findViewWithTag returns only one of them.
            videoHolder.cover.setTag(imgurl);
            ImageLoader.loadThumb(imgurl, handler);
        }

        // Type 1 shows cover_hot and type 2 shows cover_new; null, 0, negative and any other type
        // hide the badge. For example, type 3 reaches the inner else and is hidden.
        if (videos.get(position).getType() != null && videos.get(position).getType() > 0) {
            videoHolder.coverImage.setVisibility(View.VISIBLE);
            if (videos.get(position).getType() == 1) {
                // 热门
                videoHolder.coverImage.setImageResource(R.drawable.cover_hot);
            } else if (videos.get(position).getType() == 2) {
                videoHolder.coverImage.setImageResource(R.drawable.cover_new);
            } else {
                videoHolder.coverImage.setVisibility(View.GONE);
            }
        } else {
            videoHolder.coverImage.setVisibility(View.GONE);
        }


        // The progress bar is hidden again on each bind.
        videoHolder.progressBar.setVisibility(View.GONE);

        // Completed or active downloads show "已完成"; all others show "缓存看".
        if (OfflineHelper.isDownloadedOrActive(videos.get(position).getItemId())) {
            videoHolder.offlineIcon.setImageResource(R.drawable.offline_finish);
            videoHolder.offlineText.setText("已完成");
        } else {
            videoHolder.offlineIcon.setImageResource(R.drawable.ico_offline);
            videoHolder.offlineText.setText("缓存看");
        }


        // Tags combine a prefix with the item id (item 42 gives "title42") so code holding only
        // listView can find this row's views.
        videoHolder.titleView.setTag("title" + videos.get(position).getItemId());
        videoHolder.offlineText.setTag("memo" + videos.get(position).getItemId());
        videoHolder.offlineIcon.setTag("offlienImag" + videos.get(position).getItemId());
        videoHolder.offlineLayout.setTag("saveImage" + videos.get(position).getItemId());
        videoHolder.progressBar.setTag("progressBar" + videos.get(position).getItemId());

        // Copied into a final local variable before being passed to the listeners.
        final Integer channelId = cid;
        // 点击事件绑定
        final Context context = parent.getContext();

        // New listeners are made on each bind, so they hold this row's position and channel id.
        videoHolder.imageLayout.setOnClickListener(new VideoPlayClickListener(this,channelId,position,context));
        videoHolder.channelLayout.setOnClickListener(new VideoChannelClickListener(this,channelId,position,context));
        videoHolder.offlineLayout.setOnClickListener(new VideoOfflineClickListener(this,position,channelId,context,videoHolder.offlineText));
        return convertView;
    }

}
