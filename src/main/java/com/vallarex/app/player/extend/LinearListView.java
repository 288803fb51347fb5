/*
 * Vertical-style list that inflates every adapter item at once into this LinearLayout, without
 * view recycling, and reports item taps with the item's adapter position.
 */
package com.vallarex.app.player.extend;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

public class LinearListView extends LinearLayout implements View.OnClickListener {

    private int spacing = 0;
    private BaseAdapter adapter;
    private OnItemClickListener itemClickListener;

    public LinearListView(Context context) {
        super(context);
    }

    public LinearListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void onClick(View view) {
        // The position comes from the tag that setAdapter stored on the view. Only views built
        // while a listener was set have that tag.
        this.itemClickListener.onItemClick(this, view, (Integer) view.getTag());
    }

    /**
     * Spacing and the click listener are read while the views are built. Both must therefore be
     * set before this call, or the adapter must be set again.
     */
    public void setAdapter(BaseAdapter in_baseAdapter) {
        if (getChildCount() > 0) {
            removeAllViews();
        }
        this.adapter = in_baseAdapter;
        for (int i = 0; i < in_baseAdapter.getCount(); i++) {
            View view = in_baseAdapter.getView(i, null, null);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // The spacing is applied only as a left margin on each item.
            params.setMargins(this.spacing, 0, 0, 0);
            view.setLayoutParams(params);
            if (this.itemClickListener != null) {
                view.setTag(Integer.valueOf(i));
                view.setOnClickListener(this);
            }
            addView(view);
        }
    }

    public void setOnItemClickListener(OnItemClickListener in_onItemClickListener) {
        this.itemClickListener = in_onItemClickListener;
    }

    public void setSpacing(int spacing) {
        this.spacing = spacing;
    }
}
