/*
 * Handles a tap on a row's radio button. It records the position as the adapter's checked index,
 * requests a rebind, unchecks the button remembered as checked, and reports the choice to the
 * adapter's handler.
 */
package com.vallarex.app.adapter;

import android.os.Message;
import android.view.View;

class RadioCheckListener implements View.OnClickListener {

    final  RadioAdapter adapter;
    final int position;

    RadioCheckListener(RadioAdapter adapter,int position){
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.checkedIndex = position;
        adapter.notifyDataSetChanged();
        // Null when no checked row has been bound yet, in which case only the rebind changes the
        // buttons.
        if (adapter.checkedButton != null) {
            adapter.checkedButton.setChecked(false);
        }
        Message message = new Message();
        // The receiver gets message code 1000 with the chosen position boxed as an Integer in obj.
        message.what = 1000;
        message.obj = new Integer(position);
        adapter.handler.sendMessage(message);
    }
}
