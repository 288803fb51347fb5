/*
 * Handles one page of channel results for CategoryActivity. It groups the channels into rows of up
 * to four, then either builds the adapter on the first page or appends to the shared row list on
 * later pages, and advances the page counter. Paging stops when a page yields fewer than four rows
 * or no channels; a bad envelope or a network failure shows the error state.
 */
package com.vallarex.app.activity;

import android.view.View;

import com.vallarex.app.VallarexApp;
import com.vallarex.app.adapter.ChannelListAdapter;
import com.vallarex.app.framework.bean.ResultModel;
import com.vallarex.app.framework.http.JsonResponseCallback;
import com.vallarex.app.framework.http.NetworkUtils;
import com.vallarex.app.framework.http.ResultParser;
import com.vallarex.app.framework.util.JsonUtils;
import com.vallarex.app.video.ToastUtil;
import com.vallarex.service.store.model.Channel;

import java.util.ArrayList;
import java.util.List;

class CategoryChannelListCallback extends JsonResponseCallback{

	final CategoryActivity activity;

	CategoryChannelListCallback(CategoryActivity activity){
        this.activity = activity;
    }

	@Override
	public void handleResponse(final String jsonStr) {
		ResultModel resultModel = ResultParser.parseResult(jsonStr);
		if(resultModel!=null && resultModel.getRespcode()==200) {
			activity.listView.finishLoadMore();
			activity.showContent(true) ;
			List<Channel> channels = JsonUtils.parseList(resultModel.getJson(),Channel.class);
			List<List<Channel>> channelGroups = new ArrayList<List<Channel>>();
			if(channels!=null && channels.size()>0){
				//每行四列
				int limitRow = 4;
				int itemIndex = 0;
				// For example 10 non-null channels give rows of 4, 4 and 2; null entries are
				// dropped, so one row can span more than four source items.
				while(itemIndex < channels.size()){
					List<Channel> channelGroup = new ArrayList<Channel>();
					int column = 0;
					// A null entry is skipped without using up a column.
					while(column < limitRow && itemIndex < channels.size()) {
						if(channels.get(itemIndex)!=null) {
							channelGroup.add(channels.get(itemIndex));
							column++;
						}
						itemIndex++;
					}
					channelGroups.add(channelGroup);
				}
				// The first page, or an empty list, creates the adapter over the same list object
				// that later pages extend, so notifyDataSetChanged sees the appended rows.
				if(activity.channelGroups == null || activity.channelGroups.size() == 0) {
					activity.channelGroups = channelGroups;
					activity.adapter = new ChannelListAdapter(activity.channelGroups, activity.subscribes, activity.listView);
					activity.listView.setAdapter(activity.adapter);
				}else{
					activity.channelGroups.addAll(channelGroups);
					activity.adapter.notifyDataSetChanged();
				}
				activity.page++;
				// Fewer than four rows means at most 12 non-null channels came back (10 channels
				// give 3 rows), so this page is treated as the last.
				if(channelGroups.size() < limitRow) {
					activity.listView.setPullLoadEnable(false);
					activity.listView.getFooterView().setVisibility(View.GONE);
				}
			}else{
				activity.listView.setPullLoadEnable(false);
				activity.listView.getFooterView().setVisibility(View.GONE);
			}
		} else {
			activity.showContent(false) ;
		}
	}

	@Override
	public void onFailure(Throwable t, int errorNo, String strMsg) {
		// Error code 3721 carries a message shown as is; other failures pick a toast by whether
		// the network is connected.
		if(errorNo==3721){
			ToastUtil.getInstance(VallarexApp.getContext()).show(strMsg);
		}else {
			if (NetworkUtils.isNetworkConnected()) {
				ToastUtil.getInstance(VallarexApp.getContext()).show("网络异常，请稍后重试");
			} else {
				ToastUtil.getInstance(VallarexApp.getContext()).show("当前的网络连接不可用，请检查网络连接");
			}
		}
		activity.showContent(false) ;
	}
}
