/*
 * Adds pull-up-to-load-more to a ListView through a footer view. When the last position is
 * visible, onTouchEvent turns finger movement into a larger footer bottom margin. On release, a
 * margin over 50 px calls startLoadMore, which notifies the KJRefreshListener. A Scroller then
 * animates the margin back to zero, frame by frame, in computeScroll. initViews must run before
 * setAdapter, touch handling or drawing, because it creates the scroller and footer. The caller
 * ends a load with loadComplete or finishLoadMore. The list registers itself as its own
 * OnScrollListener and forwards events to the listener given to setOnScrollListener.
 */
package com.vallarex.app.ui.extendviews;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Scroller;
import android.widget.TextView;

import org.kymjs.aframe.ui.widget.KJRefreshListener;

/**
 * 自定义加载更多ListView
 */
public class CustomListView extends ListView implements OnScrollListener {

    /**
     * -1 means no reference point is held; release and cancel reset it, and the next event seeds
     * it again.
     */
    private float lastTouchY = -1;
    private int headerHeight = 100;//下拉刷新的位置

    /**
     * Cached from onScroll so onTouchEvent can tell whether the last adapter position, footer
     * included, is on screen.
     */
    private int totalItemCount;

    private boolean pullRefreshEnable = true;

    // scroll back from header or footer.
    private Scroller scroller;

    /**
     * The caller's listener; the list itself stays registered with the superclass and forwards
     * each event here.
     */
    private OnScrollListener scrollListener;
    private KJRefreshListener refreshListener;
    private ExtendedListHeader headerView;
    private TextView refreshTimeView;

    private CustomListViewFooter footer;
    // footer's container view.
    private RelativeLayout footerContainer;
    private RelativeLayout headView;
    private Handler handler;

    // is the footer ready for load?
    private boolean footerReady = false;

    private boolean pullLoadEnable = false;
    private boolean loadingMore = false;
    private boolean footerAdded = false;

    public CustomListView(Context context) {
        super(context);
        initHandler();
    }

