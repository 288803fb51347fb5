/*
 * Hosts an alternate main screen: five fragment pages in a ViewPagerCompat and five tabs in a
 * FragmentTabHost, matched only by index through onTabChanged. Which fragment becomes page 0
 * depends on VallarexApp.appId, and the starting tab depends on NetworkUtils.getNetworkType().
 * showChannel forwards a channel id to the ChannelFragment as message 2000 and then switches to
 * tab 0. Update handling through message 1000 and showUpdateDialog, and the two-press exit within
 * 2000 ms, follow the same steps as MainActivity.
 */
package com.vallarex.app.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import com.vallarex.app.VallarexApp;
import com.vallarex.app.adapter.HomePagerAdapter;
import com.vallarex.app.analytics.event.EventLogger;
import com.vallarex.app.framework.http.NetworkUtils;
import com.vallarex.app.framework.util.ScreenUtils;
import com.vallarex.app.fragment.BaseFragment;
import com.vallarex.app.fragment.ChannelFragment;
import com.vallarex.app.fragment.HomeFragment;
import com.vallarex.app.fragment.MyChannelFragment;
import com.vallarex.app.fragment.OfflineFragment;
import com.vallarex.app.fragment.RecommendFragment;
import com.vallarex.app.fragment.RecommendTabFragment;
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
public class NewMainActivity extends BaseActivity implements TabHost.OnTabChangeListener {

	private List<BaseFragment> fragments;

	protected ViewPagerCompat pager;
	
	FragmentTabHost tabHost;
	
	private TabWidget tabWidget;
	
	UpdateManager versionManager;
	
	Version version;

	private Handler handler = new NewMainHandler(this);
	
	private long lastBackPressTime;
	
	/**
	 * Only one of these two fields is set, chosen by appId in initPager; the other stays null.
	 */
	private ChannelFragment channelFragment;
	
	private MyChannelFragment myChannelFragment;
	
