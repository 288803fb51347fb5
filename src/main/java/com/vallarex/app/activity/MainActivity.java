/*
 * Hosts the main screen: five fragment pages in a ViewPagerCompat and five tabs in a
 * FragmentTabHost, kept in step by index through onTabChanged. onCreate builds the pager before
 * the tabs, sizes and tints the tab bar, and, when UpdateManager reports a pending Version, queues
 * message 1000 on the handler. showUpdateDialog creates and shows at most one non-cancelable
 * update dialog per activity instance. Back presses use a two-press rule within 2000 ms that logs
 * the next tab index and then finishes.
 */
package com.vallarex.app.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import com.vallarex.app.adapter.HomePagerAdapter;
import com.vallarex.app.analytics.event.EventLogger;
import com.vallarex.app.framework.util.ScreenUtils;
import com.vallarex.app.fragment.BaseFragment;
import com.vallarex.app.fragment.MyChannelFragment;
import com.vallarex.app.fragment.OfflineFragment;
import com.vallarex.app.fragment.RankingFragment;
import com.vallarex.app.fragment.RecommendFragment;
import com.vallarex.app.fragment.SettingFragment;
import android.support.v4.app.FragmentTabHost;
import com.vallarex.app.ui.extendviews.ViewPagerCompat;
import com.vallarex.app.update.UpdateManager;
import com.vallarex.app.video.OfflineHelper;
import com.vallarex.app.video.ToastUtil;
import com.vallarex.general.R;
import com.vallarex.service.store.model.Version;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("NewApi")
public class MainActivity extends BaseActivity implements TabHost.OnTabChangeListener {

	/**
	 * Pages in pager order; page i must match tab i in initTabs, because onTabChanged maps one to
	 * the other by position alone.
	 */
	private List<BaseFragment> fragments;

	protected ViewPagerCompat pager;
	
	FragmentTabHost tabHost;
	
	private TabWidget tabWidget;
	
	UpdateManager versionManager;
	
	Version version;

	private Handler handler = new MainHandler(this);
	
	/**
	 * Time in ms of the last back press that showed the exit toast; 0 means none yet, so a first
	 * press can never exit.
	 */
	private long lastBackPressTime;
	
    /**
     * Creates the pages in the order Ranking, MyChannel, Recommend, Offline, Setting, each titled
     * with the same string as its tab, then hands that one list to both OfflineHelper and the
     * adapter.
     */
    private void initPager(){
    	pager = (ViewPagerCompat) findViewById(R.id.pager);
    	
    	fragments = new ArrayList<BaseFragment>();
    	
    	RankingFragment rankingFragment=new RankingFragment();
    	rankingFragment.setPageTitle(this.getString(R.string.tab_rankinglist));
    	fragments.add(rankingFragment);
    	
    	MyChannelFragment myChannelFragment = new MyChannelFragment();
    	myChannelFragment.setPageTitle(this.getString(R.string.tab_mychannel));
    	fragments.add(myChannelFragment);

    	RecommendFragment recommendFragment = new RecommendFragment();
    	recommendFragment.setPageTitle(this.getString(R.string.tab_recommend));
    	fragments.add(recommendFragment);
    	
    	OfflineFragment offlineFragment = new OfflineFragment();
    	offlineFragment.setPageTitle(this.getString(R.string.tab_offline));
    	fragments.add(offlineFragment);

    	SettingFragment settingFragment=new SettingFragment();
    	settingFragment.setPageTitle(this.getString(R.string.tab_setting));
    	fragments.add(settingFragment);
    	
    	OfflineHelper.setFragments(fragments);
    	
    	HomePagerAdapter adapter = new HomePagerAdapter(this.getSupportFragmentManager(),fragments);
    	pager.setAdapter(adapter);
    	pager.setOnPageChangeListener(new MainPageChangeListener(this));
    }
    
    /**
     * Both are built lazily on the first showUpdateDialog call and reused after that.
     */
    private AlertDialog updateDialog;
    private AlertDialog.Builder dialogBuilder;
    /**
     * 是否强制升级
     * @param version
     */
    final void showUpdateDialog(final Version version){
    	// The builder keeps the title, text and buttons of the first Version passed in; later
    	// calls with another Version do not change them.
    	if (dialogBuilder == null){
    		dialogBuilder=new AlertDialog.Builder(this);
    		// Not cancelable, so the dialog closes only through its buttons, and with type 2 or
    		// more it has none.
    		dialogBuilder.setCancelable(false);
            dialogBuilder.setTitle(version.getTitle());
            dialogBuilder.setMessage(version.getContent());
            // Buttons by type: 0 gets Cancel and OK, 1 gets only OK (it fails == 0 but passes <
            // 2), 2 or more gets neither.
            if (version.getType() == 0){
            	dialogBuilder.setNegativeButton("取消", null);
            }
            if (version.getType() < 2){
            	dialogBuilder.setPositiveButton("确定", new MainDialogListener(this));
            }
    	}
    	// Once created, updateDialog stays non-null, so later calls show nothing new.
    	if (updateDialog == null){
    		updateDialog=dialogBuilder.create();
            updateDialog.show();
    	}
    }
    
