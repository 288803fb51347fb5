/*
 * Opens SearchActivity from the stored context on every click; the clicked view is not used.
 */
package com.vallarex.app.video;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.vallarex.app.activity.SearchActivity;

final class SearchClickListener implements View.OnClickListener {
    final Context context;

    SearchClickListener(Context context) {
        this.context = context;
    }

    public void onClick(View view) {
        Intent intent = new Intent(this.context, SearchActivity.class);
        this.context.startActivity(intent);
    }
}