    /**
     * Page order is channel page, RecommendTabFragment, HomeFragment, OfflineFragment,
     * SettingFragment; tab i in initTabs selects page i.
     */
    private void initPager(){
    	pager = (ViewPagerCompat) findViewById(R.id.pager);
    	pager.setViewTouchMode(true);
    	fragments = new ArrayList<BaseFragment>();
    	
    	// With appId "116", page 0 is a MyChannelFragment, otherwise a ChannelFragment; both take
    	// the tab_mychannel title, and showChannel acts only in the ChannelFragment case.
    	if("116".equals(VallarexApp.appId)){
        	myChannelFragment = new MyChannelFragment();
        	myChannelFragment.setPageTitle(this.getString(R.string.tab_mychannel));
        	fragments.add(myChannelFragment);
    	}else{
    		channelFragment=new ChannelFragment();
    		channelFragment.setPageTitle(this.getString(R.string.tab_mychannel));
    		fragments.add(channelFragment);
    	}

    	RecommendTabFragment recommendFragment = new RecommendTabFragment();
    	recommendFragment.setPageTitle(this.getString(R.string.tab_recommend));
    	fragments.add(recommendFragment);

    	HomeFragment homeFragment = new HomeFragment();
    	homeFragment.setPageTitle(this.getString(R.string.tab_home));
    	fragments.add(homeFragment);
    	
    	OfflineFragment offlineFragment = new OfflineFragment();
    	offlineFragment.setPageTitle(this.getString(R.string.tab_offline));
    	fragments.add(offlineFragment);

    	SettingFragment settingFragment=new SettingFragment();
    	settingFragment.setPageTitle(this.getString(R.string.tab_setting));
    	fragments.add(settingFragment);
    	
    	// OfflineHelper receives the same list the adapter pages through.
    	OfflineHelper.setFragments(fragments);
    	
    	HomePagerAdapter adapter = new HomePagerAdapter(this.getSupportFragmentManager(),fragments);
    	pager.setAdapter(adapter);
    	pager.setOnPageChangeListener(new NewMainPageChangeListener(this));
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
    void showUpdateDialog(final Version version){
    	// The builder keeps the title, text and buttons of the first Version passed in; a later
    	// Version does not change them.
    	if (dialogBuilder == null){
    		dialogBuilder=new AlertDialog.Builder(this);
    		// Not cancelable, so the dialog closes only through a button, and type 2 or more adds
    		// none.
    		dialogBuilder.setCancelable(false);
            dialogBuilder.setTitle(version.getTitle());
            dialogBuilder.setMessage(version.getContent());
            // Buttons by type: 0 gets Cancel and OK, 1 gets only OK (fails == 0, passes < 2), 2 or
            // more gets neither.
            if (version.getType() == 0){
            	dialogBuilder.setNegativeButton("取消", null);
            }
            if (version.getType() < 2){
            	dialogBuilder.setPositiveButton("确定", new NewMainDialogListener(this));
            }
    	}
    	// After the first create, updateDialog stays non-null, so repeat calls show nothing.
    	if (updateDialog == null){
    		updateDialog=dialogBuilder.create();
            updateDialog.show();
    	}
    }
    
    private View currentTabView;
    
    /**
     * Builds one tab indicator with the icon above the title and the dot hidden; the title also
     * serves as the tab's tag.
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
     * Tabs go in the pager's page order. Because onTabChanged copies the tab index to the pager,
     * the page shown is picked by position, not by the class given here.
     */
    private void initTabs(){
		tabHost = (FragmentTabHost)findViewById(android.R.id.tabhost);
    	tabHost.setup(this, getSupportFragmentManager(), android.R.id.tabcontent);
    	tabHost.setOnTabChangedListener(this);
    	addTab(this.getString(R.string.tab_mychannel),R.drawable.tab_mychannel_selector,MyChannelFragment.class,null);
    	addTab(this.getString(R.string.tab_recommend),R.drawable.tab_recommend_selector,RecommendFragment.class,null);
    	addTab(this.getString(R.string.tab_home),R.drawable.tab_home_selector,HomeFragment.class,null);
    	addTab(this.getString(R.string.tab_offline),R.drawable.tab_offline_selector,OfflineFragment.class,null);
    	addTab(this.getString(R.string.tab_setting),R.drawable.tab_setting_selector,SettingFragment.class,null);
    	// Network type 1 starts on tab 2 (Home); any other value starts on tab 3 (Offline).
    	if(NetworkUtils.getNetworkType() == 1){
    		tabHost.setCurrentTab(2);
    	}else{
        	tabHost.setCurrentTab(3);
    	}
    	
    }
    
    /**
     * Wraps 4 back to 0: current 1 gives 2, current 4 gives 0.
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
    
    /**
     * Does nothing when channelFragment is null, which is the appId "116" case. Otherwise it sends
     * message 2000 carrying channelId to the fragment's handler, then selects tab 0, whose pager
     * page is that same fragment.
     */
    public void showChannel(Integer channelId){
    	if(channelFragment != null){
    		Message msg=new Message();
    		msg.what=2000;
    		msg.obj=channelId;
    		channelFragment.getHandler().sendMessage(msg);
    		tabHost.setCurrentTab(0);
    	}
    }

    @Override
    public void onBackPressed() {
		// Exits only if a press was recorded within the last 2000 ms: presses at 0 and 1800 ms
		// exit, while a press at 3000 ms just restarts the window.
		if (lastBackPressTime != 0
				&& System.currentTimeMillis() - lastBackPressTime <= 2000) {
			// Logs the index after the current page, wrapped, before finishing.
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
		// Adding the first tab in initTabs can call onTabChanged, which reads pager, so initPager
		// must come first.
		initPager();
    	initTabs();
    	tabWidget=(TabWidget)findViewById(android.R.id.tabs);
    	tabWidget.getLayoutParams().height = ScreenUtils.getFooterHeight();
    	// Alpha 245 of 255 leaves the tab bar's background slightly see-through; its height comes
    	// from ScreenUtils.
    	tabWidget.getBackground().setAlpha(245);
		
		versionManager = UpdateManager.getInstance();
		version = versionManager.getPendingUpdate();
		if (version != null) {
			// Message 1000 is queued with zero delay instead of being handled inline.
			handler.sendEmptyMessageDelayed(1000, 0);
		}
		
	}
    
    /**
     * Applies the same two-press rule to the back key and returns false for every key, so the
     * event is reported as not consumed.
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
		
		if(currentTabView != null){
			currentTabView.setBackgroundResource(0);
		}
	}
}
