/*
 * Shows the channels of one category, loading them page by page. onCreate reads the Category from
 * the intent, sets up the list and the header buttons, and sends the first request. loadChannels
 * posts a signed request for the current page and hands the reply to CategoryChannelListCallback,
 * which gets this activity. showLoading and showContent switch between the loading, reload and
 * list layouts around such a request. The page counter, channel groups, adapter and subscription
 * list are package-visible so the listener and callback classes can read and change them.
 */
package com.vallarex.app.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.vallarex.app.adapter.ChannelListAdapter;
import com.vallarex.app.ui.extendviews.CustomListView;
import com.vallarex.general.R;
import com.vallarex.service.api.ApiSigner;
import com.vallarex.service.store.db.Subscribe;
import com.vallarex.service.store.model.Category;
import com.vallarex.service.store.model.Channel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.kymjs.aframe.database.KJDB;
import org.kymjs.aframe.http.KJHttp;

/**
 * 分类下的频道，每行四个，分页加载
 */
public class CategoryActivity extends BaseActivity {

	CustomListView listView;
	List<List<Channel>> channelGroups;
	ChannelListAdapter adapter;
	List<Subscribe> subscribes;
	/**
	 * Page numbers start at 1, and each request sends the current value as a string.
	 */
	int page = 1;
	Category category;

	/**
	 * 显示加载界面
	 */
	void showLoading() {
		findViewById(R.id.reload_layout).setVisibility(View.GONE);
		findViewById(R.id.loading_layout).setVisibility(View.VISIBLE);
	}

	/**
	 * 加载结束：成功显示列表，失败显示重新加载
	 */
	void showContent(boolean success) {
		// Only one of the list, the reload prompt and the spinner stays visible; on failure the
		// list is hidden and reload is offered.
		findViewById(R.id.channel_list).setVisibility(success ? View.VISIBLE : View.GONE);
		findViewById(R.id.reload_layout).setVisibility(success ? View.GONE : View.VISIBLE);
		findViewById(R.id.loading_layout).setVisibility(View.GONE);
	}

	/**
	 * 加载当前页的频道
	 */
	void loadChannels() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("page", page + "");
		params.put("categoryId", category.getCategoryId() + "");
		new KJHttp().urlPost("http://api.videoservice.example/vk_app_api/videoURI", ApiSigner.sign(params, "vk.app.category.channelList", "1"), new CategoryChannelListCallback(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.category_activity);
		// The intent must carry a Category under "category", because the title and every request
		// read it.
		category = (Category) getIntent().getSerializableExtra("category");
		((TextView) findViewById(R.id.title)).setText(category.getCategoryName());
		findViewById(R.id.backImage).setOnClickListener(new CategoryBackClickListener(this));
		findViewById(R.id.iv_search).setOnClickListener(new CategorySearchClickListener(this));
		findViewById(R.id.reload_logo).setOnClickListener(new CategoryChannelReloadListener(this));
		// Subscriptions are read once per creation, newest first by createTime.
		subscribes = KJDB.create(this).findAll(Subscribe.class, "createTime desc");
		listView = (CustomListView) findViewById(R.id.channel_list);
		listView.initViews(this, null);
		listView.setFocusable(false);
		listView.setPullLoadEnable(true);
		listView.setPullRefreshEnable(false);
		listView.setDividerHeight(0);
		listView.setDivider(null);
		listView.setOnRefreshListener(new CategoryRefreshListener(this));
		loadChannels();
	}
}
