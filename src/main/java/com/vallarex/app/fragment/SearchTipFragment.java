/*
 * Shows search suggestions for a partial keyword passed under "key". onCreateView binds the list
 * and sends a signed request, and TipCallback turns the reply into a SearchTipAdapter. The adapter
 * receives this fragment's TipHandler, and a message with what 100 sent to that handler runs a
 * search through the activity's SearchListener with source "tip".
 */
package com.vallarex.app.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.vallarex.app.adapter.SearchTipAdapter;
import com.vallarex.general.R;
import com.vallarex.service.api.ApiSigner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.kymjs.aframe.http.KJHttp;

@SuppressLint("NewApi")
public class SearchTipFragment extends BaseFragment {

    ListView tipList;
    /**
     * Assigned in onCreateView after the request is sent; TipCallback passes it to the adapter,
     * which can post search messages to it.
     */
    Handler handler;

    SearchTipAdapter tipAdapter = null;
    SearchListener listener;
    /**
     * TipCallback replaces this list on each reply rather than filling it in place.
     */
    List<String> tips = new ArrayList<>();

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            listener = (SearchListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + "must implement OnArticleSelectedListener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.search_tip_fragment, null);
        // Defaults to an empty key when there are no arguments; a Bundle without "key" yields null
        // instead.
        String key = "";
        if (getArguments() != null) {
            key = getArguments().getString("key");
        }

        initViews(rootView);
        loadTips(key);
        handler = new TipHandler(this);
        return rootView;
    }

    private void initViews(View parent) {
        tipList = (ListView) parent.findViewById(R.id.search_tip);
    }

    /**
     * Each call sends a fresh request, and its reply rebuilds the adapter with the new tips.
     */
    public void loadTips(String key) {
        KJHttp kjh = new KJHttp();
        HashMap<String, String> params = new HashMap<>();
        params.put("key", key);
        params = ApiSigner.signParams(params, "vk.app.searchTip", "1");
        kjh.urlPost("http://api.video.example/vk_app_api/videoURI",params, new TipCallback(this));
    }
}
