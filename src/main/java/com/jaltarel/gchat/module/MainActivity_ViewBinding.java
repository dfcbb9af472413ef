/*
 * Connects a MainActivity to its inflated layout for the Butter Knife library. The constructor
 * looks up each required view by ID and stores it in the activity's fields, wires two clickable
 * views to the activity's onClick, and copies tab icons and tab labels from resources into the
 * activity. unbind can run only once per binding. It clears the view fields and detaches both
 * listeners, but the drawables and strings stay on the activity.
 */
package com.jaltarel.gchat.module;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.netease.nim.demo.R;
import com.jaltarel.gchat.web.BrowserView;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * This is the activity being bound. unbind sets it to null, and that is how a second unbind call
   * is detected.
   */
  public MainActivity target;

  /**
   * Kept so unbind can remove the click listener from the center tab view.
   */
  public View tabCenterView;

  /**
   * Plays the same role as tabCenterView, for the option text view.
   */
  public View optionView;

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the ID is absent or the view has another type, and names
    // the quoted field in the message. A layout change therefore fails here, at bind time.
    target.webView = Utils.findRequiredViewAsType(source, R.id.web, "field 'webView'", BrowserView.class);
    target.iv_hide = Utils.findRequiredViewAsType(source, R.id.iv_hide, "field 'iv_hide'", ImageView.class);
    target.rl_web = Utils.findRequiredViewAsType(source, R.id.rl_web, "field 'rl_web'", RelativeLayout.class);
    target.bottomNavigation = Utils.findRequiredViewAsType(source, R.id.bottom_navigation, "field 'bottomNavigation'", TabLayout.class);
    // The view is fetched untyped first, so the same reference can receive a listener and be kept
    // for unbind. It is then cast for the field.
    view = Utils.findRequiredView(source, R.id.iv_tab_center, "field 'iv_tab_center' and method 'onClick'");
    target.iv_tab_center = Utils.castView(view, R.id.iv_tab_center, "field 'iv_tab_center'", ImageView.class);
    tabCenterView = view;
    // Taps are forwarded to target.onClick through a debouncing listener, which ignores taps that
    // arrive right after one it has just passed on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    target.rl_fast_tips = Utils.findRequiredViewAsType(source, R.id.rl_fast_tips, "field 'rl_fast_tips'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_option, "field 'tv_option' and method 'onClick'");
    target.tv_option = Utils.castView(view, R.id.tv_option, "field 'tv_option'", TextView.class);
    optionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });

    // Icons and labels are loaded from the source view's context, so they follow that context's
    // configuration.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.icBottomTabMsg = ContextCompat.getDrawable(context, R.drawable.ic_bottom_tab_msg);
    target.icBottomTagDynamic = ContextCompat.getDrawable(context, R.drawable.ic_bottom_tab_dynamic);
    target.icBottomTabDiscoverMale = ContextCompat.getDrawable(context, R.drawable.ic_bottom_tab_discover_male);
    target.icBottomTabMine = ContextCompat.getDrawable(context, R.drawable.ic_bottom_tab_mine);
    target.icBottomTabLive = ContextCompat.getDrawable(context, R.drawable.ic_bottom_tab_live);
    target.msg = res.getString(R.string.msg);
    target.home = res.getString(R.string.home);
    target.mine = res.getString(R.string.mine);
    target.dynamic = res.getString(R.string.dynamic);
    target.live = res.getString(R.string.live);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.iv_hide = null;
    target.rl_web = null;
    target.bottomNavigation = null;
    target.iv_tab_center = null;
    target.rl_fast_tips = null;
    target.tv_option = null;

    // Detaching the listeners releases the anonymous DebouncingOnClickListener objects, which hold a reference
    // to target.
    tabCenterView.setOnClickListener(null);
    tabCenterView = null;
    optionView.setOnClickListener(null);
    optionView = null;
  }
}
