package com.yy.mobile.plugin.onepiece.widget;

/**
 * Hears the scroll position of a ShopPageScrollView.
 */
public interface ShopScrollListener {

    void onScrollChanged(int l, int t, int oldl, int oldt);
}
