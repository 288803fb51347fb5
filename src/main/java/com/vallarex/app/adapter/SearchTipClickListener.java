/*
 * On a suggestion tap, sends the adapter's handler message 100 carrying the suggestion string
 * found at the stored position.
 */
package com.vallarex.app.adapter;

import android.os.Message;
import android.view.View;

class SearchTipClickListener implements View.OnClickListener {
    final SearchTipAdapter adapter;
    final int position;

    SearchTipClickListener(SearchTipAdapter adapter,int position){
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Message message = new Message();
        message.what = 100;
        // The string is read at click time, so whatever the list holds at that index is sent.
        message.obj = adapter.items.get(position);
        adapter.handler.sendMessage(message);
    }
}
