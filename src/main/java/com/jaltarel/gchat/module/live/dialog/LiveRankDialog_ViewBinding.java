/*
 * Connects LiveRankDialog to its layout: the constructor looks up the title text, tab strip and
 * pager by id and stores them in the dialog's fields, and unbind clears those fields again. Each
 * lookup fails at once if the view is missing or has the wrong type, so setupTabs never meets a
 * null view from here.
 */
package com.jaltarel.gchat.module.live.dialog;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.netease.nim.demo.R;

public class LiveRankDialog_ViewBinding implements Unbinder {
  public LiveRankDialog target;

  @UiThread
  public LiveRankDialog_ViewBinding(LiveRankDialog target, View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.vp_list = Utils.findRequiredViewAsType(source, R.id.vp_list, "field 'vp_list'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveRankDialog target = this.target;
    // unbind may run only once; a second call finds target cleared and throws instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tabLayout = null;
    target.vp_list = null;
  }
}
