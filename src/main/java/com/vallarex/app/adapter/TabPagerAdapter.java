/*
 * Feeds a tab pager with one RecommendFragment per title, pairing titles and fragments by index.
 */
package com.vallarex.app.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.vallarex.app.fragment.RecommendFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapts from the category to page view per tab in the view pager.
 */
public class TabPagerAdapter extends FragmentPagerAdapter {

  private ArrayList<String> titles;
  private List<RecommendFragment> fragments;
  public TabPagerAdapter(FragmentManager fragmentManager,
                    ArrayList<String> titles,
                    List<RecommendFragment>  fragments) {
    super(fragmentManager);
    this.titles = titles;
    this.fragments = fragments;
  }

  @Override
  public int getCount() {
    // The page count comes from titles alone, so fragments must hold at least as many entries or
    // getItem throws for the extra pages.
    return titles.size();
  }

  @Override
  public Fragment getItem(int pos) {
    // FragmentPagerAdapter calls this only when no fragment is attached yet for the position, so
    // each list entry is handed over once and then kept by the fragment manager.
    return fragments.get(pos);
  }

  @Override
  public CharSequence getPageTitle(int pos) {
    return titles.get(pos);
  }

  @Override
  public Object instantiateItem(ViewGroup container, int position) {
    return super.instantiateItem(container, position);
  }

}
