/*
 * Base class for pager fragments that load their data lazily. An autoLoad flag passed in the
 * arguments triggers one load after the activity is created; otherwise subclasses call lazyLoad
 * themselves. firstLoad tells loadData whether this is the instance's first load.
 */
package com.pingan.baselibs.pagerfragment;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.pingan.baselibs.base.BaseFragment;

/**
 * 用于viewpager中的fragment
 */

public abstract class BasePagerFragment extends BaseFragment {
    public boolean firstLoad = true;
    public boolean autoLoad;

    public static Fragment newInstance(Context context, Class<? extends BasePagerFragment> clazz, Bundle args, boolean autoLoad) {
        // args must be non-null, since the flag is written into it before the fragment is
        // instantiated.
        args.putBoolean("autoLoad", autoLoad);
        return Fragment.instantiate(context, clazz.getName(), args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            autoLoad = bundle.getBoolean("autoLoad");
            parseBundle(bundle);
        }
    }

    public void parseBundle(Bundle bundle) {

    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (autoLoad) {
            // Runs after BaseFragment's initDo. Clearing autoLoad stops a later onActivityCreated
            // on the same instance from loading again.
            lazyLoad(true);
            autoLoad = false;
        }
    }

    public abstract void loadData(boolean isFirstLoad, boolean isLoadFromCache);

    public final void lazyLoad(boolean isLoadFromCache) {
        // The first call passes true and every later call passes false, whatever isLoadFromCache
        // is.
        loadData(firstLoad, isLoadFromCache);
        if (firstLoad) {
            firstLoad = false;
        }
    }
}
