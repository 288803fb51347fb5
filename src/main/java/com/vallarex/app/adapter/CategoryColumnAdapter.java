/*
 * Keeps a list of categories in which one row is highlighted as selected. A new selection comes
 * either from a call to selectCategory or from a tap that CategoryColumnClickListener handles.
 * Both paths write `selected`, call notifyDataSetChanged so getView repaints every row, and then
 * send a message with what 1000 and the category id to the handler given to the constructor. The
 * click listener reads and writes `categories`, `selected` and `handler` directly, so those fields
 * are package-private.
 */
package com.vallarex.app.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallarex.general.R;
import com.vallarex.service.store.model.Category;

import java.util.List;

public class CategoryColumnAdapter extends BaseAdapter {
    private Context context;
    /**
     * May be null, and getCount then reports 0, but getItem, getView and selectCategory index into
     * it without a null check.
     */
    List<Category> categories;
    /**
     * Index of the highlighted row. It is never range-checked, so a value outside 0..size-1 simply
     * highlights no row.
     */
    int selected;
    /**
     * Receives a message for each selection, with what set to 1000 and obj set to the chosen
     * category's id.
     */
    Handler handler;

    public CategoryColumnAdapter(Context ctx, List<Category> categoryList, Handler handler, int select) {
        this.context = ctx;
        this.categories = categoryList;
        this.selected = select;
        this.handler = handler;
    }

    /**
     * The value is used as a list index, both for highlighting and for get().
     */
    public void selectCategory(int position) {
        this.selected = position;
        // Repaints the rows first, so the highlight moves before whoever handles the message
        // reacts to it.
        this.notifyDataSetChanged();
        Message msg =new Message();
        msg.what=1000;
        // Position must lie in 0..size-1, otherwise List.get throws IndexOutOfBoundsException
        // after the highlight has already moved.
        msg.obj = this.categories.get(position).getCategoryId();
        this.handler.sendMessage(msg);
    }

    public int getCount() {
        return this.categories == null ? 0 : this.categories.size();
    }

    public Object getItem(int position) {
        return this.categories.get(position);
    }

    public long getItemId(int position) {
        // The id is the position itself, so ids follow list order rather than the category.
        return position;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        CategoryHolder holder;
        if (convertView == null) {
            holder = new CategoryHolder();
            convertView = LayoutInflater.from(this.context).inflate(R.layout.category_main_adapter, null);
            holder.nameView = (TextView)convertView.findViewById(R.id.category_name);
            holder.lineView = (TextView)convertView.findViewById(R.id.category_line);
            holder.layout = (LinearLayout)convertView.findViewById(R.id.category_layout);
            convertView.setTag(holder);
        } else {
            holder = (CategoryHolder)convertView.getTag();
        }

        holder.nameView.setText(this.categories.get(position).getCategoryName());
        // Only the row whose index equals `selected` gets the fragment background, the selected
        // text colour and a visible underline. Every branch sets all three properties, because a
        // recycled row may still carry the other look.
        if(this.selected == position) {
            holder.layout.setBackgroundColor(this.context.getResources().getColor(R.color.fragment_bg));
            holder.nameView.setTextColor(this.context.getResources().getColor(R.color.category_selected));
            holder.lineView.setVisibility(View.VISIBLE);
        } else {
            holder.layout.setBackgroundColor(this.context.getResources().getColor(R.color.category_bg));
            holder.nameView.setTextColor(this.context.getResources().getColor(R.color.video_title));
            // INVISIBLE rather than GONE keeps the underline's space, so selected and unselected
            // rows keep the same height.
            holder.lineView.setVisibility(View.INVISIBLE);
        }

        // A new listener is made on each bind and captures this position, so a recycled row always
        // reports the item it currently shows.
        holder.layout.setOnClickListener(new CategoryColumnClickListener(this, position));
        return convertView;
    }
}
