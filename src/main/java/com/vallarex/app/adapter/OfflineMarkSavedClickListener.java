/*
 * Marks one row's download as saved through OfflineHelper when its save control is clicked, then
 * hides the clicked view; INVISIBLE keeps its space, the same state getView gives rows already
 * saved.
 */
package com.vallarex.app.adapter;

import android.view.View;

import com.vallarex.app.video.OfflineHelper;

class OfflineMarkSavedClickListener implements View.OnClickListener {

    final OfflineVideoAdapter adapter;

    final int position;

    OfflineMarkSavedClickListener(OfflineVideoAdapter offlineVideoAdapter, int position) {
        super();
        this.adapter = offlineVideoAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // 保存
        OfflineHelper.markSaved(adapter.context, adapter.downloadList.get(position));
        v.setVisibility(View.INVISIBLE);
    }
}