    /**
     * Builds one tab indicator with the icon drawn above the title and the dot hidden; the title
     * also serves as the tab's tag.
     */
    private void addTab(String title,int drawableResourceId,Class<?> cls,Bundle bundle){
    	FrameLayout layout = (FrameLayout)getLayoutInflater().inflate(R.layout.main_tab, null);
    	TextView tabTV = (TextView)layout.findViewById(R.id.tab_title);
    	Drawable d = getResources().getDrawable(drawableResourceId);
    	tabTV.setCompoundDrawablesWithIntrinsicBounds(null, d, null, null);
    	tabTV.setText(title);
    	ImageView dotView = (ImageView)layout.findViewById(R.id.tab_dot);
    	dotView.setVisibility(View.GONE);
    	TabHost.TabSpec tabSpec = tabHost.newTabSpec(title).setIndicator(layout);
    	tabHost.addTab(tabSpec, cls, bundle);
    }
    
    /**
     * Adding the first tab can select tab 0 and call onTabChanged, which reads pager, so onCreate
     * must run initPager first.
     */
    private void initTabs(){
		tabHost = (FragmentTabHost)findViewById(android.R.id.tabhost);
    	tabHost.setup(this, getSupportFragmentManager(), android.R.id.tabcontent);
    	tabHost.setOnTabChangedListener(this);
    	addTab(this.getString(R.string.tab_rankinglist),R.drawable.tab_home_selector,RankingFragment.class,null);
    	addTab(this.getString(R.string.tab_mychannel),R.drawable.tab_mychannel_selector,MyChannelFragment.class,null);
    	addTab(this.getString(R.string.tab_recommend),R.drawable.tab_recommend_selector,RecommendFragment.class,null);
    	addTab(this.getString(R.string.tab_offline),R.drawable.tab_offline_selector,OfflineFragment.class,null);
    	addTab(this.getString(R.string.tab_setting),R.drawable.tab_setting_selector,SettingFragment.class,null);
    	// Starts on index 2, the Recommend tab and page.
    	tabHost.setCurrentTab(2);
    }
    
    /**
     * Wraps 4 back to 0: current 2 gives 3, current 4 gives 0.
     */
    private int getNextTabIndex(){
    	int currentIndex = pager.getCurrentItem();
		int nextIndex = 0;
		if (currentIndex == 4){
			nextIndex = 0;
		}else{
			nextIndex = currentIndex + 1;
		}
		return nextIndex;
    }

    @Override
    public void onBackPressed() {
		// Exits only if a press was recorded and at most 2000 ms have passed: presses at 0 and
		// 1500 ms exit; a second press at 2500 ms just restarts the window.
		if (lastBackPressTime != 0
				&& System.currentTimeMillis() - lastBackPressTime <= 2000) {
			EventLogger.logAction(this.getNextTabIndex());
			finish();
		} else {
			lastBackPressTime = System.currentTimeMillis();
			ToastUtil
					.getInstance(this)
					.show("再按一次退出  "
							+ getResources().getString(R.string.app_name));
		}
    }

    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_activity);
		initPager();
    	initTabs();
    	tabWidget=(TabWidget)findViewById(android.R.id.tabs);
    	// Height comes from ScreenUtils; alpha 245 of 255 leaves the bar's background slightly
    	// see-through.
    	tabWidget.getLayoutParams().height = ScreenUtils.getFooterHeight();
    	tabWidget.getBackground().setAlpha(245);
		
		versionManager = UpdateManager.getInstance();
		version = versionManager.getPendingUpdate();
		if (version != null) {
			// Message 1000 is queued with zero delay instead of being handled inline.
			handler.sendEmptyMessageDelayed(1000, 0);
		}
		
	}
    
    /**
     * Applies the same two-press rule to the back key; returns false for every key, reporting the
     * event as not consumed.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
		
         if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (lastBackPressTime != 0
					&& System.currentTimeMillis() - lastBackPressTime <= 2000) {
				EventLogger.logAction(this.getNextTabIndex());
				finish();
			} else {
				lastBackPressTime = System.currentTimeMillis();
				ToastUtil
						.getInstance(this)
						.show("再按一次退出  "
								+ getResources().getString(R.string.app_name));
			}
		}

		return false;
	}

	@Override
	public void onTabChanged(String tabId) {
		int pagerIndex = pager.getCurrentItem();
		int tabIndex = tabHost.getCurrentTab();
		// Skips setCurrentItem when pager and tab already agree.
		if(pagerIndex != tabIndex) pager.setCurrentItem(tabIndex);
	}
}
