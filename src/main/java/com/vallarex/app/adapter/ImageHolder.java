/*
 * Wraps the banner image view that ImagePagerAdapter creates for each page.
 */
package com.vallarex.app.adapter;

import com.vallarex.app.ui.widget.FilletImageView;

/**
 * ImagePagerAdapter控件类
 */
class ImageHolder {
    public FilletImageView image;
}
