/*
 * Serves a fixed list of BaseFragment pages to a ViewPager and takes each tab title from its page.
 */
package com.vallarex.app.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.vallarex.app.VallarexApp;
import com.vallarex.app.fragment.BaseFragment;

import java.util.List;

public class HomePagerAdapter extends FragmentPagerAdapter {
	private List<BaseFragment> pages;

	public HomePagerAdapter(FragmentManager manager, List<BaseFragment> pages) {
		super(manager);
		this.pages = pages;
	}

	public BaseFragment getPage(int index) {
		return pages.get(index);
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// Only two positions are passed on to FragmentPagerAdapter, which detaches them: 0 and 3
		// for app id "100", and 1 and 3 otherwise. Any other page stays attached when it leaves
		// the pager's range.
		if("100".equals(VallarexApp.appId)){
			if (position == 0||position ==3) {
				super.destroyItem(container, position, object);
			}
		}else{
			if (position == 1||position ==3) {
				super.destroyItem(container, position, object);
			}
		}
	}

	@Override
	public int getCount() {
		return pages.size();
	}

	@Override
	public Fragment getItem(int position) {
		return getPage(position);
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return pages.get(position).getPageTitle();
	}
}
