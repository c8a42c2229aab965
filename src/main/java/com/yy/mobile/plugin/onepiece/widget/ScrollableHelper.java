package com.yy.mobile.plugin.onepiece.widget;

import android.view.View;

/**
 * Knows the scrolling view of the page shown under a ScrollableLayout.
 */
public class ScrollableHelper {

    /**
     * A page whose scrolling view takes over once the header has scrolled away.
     */
    public interface ScrollableChild {
        View getRecyclerView();
    }

    private ScrollableChild scrollableChild;

    public void setScrollableChild(ScrollableChild scrollableChild) {
        this.scrollableChild = scrollableChild;
    }

    /**
     * True when the page's view is scrolled to its top, or there is no view to scroll.
     */
    public boolean isTop() {
        View view = scrollableChild == null ? null : scrollableChild.getRecyclerView();
        return view == null || !view.canScrollVertically(-1);
    }
}
