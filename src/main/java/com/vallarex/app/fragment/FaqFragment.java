/*
 * Shows a fixed help page in a WebView, loaded afresh each time the view is created; the layout is
 * inflated without a parent. onDestroy only calls through to the superclass.
 */
package com.vallarex.app.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.vallarex.general.R;

/**
 * FAQ页面
 */
@SuppressLint("ValidFragment")
public class FaqFragment extends BaseFragment {

	private WebView webView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.faq_fragment, null);
		webView = (WebView) v.findViewById(R.id.webview);
		webView.loadUrl("http://www.videoapp.example/app/help/feq_app_video_1.0.htm");
		return v;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
}
