/*
 * Keeps NewMainActivity's tab host in step with its pager. On each page selection it reads the
 * pager's current item rather than the argument, and calls setCurrentTab only when the tab index
 * differs.
 */
package com.vallarex.app.activity;

import android.support.v4.view.ViewPager;

class NewMainPageChangeListener implements ViewPager.OnPageChangeListener{
	
	final NewMainActivity activity;
	
	NewMainPageChangeListener(NewMainActivity context){
		activity=context;
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
		
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	@Override
	public void onPageSelected(int arg0) {
		int currentIndex=activity.pager.getCurrentItem();
 		int tabIndex=activity.tabHost.getCurrentTab();
 		if(currentIndex!=tabIndex){
 			activity.tabHost.setCurrentTab(currentIndex);
 		}
	}

	

}
