/*
 * On every touch event of a radio row, shows a fixed toast. A single tap produces several events,
 * so the toast can be requested more than once.
 */
package com.vallarex.app.adapter;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.vallarex.app.video.ToastUtil;

class RadioTouchListener implements View.OnTouchListener {
    final  RadioAdapter adapter;
    final ViewGroup parent;

    RadioTouchListener(RadioAdapter adapter,ViewGroup parent){
        this.adapter = adapter;
        this.parent = parent;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        ToastUtil.getInstance(this.parent.getContext()).show("111");
        // Returning false leaves the event unconsumed, so the row's click listener still receives
        // the tap.
        return false;
    }
}
