/*
 * Restarts the banner pager's automatic scrolling, every five seconds, when message 200 arrives,
 * which BannerLoadCallback posts five seconds after filling the banner.
 */
package com.vallarex.app.ui.extendviews;

import android.os.Handler;
import android.os.Message;

class BannerHandler extends Handler {
    final VideoBannerView owner;

    BannerHandler(VideoBannerView owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 200) {
            owner.bannerPager.setInterval(5000);// 再次设置循环时间
            owner.bannerPager.startAutoScroll();// 开始滚动
        }
    }
}
