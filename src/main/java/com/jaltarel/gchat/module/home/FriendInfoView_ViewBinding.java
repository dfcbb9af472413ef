/*
 * Connects a FriendInfoView to the views of its layout and releases them again. The constructor
 * looks up twenty-four child views by id in the given source view and writes each into the
 * matching public field of the target. Unlike the companion binding for the other profile view, it
 * installs no click listeners and keeps no view of its own. unbind clears the target reference
 * first, so a repeated call throws, and then sets every field it filled back to null.
 */
package com.jaltarel.gchat.module.home;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.makeramen.roundedimageview.RoundedImageView;
import com.netease.nim.demo.R;

/**
 * Implements Unbinder, so a caller can drop every view reference with one unbind call.
 */
public class FriendInfoView_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; null marks the binding as already released.
     */
    public FriendInfoView target;

    @UiThread
    public FriendInfoView_ViewBinding(FriendInfoView target, View source) {
        this.target = target;
        // The typed lookup also checks the view's class, so an id bound to a different widget type
        // fails here rather than at first use.
        target.tvSignature = Utils.findRequiredViewAsType(source, R.id.tv_signature, "field 'tvSignature'", TextView.class);
        // These bars are taken as plain View, since only visibility or clicks are needed from
        // them.
        target.vipBar = Utils.findRequiredView(source, R.id.vip_bar, "field 'vipBar'");
        target.vipBarDivider = Utils.findRequiredView(source, R.id.vip_bar_divider, "field 'vipBarDivider'");
        target.vip_ll = Utils.findRequiredViewAsType(source, R.id.vip_ll, "field 'vip_ll'", LinearLayout.class);
        target.guardBar = Utils.findRequiredView(source, R.id.guard_bar, "field 'guardBar'");
        target.ivGuard = Utils.findRequiredViewAsType(source, R.id.iv_guard, "field 'ivGuard'", RoundedImageView.class);
        target.tvGuardTitle = Utils.findRequiredViewAsType(source, R.id.tv_guard_title, "field 'tvGuardTitle'", TextView.class);
        target.tvGuardSubtitle = Utils.findRequiredViewAsType(source, R.id.tv_guard_subtitle, "field 'tvGuardSubtitle'", TextView.class);
        target.tvGuardScore = Utils.findRequiredViewAsType(source, R.id.tv_guard_score, "field 'tvGuardScore'", TextView.class);
        target.ivGuardIcon = Utils.findRequiredViewAsType(source, R.id.iv_guard_icon, "field 'ivGuardIcon'", ImageView.class);
        target.medalTitle = Utils.findRequiredViewAsType(source, R.id.medal_title, "field 'medalTitle'", TextView.class);
        target.medalSubtitle = Utils.findRequiredViewAsType(source, R.id.medal_subtitle, "field 'medalSubtitle'", TextView.class);
        target.rvMedals = Utils.findRequiredViewAsType(source, R.id.rv_medals, "field 'rvMedals'", RecyclerView.class);
        target.ll_medal = Utils.findRequiredViewAsType(source, R.id.ll_medal, "field 'll_medal'", LinearLayout.class);
        target.rv_label = Utils.findRequiredViewAsType(source, R.id.rv_label, "field 'rv_label'", RecyclerView.class);
        target.tvGiftSum = Utils.findRequiredViewAsType(source, R.id.tv_gift_sum, "field 'tvGiftSum'", TextView.class);
        target.iv_live_label = Utils.findRequiredViewAsType(source, R.id.iv_live_label, "field 'iv_live_label'", ImageView.class);
        target.tv_live_level = Utils.findRequiredViewAsType(source, R.id.tv_live_level, "field 'tv_live_level'", TextView.class);
        target.tv_live_value = Utils.findRequiredViewAsType(source, R.id.tv_live_value, "field 'tv_live_value'", TextView.class);
        target.tv_live_state = Utils.findRequiredViewAsType(source, R.id.tv_live_state, "field 'tv_live_state'", TextView.class);
        target.ll_live = Utils.findRequiredViewAsType(source, R.id.ll_live, "field 'll_live'", LinearLayout.class);
        target.ll_album = Utils.findRequiredViewAsType(source, R.id.ll_album, "field 'll_album'", LinearLayout.class);
        target.tv_num_photo = Utils.findRequiredViewAsType(source, R.id.tv_num_photo, "field 'tv_num_photo'", TextView.class);
        target.rv_photo = Utils.findRequiredViewAsType(source, R.id.rv_photo, "field 'rv_photo'", RecyclerView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        // The target is kept in a local so its fields can be nulled after this.target is cleared.
        FriendInfoView target = this.target;
        // The null check makes a double unbind fail loudly instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        // Each field is cleared in the order it was set, so no child view stays reachable from the
        // target after unbinding.
        target.tvSignature = null;
        target.vipBar = null;
        target.vipBarDivider = null;
        target.vip_ll = null;
        target.guardBar = null;
        target.ivGuard = null;
        target.tvGuardTitle = null;
        target.tvGuardSubtitle = null;
        target.tvGuardScore = null;
        target.ivGuardIcon = null;
        target.medalTitle = null;
        target.medalSubtitle = null;
        target.rvMedals = null;
        target.ll_medal = null;
        target.rv_label = null;
        target.tvGiftSum = null;
        target.iv_live_label = null;
        target.tv_live_level = null;
        target.tv_live_value = null;
        target.tv_live_state = null;
        target.ll_live = null;
        target.ll_album = null;
        target.tv_num_photo = null;
        target.rv_photo = null;
    }
}
