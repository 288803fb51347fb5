/*
 * Lists search suggestion strings, alternating row backgrounds and centring the "暂无搜索建议"
 * placeholder text. Each row's click listener sends message 100 with that row's string to handler,
 * which decides what happens next.
 */
package com.vallarex.app.adapter;

import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vallarex.general.R;

import java.util.List;

public class SearchTipAdapter extends BaseAdapter {

    /**
     * Target of suggestion-click messages.
     */
    Handler handler;
    /**
     * May be null, which shows an empty list.
     */
    List<String> items;


    public SearchTipAdapter(List<String> items, Handler handler){
        this.items = items;
        this.handler = handler;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SearchTipHolder searchTipHolder;
        if(convertView == null){
            // The holder is created only with a new row; recycled rows reuse the one in their tag.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_tip_adapter,null);
            searchTipHolder = new SearchTipHolder();
            searchTipHolder.nameView = (TextView) convertView.findViewById(R.id.tip_name);
            convertView.setTag(searchTipHolder);
        }else{
            searchTipHolder = (SearchTipHolder) convertView.getTag();
        }

        // Even rows are white; odd rows drop the background a recycled even row had.
        if (position % 2 == 0){
            convertView.setBackgroundColor(parent.getContext().getResources().getColor(R.color.white));
        } else {
            convertView.setBackgroundResource(0);
        }
        searchTipHolder.nameView.setText(items.get(position));

        // Only the placeholder row has its layout centred.
        if("暂无搜索建议".equals(items.get(position))){
            RelativeLayout relativeLayout = (RelativeLayout) convertView.findViewById(R.id.search_tip_layout);
            relativeLayout.setGravity(Gravity.CENTER);
        }
        // The listener keeps the position and looks the string up when clicked.
        convertView.setOnClickListener(new SearchTipClickListener(this,position));

        return convertView;
    }
}
