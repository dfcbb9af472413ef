/*
 * Binds the club info screen's views to a ClubInfoActivity and routes its clicks. The constructor
 * looks up each view by id; the lookup helpers throw if a view is missing or has the wrong type,
 * so a layout change shows up when binding, not later. Six views, whether also stored in target
 * fields or only wired for clicks, share a single target.click handler, so that handler has to
 * tell them apart by view id. Each clickable view is also kept in a field here so that unbind can
 * detach its listener; unbind may run only once.
 */
package com.jaltarel.gchat.module.club.activity;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.netease.yunxin.nertc.nertcvideocall.R;

public class ClubInfoActivity_ViewBinding implements Unbinder {
    /**
     * Set to null in unbind; a null value is how a second unbind call is detected.
     */
    public ClubInfoActivity target;
    /**
     * Each of these six fields holds a clicked view only so unbind can remove its listener and
     * drop the reference.
     */
    public View descView;
    public View dissolveView;
    public View notifyView;
    public View clubInfoView;
    public View levelDescView;
    public View activityView;

    @UiThread
    public ClubInfoActivity_ViewBinding(ClubInfoActivity target, View source) {
        this.target = target;
        target.rv_member = Utils.findRequiredViewAsType(source, R.id.rv_member, "field 'rv_member'", RecyclerView.class);
        target.iv_club_level = Utils.findRequiredViewAsType(source, R.id.iv_club_level, "field 'iv_club_level'", ImageView.class);
        target.iv_icon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'iv_icon'", ImageView.class);
        target.tv_level_desc = Utils.findRequiredViewAsType(source, R.id.tv_level_desc, "field 'tv_level_desc'", TextView.class);
        target.tv_club_name = Utils.findRequiredViewAsType(source, R.id.tv_club_name, "field 'tv_club_name'",
                TextView.class);
        // Reused for each click-bound view: found first, optionally cast into a target field, then
        // given its listener.
        View view;
        view = Utils.findRequiredView(source, R.id.tv_desc, "field 'tv_desc' and method 'click'");
        target.tv_desc = Utils.castView(view, R.id.tv_desc, "field 'tv_desc'", TextView.class);
        descView = view;
        // ButterKnife's debouncing listener ignores a click that arrives before the previous
        // click's reset has run, so fast repeated taps reach click at most once per reset.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_dissolve, "field 'btn_dissolve' and method 'click'");
        target.btn_dissolve = Utils.castView(view, R.id.btn_dissolve, "field 'btn_dissolve'", Button.class);
        dissolveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_notify, "field 'iv_notify' and method 'click'");
        target.iv_notify = Utils.castView(view, R.id.iv_notify, "field 'iv_notify'", ImageView.class);
        notifyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        // This view and the next two are bound for clicks only and have no field on the target, so
        // they are found without a cast.
        view = Utils.findRequiredView(source, R.id.tv_club_info, "method 'click'");
        clubInfoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvLevelDesc, "method 'click'");
        levelDescView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_activity, "method 'click'");
        activityView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ClubInfoActivity target = this.target;
        // Clears target before anything else, so a repeated call fails here instead of clearing
        // already-null fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.rv_member = null;
        target.iv_club_level = null;
        target.iv_icon = null;
        target.tv_level_desc = null;
        target.tv_club_name = null;
        target.tv_desc = null;
        target.btn_dissolve = null;
        target.iv_notify = null;
        // Removing the listener matters because the listener holds the activity; leaving it
        // attached would keep the activity reachable from the view.
        descView.setOnClickListener(null);
        descView = null;
        dissolveView.setOnClickListener(null);
        dissolveView = null;
        notifyView.setOnClickListener(null);
        notifyView = null;
        clubInfoView.setOnClickListener(null);
        clubInfoView = null;
        levelDescView.setOnClickListener(null);
        levelDescView = null;
        activityView.setOnClickListener(null);
        activityView = null;
    }
}
