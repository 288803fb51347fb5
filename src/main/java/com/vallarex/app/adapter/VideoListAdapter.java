/*
 * Binds a list of Video objects to playlist rows and ties each row to the handlers that update it
 * later. getView fills in the title, duration, memo, thumbnail, channel name and icon, and offline
 * status, and highlights the selected row with an image in its title. Thumbnails and channel icons
 * are requested from ImageLoader with imageHandler, a VideoListHandler, after the target view is
 * tagged so the handler can find it in listView. Row taps go to the outside handler as message
 * 200, channel taps to ChannelOpenListener and cache taps to OfflineClickListener; notifyDownload
 * routes progress to the same imageHandler.
 */
package com.vallarex.app.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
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
import com.vallarex.app.framework.util.AppEnum;
import com.vallarex.app.framework.util.AppEnum.PlayType;
import com.vallarex.app.framework.util.ScreenUtils;
import com.vallarex.app.ui.extendviews.CustomListView;
import com.vallarex.app.ui.widget.FilletImageView;
import com.vallarex.app.video.ImageLoader;
import com.vallarex.app.video.OfflineHelper;
import com.vallarex.general.R;
import com.vallarex.service.store.model.Video;

import java.util.ArrayList;

import org.kymjs.aframe.bitmap.KJBitmapConfig;
import org.kymjs.aframe.ui.widget.RoundImageView;

/**
 * VideoList的适配器
 */

public class VideoListAdapter extends BaseAdapter {

	/** Context环境Activity */
    Context context;
    /** 播放类型，参与判断是播放收藏或者是离线列表 */
    AppEnum.PlayType playType;
    /** 视频列表 */
    ArrayList<Video> videos;
    /** 接收点击播放消息的handler */
    Handler handler;
    /** 视频播放列表 **/
    CustomListView listView;
    /** 当前播放视频选择位置Item */
    private int selectedPosition;

    /** ImageView处理handler */
    private Handler imageHandler = new VideoListHandler(this);

    public VideoListAdapter(Context context, CustomListView listView,
    		                ArrayList<Video> videos,
                            AppEnum.PlayType playType,
                            Handler handler,
                            int selectedPosition) {
        this.videos = videos;
        // 图片尺寸配置
        KJBitmapConfig config = new KJBitmapConfig();
        config.height = ScreenUtils.getBannerHeight();
        config.width = (int)(ScreenUtils.getBannerHeight()*2.43);
        this.playType = playType;
        this.handler = handler;
        this.listView = listView;
        this.context = context;
        // selectedPosition is the row drawn as playing until setSelectedPosition changes it.
        this.selectedPosition = selectedPosition;
    }

    /**
     * 使用html调整播单正在播放的视频Title
     * @param title   需要替换的title
     * @return
     */
    private String buildTitleHtml(String title) {
        // R.drawable.video_playing is written as a decimal int into src; DrawableImageGetter
        // parses it back with Integer.parseInt. The title is escaped, so it shows as plain text.
        return "<img src='" + R.drawable.video_playing + "' /> <font color=\"6f6f6f\">"+TextUtils.htmlEncode(String.valueOf(title))+"</font>";
    }

    /**
     * 获得ImageGetter,主要代表Html代码中用什么资源替换img节点
     * getDrawable(String source)获得Html中的img的src值，
     * 其实就是得到的drawable的id值
     * @return
     */
    private Html.ImageGetter getImageGetter() {
        // 获得ImageGetter,主要代表Html代码中用什么资源替换img节点
        return new DrawableImageGetter(this);
    }

    /**
     * 刷新列表
     */
    public  void refresh() {
        notifyDataSetChanged();
    }

