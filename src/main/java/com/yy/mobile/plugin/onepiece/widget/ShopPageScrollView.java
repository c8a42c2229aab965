/*
 * Forwards every scroll change of a ScrollView to one optional ShopScrollListener, after the
 * ScrollView itself has handled the change.
 */
package com.yy.mobile.plugin.onepiece.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * A ScrollView that reports each scroll change to its ShopScrollListener.
 */
public class ShopPageScrollView extends ScrollView {

    private ShopScrollListener scrollListener;

    public ShopPageScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollListener(ShopScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // With no listener set, scroll changes are handled only by the ScrollView itself.
        if (scrollListener != null) {
            scrollListener.onScrollChanged(l, t, oldl, oldt);
        }
    }
}
