/*
 * Measures with a very large AT_MOST height so the grid reports the full height of its content,
 * and can then be placed inside a scrolling parent at full size.
 */
package com.vallarex.app.ui.extendviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

public class HomeGridView extends GridView {
    public HomeGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(
                Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST // MeasureSpec.AT_MOST 最大尺寸
        );
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
