/*
 * Binds a list of Subscribe entries to channel rows, each showing a name, a badge count looked up
 * by business id, and an asynchronously loaded image. A row tap opens the channel unless edit mode
 * is on. The delete area starts a chain through ChannelDeleteListener, DeleteConfirmCallback and
 * DeleteResultCallback that reads and changes this adapter's package-private fields and, on
 * success, posts message 2000 to the handler.
 */
package com.vallarex.app.adapter;

import android.content.Context;
import android.os.Handler;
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

import java.util.List;
import java.util.Map;

import org.kymjs.aframe.database.KJDB;
import org.kymjs.aframe.ui.widget.RoundImageView;

public class ChannelAdapter extends BaseAdapter {
    /**
     * 是否处于编辑模式；编辑模式时，删除键才会显示
     */
    boolean editMode = false;
    /**
     * 当前列表显示的频道个数
     */
    int editCount = 0;
    /**
     * 频道列表
     */
    List<Subscribe> subscribes;
	/** 数据库对象 */
	KJDB db;
    /**
     * handler对象
     */
    Handler handler;
    /**
     * 徽章
     */
    private Map<Integer,Integer> badges;

    /**
     * ChannelAdapter构造函数，设置相应的属性
     * @param subscribes        频道列表
     * @param badges   频道标识对应的徽章
     * @param handler           接收频道删除消息的Handler
     */
    public ChannelAdapter(List<Subscribe> subscribes,
    		              Map<Integer,Integer> badges,
                          Handler handler) {
        this.subscribes = subscribes;
        // editCount starts at the list size and stays 0 for a null list; DeleteConfirmCallback
        // decrements it on each confirmed delete.
        if (this.subscribes != null) {
            editCount = subscribes.size();
        }
        this.badges = badges;
        this.handler = handler;
    }

    /**
     * 开启编辑模式
     * @param editMode     是否开启编辑模式
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        // Rebinding every row is what shows or hides the delete buttons, since getView reads
        // editMode on each bind.
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return subscribes == null ? 0 : subscribes.size();
    }

    @Override
    public Object getItem(int position) {
        return subscribes.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ChannelHolder holder = new ChannelHolder();
        Context context = parent.getContext();
        // Only a fresh inflate looks up the child views; a recycled row reuses the holder stored
        // in its tag, and the holder created above is discarded.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.channel_my_adapter, null);
            holder.name = (TextView) convertView.findViewById(R.id.channel_name);
            holder.message = (TextView) convertView.findViewById(R.id.channel_message);
            holder.deleteButton = (ImageView) convertView.findViewById(R.id.channel_del);
            holder.image = (RoundImageView) convertView.findViewById(R.id.channel_image);
            holder.unloveLayout = (RelativeLayout) convertView.findViewById(R.id.unlove_relativeLayout);
            // 去掉图片边框
            holder.image .setBorderInsideColor(0);
            // Set only at inflate time, because a recycled row keeps these border settings.
            holder.image.setBorderThickness(0);
            convertView.setTag(holder);
        } else {
            holder = (ChannelHolder) convertView.getTag();
        }

        // 设置频道名称
        holder.name.setText(subscribes.get(position).getName());

        // 更新徽章的展示情况
        Integer badge = badges.get(subscribes.get(position).getBussinessId());
        // The badge shows only a positive count and is hidden otherwise, so a recycled row drops
        // the previous row's badge; badges must not be null.
        if ( badge != null && badge>0) {
            holder.message.setVisibility(View.VISIBLE);
            holder.message.setText(badge.toString());
        } else {
            holder.message.setVisibility(View.GONE);
        }

        // 更新编辑模式
        holder.deleteButton.setVisibility(editMode ? View.VISIBLE : View.GONE);
        // 设置暂时的默认图片
        holder.image.setImageResource(R.drawable.default_image);
        
        // 异步加载频道的图片
        if(this.subscribes.get(position).getImg()!=null) {
        	ImageLoader.display(holder.image, subscribes.get(position).getImg());
        }
        
        // 设置点击打开频道列表的事件
        convertView.setOnClickListener(new MyChannelClickListener(this,position,context));

        // This listener is attached whether or not edit mode is on.
        holder.unloveLayout.setOnClickListener(new ChannelDeleteListener(this,context,position));
            
        
        // 返回Item视图
        return convertView;
    }
}
