/*
 * Pager adapter that shows a caller-supplied list of ready-made views, with optional page titles
 * taken from a parallel list.
 */
package com.pingan.baselibs.base;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class ViewPagerAdapter extends PagerAdapter {
    public List<View> views;
    public List<String> titles;

    public List<View> getViews() {
        return views;
    }

    public void setViewsAndTitles(List<View> views, List<String> titles) {
        this.views = views;
        this.titles = titles;
        notifyDataSetChanged();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // A null list and an empty list both give zero pages.
        return views != null && views.size() > 0 ? views.size() : 0;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // titles needs an entry for every position shown, or it throws IndexOutOfBoundsException.
        // A null titles list gives empty titles.
        return titles != null ? titles.get(position) : "";
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Each view is added directly, so it must not already have a parent. The view itself is
        // returned as the page key, which isViewFromObject compares by identity.
        container.addView(views.get(position));
        return views.get(position);
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager drop and re-instantiate every page on
        // notifyDataSetChanged, so lists passed to setViewsAndTitles take effect.
        return POSITION_NONE;
    }

}
