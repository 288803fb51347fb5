/*
 * Fills a list with channel cards, each showing a name, a memo line, a round image and a love
 * icon. The love icon is chosen by whether the channel's cid matches the business id of any
 * Subscribe in subscribes. The constructor takes the channels as given, or builds them from the
 * subscriptions when only those are passed. getView keeps a ChannelGridHolder in each inflated
 * row's tag so recycled rows skip the view lookups. Each bind attaches three click listeners that
 * receive this adapter and the row's Channel. subscribes is the state these share:
 * reloadSubscribes and setSubscribes replace it, and isSubscribed and the memo fallback read it
 * again on every bind.
 */
package com.vallarex.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vallarex.app.video.ImageLoader;
import com.vallarex.general.R;
import com.vallarex.service.store.db.Subscribe;
import com.vallarex.service.store.model.Channel;

import java.util.ArrayList;
import java.util.List;

import org.kymjs.aframe.database.KJDB;
import org.kymjs.aframe.ui.widget.RoundImageView;

public class CategoryChannelAdapter extends BaseAdapter {
    /**
     * 上下文信息
     */
    Context context ;

    /**
     * Database handle opened in the constructor; only reloadSubscribes reads from it.
     */
    KJDB db;

    /**
     * May be null; isSubscribed then reports false and the memo fallback is skipped.
     */
    List<Subscribe> subscribes;
    /**
     * 存放频道数据
     */
    private List<Channel> channels;

    /**
     * Subscriptions are converted into channels only when channels is null and subscribes is not.
     * For example, channels null with 3 subscriptions yields 3 Channel objects in the same order,
     * each with cid taken from getBussinessId; if both are null, getCount returns 0.
     */
    public CategoryChannelAdapter(Context context, List<Subscribe> subscribes,List<Channel> channels){
        db = KJDB.create(context);
        this.context = context;
        this.subscribes = subscribes;
        this.channels = channels;
        if(this.channels == null && this.subscribes != null){
            this.channels = new ArrayList<Channel>();
            for(Subscribe subscribe : subscribes){
                Channel channel = new Channel();
                channel.setCid(subscribe.getBussinessId());
                channel.setCidName(subscribe.getName());
                channel.setImg(subscribe.getImg());
                channel.setMemo(subscribe.getMemo());
                channel.setType(subscribe.getType());
                this.channels.add(channel);
            }
        }
    }

    /**
     * Replaces subscribes with every stored Subscribe, newest createTime first; channels is left
     * as it was, so only love states and memo fallbacks change on the next bind.
     */
    final void reloadSubscribes(){
        subscribes = db.findAll(Subscribe.class,"createTime desc");
    }


    /**
     * 显示喜欢
     * @param context
     * @param love
     * @param loveMessage
     */
    final void showLoved(Context context,ImageView love,TextView loveMessage){
        // Pairs the "已喜欢" text with the channel_unlove_1 drawable; showUnloved sets the opposite
        // pair.
        loveMessage.setText("已喜欢");
        love.setImageResource(R.drawable.channel_unlove_1);
    }

