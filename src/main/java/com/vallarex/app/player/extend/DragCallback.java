/*
 * Drag rules for the header of a SlipVideoLayout, used by its ViewDragHelper. The callback reads
 * and writes that layout's package-private fields (top, left, slideOffset, dragOffsetX,
 * slideState, drag ranges), and the layout's onLayout then places the header from them. Dragging
 * may shrink the header, and on release the header settles either expanded at the top padding or
 * collapsed near the bottom.
 */
package com.vallarex.app.player.extend;

import android.support.v4.widget.ViewDragHelper;
import android.view.View;
import android.widget.RelativeLayout;

import com.vallarex.app.framework.util.DeviceUtil;
import com.vallarex.app.framework.util.ScreenUtils;

class DragCallback extends ViewDragHelper.Callback {

    final SlipVideoLayout layout;

    DragCallback(SlipVideoLayout slipVideoLayout){
        this.layout = slipVideoLayout;
    }
    /**
     * Keeps left within [paddingLeft, width minus header width]. For example, with a width of
     * 1080, a header of 800 and padding 0, left stays in 0..280. When the header is wider than the
     * space left, the upper bound takes precedence.
     */
    public int clampViewPositionHorizontal(View view, int left, int dx) {
        int paddingLeft = this.layout.getPaddingLeft();
        int maxLeft = this.layout.getWidth() - this.layout.headerLayout.getMeasuredWidth();
        int desLeft = Math.max(left, paddingLeft);
        if (desLeft > maxLeft) {
            desLeft = maxLeft;
        }
        return desLeft;
    }

    /**
     * Keeps top between the top padding and the point where the header, together with its bottom
     * padding, touches the layout's bottom.
     */
    public int clampViewPositionVertical(View viewToCapture, int top, int dy) {
        int paddingTop = this.layout.getPaddingTop();
        int maxTop = (this.layout.getHeight() - this.layout.headerLayout.getMeasuredHeight()) - this.layout.headerLayout.getPaddingBottom();
        int desTop = Math.max(top, paddingTop);
        if (desTop > maxTop) {
            desTop = maxTop;
        }
        return desTop;
    }

    public int getViewHorizontalDragRange(View view) {
        return this.layout.horizontalDragRange;
    }

    public int getViewVerticalDragRange(View view) {
        return this.layout.verticalDragRange;
    }

    public void onViewCaptured(View view, int activePointerId) {
        super.onViewCaptured(view, activePointerId);
    }

    public void onViewDragStateChanged(int state) {
    }

    public void onViewPositionChanged(View view, int left, int top, int dx, int dy) {
        this.layout.top = top;
        this.layout.left = left;
        // The offsets are fractions of the ranges computed in onLayout, so 0 means at the padding
        // and 1 means at the far end.
        this.layout.slideOffset = (float) (top - this.layout.getPaddingTop()) / this.layout.verticalDragRange;
        this.layout.dragOffsetX = (float) (left - this.layout.getPaddingLeft()) / this.layout.horizontalDragRange;
        if (DeviceUtil.isResizeSupported() && (this.layout.slideOffset != 0.0F)) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) this.layout.headerLayout.getLayoutParams();
            // The header shrinks linearly with the slide. For example, at offset 0.5 with a screen
            // width of 1080, the factor is 1 - 0.5/2.2 ≈ 0.773, which gives a width of about 834,
            // and with an aspect ratio of 0.5625 a height of about 469.
            int width = (int)((1.0D - this.layout.slideOffset / 2.2D) * ScreenUtils.screenWidth);
            int height = (int)((1.0D - this.layout.slideOffset / 2.2D) * (this.layout.playFragment.getAspectRatio() * ScreenUtils.screenWidth));
            params.width = width;
            params.height = height;
            this.layout.headerLayout.setLayoutParams(params);
        }
        // The header is repositioned through requestLayout, because onLayout places it from the
        // top and left fields that were just stored.
        this.layout.requestLayout();
    }

    public void onViewReleased(View view, float releasedVelocityX, float releasedVelocityY) {
        int top = this.layout.getPaddingTop();
        int left = this.layout.getPaddingLeft();
        // The header settles at the collapsed top when flung downward, or when it is at rest past
        // half the range; otherwise it goes back to the top padding.
        if ((releasedVelocityY > 0.0F) || ((releasedVelocityY == 0.0F) && (this.layout.slideOffset > 0.5F))) {
            top += this.layout.getHeight();
            // The collapsed top matches the y used by SlipVideoLayout.slideTo(1.0F), so both paths
            // settle at the same spot.
            top -= (int) (0.55 * (this.layout.playFragment.getAspectRatio() * ScreenUtils.screenWidth));
            this.layout.slideState = SlipVideoLayout.SlideState.COLLAPSED;
        } else {
            this.layout.slideState = SlipVideoLayout.SlideState.EXPANDED;
        }

        // Horizontally, a rightward fling, or being at rest past half the range, moves the header
        // to the far right.
        if ((releasedVelocityX > 0.0F) || ((releasedVelocityX == 0.0F) && (this.layout.dragOffsetX > 0.5F))) {
            left += this.layout.horizontalDragRange;
        }
        // A horizontal offset is kept only when slideOffset is exactly 1.0. Otherwise the header
        // returns to x 0.
        if (this.layout.slideOffset != 1.0F){
            left = 0;
        }
        this.layout.dragHelper.settleCapturedViewAt(left, top);
        this.layout.invalidate();
    }

    /**
     * Only the header can be dragged; touches on any other child are not captured.
     */
    public boolean tryCaptureView(View view, int pointerId) {
        return view == this.layout.headerLayout;
    }

}
