/*
 * Builds the search landing screen: recent history tags read from the local KJDB store, plus hot
 * keyword tags and a bar of up to four hot channels, both fetched over HTTP. onCreateView binds
 * the views and shows history, then sends the two requests. Their callbacks, HotsCallback and
 * HotChannelsCallback, write straight into this fragment's package-private fields. Tapping a tag
 * goes through KeywordClickListener to the activity's SearchListener. History is reloaded on every
 * resume, so changes to the stored rows show up.
 */
package com.vallarex.app.fragment;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vallarex.app.VallarexApp;
import com.vallarex.app.framework.util.ScreenUtils;
import com.vallarex.app.ui.extendviews.FlowLayout;
import com.vallarex.general.R;
import com.vallarex.service.api.ApiSigner;
import com.vallarex.service.store.db.SearchHistroy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.kymjs.aframe.database.KJDB;
import org.kymjs.aframe.http.KJHttp;
import org.kymjs.aframe.ui.widget.RoundImageView;

@SuppressLint("NewApi")
public class SearchFragment extends BaseFragment{

    private RelativeLayout searchHistoryLayout;
    /**
     * Tag containers filled by showTags, hotFlow from HotsCallback and historyFlow from
     * loadHistory; each is cleared before it is filled.
     */
    FlowLayout hotFlow = null;
    FlowLayout historyFlow = null;

    /**
     * Opened in onCreateView; loadHistory and HistoryDeleteListener both use it, so it must exist
     * before either runs.
     */
    KJDB db;

    /**
     * The host activity cast in onAttach; KeywordClickListener calls it for every tag tap.
     */
    SearchListener listener;

