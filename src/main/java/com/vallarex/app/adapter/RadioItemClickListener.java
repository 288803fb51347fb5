/*
 * On a click anywhere in a radio row, shows a fixed toast using the parent view's context; the
 * checked choice is not changed.
 */
package com.vallarex.app.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.vallarex.app.video.ToastUtil;

class RadioItemClickListener implements View.OnClickListener {
    final  RadioAdapter adapter;
    final ViewGroup parent;

    RadioItemClickListener(RadioAdapter adapter,ViewGroup parent){
        this.adapter = adapter;
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        ToastUtil.getInstance(this.parent.getContext()).show("test111");
    }
}
