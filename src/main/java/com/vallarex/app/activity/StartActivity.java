/*
 * A splash screen that prepares app state before entering the main page. onCreate initialises
 * screen metrics and the player, opens four preference files and records today's date string,
 * starts StartInitTask and posts StartRunnable. It then sends three requests (server time, ad
 * config and version) with their callbacks, sends message 1000 to StartMessageHandler and starts a
 * three-second countdown. goToMain stops that countdown and posts the jump.
 * fetchAutoDownloadConfig is the separate request for the day's auto-download list.
 */
package com.vallarex.app.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Criteria;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.TextView;

import com.vallarex.app.VallarexApp;
import com.vallarex.app.framework.util.ScreenUtils;
import com.vallarex.app.player.bootstrap.PlayerFactory;
import com.vallarex.app.update.UpdateManager;
import com.vallarex.app.video.ActivityTracker;
import com.vallarex.general.R;
import com.vallarex.service.api.ApiSigner;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import org.kymjs.aframe.database.KJDB;
import org.kymjs.aframe.http.KJHttp;

/**
 * 启动页: 跳过倒计时, 启动时取服务器时间和订阅、广告开关、版本, 每天一次自动离线下载, 然后进入主页
 */
public class StartActivity extends BaseActivity {

	static final String TAG = "StartActivity";

	static final String VIDEO_URI = "http://api.videoapp.example/vk_app_api/videoURI";

	static final String RESOURCES_URI = "http://api.videoapp.example/vk_app_api/resourcesURI";

	/** 设置(自动离线开关 islixian, 上次自动下载日期 download) */
	SharedPreferences settingPrefs;

	SharedPreferences showPrefs;

	SharedPreferences clickPrefs;

	SharedPreferences clickCountPrefs;

	/** 广告每天点击次数上限的默认值 */
	int clickLimit = 5;

	/**
	 * today holds the current date in this pattern, taken once in onCreate.
	 */
	SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

	String today;

	TextView timeText;

	UpdateManager updateManager;

	private Handler handler = new StartEmptyHandler(this);

	private Handler messageHandler = new StartMessageHandler(this);

	private SkipCountDownTimer timer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.start_activity);
		ScreenUtils.initScreenMetrics(VallarexApp.getInstance());
		PlayerFactory.initPlayer();

		settingPrefs = getSharedPreferences("setting", MODE_PRIVATE);
		showPrefs = getSharedPreferences("isShow", MODE_PRIVATE);
		clickPrefs = getSharedPreferences("isClick", MODE_PRIVATE);
		clickCountPrefs = getSharedPreferences("isClickCount", MODE_PRIVATE);
		today = dateFormat.format(new Date());
		updateManager = UpdateManager.getInstance();

		timeText = (TextView) findViewById(R.id.start_time);
		timeText.setOnClickListener(new StartRetryClickListener(this));
		findViewById(R.id.start_layout).setOnClickListener(new StartNoOpClickListener(this));

		new StartInitTask(this).execute();
		handler.post(new StartRunnable(this));

		KJHttp http = new KJHttp();
		// The server-time request uses ApiSigner.buildParams while the other two use
		// ApiSigner.sign; its callback also gets a KJDB handle.
		http.urlPost(VIDEO_URI, ApiSigner.buildParams(new HashMap<String, String>(), "vk.app.sysTime", "1"),
				new SysTimeCallback(this, KJDB.create(this)));
		http.urlPost(RESOURCES_URI, ApiSigner.sign(new HashMap<String, String>(), "vk.app.adConfig", "1"),
				new AdConfigCallback(this));
		http.urlPost(VIDEO_URI, ApiSigner.sign(new HashMap<String, String>(), "vk.app.version", "1"),
				new VersionCallback(this));
		messageHandler.sendEmptyMessage(1000);

		// Counts down 3000 ms with a tick every 1000 ms; goToMain cancels it.
		timer = new SkipCountDownTimer(this, 3000, 1000);
		timer.start();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Tracking starts in onResume and ends in onPause, so each visible stretch forms one pair.
		ActivityTracker.startSplashTracking(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		ActivityTracker.endSplashTracking(this);
	}

	/**
	 * 取最合适的定位方式
	 */
	void locateBestProvider() {
		LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
		// Only logs the best enabled provider for default criteria; no location is requested.
		Log.d(TAG, "best provider: " + locationManager.getBestProvider(new Criteria(), true));
	}

	/**
	 * 取今天自动离线下载的视频
	 */
	void fetchAutoDownloadConfig() {
		// Like the server-time request, this is built with buildParams rather than sign, and the
		// reply goes to VideoListFetchCallback.
		new KJHttp().urlPost(VIDEO_URI, ApiSigner.buildParams(new HashMap<String, String>(), "vk.app.autoDownload", "1"),
				new VideoListFetchCallback(this));
	}

	/**
	 * 进入主页
	 */
	void goToMain() {
		// Cancelling first keeps the countdown from ticking or finishing after the jump is posted.
		timer.cancel();
		handler.post(new SplashJumpRunnable(this));
	}
}