    LinearLayout channelBar;
    /**
     * These three arrays are parallel and indexed by slot 0 to 3. Their length of four matches the
     * loop bound in HotChannelsCallback and the size requested in loadChannelHots.
     */
    RoundImageView[] channelImages = new RoundImageView[4];
    TextView[] channelNames = new TextView[4];
    LinearLayout[] channelLayouts = new LinearLayout[4];

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // Attachment fails with a ClassCastException naming the activity when it does not
            // implement SearchListener.
            listener = (SearchListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + "must implement OnArticleSelectedListener");
        }
    }

    private void initHistoryViews(View rootView) {
        // The delete control clears the shown tags and the stored rows, but the history section
        // stays visible until loadHistory runs again.
        rootView.findViewById(R.id.histroy_delete_layout).setOnClickListener(new HistoryDeleteListener(this));
        searchHistoryLayout = (RelativeLayout) rootView
                .findViewById(R.id.seach_history_layout);

    }

    /**
     * The channel bar starts hidden and each image invisible, so nothing empty shows until
     * HotChannelsCallback fills a slot.
     */
    private void initChannelViews(View rootView){
        channelBar = (LinearLayout) rootView.findViewById(R.id.channle_bar);
        channelBar.setVisibility(View.GONE);
        channelImages[0] = (RoundImageView)rootView.findViewById(R.id.channel_image_0);
        channelNames[0] = (TextView)rootView.findViewById(R.id.channel_name_0);
        // A zero thickness and a fully transparent border colour make the round images draw
        // without a ring; the same is done for each of the four slots.
        channelImages[0].setBorderInsideColor(0x00);
        channelImages[0].setBorderThickness(0);

        channelImages[1] = (RoundImageView)rootView.findViewById(R.id.channel_image_1);
        channelNames[1] = (TextView)rootView.findViewById(R.id.channel_name_1);
        channelImages[1].setBorderInsideColor(0x00);
        channelImages[1].setBorderThickness(0);

        channelImages[2] = (RoundImageView)rootView.findViewById(R.id.channel_image_2);
        channelNames[2] = (TextView)rootView.findViewById(R.id.channel_name_2);
        channelImages[2].setBorderInsideColor(0x00);
        channelImages[2].setBorderThickness(0);

        channelImages[3] = (RoundImageView)rootView.findViewById(R.id.channel_image_3);
        channelNames[3] = (TextView)rootView.findViewById(R.id.channel_name_3);
        channelImages[3].setBorderInsideColor(0x00);
        channelImages[3].setBorderThickness(0);

        channelLayouts[0] = (LinearLayout) rootView.findViewById(R.id.channel_layout_0);
        channelLayouts[1] = (LinearLayout) rootView.findViewById(R.id.channel_layout_1);
        channelLayouts[2] = (LinearLayout) rootView.findViewById(R.id.channel_layout_2);
        channelLayouts[3] = (LinearLayout) rootView.findViewById(R.id.channel_layout_3);

        for(int i = 0 ; i < 4 ; i++){
            // Each slot takes a quarter of the screen width, so 1080 px gives 270 px per slot;
            // integer division drops any remainder.
            channelLayouts[i].getLayoutParams().width = ScreenUtils.screenWidth/4;
            channelImages[i].setVisibility(View.INVISIBLE);
        }

        // Must run after the arrays are filled, since HotChannelsCallback writes into them by index.
        loadChannelHots();
    }

    private void loadSearchHots() {
        KJHttp kjh = new KJHttp();
        HashMap<String, String> params = new HashMap<>();
        // signParams returns the map to send, so its result replaces params; no other fields are
        // added for this request.
        params = ApiSigner.signParams(params,"vk.app.searchHots","0");
        kjh.urlPost("http://api.video.example/vk_app_api/videoURI",params, new HotsCallback(this));
    }

    private void loadChannelHots(){
        KJHttp kjh = new KJHttp();
        HashMap<String, String> params = new HashMap<>();
        // Asks for four channels, one per view slot.
        params.put("size","4");
        params = ApiSigner.signParams(params,"vk.app.search.channelHots","1");
        kjh.urlPost("http://api.video.example/vk_app_api/videoURI",params, new HotChannelsCallback(this));
    }

    @SuppressLint("NewApi")
    public final void showTags(List<String> tags, FlowLayout flow, String reportKey) {
        // Existing tags are removed first, so a second call replaces the tags rather than
        // appending to them.
        flow.removeAllViews();
        for (int i = 0; i < tags.size(); i++) {
            TextView v = new TextView(VallarexApp.getInstance());
            v.setText(tags.get(i));
            ActionBar.LayoutParams params = new ActionBar.LayoutParams(
                    ActionBar.LayoutParams.WRAP_CONTENT,
                    ActionBar.LayoutParams.WRAP_CONTENT);
            // Margins and padding are raw pixel values, while setTextSize(14) is in scaled pixels.
            params.leftMargin = 8;
            params.rightMargin = 10;
            params.topMargin = 8;
            params.bottomMargin = 18;
            params.gravity = Gravity.CENTER;
            v.setPadding(25, 10, 25, 10);
            v.setLayoutParams(params);
            v.setTextSize(14);
            // The view is created with the application context, but its colour is read from the
            // fragment's activity resources.
            v.setTextColor(activity.getResources().getColor(
                    R.color.search_roundedtext_color));
            v.setBackgroundResource(R.drawable.rounded_text);
            flow.addView(v);

            String key = v.getText().toString();

            // reportKey travels with every tag as its search source, for example "history" for
            // tags built by loadHistory.
            v.setOnClickListener(new KeywordClickListener(this, key, reportKey));
        }
    }

    public void loadHistory() {
        // Rows come newest first, so stopping at six shows the six most recent keys; with 10 rows
        // only indexes 0 to 5 appear.
        List<SearchHistroy> histories = db.findAll(SearchHistroy.class,
                "searchTime desc");
        if(histories!=null && histories.size()>0){
            List<String> results = new ArrayList<>();
            for (int i = 0; i < histories.size() && i < 6; i++) {
                results.add(histories.get(i).getKey());
            }
            showTags(results, historyFlow, "history");
            searchHistoryLayout.setVisibility(View.VISIBLE);
        } else {
            searchHistoryLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Order matters here: the flows and db must be set before loadHistory, and
        // initChannelViews fills the channel arrays before it sends its own request.
        View rootView = inflater.inflate(R.layout.search_fragment, null);
        hotFlow = (FlowLayout) rootView.findViewById(R.id.fl_flowtext);
        historyFlow = (FlowLayout) rootView.findViewById(R.id.search_history);
        db = KJDB.create(activity);
        initHistoryViews(rootView);
        loadHistory();
        initChannelViews(rootView);
        loadSearchHots();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilds the history tags each time the fragment returns, so any change to the stored
        // rows since the last display shows.
        loadHistory();
    }
}
