/*
 * Opens SearchActivity when the search icon on the channel screen is tapped. The intent is built
 * from the root view's context.
 */
package com.vallarex.app.fragment;

import android.content.Intent;
import android.view.View;

import com.vallarex.app.activity.SearchActivity;

class ChannelSearchClickListener implements View.OnClickListener{

    final ChannelFragment owner;

    ChannelSearchClickListener(ChannelFragment owner){
        this.owner = owner;
    }
    @Override
    public void onClick(View view) {
        Intent intent = new Intent(owner.rootView.getContext(), SearchActivity.class);
        owner.startActivity(intent);
    }
}
