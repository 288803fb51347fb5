/*
 * Shows the user's subscribed channels from the local KJDB store above a grid of server channels
 * that are not yet subscribed. Each resume reloads the subscriptions and fetches the channel list
 * again. ChannelListCallback stores the reply in channels and calls bindChannelList, which drops
 * the subscribed ids. MyChannelHandler reruns loadSubscribes on message 1000, and on message 2000
 * it filters the channel grid again against subscriptions freshly read from the store. The edit
 * button switches the subscription adapter between normal and edit mode.
 */
package com.vallarex.app.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vallarex.app.adapter.ChannelAdapter;
import com.vallarex.app.adapter.ChannelGridAdapter;
import com.vallarex.app.framework.util.ScreenUtils;
import com.vallarex.app.video.OfflineHelper;
import com.vallarex.general.R;
import com.vallarex.service.store.db.Subscribe;
import com.vallarex.service.store.model.Channel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.kymjs.aframe.database.KJDB;
import org.kymjs.aframe.http.KJHttp;
import com.vallarex.service.api.ApiSigner;

public class MyChannelFragment extends BaseFragment implements View.OnClickListener {

    private View rootView;
    private GridView myChannelGrid, channelListGrid;
    private RelativeLayout myChannelLayout;
    private TextView editLabel;
    private ImageView editIcon;
    private ChannelGridAdapter channelAdapter;
    private ChannelAdapter subscribeAdapter;
    /**
     * Passed to ChannelAdapter together with the subscriptions. This class never writes to it.
     */
    private Map<Integer, Integer> positionMap = new HashMap<Integer, Integer>();
    /**
     * Created in onCreateView. loadSubscribes and MyChannelHandler both query it, so it must exist
     * before onResume runs.
     */
    KJDB database;
    // 是否为普通模式
    private boolean normalMode = true;
    /**
     * Sent as the page parameter. Nothing here changes it, so every request asks for page 1.
     */
    private int page = 1;
    List<Subscribe> subscribes;
    /**
     * Replaced by ChannelListCallback with the parsed list. bindChannelList checks it for null and
     * empty before use.
     */
    List<Channel> channels = new ArrayList<Channel>();
    /**
     * Reused across binds: it is cleared and refilled each time, and the grid adapter is rebuilt
     * over the same list object.
     */
    private List<Channel> filteredChannels = new ArrayList<Channel>();

    private Handler handler = new MyChannelHandler(this);

    /**
     * Scans the subscriptions linearly by business id and returns false when they have not been
     * loaded. For example, subscriptions with ids 12 and 30 make cid 30 subscribed and cid 5 not.
     */
    private boolean isSubscribed(Integer cid){
        if(subscribes != null) {
            for (Subscribe subscribe : subscribes) {
                if (subscribe.getBussinessId().intValue() == cid) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Wires up the edit toggle and the retry button, lets OfflineHelper adjust the navigation
     * layout and sizes the bottom bar from ScreenUtils. Loading data is left to onResume.
     */
    private void initViews() {
        editLabel = (TextView) this.rootView.findViewById(R.id.channel_edit);
        editIcon = (ImageView) this.rootView.findViewById(R.id.channel_edit_ico);
        this.rootView.findViewById(R.id.channel_edit_layout).setOnClickListener(this);
        OfflineHelper.adjustNavigationLayout(this.rootView, this.activity);
        myChannelLayout = (RelativeLayout) this.rootView.findViewById(R.id.mychannel_layout);
        myChannelGrid = (GridView) this.rootView.findViewById(R.id.myChannelGridView);
        this.rootView.findViewById(R.id.bottom_layout).getLayoutParams().height = ScreenUtils.getFooterHeight();

        this.rootView.findViewById(R.id.reload_logo).setOnClickListener(new MyChannelRetryClickListener(this));
    }

    final void showLoading(){
        rootView.findViewById(R.id.reload_layout).setVisibility(View.GONE);
        rootView.findViewById(R.id.loading_layout).setVisibility(View.VISIBLE);
    }

    /**
     * Looks up the grid and starts the request. It is called from onResume and from the retry
     * button.
     */
    final void initChannelList(){
        channelListGrid = (GridView) this.rootView.findViewById(R.id.channel_list);
        loadChannelList();
    }

    /**
     * Posts a signed "vk.app.category.channelList" request for category 5 at the current page, and
     * the reply goes to ChannelListCallback.
     */
    private void loadChannelList(){
        KJHttp httpEngine = new KJHttp();
        Map<String, String> params = new HashMap<String, String>();
        params.put("page", "" + page);
        params.put("categoryId", "5");
        params = ApiSigner.signParams(params, "vk.app.category.channelList", "1");
        httpEngine.urlPost("http://api.kidsvideo.example/vk_app_api/videoURI", params, new ChannelListCallback(this));
    }

    /**
     * Rebuilds the grid from the channels that are not already subscribed, and with no channels
     * the previous adapter stays in place. For example, channels 1, 2 and 3 with 2 subscribed
     * leave 1 and 3.
     */
    final void bindChannelList(){
        if(channels != null&&channels.size() > 0){
            filteredChannels.clear();
            for(Channel channel:channels){
                if(!isSubscribed(channel.getCid())){
                    filteredChannels.add(channel);
                }
            }
            channelAdapter = new ChannelGridAdapter(filteredChannels, channelListGrid, handler);
            channelListGrid.setAdapter(channelAdapter);
        }
    }

    /**
     * Reads all subscriptions newest first and shows the subscription area only when there is at
     * least one. A new adapter is made on each call.
     */
    final void loadSubscribes(){
        subscribes = database.findAll(Subscribe.class, "createTime desc");
        if (subscribes != null && subscribes.size() > 0) {
            myChannelLayout.setVisibility(View.VISIBLE);
            subscribeAdapter = new ChannelAdapter(subscribes, positionMap, this.handler);
            myChannelGrid.setAdapter(subscribeAdapter);
            subscribeAdapter.notifyDataSetChanged();
        } else {
            myChannelLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Success shows the grid and hides the reload view, and failure does the reverse. The loading
     * view is hidden either way.
     */
    public void setContentVisible(boolean flag){
        this.rootView.findViewById(R.id.channel_list).setVisibility(flag?View.VISIBLE:View.GONE);
        this.rootView.findViewById(R.id.reload_layout).setVisibility(flag?View.GONE:View.VISIBLE);
        this.rootView.findViewById(R.id.loading_layout).setVisibility(View.INVISIBLE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.channel_edit_layout:
                // The adapter receives the mode as it was before the flip, so it gets true while
                // the screen is still in normal mode.
                subscribeAdapter.setEditMode(normalMode);
                if (normalMode) {
                    editLabel.setText("完成");
                    editIcon.setImageResource(R.drawable.channel_complete);
                    normalMode = false;
                } else {
                    editLabel.setText("编辑");
                    editIcon.setImageResource(R.drawable.channel_edit);
                    normalMode = true;
                }
                break;
            default:
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup root, Bundle savedInstanceState) {
        // Inflates a new view on every call, unlike ChannelFragment. The database is opened before
        // initViews.
        this.rootView = inflater.inflate(R.layout.mychannel_fragment, null);
        database = KJDB.create(this.activity);
        initViews();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Subscriptions are loaded before the channel list request is sent, so bindChannelList can
        // filter against them when the reply arrives.
        loadSubscribes();
        initChannelList();
        // Puts the toggle back in normal mode on each resume.
        if(editLabel != null) {
            editLabel.setText("编辑");
            editIcon.setImageResource(R.drawable.channel_edit);
            normalMode = true;
        }
    }
}
