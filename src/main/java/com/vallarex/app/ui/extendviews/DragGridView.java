/*
 * Turns a GridView into a grid whose items can be reordered by long-press and drag. On DOWN,
 * dispatchTouchEvent records the pressed position, its grab offset and a bitmap of the item, and
 * schedules longPressRunnable; moving off the item, lifting or cancelling removes it. When the
 * runnable fires, a translucent copy of the bitmap is added to the window and onTouchEvent takes
 * over. Each MOVE then repositions the copy, asks the ItemCallback adapter to swap items when the
 * finger reaches another position, animates the shifted cells and may auto-scroll near the edges.
 * UP or CANCEL clears the selection and removes the copy. The adapter must implement ItemCallback,
 * and the context must be an Activity.
 */
package com.vallarex.app.ui.extendviews;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;

import com.vallarex.app.adapter.ItemCallback;
import com.vallarex.app.analytics.event.EventLogger;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class DragGridView extends GridView {

    /**
     * Window placement of the floating copy, in screen coordinates: the touch point minus the grab
     * offset plus the raw offset.
     */
    private WindowManager.LayoutParams dragLayoutParams;
    private WindowManager windowManager;

    /**
     * 长按的时间
     */
    private long longPressTimeout = ViewConfiguration.getLongPressTimeout();

    /**
     * dragging开关
     */
    boolean isDragging = false;

    /**
     * 重新排序的动画是否已结束
     */
    boolean animationFinished = true;

    /**
     * 当前正在拖拽的item(view)
     */
    View dragItemView = null;

    /**
     * 拖拽的bitmap
     */
    Bitmap dragBitmap;

    /**
     * 是否可以重新排序
     */
    boolean reorderEnabled = true;
    /**
     * 手指点击的view在控件中的位置
     */
    int downX;
    /**
     * Grid-local point of the DOWN; longPressRunnable places the floating copy from this point.
     */
    int downY;
    /**
     * 滑动中的坐标
     */
    private int moveX;
    /**
     * Last drag Y; dragRunnable compares it with topEdge and bottomEdge.
     */
    int moveY;

    private ImageView dragImageView;
    /**
     * Set in setAdapter; it receives the swap and selection calls.
     */
    private ItemCallback dragAdapter;
    /**
     * Row length used by the modulo tests in animateReorder; it is AUTO_FIT until onMeasure or
     * setNumColumns gives a real count.
     */
    private int numColumns;

    Vibrator vibrator;

    /**
     * 列的宽
     */
    private int columnWidth;
    /**
     * Set by setNumColumns; when it is true, the constructor does not reset numColumns to
     * AUTO_FIT.
     */
    private boolean numColumnsSet;
    /**
     * Distance from the pressed item's top-left corner to the finger, so the copy stays under the
     * finger at the same spot.
     */
    private int pointOffsetX;
    private int pointOffsetY;
    /**
     * 绝对偏移量
     */
    private int rawYOffset;
    /**
     * Raw minus local coordinates at DOWN; converts grid coordinates to screen coordinates.
     */
    private int rawXOffset;
    /**
     * Subtracted from the floating copy's y in both showDragView and updateDragView.
     */
    private int statusBarHeight;
    /**
     * 水平间隙
     */
    private int horizontalSpacing;
    /**
     * 垂直间隙
     */
    private int verticalSpacing;

    /**
     * 当前拖拽的view的position
     */
    int dragPosition;
    /**
     * DragGridView area， set it to the height of DragGridView * ratio
     */
    int topEdge;
    /**
     * Set on each DOWN to 1/5 and 4/5 of the grid height; with a height of 1000 they are 200 and
     * 800.
     */
    int bottomEdge;

    /**
     * 不能拖动的位置
     */
    private ArrayList<Integer> excludedPositions = new ArrayList<>(4);
    /**
     * 是否可以拖动
     */
    private boolean canDrag = true;

    public DragGridView(final Context context) {
        this(context, null);
    }

    public DragGridView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DragGridView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        this.vibrator = (Vibrator) context.getSystemService(context.VIBRATOR_SERVICE);
        this.windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // getStatusBarHeight casts the context to Activity, so any other context throws a
        // ClassCastException here.
        this.statusBarHeight = getStatusBarHeight(context);

        if (!this.numColumnsSet) {
            this.numColumns = AUTO_FIT;
        }
    }

    /**
     * 获取系统的statusBar的大小
     */
    private static int getStatusBarHeight(final Context context) {
        // Uses the top of the window's visible frame. If that is 0, it reads the platform's
        // status_bar_height dimension by reflection. If that fails, the stack trace is printed and
        // 0 is returned.
        final Rect frame = new Rect();
        ((Activity) context).getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        int statusBarHeight = frame.top;
        if (statusBarHeight == 0) {
            try {
                final Class<?> c = Class.forName("com.android.internal.R$dimen");
                final Object obj = c.newInstance();
                final Field field = c.getField("status_bar_height");
                final int x = Integer.parseInt(field.get(obj).toString());
                statusBarHeight = context.getResources().getDimensionPixelSize(x);
            } catch (final Exception e) {
                e.printStackTrace();
            }
        }
        return statusBarHeight;
    }


    // 开启动画
    @SuppressLint("NewApi")
    private AnimatorSet createSwapAnimator(final View view, final float xs, final float xe, final float ys, final float ye) {
        // Moves the view from (xs, ys) to (xe, ye) with two translation animators played together.
        // If building them throws, the message is logged and null is returned.
        AnimatorSet set = null;
        try {
            final ObjectAnimator transX = ObjectAnimator.ofFloat(view, "translationX", xs, xe);
            final ObjectAnimator transY = ObjectAnimator.ofFloat(view, "translationY", ys, ye);
            set = new AnimatorSet();
            set.playTogether(transX, transY);
        } catch (Exception ex) {
            EventLogger.logSearch("AnimatorSet|" + ex.getLocalizedMessage());
            set = null;
        }
        return set;
    }

    /**
     * 手指放开，删除dragImageView
     */
    private void removeDragView() {
        if (dragImageView != null) {
            windowManager.removeView(dragImageView);
            dragImageView = null;
        }
    }

    /**
     * Runs on each drag MOVE: it moves the copy, tries a reorder under the finger, and posts
     * dragRunnable to check for auto-scroll.
     */
    private void updateDragView(final int x, final int y) {
        // Example: finger at (120, 300), grab offset (20, 30), raw offsets (0, 200) and status bar
        // 50 give x = 100 and y = 300-30+200-50 = 420.
        dragLayoutParams.x = x - pointOffsetX + rawXOffset;
        dragLayoutParams.y = y - pointOffsetY + rawYOffset - statusBarHeight;
        windowManager.updateViewLayout(dragImageView, dragLayoutParams);
        reorderAt(x, y);
        handler.post(dragRunnable);
    }

    /**
     * Runs the delayed long-press check and the auto-scroll posts.
     */
    Handler handler = new Handler();

    private void showDragView(final Bitmap bitmap, final int x, final int y) {

        dragLayoutParams = new WindowManager.LayoutParams();
        dragLayoutParams.format = PixelFormat.TRANSLUCENT;
        dragLayoutParams.gravity = Gravity.TOP | Gravity.LEFT;
        dragLayoutParams.x = x - pointOffsetX + rawXOffset;
        dragLayoutParams.y = y - pointOffsetY + rawYOffset - statusBarHeight;
        dragLayoutParams.alpha = 0.55f;
        dragLayoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        dragLayoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // The copy never takes focus or touches, so the gesture keeps going to the grid.
        dragLayoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
        dragImageView = new ImageView(getContext());
        dragImageView.setImageBitmap(bitmap);
        windowManager.addView(dragImageView, dragLayoutParams);
    }

    /**
     * use to detect long click action.
     */
    private Runnable longPressRunnable = new Runnable() {
        @Override
        public void run() {
            // From here on, onTouchEvent handles MOVE, UP and CANCEL itself.
            isDragging = true;
            // mark the pressed item and float a copy of it
            dragAdapter.onSelected(dragPosition);
            showDragView(dragBitmap, downX, downY);
            // cancel focus
            setPressed(false);
        }
    };

    /**
     * Drag的Runnable
     */
    Runnable dragRunnable = new Runnable() {
        @Override
        public void run() {
            if (!reorderEnabled) {
                return;
            }
            // scroll the grid while the finger stays near its top or bottom edge
            if (moveY <= topEdge && getFirstVisiblePosition() != 0) {
                // A finger in the top fifth scrolls up one position unless the first item is
                // already shown; the bottom fifth scrolls down unless the last is shown.
                smoothScrollToPosition(getFirstVisiblePosition() - 1);
            } else if (moveY >= bottomEdge && getLastVisiblePosition() != getCount() - 1) {
                smoothScrollToPosition(getLastVisiblePosition() + 1);
            }
        }
    };

    /**
     * Compares a grid-local point with the child's left and top bounds; edges count as inside, and
     * a null view is never hit.
     */
    private boolean pointInView(final View view, final int pointX, final int pointY) {
        if (view == null)
            return false;
        final int x = view.getLeft();
        final int y = view.getTop();
        return (pointX >= x && pointX <= x + view.getWidth()) && (pointY >= y && pointY <= y + view.getHeight());
    }


    private void onDragFinished() {
        // finish drag
        this.dragAdapter.onSelected(-1);
        // Passing -1 to onSelected clears the selection before the overlay is removed.
        removeDragView();
    }

    private void reorderAt(final int x, final int y) {
        final int dropPosition = pointToPosition(x, y);
        // A drop on an excluded position is ignored entirely.
        if (excludedPositions.contains(dropPosition))
            return;
        // Swaps only when the finger is over a different, valid position and reordering is
        // enabled; the dragged item's new position is then selected.
        if (dropPosition != dragPosition && dropPosition != AdapterView.INVALID_POSITION && reorderEnabled) {
            // replace item
            dragAdapter.onChanged(dragPosition, dropPosition);
            // update dragPosition
            dragAdapter.onSelected(dropPosition);
            // init animate
            final ViewTreeObserver observer = getViewTreeObserver();
            // The listener gets the observer and the drop position, and runs before the next frame
            // is drawn.
            observer.addOnPreDrawListener(new ReorderPreDrawListener(this, observer, dropPosition));
        }
    }

    // 重新排列动画
    @SuppressLint("NewApi")
    final void animateReorder(final int oldPosition, final int newPosition) {
        // detect direction
        final boolean back = newPosition > oldPosition;
        // back is true when the item moved to a later position. Each cell between the old and new
        // positions starts one slot away and animates to offset 0.
        final List<Animator> resultList = new LinkedList<Animator>();
        if (back) {
            // move forward
            for (int pos = oldPosition; pos < newPosition; pos++) {
                final View view = getChildAt(pos - getFirstVisiblePosition());
                if (view == null) {
                    continue;
                }
                // A cell in the last column came from the first column of the next row. With 4
                // columns, width 100 and spacing 10, position 3 starts at x = -330 and one row
                // lower; other cells start one slot to the right.
                if ((pos + 1) % numColumns == 0) {
                    resultList.add(createSwapAnimator(view, -(view.getWidth() + horizontalSpacing) * (numColumns - 1), 0, view.getHeight()
                            + verticalSpacing, 0));
                } else {
                    resultList.add(createSwapAnimator(view, view.getWidth() + horizontalSpacing, 0, 0, 0));
                }
            }
        } else {
            for (int pos = oldPosition; pos > newPosition; pos--) {
                final View view = getChildAt(pos - getFirstVisiblePosition());
                if (view == null) {
                    continue;
                }
                // Moving earlier, a cell in column 0 came from the last column of the row above,
                // so it starts (columns-1) slots right and one row up; others start one slot to
                // the left.
                if (pos % numColumns == 0) {
                    resultList.add(createSwapAnimator(view, (view.getWidth() + horizontalSpacing) * (numColumns - 1), 0, -view.getHeight()
                            - verticalSpacing, 0));
                } else {
                    resultList.add(createSwapAnimator(view, -view.getWidth() - horizontalSpacing, 0, 0, 0));
                }
            }
        }
        // start animate.
        final AnimatorSet resultSet = new AnimatorSet();
        // All shifts run together for 300 ms, and the grid is handed to AnimationStateListener.
        resultSet.playTogether(resultList);
        resultSet.setDuration(300);
        resultSet.setInterpolator(new AccelerateDecelerateInterpolator());
        resultSet.addListener(new AnimationStateListener(this));
        resultSet.start();
    }

    @Override
    public boolean dispatchTouchEvent(final MotionEvent ev) {
        // 添加是否可以拖拽的控制
        if (!canDrag) {
            // With dragging off, no long press is scheduled and GridView handles the touch as
            // usual.
            return super.dispatchTouchEvent(ev);
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = (int) ev.getX();
                downY = (int) ev.getY();

                dragPosition = pointToPosition(downX, downY);
                // A touch outside every item goes straight to GridView without scheduling a drag.
                if (dragPosition == AdapterView.INVALID_POSITION) {
                    return super.dispatchTouchEvent(ev);
                }
                // The drag starts only if the finger stays on the item for the whole long-press
                // timeout.
                handler.postDelayed(longPressRunnable, this.longPressTimeout);

                // The child index is the adapter position minus the first visible position.
                dragItemView = getChildAt(dragPosition - getFirstVisiblePosition());
                pointOffsetY = downY - dragItemView.getTop();
                pointOffsetX = downX - dragItemView.getLeft();
                rawYOffset = (int) (ev.getRawY() - downY);
                rawXOffset = (int) (ev.getRawX() - downX);

                // Edges are recomputed on each press, so the current height is used.
                topEdge = getHeight() / 5;
                bottomEdge = getHeight() * 4 / 5;

                // Captures the pressed item's look as dragBitmap for the floating copy.
                dragItemView.setDrawingCacheEnabled(true);
                dragBitmap = Bitmap.createBitmap(dragItemView.getDrawingCache());
                dragItemView.destroyDrawingCache();
                break;
            case MotionEvent.ACTION_MOVE:
                final int x = (int) ev.getX();
                final int y = (int) ev.getY();
                // Leaving the pressed item's bounds cancels the pending long press.
                if (!pointInView(dragItemView, x, y)) {
                    handler.removeCallbacks(longPressRunnable);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Stops the pending long press and auto-scroll; onTouchEvent ends the drag itself.
                handler.removeCallbacks(longPressRunnable);
                handler.removeCallbacks(dragRunnable);
                break;
        }
        // Every event still reaches GridView's dispatch, which calls onTouchEvent.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Fits as many columns as possible. Example: 500 px after padding, column 150 and spacing
        // 20 gives 500/150 = 3, and 3*150 + 2*20 = 490 fits. Spacing 40 needs 530, so the count
        // drops to 2. The count is stored in numColumns, so later passes skip this branch.
        if (numColumns == AUTO_FIT) {
            if (this.columnWidth > 0) {
                int size = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
                size = Math.max(size, 0);
                int columnCount = size / columnWidth;
                if (columnCount > 0) {
                    // get colume number
                    while (columnCount != 1 && columnCount * columnWidth + (columnCount - 1) * horizontalSpacing > size) {
                        columnCount--;
                    }
                } else {
                    columnCount = 1;
                }
                this.numColumns = columnCount;
            } else {
                // Without a column width, 2 columns are assumed.
                this.numColumns = 2;
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean onTouchEvent(final MotionEvent ev) {
        // 添加是否可以拖拽的控制
        if (!canDrag) {
            return super.onTouchEvent(ev);
        }
        // Drag mode needs both a fired long press and a live overlay. Returning true keeps the
        // grid from scrolling while dragging.
        if (isDragging && dragImageView != null) {
            // process drag event. not use parent result.
            switch (ev.getAction()) {
                case MotionEvent.ACTION_MOVE:
                    moveX = (int) ev.getX();
                    moveY = (int) ev.getY();
                    updateDragView(moveX, moveY);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // Selection and overlay are cleared before the flag, so the next touch starts
                    // from the normal state.
                    onDragFinished();
                    isDragging = false;
                    break;
            }
            return true;
        } else {
            return super.onTouchEvent(ev);
        }
    }

    /**
     * set adapter
     * @param adapter - the adapter must implement ItemCallback
     */
    @Override
    public void setAdapter(final ListAdapter adapter) {
        // The adapter must implement ItemCallback; otherwise an IllegalStateException is thrown.
        super.setAdapter(adapter);
        if (adapter instanceof ItemCallback) {
            this.dragAdapter = (ItemCallback) adapter;
        } else {
            throw new IllegalStateException("the adapter must be implements DragGridAdapter");
        }
    }

    @Override
    public void setColumnWidth(final int columnWidth) {
        super.setColumnWidth(columnWidth);
        // Local copies of column width and spacing are kept because onMeasure and animateReorder
        // read them.
        this.columnWidth = columnWidth;
    }

    @Override
    public void setHorizontalSpacing(final int horizontalSpacing) {
        super.setHorizontalSpacing(horizontalSpacing);
        this.horizontalSpacing = horizontalSpacing;
    }

    @Override
    public void setNumColumns(final int numColumns) {
        super.setNumColumns(numColumns);
        this.numColumnsSet = true;
        this.numColumns = numColumns;
    }

    @Override
    public void setVerticalSpacing(final int verticalSpacing) {
        super.setVerticalSpacing(verticalSpacing);
        this.verticalSpacing = verticalSpacing;
    }

    /**
     * 设置是否允许拖拽
     */
    public void setCanDrag(boolean canDrag) {
        // Takes effect on the next event: with false, both touch overrides defer straight to
        // GridView.
        this.canDrag = canDrag;
    }

}
