/*
 * Serves ViewPager pages from a caller-supplied list of BaseFragment, taking page count, page
 * content and tab titles from the list by index. List order is therefore page order.
 */
package com.vallarex.app.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.vallarex.app.fragment.BaseFragment;

import java.util.List;

/**
 * 带有Fragment标题的adapter
 */
public class FragmentTabAdapter extends FragmentStatePagerAdapter {

    /**
     * Holds the same list object passed to the constructor, so edits to it change the pages once
     * the pager is notified.
     */
    public List<BaseFragment> fragments;

    public BaseFragment getFragment(int index){
        return fragments.get(index);
    }

    public FragmentTabAdapter(FragmentManager fm, List<BaseFragment> fragmentList){
        super(fm);
        fragments = fragmentList;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object o) {
        // Only delegates; fragment state saving and removal stay as FragmentStatePagerAdapter does
        // them.
        super.destroyItem(container, position, o);
    }



    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return getFragment(position);
    }


    @Override
    public CharSequence getPageTitle(int position) {
        // Each fragment supplies its own tab title.
        return fragments.get( position ).getPageTitle();
    }
}
