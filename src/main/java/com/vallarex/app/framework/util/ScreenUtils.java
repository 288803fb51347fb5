/*
 * Caches display metrics in static fields and derives layout sizes in pixels as fixed fractions of
 * the cached screen width or height. initScreenMetrics must run first. Until then the fields are 0
 * and every fraction-based getter returns 0, except getNavigationBarHeight, which fills the cache
 * itself while the height is 0. getScreenWidth reads the current metrics directly and ignores the
 * cache.
 */
package com.vallarex.app.framework.util;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Log;

import com.vallarex.app.VallarexApp;

/**
 * 获取屏幕、资源尺寸等工具类
 */
public class ScreenUtils {
    public static int screenWidth;// 屏幕宽度(px)
    public static int screenHeight;// 屏幕高度(px)
    public static int densityDpi;// 屏幕密度DPI

    public static int getScreenWidth(Context context) {
        // Reads live metrics, so it can differ from the cached screenWidth once the display
        // metrics change.
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static float density = 0;// 屏幕密度（0.75 / 1.0 / 1.5）

    /**
     * 初始化屏幕大小
     */
    public static void initScreenMetrics(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        ScreenUtils.screenWidth = dm.widthPixels;
        ScreenUtils.screenHeight = dm.heightPixels;
        ScreenUtils.densityDpi = dm.densityDpi;
        // Overwrites all four fields together; calling it again refreshes them.
        ScreenUtils.density = dm.density;
    }

    /**
     * 获取列表项宽度
     *
     * @return 宽度(px)
     */
    public static int getItemWidth() {

        // Rounds to the nearest pixel. On a 1080×1920 screen this is round(420.12) = 420, and
        // getItemHeight is round(457.92) = 458.
        return Math.round(screenWidth * 0.389f);
    }

    /**
     * 获取列表项高度
     *
     * @return 高度(px)
     */
    public static int getItemHeight() {
        return Math.round(screenHeight * 0.2385f);
    }

    /**
     * 获取小边距
     */
    public static int getSmallMargin() {
        return Math.round(screenHeight * 0.015f);
    }

    /**
     * 获取顶部栏高度
     */
    public static int getTopBarHeight() {
        return Math.round(screenHeight * 0.169f);
    }

    /**
     * 获取底部标签栏的高度
     */
    public static int getBottomBarHeight() {
        return Math.round(screenHeight * 0.135f);
    }

    /**
     * 获取推荐卡片的高度
     */
    public static int getCardHeight() {
        // Uses the same 0.2385 fraction as getItemHeight and getBannerHeight, so cards, banners
        // and list items share one height.
        return Math.round(screenHeight * 0.2385f);
    }

    /**
     * 获取海报(图片)的宽度
     */
    public static int getPosterWidth() {
        return Math.round(screenWidth * 0.38f);
    }

    /**
     * 获取轮播图的高度
     */
    public static int getBannerHeight() {
        return Math.round(screenHeight * 0.2385f);
    }

    /**
     * 获取Tab标签的高度
     */
    public static int getTabHeight() {
        return Math.round(screenHeight * 0.063f);
    }

    /**
     * 获取图标的大小
     */
    public static int getIconSize() {
        return Math.round(screenWidth * 0.072f);
    }

    /**
     * 获取用户头像的大小
     */
    public static int getAvatarSize() {
        return Math.round(screenWidth * 0.102f);
    }

    /**
     * 获取底部标签的高度
     */
    public static int getFooterHeight() {
        return Math.round(screenHeight * 0.078f);
    }

    /**
     * 获取导航栏的高度
     */
    public static int getNavigationBarHeight() {
        try {
            if (ScreenUtils.screenHeight == 0) {
                // Lazy initialization uses VallarexApp.getInstance() as the context. If it throws,
                // the message is logged and the height stays 0, which gives 0 here. A height of
                // 1920 gives round(149.76) = 150.
                ScreenUtils.initScreenMetrics(VallarexApp.getInstance());
            }
        } catch (Exception e) {
            Log.e("getNavigationHeight", e.getMessage());
        }
        return Math.round(ScreenUtils.screenHeight * 0.078f);
    }

    /**
     * 获取padding的高度
     */
    public static int getPaddingHeight() {
        return Math.round(screenHeight * 0.046f);
    }

}