    /**
     * 频道是否订阅
     * @param cid
     * @return
     */
    private boolean isSubscribed(final Integer cid){
        // Linear scan in list order, stopping at the first matching business id; cid must be
        // non-null because intValue() is called on it.
        if(subscribes != null){
            for(Subscribe subscribe : subscribes){
                if(subscribe.getBussinessId() == cid.intValue()){
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 显示未喜欢
     * @param context
     * @param love
     * @param loveMessage
     */
    final void showUnloved(Context context,ImageView love,TextView loveMessage){
        // Pairs the "喜欢" text with the channel_love_1 drawable.
        loveMessage.setText("喜欢");
        love.setImageResource(R.drawable.channel_love_1);
    }

    /**
     * Replaces the list used for love states and memo fallbacks; rows already on screen show the
     * change only when getView binds them again.
     */
    public void setSubscribes(List<Subscribe> subscribes) {
        this.subscribes = subscribes;
    }

    @Override
    public int getCount() {
        // A null channel list shows as an empty list rather than failing.
        return channels == null ? 0 : channels.size();
    }

    @Override
    public Object getItem(int position) {
        // Unchecked index; callers stay below getCount().
        return channels.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row index doubles as its id, so ids are not stable if channels are reordered.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        // This fresh holder is used only when a new row is inflated; a recycled row replaces it
        // with the one in its tag.
        ChannelGridHolder channelGridHolder = new ChannelGridHolder();
        if(convertView == null){
            convertView = LayoutInflater.from(context).inflate(R.layout.category_channel_main_adapter,null);

            channelGridHolder.imageLayout = (RelativeLayout) convertView.findViewById(R.id.tv_image_layout);
            channelGridHolder.layout = (RelativeLayout) convertView.findViewById(R.id.tv_title_layout);  // 频道
            channelGridHolder.nameView = (TextView) convertView.findViewById(R.id.channel_title);
            channelGridHolder.memoView = (TextView) convertView.findViewById(R.id.channel_memo);
            channelGridHolder.roundImage = (RoundImageView) convertView.findViewById(R.id.channel_image);
            channelGridHolder.loveIcon = (ImageView) convertView.findViewById(R.id.love_text);
            // The label is built in code, not looked up in the layout; showLoved and showUnloved
            // write to it, and LoveClickListener receives it.
            channelGridHolder.loveLabel = new TextView(context);


            // Storing the holder lets later calls with this convertView skip findViewById.
            convertView.setTag(channelGridHolder);
        }else{
            channelGridHolder = (ChannelGridHolder) convertView.getTag();
        }

        channelGridHolder.nameView.setText(channels.get(position).getCidName());
        /**
         * 视频个数与订阅数，没有时显示订阅的简介
         */
         if(channels.get(position).getVidCount() != null && channels.get(position).getSubscribe() != null){
             // Both counts must be non-null. For example, vidCount 12 and subscribe 340 display
             // "12个视频 · 340".
             channelGridHolder.memoView.setText(channels.get(position).getVidCount() + "个视频 · " + channels.get(position).getSubscribe());
         }else{
             // The fallback reads subscribes at the same position, not by cid, and the size check
             // keeps the index in range. With 2 subscriptions and position 5, the memo falls
             // through to empty.
             if(subscribes != null && subscribes.size()>position && subscribes.get(position).getMemo() != null){
                 channelGridHolder.memoView.setText(subscribes.get(position).getMemo());
             }else{
                 // Clearing the text stops a recycled row from keeping the previous row's memo.
                 channelGridHolder.memoView.setText("");
             }
         }

        // The default is set first so a recycled row never shows the previous channel's picture
        // while the new one loads.
        channelGridHolder.roundImage.setImageResource(R.drawable.default_image);
        if(channels.get(position).getImg() != null){
            ImageLoader.display(channelGridHolder.roundImage,channels.get(position).getImg());
        }

        // Both branches are needed because a recycled row may carry the other love state.
        if(isSubscribed(channels.get(position).getCid())) {
            // 把ImgView和对应的TextView都传过去
            showLoved(context,channelGridHolder.loveIcon,channelGridHolder.loveLabel);
        } else {
            showUnloved(context,channelGridHolder.loveIcon,channelGridHolder.loveLabel);
        }

        final Channel channel = channels.get(position);

        // Listeners are rebuilt on every bind so they refer to this position's Channel, not the
        // channel the recycled view showed before.
        channelGridHolder.loveIcon.setOnClickListener(new LoveClickListener(this,channelGridHolder.loveLabel,channel,channelGridHolder.loveIcon));
        // 点击频道跳出
        channelGridHolder.imageLayout.setOnClickListener(new ChannelImageClickListener(this,channel));
        // 点击频道卡片
        channelGridHolder.layout.setOnClickListener(new ChannelCardClickListener(this,channel));
        return convertView;

    }
}