    /**
     * 改变选中值
     * @param position 选定值
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
        // Rebinding moves the highlight and the playing icon from the old row to the new one.
        this.notifyDataSetChanged();
    }

    /**
     * 下载过程通知
     * @param info   下载信息
     */
    public void notifyDownload(DownloadInfo info) {
        // Sends download progress through imageHandler so the view update runs on the handler's
        // thread.
        Message message = Message.obtain();
        message.obj = info;
        // 100 is the download case in VideoListHandler.
        message.what = 100;
        imageHandler.sendMessage(message);
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Discarded when a recycled row supplies its own holder from the tag.
        VideoListHolder holder = new VideoListHolder();
        // 加载列表项布局
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.video_list_adapter,  null);
            // 视频的缩略图
            holder.image = (FilletImageView) convertView.findViewById(R.id.tv_image);
            // 视频的描述信息
            holder.memo = (TextView) convertView.findViewById(R.id.tv_memo);
            // 视频的标题
            holder.title = (TextView) convertView.findViewById(R.id.tv_title);
            // 视频的播放时长
            holder.time = (TextView) convertView.findViewById(R.id.tv_time);
            // 相关视频所属频道的名称
            holder.channelName = (TextView) convertView.findViewById(R.id.channel_name);
            // 相关视频所属频道的图标
			holder.channelImage = (RoundImageView) convertView.findViewById(R.id.channel_image);
            // Border removal is done once here, since recycled rows keep it.
            holder.channelImage .setBorderInsideColor(0);
            holder.channelImage.setBorderThickness(0);

			holder.channelLayout = (LinearLayout) convertView.findViewById(R.id.channel_layout);
			holder.optLayout = (RelativeLayout) convertView.findViewById(R.id.tv_opt_layout);
            holder.offlineIcon = (ImageView) convertView.findViewById(R.id.iv_img_offline);
			holder.offlineLabel = (TextView) convertView.findViewById(R.id.tv_opt_offline);
            holder.progressBar = (ProgressBar) convertView.findViewById(R.id.loading_offline);
            // 设置图片的高度，避免图片显示不全造成高度覆盖
            View imageLayout = convertView.findViewById(R.id.tv_image_layout);
            // The image box height and width come from ScreenUtils and are set once per inflated
            // row.
            imageLayout.getLayoutParams().height = ScreenUtils.getBottomBarHeight();
            imageLayout.getLayoutParams().width = ScreenUtils.getPosterWidth();
            // 设置信息栏的高度避免图片显示不全，高度被图片覆盖
            View titleLayout = convertView.findViewById(R.id.tv_title_layout);
            // The text column gets the same height as the image box, so both sides of the row line
            // up.
            titleLayout.getLayoutParams().height = ScreenUtils.getBottomBarHeight();

