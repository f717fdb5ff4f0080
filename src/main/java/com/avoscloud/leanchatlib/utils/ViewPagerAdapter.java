/*
 * Serves a fixed list of prebuilt views as ViewPager pages. Instantiating a page adds its view to
 * the pager and destroying it removes that view. The view itself is the page key, so
 * isViewFromObject is an identity check.
 */
package com.avoscloud.leanchatlib.utils;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

public class ViewPagerAdapter extends PagerAdapter {
    /**
     * The caller's list is kept, not copied, so the page count follows any change to its size.
     */
    private List<View> pageViews;

    public ViewPagerAdapter(List<View> views) {
        pageViews = views;
    }

    @Override
    public void destroyItem(View v, int position, Object object) {
        ((ViewPager) v).removeView(pageViews.get(position));
    }

    @Override
    public int getCount() {
        return pageViews.size();
    }

    @Override
    public int getItemPosition(Object object) {
        return super.getItemPosition(object);
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }

    @Override
    public Object instantiateItem(View v, int position) {
        ((ViewPager) v).addView(pageViews.get(position));
        return pageViews.get(position);
    }


}
