/*
 * Turns vertical drags into scrolls of the whole layout, clamped to 0..maxY, where maxY is the
 * header's measured height minus the sticky top margin. onInterceptTouchEvent decides when a drag
 * belongs to the layout rather than to a child. onTouchEvent scrolls by the finger's movement and
 * starts an OverScroller fling on release, and computeScroll steps that fling. Every position
 * passes through scrollTo, which clamps it and reports it to the listener.
 */
package com.yy.mobile.plugin.onepiece.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.OverScroller;

/**
 * Vertical layout whose first child is a header. A drag scrolls the header away until only the
 * sticky top margin of it is left, so the views below it (tabs and pages) stick there; after
 * that the drag goes to the current page's scrolling view. Dragging down brings the header back
 * once that view is at its top.
 */
public class ScrollableLayout extends LinearLayout {

    public interface OnScrollListener {
        void onScroll(int currentY, int maxY);
    }

    private final ScrollableHelper helper = new ScrollableHelper();
    private final OverScroller scroller;
    private final int touchSlop;
    private final int maxFlingVelocity;
    private VelocityTracker velocityTracker;
    private OnScrollListener onScrollListener;
    /**
     * Pixels of the header that stay visible once it is scrolled fully away.
     */
    private int stickyTopMargin;
    /**
     * Largest allowed scrollY, recomputed on each measure pass while a first child exists.
     */
    private int maxY;
    private float lastY;
    private boolean dragging;

    public ScrollableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        scroller = new OverScroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
    }

    public ScrollableHelper getHelper() {
        return helper;
    }

    public void setStickyTopMargin(int stickyTopMargin) {
        this.stickyTopMargin = stickyTopMargin;
        requestLayout();
    }

    public void setOnScrollListener(OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View head = getChildAt(0);
        if (head != null) {
            // An UNSPECIFIED height lets the header take its natural height; a 300 px header with
            // a 60 px margin gives maxY 240.
            measureChild(head, widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            maxY = Math.max(0, head.getMeasuredHeight() - stickyTopMargin);
        }
        // Taller than the visible area by maxY, so the views under the header fill it once the
        // header has scrolled away.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec) + maxY, MeasureSpec.EXACTLY));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // Stops a running fling so a new touch holds the content where it is.
            scroller.forceFinished(true);
            lastY = ev.getY();
            dragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && !dragging) {
            float dy = lastY - ev.getY();
            // dy > 0 means the finger moves up, and the layout takes that drag while the header is
            // not fully hidden. A downward drag is taken only when the header is partly hidden and
            // the page's view is already at its top, so the page scrolls back first.
            if (Math.abs(dy) > touchSlop && (dy > 0 ? getScrollY() < maxY : getScrollY() > 0 && helper.isTop())) {
                dragging = true;
                // Resets the anchor so the first scroll step does not jump by the slop distance.
                lastY = ev.getY();
            }
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Created lazily, because after an intercept the first event seen here can be a MOVE
        // rather than a DOWN.
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                scrollBy(0, (int) (lastY - ev.getY()));
                lastY = ev.getY();
                break;
            case MotionEvent.ACTION_UP:
                velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                // Velocity is negated because an upward finger, with negative velocity, must
                // increase scrollY; the fling is bounded to 0..maxY.
                scroller.fling(0, getScrollY(), 0, -(int) velocityTracker.getYVelocity(), 0, 0, 0, maxY);
                postInvalidateOnAnimation();
                // fall through
            case MotionEvent.ACTION_CANCEL:
                velocityTracker.recycle();
                velocityTracker = null;
                dragging = false;
                break;
        }
        // Always consumes the event, so the rest of the gesture keeps arriving here.
        return true;
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(0, scroller.getCurrY());
            postInvalidateOnAnimation();
        }
    }

    @Override
    public void scrollTo(int x, int y) {
        // scrollBy and the fling steps both end up here, so this one clamp keeps every path within
        // 0..maxY.
        y = Math.max(0, Math.min(y, maxY));
        super.scrollTo(x, y);
        if (onScrollListener != null) {
            onScrollListener.onScroll(y, maxY);
        }
    }
}