            convertView.setTag(holder);
        } else {
            holder = (VideoListHolder) convertView.getTag();
        }

        // 显示正在播放指示
        if (selectedPosition == position) {
            // 设置条目颜色
            convertView.setBackgroundColor(context.getResources().getColor(R.color.playlist_bg));
            // 更新正在播放标识
            holder.title.setText(Html.fromHtml(buildTitleHtml(videos.get(position).getTitle()), getImageGetter(), null));
        } else {
            // Both the background and the plain title are reset here, because a recycled row may
            // last have been the selected one.
            convertView.setBackgroundColor(context.getResources().getColor(R.color.fragment_bg));
            // 设置标题
            holder.title.setText(videos.get(position).getTitle());
        }

        // 隐藏的频道名称信息
        if (playType == AppEnum.PlayType.channel) {
            // INVISIBLE hides the channel area while keeping its space in the row.
            holder.channelLayout.setVisibility(View.INVISIBLE);
        }else {
            // 点击打开视频的频道页面
            holder.channelLayout.setOnClickListener(new ChannelOpenListener(this,position));
        }
        // 设置播放时长
        holder.time.setText(videos.get(position).getSeconds());
        // 设置视频的描述信息
        if (videos.get(position).getMemo() != null) {
        	holder.memo.setText(videos.get(position).getMemo());
        } else {
        	holder.memo.setText("300次播放*2天前上传");
        }

        // 设置图片的相关显示
        try {
            // Each bind starts from the default picture so an earlier thumbnail does not linger
            // while the new one loads.
            holder.image.setImageResource(R.drawable.default_image);
            // Clears the previous video's URL tag, so its late image cannot land in this row.
            holder.image.setTag(null);
            // 异步加载图片网络图片
            if (videos.get(position).getBpic() != null) {
                String bpic = videos.get(position).getBpic();
                // VideoListHandler case 200 finds this view by looking up exactly this URL tag in
                // listView.
                holder.image.setTag(bpic);
                // Only a non-null bpic triggers a load; otherwise the default picture and the null
                // tag stay.
                ImageLoader.loadThumb(bpic, imageHandler);
            }
        } catch (Exception e) {

        }

        // 设置频道名称和频道的图标
        try {
            // Reset before the lookup so a row whose video has no channel or no icon keeps neither
            // the old icon nor its old tag.
            holder.channelImage.setImageResource(R.drawable.default_image);
            holder.channelImage.setTag(null);
            // 异步加载频道图片
            if (videos.get(position).getChannel() != null) {
                // 设置频道名称
                holder.channelName.setText(videos.get(position).getChannel().getCidName());
                String imgUrl = videos.get(position).getChannel().getImg();
                if (imgUrl != null) {
                    // 同一个频道有多个相同的图片用得上
                    holder.channelImage.setTag(position + "_" + imgUrl);
                    // The tag joins position and URL, e.g. row 4 with icon u gives 4_u, so rows
                    // sharing one channel icon get distinct tags; VideoListHandler case 300
                    // rebuilds the key from the position entry of its message.
                    ImageLoader.loadWithPosition(imgUrl,position, imageHandler);
                }
            } else {
                // Cleared so a recycled row does not show the previous video's channel name.
                holder.channelName.setText(null);
            }
        } catch (Exception e) {

        }

		try {
			// The progress bar is hidden on every bind.
			holder.progressBar.setVisibility(View.GONE);
			// Trace: any item that is downloaded or active shows the finished icon and label. In a
			// saved or offline list, an item that is neither shows the waiting label. Elsewhere
			// the row offers caching.
			if (playType == PlayType.saved || playType == PlayType.offline	||
					OfflineHelper.isDownloadedOrActive(videos.get(position).getItemId())) {
				if (OfflineHelper.isDownloadedOrActive(videos.get(position).getItemId())) {
					holder.offlineIcon.setImageResource(R.drawable.offline_finish);
					holder.offlineLabel.setText("已完成");
				} else {
					holder.offlineIcon.setImageResource(R.drawable.ic_offline_keep);
					holder.offlineLabel.setText("等待下载");
				}
			}else {
				holder.offlineIcon.setImageResource(R.drawable.ic_offline_keep);
				holder.offlineLabel.setText("缓存看");
			}
		} catch (Exception e) {

		}

		// Each tag joins a fixed prefix and the item id, e.g. item 42 gives title42, so a row's
		// views can be found by tag in the list by item id rather than by position; a lookup must
		// use these prefixes exactly as spelled.
		holder.offlineLabel.setTag("memo" + videos.get(position).getItemId());
		holder.title.setTag("title" + videos.get(position).getItemId());
		holder.offlineIcon.setTag("offlienImag" + videos.get(position).getItemId());
		holder.optLayout.setTag("saveImage" + videos.get(position).getItemId());
		holder.progressBar.setTag("progressBar" + videos.get(position).getItemId());


		// The parent's context, which shadows the field, is what OfflineClickListener uses for
		// queueing.
		Context context = parent.getContext();
        // 点击播放指定的视频
        convertView.setOnClickListener(new ItemClickListener(this,position));

		// The label is passed so the listener can change its text at once.
		holder.optLayout.setOnClickListener(new OfflineClickListener(this, position, context, holder.offlineLabel));

        return convertView;
    }
}
