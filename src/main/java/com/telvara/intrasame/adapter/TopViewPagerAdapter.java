/*
 * PagerAdapter over a fixed list of prebuilt page views. instantiateItem adds the view for a
 * position to the container and returns that view as the page key, destroyItem removes it, and
 * isViewFromObject matches the two by identity.
 */
package com.telvara.intrasame.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class TopViewPagerAdapter extends PagerAdapter {

	private List<View> views;

	public TopViewPagerAdapter(List<View> views) {
		this.views = views;
	}

	@Override
	public int getCount() {
		return views.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View v = views.get(position);
		// A view can have only one parent, so destroyItem must remove a page before the same view
		// is instantiated again.
		container.addView(v);
		return v;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public boolean isViewFromObject(View v, Object obj) {
		// The key returned by instantiateItem is the page view itself, so the identity check is
		// enough.
		return v == obj;
	}

}
