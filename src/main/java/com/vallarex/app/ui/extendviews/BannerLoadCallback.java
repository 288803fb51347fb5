/*
 * Fills a VideoBannerView once its recommended videos arrive. It installs a looping image adapter
 * and a page listener on the pager, shows the first title, and adds one indicator dot per video.
 * It then schedules auto-scroll and notifies the owner's callback handler. The load-finished and
 * load-result callbacks do nothing, so only a delivered list changes the banner.
 */
package com.vallarex.app.ui.extendviews;

import android.widget.ImageView;
import android.widget.LinearLayout;

import com.vallarex.app.adapter.ImagePagerAdapter;
import com.vallarex.app.video.VideoListListener;
import com.vallarex.general.R;
import com.vallarex.service.store.model.Video;

import java.util.ArrayList;

class BannerLoadCallback implements VideoListListener {
    final VideoBannerView owner;

    BannerLoadCallback(VideoBannerView owner) {
        this.owner = owner;
    }

    @Override
    public void onLoadFinished() {
    }

    @Override
    public void onLoadResult(boolean isSuccess) {

    }

    @Override
    public void onVideosLoaded(ArrayList<Video> videoList) {
        // Stored on the owner first, because the adapter and BannerPageListener read the list from
        // there.
        owner.videos = videoList;

        owner.bannerPager.setAdapter(new ImagePagerAdapter(owner.context, owner.videos, owner.bannerPager).setLoop(true));
        owner.bannerPager.setOnPageChangeListener(new BannerPageListener(owner));
        owner.bannerPager.setCurrentItem(0);
        // Precondition: the list is non-empty, since get(0) on an empty list throws.
        owner.indexText.setText(videoList.get(0).getTitle());

        LinearLayout ll = (LinearLayout) owner.findViewById(R.id.select_image);
        LinearLayout.LayoutParams dotParams = new LinearLayout.LayoutParams(10, 10);
        dotParams.setMargins(0, 0, 10, 0);
        // 循环加入底部圆点
        for (int i = 0; i < owner.videos.size(); i++) {
            ImageView view = new ImageView(owner.context);
            if (i == 0) { // 第一个页面需要显示选中状态
                view.setBackgroundResource(R.drawable.home_image_select);
            } else {
                view.setBackgroundResource(R.drawable.home_image_unselect);
            }
            ll.addView(view, dotParams);
            owner.indicators.append(i, view);
        }
        // BannerHandler handles message 200 and restarts auto-scroll after this five-second delay.
        owner.autoScrollHandler.sendEmptyMessageDelayed(200,
                5000);

        owner.callbackHandler.sendEmptyMessage(100);
    }
}
