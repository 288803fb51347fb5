/*
 * Binds a list of videos to rows that show a thumbnail, title, duration, memo and an offline-cache
 * status. When type is above 2, each row also shows the video's channel, and the top three rows
 * get a rank badge. Thumbnail and channel images are requested from ImageLoader with this
 * adapter's handler. The handler later finds the target view in the list by the tag set here, so
 * the tags in getView and the lookups in DownloadHandler must stay in step. Download progress
 * reaches the same handler through sendDownloadUpdate, and the click listeners read the adapter's
 * videos, type, channel and page fields directly.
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
import com.vallarex.service.store.model.Channel;
import com.vallarex.service.store.model.Video;

import java.util.ArrayList;

import org.kymjs.aframe.ui.widget.RoundImageView;

public class ChannelRankingVideoAdapter extends BaseAdapter {

    /**
     * Created together with the adapter, so it binds to the Looper of the thread that constructs
     * it; image and download messages are handled on that thread, which must therefore own the
     * list's views.
     */
    private Handler handler = new DownloadHandler(this);
    ArrayList<Video> videos;
    Context context;
    Channel channel;
    CustomListView listView;
    /**
     * Picks the row style and the click logging: values above 2 show the channel row and rank
     * badges, and 1 to 4 each pick a different event and play type in VideoItemClickListener.
     */
    int type;
    /**
     * Sent as the "page" extra when a row is tapped; setPage keeps it current.
     */
    int page;

    public ChannelRankingVideoAdapter(Context context, CustomListView listView, ArrayList<Video> videos, Channel channel,
                             int type, int page) {
        this.videos = videos;
        this.channel = channel;
        this.listView = listView;
        this.context = context;
        this.type = type;
        this.page = page;
    }

    /**
     * The list is held by reference, so callers that change it in place call this to redraw the
     * rows.
     */
    public void refresh() {
        this.notifyDataSetChanged();
    }
    public void setPage(int page){
        this.page = page;
    }
    /**
     * Wraps the info in a pooled message with what 100, the code DownloadHandler routes to
     * OfflineHelper.refreshItemView, so the update runs on the handler's thread rather than the
     * caller's.
     */
    public void sendDownloadUpdate(DownloadInfo downloadInfo) {
        Message msg = Message.obtain();
        msg.obj = downloadInfo;
        msg.what = 100;
        handler.sendMessage(msg);
    }

    @Override
    public int getCount() {
        // A null list shows as an empty list instead of failing.
        return videos == null ? 0 : videos.size();
    }

    @Override
    public Object getItem(int arg0) {
        return videos.get(arg0);
    }

    @Override
    public long getItemId(int arg0) {
        return arg0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ListViewHolder holder = new ListViewHolder();
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.video_list_adapter, null);
            holder.image = ((FilletImageView) convertView
                    .findViewById(R.id.tv_image));
            holder.memo = (TextView) convertView.findViewById(R.id.tv_memo);
            holder.title = (TextView) convertView.findViewById(R.id.tv_title);
            holder.time = (TextView) convertView.findViewById(R.id.tv_time);



            holder.channelLayout = (LinearLayout) convertView.findViewById(R.id.channel_layout);
            holder.channelName = (TextView) convertView.findViewById(R.id.channel_name);
            holder.channelImage = ((RoundImageView) convertView.findViewById(R.id.channel_image));
            holder.channelImage.setBorderInsideColor(0);
            holder.channelImage.setBorderThickness(0);
            /**
             * 缓存最后一个布局
             */

            holder.optLayout = ((RelativeLayout) convertView .findViewById(R.id.tv_opt_layout));
            /**
             * 缓存图标
             */
            holder.offlineImage = ((ImageView) convertView .findViewById(R.id.iv_img_offline));
            /**
             * 缓存文字标签
             */
            holder.offlineText = ((TextView) convertView .findViewById(R.id.tv_opt_offline));
            // 进度
            holder.progressBar = (ProgressBar) convertView .findViewById(R.id.loading_offline);

			/*rank badge*/
            holder.badge = (ImageView) convertView.findViewById(R.id.image_conver);
            // These sizes come from ScreenUtils and are set only when a row is inflated; recycled
            // rows keep them.
            holder.badge.getLayoutParams().height = ScreenUtils.getPaddingHeight();

            convertView.findViewById(R.id.tv_image_layout).getLayoutParams().height = ScreenUtils.getBottomBarHeight();
            convertView.findViewById(R.id.tv_image_layout).getLayoutParams().width = ScreenUtils.getPosterWidth();

            convertView.findViewById(R.id.tv_title_layout).getLayoutParams().height =
                    ScreenUtils.getBottomBarHeight();
            convertView.setTag(holder);
        } else {
            holder = (ListViewHolder) convertView.getTag();
        }

        holder.title.setText(videos.get(position).getTitle());
        holder.time.setText(videos.get(position).getSeconds());
        holder.memo.setText(videos.get(position).getMemo());
        // A recycled row still holds the previous video's picture and progress bar, so both are
        // reset before the new image is requested.
        holder.image.setImageResource(R.drawable.default_image);
        holder.progressBar.setVisibility(View.GONE);
        if (videos.get(position).getBpic() != null) {
            String image = videos.get(position).getBpic();
            // DownloadHandler finds this view by its URL tag when the bitmap arrives; if the row
            // has since been reused for another URL, the lookup misses and the bitmap is dropped.
            holder.image.setTag(image);
            ImageLoader.loadThumb(image, handler);
        }
        // Downloaded or active items show the finished icon and label; all others show the
        // keep-offline icon and label.
        if (OfflineHelper.isDownloadedOrActive(videos.get(position).getItemId())) {
            holder.offlineImage.setImageResource(R.drawable.offline_finish);
            holder.offlineText.setText("已完成");
        } else {
            holder.offlineImage.setImageResource(R.drawable.ic_offline_keep);
            holder.offlineText.setText("缓存看");
        }
        // Each tag joins a fixed prefix with the item id, e.g. item 42 gives "title42", so
        // findViewWithTag on the list view reaches the row that now shows that video.
        holder.title.setTag("title" + videos.get(position).getItemId());
        holder.offlineText.setTag("memo" + videos.get(position).getItemId());
        holder.offlineImage.setTag("offlienImag" + videos.get(position).getItemId());
        // 条目栏
        holder.optLayout.setTag("saveImage" + videos.get(position).getItemId());
        holder.progressBar.setTag("progressBar" + videos.get(position).getItemId());
        /*display channel status*/
        if (type > 2) {
            // The other branch uses INVISIBLE rather than GONE, so the channel row keeps its space
            // in the layout.
            holder.channelLayout.setVisibility(View.VISIBLE);
            holder.channelImage.setImageResource(R.drawable.default_image);
            if (videos.get(position).getChannel() != null) {
                holder.channelName.setText(videos.get(position).getChannel().getCidName());
                String channelImg = videos.get(position).getChannel().getImg();
                if(channelImg != null) {
                    // The position prefix makes the tag differ for the same channel image in
                    // different rows; case 300 in DownloadHandler rebuilds the same string.
                    holder.channelImage.setTag(position + "_" + channelImg);
                    ImageLoader.loadWithPosition(channelImg, position, handler);
                }
            }
        } else {
            holder.channelLayout.setVisibility(View.INVISIBLE);
        }
        /*display rank badge*/
        if (type > 2 && position < 3) {
            // Example: type 3 at position 1 shows the second badge, while position 3, or any
            // position with type 2, hides the badge with GONE.
            holder.badge.setVisibility(View.VISIBLE);
            if (position == 0) {
                holder.badge.setImageResource(R.drawable.top_mark1);
            } else if (position == 1) {
                holder.badge.setImageResource(R.drawable.top_mark2);
            } else if (position == 2) {
                holder.badge.setImageResource(R.drawable.top_mark3);
            }
            holder.channelImage.setImageResource(R.drawable.default_image);
            if (videos.get(position).getChannel() != null) {
                holder.channelName.setText(videos.get(position).getChannel().getCidName());
                String channelImg = videos.get(position).getChannel().getImg();
                if(channelImg != null) {
                    holder.channelImage.setTag(position + "_" + channelImg);
                    ImageLoader.loadWithPosition(channelImg, position, handler);
                }
            }
        } else {
            holder.badge.setVisibility(View.GONE);
        }

        final Context context = parent.getContext();
        // New listeners are attached on every bind so that the captured position matches the video
        // the recycled row now shows.
        convertView.setOnClickListener(new VideoItemClickListener(this, context, position));
        // 保存离线的点击相应
        holder.optLayout.setOnClickListener(new OfflineSaveClickListener(this, position, context, holder.offlineText));

        return convertView;
    }


}
