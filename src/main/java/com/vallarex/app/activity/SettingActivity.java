/*
 * A settings screen backed by the "setting" SharedPreferences. onCreate opens the preferences,
 * creates a SettingVersionCallback and registers it with UpdateManager, then fills the views and
 * shows cache usage; onDestroy unregisters the same callback. Retention time is chosen in a radio
 * dialog whose adapter reports to SettingMessageHandler. The two checkboxes write their flags
 * straight to preferences. The update row sends a version query whose reply also reaches
 * SettingVersionCallback. When an update is ready, showUpdateDialog offers to install it, and this
 * activity's dialog onClick starts the install.
 */
package com.vallarex.app.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import com.vallarex.app.adapter.RadioAdapter;
import com.vallarex.app.download.DownloadInfo;
import com.vallarex.app.download.DownloadManager;
import com.vallarex.app.framework.util.DeviceInfo;
import com.vallarex.app.framework.util.ScreenUtils;
import com.vallarex.app.update.UpdateManager;
import com.vallarex.general.R;
import com.vallarex.service.api.ApiSigner;
import com.vallarex.service.store.model.Version;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import org.kymjs.aframe.http.KJHttp;

/**
 * 设置：离线视频保留时间、自动旋转、每日自动离线、清空缓存、检查更新
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener,
		CompoundButton.OnCheckedChangeListener, DialogInterface.OnClickListener {

	/** 保留时间的选项，CacheTimeUtils按这些文字换算天数 */
	String[] timeOptions = {"1天", "3天", "1周", "2周"};

	AlertDialog dialog;

	TextView daysText;

	TextView clearOfflineText;

	TextView offlineMemoryText;

	TextView offlineNumText;

	private Handler handler = new SettingMessageHandler(this);

	private SharedPreferences settingPrefs;

	private SettingVersionCallback versionCallback;

	private void initViews() {
		findViewById(R.id.navigation).getLayoutParams().height = ScreenUtils.getNavigationBarHeight();
		findViewById(R.id.backImage).setOnClickListener(new SettingBackClickListener(this));

		daysText = (TextView) findViewById(R.id.days_text);
		// The stored label is the option text itself; with nothing saved, the label shows "3天".
		daysText.setText(settingPrefs.getString("time", "3天"));
		findViewById(R.id.time_layout).setOnClickListener(this);

		CheckBox rotate = (CheckBox) findViewById(R.id.rotate_check);
		// Both boxes default to checked, and their states are set before the listener is attached,
		// so loading them writes nothing back.
		rotate.setChecked(settingPrefs.getBoolean("isxuanzhuan", true));
		rotate.setOnCheckedChangeListener(this);
		CheckBox offline = (CheckBox) findViewById(R.id.offline_check);
		offline.setChecked(settingPrefs.getBoolean("islixian", true));
		offline.setOnCheckedChangeListener(this);

		clearOfflineText = (TextView) findViewById(R.id.clear_offline_text);
		offlineMemoryText = (TextView) findViewById(R.id.offline_memory_text);
		offlineNumText = (TextView) findViewById(R.id.offline_num_text);
		findViewById(R.id.clear_layout).setOnClickListener(new ClearCacheClickListener(this));

		((TextView) findViewById(R.id.version_text)).setText("V" + DeviceInfo.getAppVersionName());
		findViewById(R.id.update_layout).setOnClickListener(this);
	}

	/**
	 * 缓存的大小和个数，取自下载管理中的所有下载
	 */
	private void showCacheSize() {
		ArrayList<DownloadInfo> downloaded = DownloadManager.getInstance().getDownloadedList();
		long size = 0;
		for (DownloadInfo d : downloaded) {
			size += d.getDownloadedSize();
		}
		// Sizes are summed in bytes and truncated to whole mebibytes: 5,000,000 bytes gives
		// 5000000/1024 = 4882, then 4882/1024 = 4, shown as "4M".
		String megabytes = String.valueOf(size / 1024 / 1024);
		clearOfflineText.setText(megabytes + "M");
		offlineMemoryText.setText(megabytes);
		offlineNumText.setText("缓存播放" + downloaded.size());
	}

	/**
	 * 保留时间的单选框，选中后由SettingMessageHandler保存并关闭
	 */
	private void showTimeDialog() {
		ListView list = new ListView(this);
		// The index of the current label marks the checked row; a label not among the options
		// gives -1.
		int checked = Arrays.asList(timeOptions).indexOf(daysText.getText().toString());
		list.setAdapter(new RadioAdapter(timeOptions, checked, handler));
		dialog = new AlertDialog.Builder(this).setTitle("离线视频保留时间").setView(list)
				.setNegativeButton("取消", new SettingDialogNoOpListener(this)).show();
	}

	/**
	 * 向服务器查询最新版本
	 */
	private void checkVersion() {
		KJHttp http = new KJHttp();
		http.urlPost("http://api.videoapp.example/vk_app_api/resourcesURI",
				ApiSigner.sign(new HashMap<String, String>(), "vk.app.version", "1"), versionCallback);
	}

	/**
	 * 新版本已下载好时提示安装
	 */
	final void showUpdateDialog(Version version) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(version.getTitle());
		builder.setMessage(version.getContent());
		// Type 0 gets both buttons, type 1 gets only the confirm button, and type 2 or higher gets
		// no buttons.
		if (version.getType() == 0) {
			builder.setNegativeButton("取消", null);
		}
		if (version.getType() < 2) {
			builder.setPositiveButton("确定", this);
		}
		builder.show();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting_activity);
		// The preferences must be opened before initViews, which reads them.
		settingPrefs = getSharedPreferences("setting", Context.MODE_PRIVATE);
		versionCallback = new SettingVersionCallback(this);
		// The callback is registered before any check can start, and onDestroy removes the same
		// instance.
		UpdateManager.getInstance().addListener(versionCallback);
		initViews();
		showCacheSize();
	}

	@Override
	protected void onDestroy() {
		UpdateManager.getInstance().removeListener(versionCallback);
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.time_layout:
				showTimeDialog();
				break;
			case R.id.update_layout:
				checkVersion();
				break;
		}
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Any checkbox other than rotate_check is taken as the offline one.
		String key = buttonView.getId() == R.id.rotate_check ? "isxuanzhuan" : "islixian";
		// commit writes synchronously on the calling thread.
		settingPrefs.edit().putBoolean(key, isChecked).commit();
	}

	/**
	 * 更新提示的确定按钮：安装下载好的新版本
	 */
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// This runs for the dialog's positive button, which showUpdateDialog adds only for types 0
		// and 1.
		dialog.dismiss();
		UpdateManager.getInstance().installApk(this);
	}
}
