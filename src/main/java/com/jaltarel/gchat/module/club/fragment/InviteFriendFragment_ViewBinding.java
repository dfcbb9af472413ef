/*
 * Copies the fragment's tab_layout and pager views from the inflated layout into its fields, and
 * clears them on unbind. Utils throws during construction if either id is missing or has the wrong
 * view type.
 */
package com.jaltarel.gchat.module.club.fragment;

import butterknife.internal.Utils;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.netease.nim.demo.R;

public class InviteFriendFragment_ViewBinding implements Unbinder {
  public InviteFriendFragment target;

  @UiThread
  public InviteFriendFragment_ViewBinding(InviteFriendFragment target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InviteFriendFragment target = this.target;
    // unbind works once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.pager = null;
  }
}
