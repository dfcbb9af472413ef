package com.pingan.baselibs.pagerfragment;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import java.util.List;

/**
 * Tells the pages of a BaseFragmentPagerAdapter when they really come into view: the page that
 * is selected gets lazyLoad(true), and the page left behind gets lazyLoad(false) once it has
 * loaded before.
 */
public class RealVisibleOnPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    public final BaseFragmentPagerAdapter<?> adapter;
    /**
     * The page selected last; the pager starts on page 0.
     */
    public int lastPosition = 0;

    public RealVisibleOnPageChangeListener(BaseFragmentPagerAdapter<?> adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onPageSelected(int position) {
        List<Fragment> fragments = adapter.getFragments();
        if (lastPosition != position && lastPosition >= 0 && lastPosition < fragments.size()) {
            Fragment last = fragments.get(lastPosition);
            if (last instanceof BasePagerFragment && !((BasePagerFragment) last).firstLoad) {
                ((BasePagerFragment) last).lazyLoad(false);
            }
        }
        if (position >= 0 && position < fragments.size()) {
            Fragment current = fragments.get(position);
            if (current instanceof BasePagerFragment) {
                ((BasePagerFragment) current).lazyLoad(true);
            }
        }
        lastPosition = position;
    }
}
