/*
 * Handles a tap on a category row with the same steps as selectCategory: it stores the position as
 * selected, repaints, and sends message 1000 carrying the category id.
 */
package com.vallarex.app.adapter;

import android.os.Message;
import android.view.View;

class CategoryColumnClickListener implements View.OnClickListener {
    final CategoryColumnAdapter adapter;
    final int position;
    CategoryColumnClickListener(CategoryColumnAdapter adapter, int position){
        this.adapter=adapter;
        this.position=position;
    }
    @Override
    public void onClick(View view) {
        adapter.selected = position;
        adapter.notifyDataSetChanged();
        Message msg = new Message();
        msg.what = 1000;
        // Uses the position captured at bind time, so the list must not have shrunk since then.
        msg.obj = adapter.categories.get(position).getCategoryId();
        adapter.handler.sendMessage(msg);
    }
}
