/*
 * RelativeLayout whose header child (v_video_header) can be dragged and animated by a
 * ViewDragHelper using DragCallback. The callback writes shared fields such as top, left,
 * slideOffset and slideState, and onLayout places the header from them. computeScroll advances any
 * settle animation frame by frame. The header is looked up in onFinishInflate and must exist
 * before layout, and a PlayFragment must be set before dragging or sliding, because its aspect
 * ratio sizes the collapsed position. The context must be an Activity, since it is cast to one.
 */
package com.vallarex.app.player.extend;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.vallarex.app.framework.util.ScreenUtils;
import com.vallarex.app.player.PlayFragment;
import com.vallarex.app.player.ViewIds;

public class SlipVideoLayout extends RelativeLayout {

    private Activity activity;

    private boolean enabled = true;

    SlideState slideState = SlideState.EXPANDED;

    /**
     * Vertical drag progress, where 0 is at the top padding and 1 is at the full vertical range.
     */
    float slideOffset;
    float dragOffsetX;

    RelativeLayout headerLayout;

    int top;
    int left;

    final ViewDragHelper dragHelper;

    PlayFragment playFragment;

    /**
     * Layout height minus header height, recomputed on each layout.
     */
    int verticalDragRange;

    int horizontalDragRange;

    /**
     * 为0时本布局消费触摸事件
     */
    private int playMode = 1;

    public SlipVideoLayout(Context context) {
        this(context, null);
    }

    public SlipVideoLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlipVideoLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        activity  = (Activity)context;
        this.dragHelper = ViewDragHelper.create(this, 0.5F, new DragCallback(this));
        // Clears any drag state left over from creation.
        this.dragHelper.abort();
    }


    /**
     * UNSPECIFIED returns the default, AT_MOST returns the default unless the spec is smaller, in
     * which case it returns the spec size flagged as too small, and EXACTLY returns the spec size.
     */
    public static int measureDimension(int defaultSize, int measureSpec,
                                       int childMeasuredState) {
        int result = 0;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        switch (specMode) {
            case MeasureSpec.UNSPECIFIED:
                result = defaultSize;
                break;
            case MeasureSpec.AT_MOST:
                if (specSize < defaultSize) {
                    result = specSize | MEASURED_STATE_TOO_SMALL;
                } else {
                    result = defaultSize;
                }
                break;
            case MeasureSpec.EXACTLY:
                result = specSize;
                break;
        }
        return result | MEASURED_STATE_MASK;
    }

    private boolean slideTo(float slideOffset){
        int topBound = getPaddingTop();
        int y;
        if (slideOffset == 1.0F) {
            // Fully collapsed uses the same bottom-anchored y as a collapsing release in
            // DragCallback, rather than the linear range.
            y =  getHeight()-(int)(0.55*(playFragment.getAspectRatio()*ScreenUtils.screenWidth));
        }else {
            // Otherwise the offset is linear. For example, 0.5 with padding 0 and a range of 1200
            // gives y 600.
            y = (int)(topBound + slideOffset * verticalDragRange);
        }
        boolean settling;
        // A true result means an animation started, and the invalidation keeps computeScroll
        // running it.
        if (this.dragHelper.smoothSlideViewTo(this.headerLayout, 0, y)) {
            settling = true;
            ViewCompat.postInvalidateOnAnimation(this);
        }else {
            settling = false;
        }
        return settling;
    }

    public void setSlideEnabled(boolean in_enabled) {
        this.enabled = in_enabled;
    }


    public boolean isCollapsed() {
        return (this.slideState == SlideState.COLLAPSED);
    }

    /**
     * The state is set to EXPANDED whenever sliding is enabled, even if no animation was needed.
     * While disabled, this call does nothing.
     */
    public void expand() {
        if (this.enabled) {
            slideTo(0.0F);
            this.slideState = SlideState.EXPANDED;
        }
    }


    @Override
    public void computeScroll() {
        // Each frame steps the settle; invalidation is posted again until the helper reports that
        // it has finished.
        if (this.dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    public RelativeLayout getHeaderLayout() {
        return this.headerLayout;
    }

    protected void onFinishInflate() {
        this.headerLayout = (RelativeLayout) findViewById(ViewIds.v_video_header);
    }

    protected void onLayout(boolean changed, int l, int t, int r, int b) {
            this.verticalDragRange = getHeight() - this.headerLayout.getMeasuredHeight();
            this.horizontalDragRange = getWidth() - this.headerLayout.getMeasuredWidth();

        // Unless fully collapsed, the header is pinned at x 0 and the stored top. At exactly 1.0
        // it is bottom-aligned at the stored left.
        if (this.slideOffset != 1.0F){
            headerLayout.layout(0,top , headerLayout.getMeasuredWidth(), top+ headerLayout.getMeasuredHeight());
        }else {
            headerLayout.layout(left, getHeight() - headerLayout.getMeasuredHeight(), left + headerLayout.getMeasuredWidth(), getHeight());
        }
    }

    @SuppressLint("NewApi")
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Children are measured first so that the header's measured size is ready for onLayout.
        this.measureChildren(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // The default passed for each dimension equals its spec size, so every mode yields the
        // spec size.
        setMeasuredDimension(measureDimension(width, widthMeasureSpec, 0),measureDimension(height, heightMeasureSpec, 0));
    }

    public boolean onInterceptTouchEvent(MotionEvent event) {
        // A drag that starts on the header is taken from its children once it passes touch slop.
        return this.dragHelper.shouldInterceptTouchEvent(event);
    }

    public boolean onTouchEvent(MotionEvent event) {
        // The drag helper and the superclass always see the event, but this layout consumes it
        // only when the play mode is 0.
        this.dragHelper.processTouchEvent(event);
        super.onTouchEvent(event);
        return playMode == 0;
    }

    enum SlideState {
        EXPANDED("EXPANDED"),
        COLLAPSED("COLLAPSED");

        private final String label;

        /**
         * The label is what toString returns.
         */
        SlideState(String label) {
            this.label = label;
        }

        @Override
        public String toString() {
            return this.label;
        }
    }

    public void setPlayFragment(PlayFragment playFragment) {
        this.playFragment = playFragment;
    }

    public void setHeaderLeft(int left) {
        this.left = left;
    }

    public void setPlayMode(int playMode) {
        this.playMode = playMode;
    }

    public void setHeaderTop(int top) {
        this.top = top;
    }
}
