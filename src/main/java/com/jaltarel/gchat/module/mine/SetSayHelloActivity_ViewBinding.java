/*
 * Binds SetSayHelloActivity: it finds the ViewPager and TabLayout in the inflated view, then loads
 * six drawables and three tab titles through the view's context into the activity's fields. unbind
 * clears only the two views, leaving the drawables and strings set, and throws if called a second
 * time.
 */
package com.jaltarel.gchat.module.mine;

import butterknife.internal.Utils;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.netease.nim.demo.R;

public class SetSayHelloActivity_ViewBinding implements Unbinder {
  public SetSayHelloActivity target;

  @UiThread
  public SetSayHelloActivity_ViewBinding(SetSayHelloActivity target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    // The view's own context is used for resources, so drawables and strings resolve against the
    // activity's theme and configuration.
    Context context = source.getContext();
    Resources res = context.getResources();
    // Tab icons are loaded with ContextCompat.getDrawable, which works across API levels.
    target.icTabText = ContextCompat.getDrawable(context, R.drawable.selector_ic_tab_text);
    target.icTabVoice = ContextCompat.getDrawable(context, R.drawable.selector_ic_tab_voice);
    target.icTabImage = ContextCompat.getDrawable(context, R.drawable.selector_ic_tab_image);
    target.bgTabText = ContextCompat.getDrawable(context, R.drawable.shape_bg_sayhello_text);
    target.bgTabVoice = ContextCompat.getDrawable(context, R.drawable.shape_bg_sayhello_voice);
    target.bgTabImage = ContextCompat.getDrawable(context, R.drawable.shape_bg_sayhello_image);
    // These titles become the TabItem labels that setupTabs shows on each tab.
    target.tvTabVoice = res.getString(R.string.title_sayhello_vioce);
    target.tvTabImage = res.getString(R.string.title_sayhello_img);
    target.tvTabText = res.getString(R.string.title_sayhello_text);
  }

  @Override
  @CallSuper
  public void unbind() {
    SetSayHelloActivity target = this.target;
    // A guard against unbinding twice, since target is set to null right below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.tabLayout = null;
  }
}
