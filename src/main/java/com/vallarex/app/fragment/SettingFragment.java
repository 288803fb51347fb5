/*
 * Menu screen with seven tappable rows. A header image is sized to about a third of the screen
 * height, and the app version is shown under it. The fragment is its own click listener: four rows
 * open activities, one shares the download through ShareHelper, one opens the app's store page and
 * one opens the gold screen. onResume does nothing beyond the superclass.
 */
package com.vallarex.app.fragment;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vallarex.app.activity.FeedbackActivity;
import com.vallarex.app.activity.HistoryActivity;
import com.vallarex.app.activity.OfflineActivity;
import com.vallarex.app.activity.SettingActivity;
import com.vallarex.app.activity.UserGoldActivity;
import com.vallarex.app.framework.util.DeviceInfo;
import com.vallarex.app.framework.util.ScreenUtils;
import com.vallarex.app.video.ShareHelper;
import com.vallarex.app.video.ToastUtil;
import com.vallarex.general.R;

/**
 * 设置
 */
public class SettingFragment extends BaseFragment implements View.OnClickListener{

	private View rootView;
	
	private void initViews(){
		// The header is 33.5% of the stored screen height, rounded; for example, 1920 px gives
		// 643.2, which rounds to 643.
		int height = Math.round(ScreenUtils.screenHeight * 0.335f);
		rootView.findViewById(R.id.setting_image).getLayoutParams().height = height;
		rootView.findViewById(R.id.offline_layout).setOnClickListener(this);
		rootView.findViewById(R.id.history_layout).setOnClickListener(this);
		rootView.findViewById(R.id.setting_layout).setOnClickListener(this);
		rootView.findViewById(R.id.feedback_layout).setOnClickListener(this);
		rootView.findViewById(R.id.share_layout).setOnClickListener(this);
		rootView.findViewById(R.id.support_layout).setOnClickListener(this);
		rootView.findViewById(R.id.gold_layout).setOnClickListener(this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.setting_fragment, null);
		TextView version = (TextView) rootView.findViewById(R.id.version);
		// Shows the version name with a "V" prefix, so a name of 2.1 reads as V2.1.
		version.setText("V" +  DeviceInfo.getAppVersionName());
		initViews();
        return rootView;
	}
	
	/**
	 * 跳转到应用市场
	 */
	private void openMarket() {
		try {
			// The store page is found by this app's own package name, so it follows whatever
			// package the build carries.
			Uri uri = Uri.parse("market://details?id="
					+ activity.getPackageName());
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			// NEW_TASK lets the store open as a separate task instead of stacking onto this app's
			// back stack.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
		} catch (ActivityNotFoundException anf) {
			ToastUtil.getInstance(activity).show("谢谢你的支持");
		}
	}

	@Override
	public void onClick(View v) {
		Intent intent = null;
		// The views are told apart by their IDs; a view whose ID matches no case does nothing.
		switch (v.getId()) {
			case R.id.offline_layout:
				intent = new Intent(activity,OfflineActivity.class);
				startActivity(intent);
				break;
			case R.id.history_layout:
				intent = new Intent(activity,HistoryActivity.class);
				startActivity(intent);
				break;
			case R.id.setting_layout:
				intent = new Intent(activity,SettingActivity.class);
				startActivity(intent);
				break;
			case R.id.feedback_layout:
				intent = new Intent(activity,FeedbackActivity.class);
				startActivity(intent);
				break;
			case R.id.share_layout:
				// Sharing opens no screen of its own here; ShareHelper is given the activity to
				// act on.
				ShareHelper.shareDownload(activity);
				break;
			case R.id.support_layout:
				openMarket();
				break;
			case R.id.gold_layout:
				intent = new Intent(activity,UserGoldActivity.class);
				startActivity(intent);
				break;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
	}
}
