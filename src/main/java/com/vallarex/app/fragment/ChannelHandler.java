/*
 * Handles messages for ChannelFragment on the looper of the thread that created it. Message 1000
 * carries a category id and retargets the child channel page. Message 2000 carries a category id
 * and moves the column selection to the matching row, or stores the id when the categories have
 * not loaded yet. Exceptions, such as an obj of the wrong type, are logged through EventLogger.
 */
package com.vallarex.app.fragment;

import android.os.Handler;
import android.os.Message;

import com.vallarex.app.analytics.event.EventLogger;
import com.vallarex.service.store.model.Category;

class ChannelHandler extends Handler {

    final ChannelFragment channelFragment;

    ChannelHandler(ChannelFragment channelFragment){
        this.channelFragment = channelFragment;
    }
    @Override
    public void handleMessage(Message msg) {
        try {
            if (msg.what == 1000) {
                if(channelFragment.channelPageFragment != null){
                    channelFragment.channelPageFragment.resetCategory((Integer)msg.obj);
                }
            } else if (msg.what == 2000) {
                if(channelFragment.channelGroupAdapter != null&&channelFragment.categories != null) {
                    // Row positions are shifted by one for the local first entry, and an id that
                    // is not found selects row 0. For example, id 9 at index 2 gives position 3.
                    int position = 0;
                    for(int i=0;i<channelFragment.categories.size();i ++){
                        Category category = channelFragment.categories.get(i);
                        if(category.getCategoryId().intValue() == ((Integer)msg.obj).intValue()){
                            position = i + 1;
                            break;
                        }
                    }
                    channelFragment.channelGroupAdapter.selectCategory(position);
                }else if(msg.what == 2000&&channelFragment.categories == null){
                    // categories not loaded yet: remember the selection for later
                    channelFragment.selectedCategoryId = (Integer)msg.obj;
                }
            }
        } catch (Exception e) {
            EventLogger.logSearch("PlayActivity|Handler|" + e.getMessage());
        }
    }
}
