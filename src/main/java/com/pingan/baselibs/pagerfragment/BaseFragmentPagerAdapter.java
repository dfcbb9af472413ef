/*
 * Pager adapter that builds one fragment per data item up front. setData removes any previously
 * created fragments from the fragment manager, then calls createFragment for each entry in order.
 * getCount and getItem then read the data and fragment lists by position.
 */
package com.pingan.baselibs.pagerfragment;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseFragmentPagerAdapter<DATA> extends FragmentPagerAdapter {

    public FragmentActivity activity;
    public FragmentManager fragmentManager;
    public List<DATA> data;
    public List<Fragment> fragments;


    public BaseFragmentPagerAdapter(FragmentActivity activity,FragmentManager fm) {
        super(fm);
        this.activity = activity;
        this.fragmentManager = fm;
        data = new ArrayList<>();
        fragments = new ArrayList<>();
    }

    public void setData(List<DATA> _data) {

        // Removal is committed synchronously, so the old fragments are gone from the manager
        // before the pager next looks up existing fragments, instead of being reattached in place
        // of the new ones.
        if (!fragments.isEmpty()) {
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            for (Fragment fragment : fragments) {
                fragmentTransaction.remove(fragment);
            }
            fragmentTransaction.commitNowAllowingStateLoss();
        }
        fragments.clear();
        // A null argument leaves an empty adapter with zero pages.
        if (_data == null) {
            data = new ArrayList<>();
        } else {
            // The list is stored, not copied. Changing it afterwards puts getCount out of step
            // with the fragments list.
            data = _data;
            // For example, entries a, b and c produce createFragment(0, a), createFragment(1, b)
            // and createFragment(2, c).
            for (int i = 0; i < data.size(); ++i) {
                fragments.add(createFragment(i, data.get(i)));
            }
        }
    }
    public List<Fragment> getFragments(){
        return fragments;
    }
    public abstract Fragment createFragment(int position, DATA data);

    public DATA getData(int position) {
        return data.get(position);
    }

    @Override
    public final int getCount() {
        return data.size();
    }

    @Override
    public final Fragment getItem(int position) {
        return fragments.get(position);
    }
}
