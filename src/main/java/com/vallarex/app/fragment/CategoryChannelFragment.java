/*
 * Shows the channel list for one category in a CustomListView, with a loading layout and a reload
 * layout around it. A categoryId of 0 reads the user's subscriptions from the local KJDB store and
 * shows them at once, with load-more off. Any other id posts a signed request for page `page` of
 * that category and hands the response to ChannelPageCallback. setLoadingState and showLoading
 * switch between the three layouts. resetCategory lets the host reuse the fragment for another
 * category by clearing the paging state and running initList again.
 */
package com.vallarex.app.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.vallarex.app.adapter.CategoryChannelAdapter;
import com.vallarex.app.download.DownloadManager;
import com.vallarex.app.download.OnChangeListener;
import com.vallarex.app.ui.extendviews.CustomListView;
import com.vallarex.general.R;
import com.vallarex.service.api.ApiSigner;
import com.vallarex.service.store.db.Subscribe;
import com.vallarex.service.store.model.Channel;
import com.vallarex.service.store.model.Video;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.kymjs.aframe.database.KJDB;
import org.kymjs.aframe.http.KJHttp;

@SuppressLint("channelFragment")
public class CategoryChannelFragment extends BaseFragment {
    List<Channel> channels = null;

    int page = 1;//第一页的页数为1

    CategoryChannelAdapter adapter;
    private View rootView;
    CustomListView listView;
    private DownloadManager downloadManager;
    private OnChangeListener downloadListener;
    private ArrayList<Video> videos = null;
    /**
     * 0 selects the subscription list, and any other value is sent to the server as categoryId.
     * The host sets it through setCategoryId or resetCategory, and initList reads it to choose the
     * data source.
     */
    Integer categoryId = 0;

    private Handler handler = new PlaceholderHandler(this);

    /**
     * 设置加载状态
     *
     * @param succeeded
     */
    void setLoadingState(boolean succeeded) {
        // Acts only while the loading layout is showing, so only the first result after
        // showLoading changes the screen; later calls return here.
        if (this.rootView.findViewById(R.id.loading_layout).getVisibility() != View.VISIBLE) return;
        // true shows the list and hides the reload layout, and false does the reverse; the loading
        // layout is hidden in both cases.
        this.rootView.findViewById(R.id.channel_list).setVisibility(succeeded ? View.VISIBLE : View.GONE);
        this.rootView.findViewById(R.id.reload_layout).setVisibility(succeeded ? View.GONE : View.VISIBLE);
        this.rootView.findViewById(R.id.loading_layout).setVisibility(View.GONE);
    }

    /**
     * 显示加载页
     */
    final void showLoading() {
        // Showing the loading layout again re-arms setLoadingState, whose guard ignores results
        // while loading is hidden.
        this.rootView.findViewById(R.id.reload_layout).setVisibility(View.GONE);
        this.rootView.findViewById(R.id.loading_layout).setVisibility(View.VISIBLE);
    }

    /**
     * 初始化列表
     */
    private void initList() {
        this.listView = (CustomListView) this.rootView.findViewById(R.id.channel_list);
        // resetCategory runs this again on the same list, whose footer was already made and added.
        if (this.listView.getFooterView() == null)
            this.listView.initViews(this.getActivity(), null);
        this.listView.setFocusable(false);
        // Load-more is on for the network categories. Subscriptions switch it off and hide the
        // footer below.
        this.listView.setPullLoadEnable(true);
        this.listView.setPullRefreshEnable(false);
        this.listView.setDividerHeight(0);
        this.listView.setDivider(null);
        if (this.categoryId == 0) {//我的订阅隐藏底部更多
            this.listView.setPullLoadEnable(false);
            this.listView.getFooterView().setVisibility(View.GONE);
        }
        // The listener is replaced on each initList run, including each resetCategory.
        this.listView.setOnRefreshListener(new CategoryChannelLoadMoreListener(this));
        // The same id test as above picks the data source: the local subscription table or the
        // network.
        if (this.categoryId == 0) {
            this.loadSubscribedChannels();
        } else {
            this.loadChannelsFromNetwork();
        }
    }

    /**
     * 从网络上加载频道
     */
    final void loadChannelsFromNetwork() {
        // Any exception from building or sending the request is only logged, so this method leaves
        // the loading and reload layouts as they are.
        try {
            KJHttp http = new KJHttp();
            Map<String, String> params = new HashMap();
            // page and categoryId go out as decimal strings; for example, page 1 of category 7
            // sends "1" and "7".
            params.put("page", "" + this.page);
            params.put("categoryId", "" + this.getCategoryId());
            // The request is signed with the method name and the "1" argument. The response goes
            // to ChannelPageCallback.
            http.urlPost("http://api.videoservice.example/vk_app_api/videoURI", ApiSigner.sign(params, "vk.app.category.channelList", "1"), new ChannelPageCallback(this));
        } catch (Exception e) {
            // An exception with no message logs "null", not a null message.
            Log.e("ChannelFragment getData", "" + e.getLocalizedMessage());
        }
    }

    private void loadSubscribedChannels() {
        // Reads all Subscribe rows, newest createTime first. There is no paging, so the whole
        // table is shown at once.
        KJDB kjdb = KJDB.create(this.activity);
        List<Subscribe> subscribeList = kjdb.findAll(Subscribe.class, "createTime desc");
        // No subscriptions still dismiss the loading screen and show an empty list.
        if (subscribeList != null) {
            this.setLoadingState(true);
            adapter = new CategoryChannelAdapter(this.activity, subscribeList, null);
            // setAdapter runs on each load, so a reset to category 0 replaces any network list
            // shown before.
            listView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }
    }

    public void setCategoryId(Integer categoryId) {
        this.categoryId = categoryId;
    }

    /**
     * Reuses this fragment for another category. page returns to 1, and channels and the adapter
     * are dropped before initList loads from the new source. rootView must already exist, so this
     * needs onCreateView to have run.
     */
    public void resetCategory(Integer categoryId) {
        this.page = 1;
        this.categoryId = categoryId;
        this.channels = null;
        this.adapter = null;
        this.initList();
    }

    public Integer getCategoryId() {
        return this.categoryId;
    }

    /**
     * 创建页面
     */
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        this.rootView = layoutInflater.inflate(R.layout.category_channel_fragment, null);
        this.rootView.findViewById(R.id.reload_logo).setOnClickListener(new CategoryChannelRetryClickListener(this));
        // initList needs rootView, so it runs after inflation, and it also starts the first load.
        this.initList();
        return rootView;
    }

    /**
     * 程序销毁
     */
    public void onDestroy() {
        // Unregisters only when both the manager and the listener are set.
        if (this.downloadManager != null && this.downloadListener != null)
            this.downloadManager.removeOnChangeListener(this.downloadListener);
        super.onDestroy();
    }


}
