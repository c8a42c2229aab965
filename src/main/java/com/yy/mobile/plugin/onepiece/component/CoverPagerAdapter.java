/*
 * Feeds a ViewPager one full-size ImageView per url, loaded by Glide with center crop. Each page's
 * view is also the key returned from instantiateItem, so isViewFromObject compares identity and
 * destroyItem removes that same view.
 */
package com.yy.mobile.plugin.onepiece.component;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of cover images, one image url per page.
 */
public class CoverPagerAdapter extends PagerAdapter {

    private final Context context;
    private List<String> data = new ArrayList<>();

    public CoverPagerAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the given list itself and refreshes the pager; before any call the list is empty, so
     * there are zero pages.
     */
    public void setData(List<String> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        // Glide fills the image later; the view is added at once with MATCH_PARENT in both
        // directions.
        Glide.with(context).load(data.get(position)).centerCrop().into(imageView);
        container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
