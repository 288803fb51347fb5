/*
 * Handles one page of channel videos for HomeFragment's paged list. A 200 reply ends the load-more
 * state and advances owner.page. The first non-empty page creates the adapter and shows the list,
 * and later pages are appended to the same list before the adapter is refreshed. An empty page
 * hides the footer. Other codes, parse exceptions and request failures hide the channel list.
 */
package com.vallarex.app.fragment;

import android.view.View;

import com.vallarex.app.VallarexApp;
import com.vallarex.app.adapter.ChannelVideoAdapter;
import com.vallarex.app.framework.bean.ResultModel;
import com.vallarex.app.framework.http.JsonResponseCallback;
import com.vallarex.app.framework.http.NetworkUtils;
import com.vallarex.app.framework.http.ResultParser;
import com.vallarex.app.framework.util.JsonUtils;
import com.vallarex.app.video.ToastUtil;
import com.vallarex.service.store.model.ChannelVideo;

import java.util.List;

class ChannelVideoLoadCallback extends JsonResponseCallback {
    final HomeFragment owner;
    ChannelVideoLoadCallback(HomeFragment owner){
        this.owner = owner;
    }
    @Override
    public void handleResponse(String content) {
        try {
            ResultModel result = ResultParser.parseResult(content);
            if(result != null && result.getRespcode() == 200){
                owner.channelGroupsList.finishLoadMore();
                // The page counter advances on every 200 reply, even an empty one.
                owner.page++;
                List<ChannelVideo> videos = JsonUtils.parseList(result.getJson(), ChannelVideo.class);

                if(videos != null&&videos.size() > 0) {
                    // A null channelVideos marks the first page. Later pages go through the else
                    // branch, which appends to the list and calls refresh on the existing adapter.
                    if(owner.channelVideos == null){
                        this.owner.showChannelList(true);
                        owner.channelVideos = videos;
                        this.owner.channelGroupAdapter = new ChannelVideoAdapter(this.owner.getActivity(), this.owner.channelVideos, this.owner.channelGroupsList);
                        this.owner.channelGroupsList.setAdapter(this.owner.channelGroupAdapter);
                    }else {
                        owner.channelVideos.addAll(videos);
                        this.owner.channelGroupAdapter.refresh();
                    }
                }else{
                    // An empty page leaves the list and adapter as they are and only hides the
                    // footer.
                    owner.channelGroupsList.getFooterView().setVisibility(View.INVISIBLE);
                }
            }else{
                this.owner.showChannelList(false);
            }
        } catch (Exception e) {
            this.owner.showChannelList(false);
        }
    }

    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {
        // Code 3721 shows strMsg directly. Other codes choose a message based on connectivity.
        if(errorNo != 3721) {
            if (NetworkUtils.isNetworkConnected()) {
                ToastUtil.getInstance(VallarexApp.getContext()).show("网络异常，请稍后重试");
            } else {
                ToastUtil.getInstance(VallarexApp.getContext()).show("当前的网络连接不可用，请检查网络连接");
            }
        }else{
            ToastUtil.getInstance(VallarexApp.getContext()).show(strMsg);
        }
        this.owner.showChannelList(false);
    }
}
