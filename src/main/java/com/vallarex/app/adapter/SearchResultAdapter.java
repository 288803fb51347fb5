/*
 * Backs the search result list. Each row shows one Video's poster, title, duration, memo and
 * channel; the poster and channel icon load through ImageLoader with a VideoMessageHandler, and an
 * icon shows whether the video is already downloaded or active. Download progress reaches the list
 * through onDownloadUpdate, which posts the DownloadInfo to the same handler so the row is
 * refreshed on that handler's thread. Row listeners keep the adapter and the position and read
 * videos, keyword and page when tapped, while the search-parameter string is built at bind time.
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

public class SearchResultAdapter extends BaseAdapter {
    /**
     * Result list, held by reference; the listeners and the player intent read it at tap time.
     */
    ArrayList<Video> videos;
    String keyword;
    /**
     * Current result page. It is sent to the player and embedded in each row's parameter string;
     * setPage changes it without rebinding rows.
     */
    int page;
    CustomListView listView;
    Context context;

    public SearchResultAdapter(Context context, CustomListView listView,
                            ArrayList<Video> videos, String keyword, int page, String referId) {
        this.videos = videos;
        this.keyword = keyword;
        this.page = page;
        this.listView = listView;
        this.context = context;
        this.referId = referId;
    }

    /**
     * Rebinds the visible rows, which also rebuilds their parameter strings with the latest page.
     */
    public void refresh() {
        this.notifyDataSetChanged();
    }

    /**
     * Used only in the search-parameter string built for each row.
     */
    private String referId;

    public void setPage(int page) {
        this.page = page;
    }

    /**
     * 图片下载后的处理
     */
    private Handler imageHandler = new VideoMessageHandler(this);

    /**
     * 下载任务变更通知
     *
     * @param downloadInfo
     */
    public void onDownloadUpdate(DownloadInfo downloadInfo) {
        // 把下载任务放到消息体中，发送给UI线程
        Message msg = Message.obtain();
        // Code 100 selects the handler's download-update case. Sending a message instead of
        // calling directly lets this method be called from any thread, and the refresh runs on the
        // Looper of the thread that constructed the adapter.
        msg.obj = downloadInfo;
        msg.what = 100;
        imageHandler.sendMessage(msg);
    }


    @Override
    public int getCount() {
        if(videos == null){
            return 0;
        }else{
            return videos.size() ;
        }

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
    public View getView(int position, View view, final ViewGroup parent) {
        // Same recycling pattern as the saved list: the lookups and sizing run only for a newly
        // inflated row.
        VideoItemHolder holder = new VideoItemHolder();
        if (view == null) {
            view = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.video_list_adapter, null);

            holder.image = (FilletImageView) view.findViewById(R.id.tv_image);
            holder.memo = (TextView) view.findViewById(R.id.tv_memo);
            holder.title = (TextView) view.findViewById(R.id.tv_title);
            holder.time = (TextView) view.findViewById(R.id.tv_time);
            holder.channelName = (TextView) view.findViewById(R.id.channel_name);
            holder.channelImage = (RoundImageView) view
                    .findViewById(R.id.channel_image);
            holder.channelImage.setBorderInsideColor(0);
            holder.channelImage.setBorderThickness(0);
            holder.channelLayout = (LinearLayout) view.findViewById(R.id.channel_layout);
            holder.optLayout = (RelativeLayout)view.findViewById(R.id.tv_opt_layout);
            holder.offlineIcon = (ImageView)view.findViewById(R.id.iv_img_offline);
            holder.optText = (TextView)view.findViewById(R.id.tv_opt_offline);
            holder.progressBar = (ProgressBar)view.findViewById(R.id.loading_offline);

            //固定高度与宽度
            view.findViewById(R.id.tv_image_layout).getLayoutParams().height = ScreenUtils.getBottomBarHeight();
            view.findViewById(R.id.tv_image_layout).getLayoutParams().width = ScreenUtils.getPosterWidth();
            view.findViewById(R.id.tv_title_layout).getLayoutParams().height = ScreenUtils.getBottomBarHeight();

            view.setTag(holder);
        } else {
            holder = (VideoItemHolder) view.getTag();
        }

        holder.title.setText(videos.get(position).getTitle());
        holder.time.setText(videos.get(position).getSeconds());
        holder.memo.setText(videos.get(position).getMemo());
        // The placeholder is set first so a reused row does not keep the previous result's poster,
        // and the bare URL tag is what the handler matches.
        holder.image.setImageResource(R.drawable.default_image);
        if (videos.get(position).getBpic() != null) {
            String imageUrl = videos.get(position).getBpic();
            holder.image.setTag(imageUrl);
            // 利用ImageLoader异步加载图片
            ImageLoader.loadThumb(imageUrl, imageHandler);
        }

        // 设置默认图片
        holder.channelImage.setImageResource(R.drawable.default_image);
        // With no channel, the name is cleared and the icon stays the reset one.
        if (videos.get(position).getChannel() != null) {
            holder.channelName.setText(videos.get(position).getChannel().getCidName());
            String channelImageUrl = videos.get(position).getChannel().getImg();

            if (null != channelImageUrl) {
                // For example, row 5 with c.png gets the tag "5_c.png", which keeps icons for the
                // same URL on different rows apart.
                holder.channelImage.setTag(position + "_" + channelImageUrl);
                // 利用ImageLoader异步加载图片
                ImageLoader.loadWithPosition(channelImageUrl, position, imageHandler);
            }
        } else {
            holder.channelName.setText(null);
        }

        // The progress bar starts hidden on every bind; later download-state changes go through
        // OfflineHelper.refreshItemView.
        holder.progressBar.setVisibility(View.GONE);

        // The icon shows whether OfflineHelper reports the item as downloaded or in progress.
        if(OfflineHelper.isDownloadedOrActive(videos.get(position).getItemId())){
            holder.offlineIcon.setImageResource(R.drawable.offline_finish);
            holder.optText.setText("已完成");
        }else{
            holder.offlineIcon.setImageResource(R.drawable.ic_offline_keep);
            holder.optText.setText("缓存看");
        }

        holder.optText.setText("缓存看");

        // Each tag is a fixed prefix plus the item id, so item 42 gives "title42", "memo42" and
        // "progressBar42". These views can then be located by item id, whatever the row's
        // position.
        holder.title.setTag("title" + videos.get(position).getItemId());
        holder.optText.setTag("memo"+videos.get(position).getItemId());
        holder.offlineIcon.setTag("offlienImag"+videos.get(position).getItemId());
        holder.optLayout.setTag("saveImage"+videos.get(position).getItemId());
        holder.progressBar.setTag("progressBar"+videos.get(position).getItemId());

        //播放时的参数，注意顺序
        String searchKey = "k="+keyword+"&aaid="+referId+"&pg="+page+"&pos="+position;

        // The parameter string is fixed at bind time and shared by the three listeners; for
        // example, keyword cat, referId r1, page 2 and row 4 give "k=cat&aaid=r1&pg=2&pos=4".
        final Context theContext = parent.getContext();
        view.setOnClickListener(new SearchPlayListener(this, position, searchKey, theContext));
        holder.optLayout.setOnClickListener(new SearchSaveListener(this, position, searchKey, theContext, holder.optText));
        holder.channelLayout.setOnClickListener(new SearchChannelListener(this, position, searchKey, theContext));
        return view;
    }
}
