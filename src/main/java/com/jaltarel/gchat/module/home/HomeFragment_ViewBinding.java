/*
 * Connects a HomeFragment to its inflated layout. The constructor looks up each required view in
 * source by resource ID and stores it in the fragment's fields, with a type check where a specific
 * class is needed. Seven of those views also get a debouncing click listener, and every one of
 * these listeners calls the fragment's single onViewClicked(View) handler. The clickable views are
 * kept in this object's own fields as well, so unbind() can still reach them and remove their
 * listeners after the fragment's references are set to null. unbind() is meant to run once, after
 * construction; a second call throws.
 */
package com.jaltarel.gchat.module.home;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.flyco.tablayout.SlidingTabLayout;
import com.netease.nim.demo.R;
import com.netease.nim.uikit.common.ui.dialog.PopNewMsgView;

public class HomeFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind(); a null value here is how a repeated unbind() is detected.
     */
    public HomeFragment target;
    /**
     * Each of these clickable views is kept separately from the fragment's field so unbind() can
     * detach its listener after the fragment's copy is cleared.
     */
    public View rlVideoSettingView;
    public View rlAlertSettingView;
    public View layoutVideoVerifyTipView;
    public View btnRankView;
    public View btnSearchView;
    public View tvFailTipsView;
    public View actionDragIvView;

    @UiThread
    public HomeFragment_ViewBinding(final HomeFragment target, View source) {
        this.target = target;

        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        // The one lookup serves both the field and the click binding; the description string is
        // what the library reports if the ID is missing from the layout.
        View view = Utils.findRequiredView(source, R.id.rl_video_setting, "field 'rl_video_setting' and method 'onViewClicked'");
        // castView checks that the view really is a RelativeLayout before it is assigned.
        target.rl_video_setting = Utils.castView(view, R.id.rl_video_setting, "field 'rl_video_setting'", RelativeLayout.class);
        rlVideoSettingView = view;
        // Every click handler here forwards the clicked view itself, so onViewClicked tells the
        // sources apart by the view; the debouncing listener suppresses rapid repeat clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_alert_setting, "field 'rl_alert_setting' and method 'onViewClicked'");
        target.rl_alert_setting = Utils.castView(view, R.id.rl_alert_setting, "field 'rl_alert_setting'", RelativeLayout.class);
        rlAlertSettingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // tabLayout, viewPager and pop_msg_view only fill fields and get no listener, so unbind()
        // just nulls them.
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SlidingTabLayout.class);
        view = Utils.findRequiredView(source, R.id.layoutVideoVerifyTip, "field 'layoutVideoVerifyTip' and method 'onViewClicked'");
        // Stored as a plain View with no cast, so any view type under this ID is accepted.
        target.layoutVideoVerifyTip = view;
        layoutVideoVerifyTipView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnRank, "field 'btnRank' and method 'onViewClicked'");
        target.btnRank = view;
        btnRankView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnSearch, "field 'btnSearch' and method 'onViewClicked'");
        target.btnSearch = view;
        btnSearchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_fail_tips, "field 'tv_fail_tips' and method 'onViewClicked'");
        target.tv_fail_tips = view;
        tvFailTipsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.action_drag_iv, "field 'action_drag_iv' and method 'onViewClicked'");
        target.action_drag_iv = view;
        actionDragIvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.pop_msg_view = Utils.findRequiredViewAsType(source, R.id.pop_msg_view, "field 'pop_msg_view'", PopNewMsgView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeFragment homeFragment = target;
        // Rejects a second unbind() once the target has been cleared.
        if (homeFragment == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields, so any later call hits the guard above.
        target = null;
        homeFragment.viewPager = null;
        homeFragment.rl_video_setting = null;
        homeFragment.rl_alert_setting = null;
        homeFragment.tabLayout = null;
        homeFragment.layoutVideoVerifyTip = null;
        homeFragment.btnRank = null;
        homeFragment.btnSearch = null;
        homeFragment.tv_fail_tips = null;
        homeFragment.action_drag_iv = null;
        homeFragment.pop_msg_view = null;
        // Detaching the listeners drops the anonymous listeners, which hold a reference to the
        // fragment.
        rlVideoSettingView.setOnClickListener(null);
        rlVideoSettingView = null;
        rlAlertSettingView.setOnClickListener(null);
        rlAlertSettingView = null;
        layoutVideoVerifyTipView.setOnClickListener(null);
        layoutVideoVerifyTipView = null;
        btnRankView.setOnClickListener(null);
        btnRankView = null;
        btnSearchView.setOnClickListener(null);
        btnSearchView = null;
        tvFailTipsView.setOnClickListener(null);
        tvFailTipsView = null;
        actionDragIvView.setOnClickListener(null);
        actionDragIvView = null;
    }
}
