/*
 * Receives taps from LinearListView, where position is the adapter index.
 */
package com.vallarex.app.player.extend;

import android.view.View;

public interface OnItemClickListener {
    void onItemClick(View parent, View view, int position);
}
