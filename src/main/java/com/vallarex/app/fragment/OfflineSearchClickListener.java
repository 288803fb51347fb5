/*
 * Opens SearchActivity when the view this listener is attached to is clicked, building the intent
 * from the owner's root view context.
 */
package com.vallarex.app.fragment;

import android.content.Intent;
import android.view.View;

import com.vallarex.app.activity.SearchActivity;

class OfflineSearchClickListener implements View.OnClickListener {
    final OfflineFragment owner;

    OfflineSearchClickListener(OfflineFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(owner.rootView.getContext(), SearchActivity.class);
        owner.startActivity(intent);
    }
}
