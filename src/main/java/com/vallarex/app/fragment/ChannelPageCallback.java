/*
 * Handles one page of the channel list fetched for CategoryChannelFragment: it parses the
 * response, writes the channels into the fragment's list and adapter, and advances the fragment's
 * page counter. The first non-empty page builds the adapter, together with the subscriptions read
 * from the local KJDB; later pages append to the list and hand the adapter fresh subscriptions. A
 * non-200 answer or a failed request calls setLoadingState(false), and a failure also shows a
 * toast.
 */
package com.vallarex.app.fragment;

import android.view.View;

import com.vallarex.app.VallarexApp;
import com.vallarex.app.adapter.CategoryChannelAdapter;
import com.vallarex.app.framework.bean.ResultModel;
import com.vallarex.app.framework.http.JsonResponseCallback;
import com.vallarex.app.framework.http.NetworkUtils;
import com.vallarex.app.framework.http.ResultParser;
import com.vallarex.app.framework.util.JsonUtils;
import com.vallarex.app.video.ToastUtil;
import com.vallarex.service.store.db.Subscribe;
import com.vallarex.service.store.model.Channel;

import java.util.List;

import org.kymjs.aframe.database.KJDB;

/**
 * 下载频道的回调处理
 */
class ChannelPageCallback extends JsonResponseCallback {

	final CategoryChannelFragment fragment;

    ChannelPageCallback(CategoryChannelFragment fragment) {
        this.fragment = fragment;
    }
	
	@Override
	public void handleResponse(String data) {
		ResultModel model = ResultParser.parseResult(data);
		// Only a parsed result with code 200 counts; a null parse falls through to
		// setLoadingState(false).
		if (model != null && model.getRespcode() == 200){
			fragment.setLoadingState(true);
			List<Channel> tempChannels = JsonUtils.parseList(model.getJson(),Channel.class);
			if (tempChannels != null && tempChannels.size() > 0){
                KJDB db = KJDB.create(fragment.activity);
			    // Subscriptions are read again for every page, newest createTime first, so the
			    // adapter sees ones added since the last page.
			    List<Subscribe> subscribes = db.findAll(Subscribe.class,"createTime desc");
				// No earlier channels means this is the first page, so the adapter is built here;
				// otherwise the adapter already exists and is only refreshed.
				if (fragment.channels == null || fragment.channels.size() == 0){
					fragment.channels = tempChannels;
					fragment.adapter = new CategoryChannelAdapter(fragment.activity,subscribes,fragment.channels);
					fragment.listView.setAdapter(fragment.adapter);
                    // A first page of fewer than 8 channels turns off load-more and hides the
                    // footer; for example, 5 channels mean no further page is requested by
                    // pulling.
                    if (fragment.channels.size() < 8){
                        fragment.listView.setPullLoadEnable(false);
                        fragment.listView.getFooterView().setVisibility(View.GONE);
                    }
				}else{
					fragment.channels.addAll(tempChannels);
					fragment.adapter.setSubscribes(subscribes);
					fragment.adapter.notifyDataSetChanged();
				}
				// The page counter only moves when channels arrived, so an empty answer leaves it
				// pointing at the same page.
				fragment.page += 1;
			}else{
				// An empty or unparsable channel list ends paging: load-more is switched off and
				// the footer is hidden.
				fragment.listView.setPullLoadEnable(false);
				fragment.listView.getFooterView().setVisibility(View.GONE);
			}
		}else{
			fragment.setLoadingState(false);
		}
	}
	
	@Override
	public void onFailure(Throwable t, int errorNo, String strMsg) {
        // Error number 3721 shows the message that came with the failure as it is; any other error
        // picks its toast by whether a network connection is present.
        if (errorNo == 3721) {
            ToastUtil.getInstance(VallarexApp.getContext()).show(strMsg);
        }else{
            if (NetworkUtils.isNetworkConnected()) {
                ToastUtil.getInstance(VallarexApp.getContext()).show("网络异常，请稍后重试");
            } else {
                ToastUtil.getInstance(VallarexApp.getContext()).show("当前的网络连接不可用，请检查网络连接");
            }
        }
		fragment.setLoadingState(false);
	}
}
