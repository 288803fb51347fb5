/*
 * Keeps the banner's title text and indicator dots in step with the page the pager selects, and
 * ignores scroll callbacks.
 */
package com.vallarex.app.ui.extendviews;

import android.support.v4.view.ViewPager;

import com.vallarex.app.framework.util.ListUtils;
import com.vallarex.general.R;

public class BannerPageListener implements ViewPager.OnPageChangeListener {
    final VideoBannerView owner;

    public BannerPageListener(VideoBannerView owner) {
        this.owner = owner;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Positions can exceed the list size, so the modulo maps them back to a video; with 4
        // videos, position 5 gives index 1.
        int selectedIndex = position % ListUtils.sizeOf(owner.videos); // 当前页数

        // 设置视频标题
        owner.indexText.setText(owner.videos.get(selectedIndex).getTitle());

        // 更改图片标记位置
        for (int i = 0; i < owner.indicators.size(); i++) {
            if (i == selectedIndex) {
                owner.indicators.get(i).setImageResource(
                        R.drawable.home_image_select);
            } else {
                owner.indicators.get(i).setImageResource(
                        R.drawable.home_image_unselect);
            }
        }
    }
}
