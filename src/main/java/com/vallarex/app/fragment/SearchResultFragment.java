/*
 * Shows search results for a keyword passed in the arguments under "key", with "type" naming its
 * source. onCreateView binds the list, opens the local store and loads page 1 through
 * VideoListLoader, whose replies go to SearchResultCallback. Pulling up loads the next page and
 * the reload logo retries. Page 1 also saves the keyword to history with the current time. A
 * delayed task hooks download updates into the adapter, and onDestroy unhooks them.
 */
package com.vallarex.app.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.vallarex.app.adapter.SearchResultAdapter;
import com.vallarex.app.download.DownloadManager;
import com.vallarex.app.download.OnChangeListener;
import com.vallarex.app.framework.util.DeviceInfo;
import com.vallarex.app.ui.extendviews.CustomListView;
import com.vallarex.app.ui.extendviews.SearchChannelView;
import com.vallarex.app.video.VideoListLoader;
import com.vallarex.general.R;
import com.vallarex.service.store.db.SearchHistroy;
import com.vallarex.service.store.model.Video;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;

import org.kymjs.aframe.database.KJDB;

@SuppressLint("NewApi")
public class SearchResultFragment extends BaseFragment {


    String keyword;
    String type;
    /**
     * Next page to request. SearchResultCallback advances it after each delivery, and nothing in
     * this fragment resets it.
     */
    int page = 1;
    private Handler handler = new ResultHandler(this);
    SearchResultAdapter videoAdapter = null;
    ArrayList<Video> videos = null;
    DownloadManager downloadManager;
    OnChangeListener downloadListener;
    private KJDB db;
    CustomListView resultList;
    private SearchChannelView channelHeader;

    View rootView;

    /**
     * Static, so all instances share it and each onCreateView overwrites it with a fresh nonce;
     * the header and the adapter receive whatever value is current when they are created.
     */
    static String adId = null;

    private void initViews(View rootView) {
        resultList = (CustomListView) rootView.findViewById(R.id.search_list);
        // keyword and adId must already be set here, which onCreateView does before it calls
        // initViews.
        channelHeader = new SearchChannelView(getActivity(),resultList.getHandler(),keyword,adId);
        resultList.initViews(getActivity(),channelHeader);
        resultList.setFocusable(false);
        // Only pull-up loading is enabled; pull-to-refresh is off, matching the empty onRefresh in
        // SearchResultLoadMoreListener.
        resultList.setPullLoadEnable(true);
        resultList.setPullRefreshEnable(false);
        resultList.setDividerHeight(0);
        resultList.setDivider(null);

        resultList.setOnRefreshListener(new SearchResultLoadMoreListener(this));
    }

    private String stripPunctuation(String keyword) {
        // Removes ASCII and full-width punctuation, including the hyphen, then trims the result,
        // so "cat-video!" becomes "catvideo".
        Pattern pattern = Pattern.compile("[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？\\-]");
        return pattern.matcher(keyword).replaceAll("").trim();
    }

    private void saveHistory(String keyword) {
        List<SearchHistroy> histories = db.findAllByWhere(
                SearchHistroy.class, "key='" + keyword + "'");
        // An existing row for the key only has its time bumped; otherwise a new row is saved, so
        // this path keeps one row per keyword.
        if (histories != null && histories.size() != 0) {
            SearchHistroy history = histories.get(0);
            history.setSearchTime(new Date().getTime());
            db.update(history, "key='" + keyword + "'");
        } else {
            SearchHistroy history = new SearchHistroy();
            history.setKey(keyword);
            history.setSearchTime(new Date().getTime());
            db.save(history);
        }
    }

    final void showLoading() {
        rootView.findViewById(R.id.reload_layout).setVisibility(View.GONE);
        rootView.findViewById(R.id.loading_layout).setVisibility(View.VISIBLE);
    }

    final void loadPage() {
        HashMap<String, String> params = new HashMap<>();
        // keyword is overwritten with its stripped form, so the request, the history row and later
        // event logging all use the same text; stripping it again on later pages changes nothing.
        keyword = stripPunctuation(keyword);

        params.put("key", keyword);
        params.put("page", "" + page);

        SearchResultCallback callback = new SearchResultCallback(this);
        VideoListLoader.getInstance().loadVideoList("vk.app.new.search", params, resultList,callback);

        // History is saved only for the first page, so loading more pages does not bump the time
        // again.
        if (page == 1)
            saveHistory(keyword);
    }

    // Keeps only the six most recent search entries.
    final void trimHistory() {
        List<SearchHistroy> histories = db.findAll(SearchHistroy.class,
                "searchTime desc");
        if (histories != null && histories.size() > 6) {
            // Entries are newest first, so index 5 is the sixth. Deleting rows strictly older than
            // it keeps six, or more if several share its time: with 8 rows, rows 6 and 7 go.
            SearchHistroy lastKept = histories.get(5);
            db.deleteByWhere(SearchHistroy.class, "searchTime <"
                    + lastKept.getSearchTime());
        }
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.search_result_fragment, null);
        if (getArguments() != null) {
            keyword = getArguments().getString("key");
            type = getArguments().getString("type");
        }

        // A new nonce for each view creation; it must be set before initViews hands it to the
        // header.
        adId = DeviceInfo.getTimestampNonce();

        initViews(rootView);

        db = KJDB.create(activity);
        // Needs db from the line above, because page 1 saves history.
        loadPage();

        downloadManager = DownloadManager.getInstance();
        // Registration waits half a second on this Handler, and downloadListener stays null until
        // the task runs.
        handler.postDelayed(new RegisterListenerTask(this), 500);

        rootView.findViewById(R.id.reload_logo).setOnClickListener(new SearchResultReloadClickListener(this));


        return rootView;
    }

    @Override
    public void onDestroy() {
        // Unregisters the listener so the download manager stops calling back into this fragment.
        if (downloadManager != null) {
            if (downloadManager != null)
                downloadManager.removeOnChangeListener(downloadListener);
        }
        super.onDestroy();
    }


}
