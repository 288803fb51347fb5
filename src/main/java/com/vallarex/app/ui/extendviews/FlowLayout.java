/*
 * Lays children out left to right and starts a new row when the next child, with its margins,
 * would pass the available width. onMeasure runs this wrapping to size the layout from the widest
 * row and the sum of row heights. onLayout repeats it against the real width and fills rows and
 * rowHeights. It then places each child in its row, one row below the last. Children must carry
 * MarginLayoutParams, which the generateLayoutParams overrides supply.
 */
package com.vallarex.app.ui.extendviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 流式布局(自动换行)
 */
public class FlowLayout extends ViewGroup {

    /**
     * Rebuilt on each layout pass; each row list pairs with the height at the same index in
     * rowHeights.
     */
    private List<List<View>> rows = new ArrayList<List<View>>();
    private List<Integer> rowHeights = new ArrayList<Integer>();

    public FlowLayout(Context context) {
        super(context);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new ViewGroup.MarginLayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new ViewGroup.MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(
            ViewGroup.LayoutParams p) {
        return new ViewGroup.MarginLayoutParams(p);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Cleared first so repeated layout passes do not keep adding rows.
        rows.clear();
        rowHeights.clear();
        int width = getWidth();

        int lineWidth = 0;
        int lineHeight = 0;

        List<View> lineViews = new ArrayList<View>();
        int cCount = getChildCount();

        for (int i = 0; i < cCount; i++) {

            View child = getChildAt(i);

            MarginLayoutParams lp = (MarginLayoutParams) child
                    .getLayoutParams();

            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();

            // Example: width 300, current row 250 and a 60 px child give 310 > 300, so the row is
            // closed and the child starts the next one.
            if (childWidth + lp.leftMargin + lp.rightMargin + lineWidth > width) {
                rowHeights.add(lineHeight);
                rows.add(lineViews);
                lineWidth = 0;
                lineHeight = 0;

                lineViews = new ArrayList<View>();
            }

            lineWidth += childWidth + lp.leftMargin + lp.rightMargin;
            lineHeight = Math.max(lineHeight, childHeight + lp.topMargin
                    + lp.bottomMargin);
            lineViews.add(child);
        }

        // The last row is closed after the loop; with no children this is one empty row of height
        // 0.
        rowHeights.add(lineHeight);
        rows.add(lineViews);

        int left = 0;
        int top = 0;

        int rowCount = rows.size();

        for (int i = 0; i < rowCount; i++) {
            lineViews = rows.get(i);
            lineHeight = rowHeights.get(i);

            for (int j = 0; j < lineViews.size(); j++) {
                View child = lineViews.get(j);
                // GONE children are not placed and do not move the next child's left position.
                if (child.getVisibility() == View.GONE)
                    continue;

                MarginLayoutParams lp = (MarginLayoutParams) child
                        .getLayoutParams();

                int lc = left + lp.leftMargin;
                int tc = top + lp.topMargin;
                int rc = lc + child.getMeasuredWidth();
                int bc = tc + child.getMeasuredHeight();

                child.layout(lc, tc, rc, bc);

                left += child.getMeasuredWidth() + lp.rightMargin
                        + lp.leftMargin;
            }
            // The next row starts below this row's tallest child, margins included.
            top += lineHeight;
            left = 0;
        }

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The size set by super is replaced by setMeasuredDimension below.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int sizeW = MeasureSpec.getSize(widthMeasureSpec);
        int sizeH = MeasureSpec.getSize(heightMeasureSpec);

        int modeW = MeasureSpec.getMode(widthMeasureSpec);
        int modeH = MeasureSpec.getMode(heightMeasureSpec);

        int width = 0;
        int height = 0;

        int lineHeight = 0;
        int lineWidth = 0;

        int cCount = getChildCount();
        for (int i = 0; i < cCount; i++) {
            View child = getChildAt(i);
            // measureChild measures with the full specs and ignores margins, so margins are added
            // afterwards.
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            MarginLayoutParams lp = (MarginLayoutParams) child
                    .getLayoutParams();

            int childW = child.getMeasuredWidth() + lp.leftMargin
                    + lp.rightMargin;
            int childH = child.getMeasuredHeight() + lp.topMargin
                    + lp.bottomMargin;

            // Closing a row keeps the widest row so far and adds this row's height to the total.
            if (lineWidth + childW > sizeW) {
                width = Math.max(width, lineWidth);
                height += lineHeight;

                lineHeight = childH;
                lineWidth = childW;
            } else {
                lineWidth += childW;
                lineHeight = Math.max(lineHeight, childH);
            }

            // The last child closes the final row; with no children, width and height stay 0.
            if (i == cCount - 1) {
                width = Math.max(width, lineWidth);
                height += lineHeight;
            }

        }
        // An EXACTLY spec keeps the given size; any other mode uses the content size, for example
        // 3 rows of 40 px giving 120.
        setMeasuredDimension(modeW == MeasureSpec.EXACTLY ? sizeW : width,
                modeH == MeasureSpec.EXACTLY ? sizeH : height);

    }
}