    public CustomListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initHandler();
    }

    public CustomListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initHandler();
    }

    /**
     * Adds the drag distance to the footer's current bottom margin. Example: margin 40 plus delta
     * 15 gives 55, which is above 50, so the state becomes READY; a result of 30 gives NORMAL.
     * While a load runs or loading is disabled, the state is left as it is and only the margin
     * changes.
     */
    private void moveFooter(final float deltaY) {
        int deltaMargin = (int) deltaY;

        deltaMargin = deltaMargin + footer.getBottomMargin();

        if (pullLoadEnable && !loadingMore) {
            if (deltaMargin > 50) {
                footer.setState(CustomListViewFooter.LoadMoreState.STATE_READY);
            } else {
                footer.setState(CustomListViewFooter.LoadMoreState.STATE_NORMAL);
            }
        }

        footer.setBottomMargin(deltaMargin);
    }


    /**
     * All three constructors call this, so getHandler has a value before the view is used.
     */
    private void initHandler() {
        handler = new PullRefreshHandler(this);
    }

    /**
     * process scroll when auto scrolling.
     */
    private void notifyScrollPosition() {
        // Only listeners that also implement ListScrollCallback are told about animated scroll
        // frames.
        if (scrollListener instanceof ListScrollCallback) {
            ListScrollCallback scrollCallback = (ListScrollCallback) scrollListener;
            scrollCallback.onViewScrolled(this);
        }
    }

    /**
     * Says which view the running Scroller animation drives; computeScroll writes the footer
     * margin for every value except SCROLLBACK_HEADER.
     */
    private ScrollBackEnum scrollBackType;


    /**
     * auto scroll back.
     */
    private void scrollBackFooter() {
        int bottomMargin = footer.getBottomMargin();
        // A margin of zero or less has nothing to retract, so no animation starts.
        if (bottomMargin > 0) {
            scrollBackType = ScrollBackEnum.SCROLLBACK_FOOTER;
            // Animates from the current margin to 0 over 400 ms; for example, margin 80 gives
            // start 80 and delta -80. invalidate leads to computeScroll, which applies each frame.
            scroller.startScroll(0, bottomMargin, 0, -bottomMargin,
                    400);
            invalidate();
        }
    }

    /**
     * footer loading.
     */
    final void startLoadMore() {
        // The flag is set before the listener runs, so a release during the load cannot start a
        // second load; finishLoadMore clears it.
        loadingMore = true;
        footer.setState(CustomListViewFooter.LoadMoreState.STATE_LOADING);

        if (refreshListener != null) {
            refreshListener.onLoadMore();
        }
    }


    public void loadComplete() {
        finishLoadMore();
    }


    /**
     * A null header is replaced by a default ExtendedListHeader. Calling super.setOnScrollListener
     * skips this class's override, which would only store the listener instead of registering it.
     */
    public void initViews(Context context, ExtendedListHeader header) {
        scroller = new Scroller(context, new DecelerateInterpolator());
        super.setOnScrollListener(this);
        headerView = header == null ? new ExtendedListHeader(context) : header;
        addHeaderView(headerView);
        headView = headerView.headerView;
        footer = new CustomListViewFooter(context);
        footerContainer = footer.footerContainer;
    }


    public void finishLoadMore() {
        // Acts only while a load is running, so extra calls do nothing.
        if (loadingMore) {
            loadingMore = false;
            footer.setState(CustomListViewFooter.LoadMoreState.STATE_NORMAL);
        }
    }

    @Override
    public void computeScroll() {
        // computeScrollOffset stays true while the animation runs. Each frame copies the current Y
        // into the footer margin and postInvalidate asks for the next frame.
        if (scroller.computeScrollOffset()) {
            if (scrollBackType != ScrollBackEnum.SCROLLBACK_HEADER) {
                footer.setBottomMargin(scroller.getCurrY());
            }

            postInvalidate();
            notifyScrollPosition();
        }
        super.computeScroll();
    }


    public int getFootViewHeight() {
        return footer.getHeight();
    }


    public RelativeLayout getFooterView() {
        return footerContainer;
    }


    /**
     * Overrides View.getHandler to return the PullRefreshHandler built at construction.
     */
    public Handler getHandler() {
        return this.handler;
    }


    public RelativeLayout getHeadView() {
        return headView;
    }


    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        this.totalItemCount = totalItemCount;
        if (scrollListener != null) {
            scrollListener.onScroll(view, firstVisibleItem, visibleItemCount,
                    totalItemCount);
        }
    }


    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollListener != null) {
            scrollListener.onScrollStateChanged(view, scrollState);
        }
    }


    public boolean onTouchEvent(MotionEvent event) {
        // Seeds the reference point when an event arrives after a reset, so a first MOVE without a
        // DOWN yields a delta of 0.
        if (lastTouchY == -1) {
            lastTouchY = event.getRawY();
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchY = event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                final float deltaY = event.getRawY() - lastTouchY;
                lastTouchY = event.getRawY();

                // The sign is flipped so an upward finger move (negative delta) grows the margin.
                // Dividing by 1.8 damps the pull: moving 18 px up adds 10 px.
                if (getLastVisiblePosition() == totalItemCount - 1
                        && (footer.getBottomMargin() > 0 || deltaY < 0)) {
                    // the last item is showing and the footer is pulled up or already shown.
                    moveFooter(-deltaY / 1.8f);
                }
                break;
            // Covers ACTION_UP, ACTION_CANCEL and all other actions. A release past 50 px starts
            // loading unless a load is running, and the footer always springs back to zero.
            default:
                lastTouchY = -1;
                if (getLastVisiblePosition() <= totalItemCount) {
                    if (pullLoadEnable && !loadingMore && footer.getBottomMargin() > 50) {
                        startLoadMore();
                    }
                    scrollBackFooter();
                }
                break;
        }
        // The event still reaches ListView, so normal scrolling and item clicks keep working.
        return super.onTouchEvent(event);
    }


    /**
     * The footer is added once, before super.setAdapter, so later setAdapter calls do not stack
     * duplicate footers.
     */
    public void setAdapter(ListAdapter adapter) {
        if (!footerAdded) {
            footerAdded = true;
            addFooterView(footer);
        }
        super.setAdapter(adapter);
    }

    public void setFootViewHeight(final int height) {
        footer.setBottomMargin(height);
    }


    public void setHeaderHeight(final int height) {
        this.headerHeight = height;
    }


    public void setLoadMoreText(String loadMoreText) {
        footer.setRefreshing(loadMoreText);
    }


    public void setOnRefreshListener(KJRefreshListener l) {
        refreshListener = l;
    }


    /**
     * Only stores the listener; the list stays registered with the superclass and forwards each
     * event.
     */
    public void setOnScrollListener(OnScrollListener l) {
        scrollListener = l;
    }


    /**
     * Disabling hides the footer and drops its click handler. Enabling clears any running-load
     * flag, shows the footer in NORMAL state and routes clicks on it through RefreshClickListener.
     */
    public void setPullLoadEnable(boolean enable) {
        pullLoadEnable = enable;

        if (!pullLoadEnable) {
            footer.hide();
            footer.setOnClickListener(null);

        } else {
            loadingMore = false;
            footer.show();
            footer.setState(CustomListViewFooter.LoadMoreState.STATE_NORMAL);
            footer.setOnClickListener(new RefreshClickListener(this));
        }
    }


    /**
     * Only shows or hides the header; before initViews, headView is null and only the flag is
     * stored.
     */
    public void setPullRefreshEnable(boolean enable) {
        pullRefreshEnable = enable;
        if (null != headView) {
            if (!pullRefreshEnable) {
                headView.setVisibility(View.GONE);
            } else {
                headView.setVisibility(View.VISIBLE);
            }
        }

    }


    public void setRefreshTime(String time) {
        if (null != refreshTimeView) {
            refreshTimeView.setText(time);
        }
    }
}
