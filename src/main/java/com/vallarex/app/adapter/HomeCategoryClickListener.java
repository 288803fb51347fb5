/*
 * Handles a tap on one category row of a CategoryAdapter. With no host activity it logs an event
 * and opens CategoryListActivity with the tapped category as the "category" extra; otherwise it
 * asks the host activity to show that category's channel.
 */
package com.vallarex.app.adapter;

import android.content.Intent;
import android.view.View;

import com.vallarex.app.activity.CategoryListActivity;
import com.vallarex.app.analytics.event.EventLogger;

class HomeCategoryClickListener implements View.OnClickListener {
    final CategoryAdapter host;
    final int position;

    HomeCategoryClickListener(CategoryAdapter adapter, int position) {
        this.host = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The branch depends on whether the adapter holds an activity, and only the no-activity
        // path logs an event.
        if (host.activity == null) {
            EventLogger.logEvent(3, 5, 34, host.categories.get(this.position).getCategoryId(), null, "cateid=" + host.categories.get(this.position).getCategoryId(), null);
            Intent intent = new Intent(host.context, CategoryListActivity.class);
            intent.putExtra("category", host.categories.get(this.position));
            host.context.startActivity(intent);
        } else {
            host.activity.showChannel(host.categories.get(this.position).getCategoryId());
        }
    }
}
