/*
 * Connects a FriendInfoViewHuawei to the views of its inflated layout and undoes that on request.
 * The constructor looks up eighteen child views by id, stores each in the matching public field of
 * the target, and attaches click listeners to the two album "more" controls. unbind reverses this:
 * it clears the target reference and every field it set, then removes both listeners. Because it
 * drops the target first, a second unbind throws instead of silently doing nothing.
 */
package com.jaltarel.gchat.module.home;

import butterknife.internal.DebouncingOnClickListener;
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
 * Unbinder lets a caller release every view reference this object set, with one unbind call.
 */
public class FriendInfoViewHuawei_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind uses null to detect a repeated call.
     */
    public FriendInfoViewHuawei target;

    /**
     * Kept so unbind can remove the listeners installed on these two views.
     */
    public View clickView1;
    public View clickView2;

    @UiThread
    public FriendInfoViewHuawei_ViewBinding(FriendInfoViewHuawei target, View source) {
        this.target = target;
        // findRequiredView throws if the id is missing from source, and the quoted text names the
        // field in that error.
        target.guardBar = Utils.findRequiredView(source, R.id.guard_bar, "field 'guardBar'");
        target.ivGuard = Utils.findRequiredViewAsType(source, R.id.iv_guard, "field 'ivGuard'", RoundedImageView.class);
        target.tvGuardTitle = Utils.findRequiredViewAsType(source, R.id.tv_guard_title, "field 'tvGuardTitle'", TextView.class);
        target.tvGuardSubtitle = Utils.findRequiredViewAsType(source, R.id.tv_guard_subtitle, "field 'tvGuardSubtitle'", TextView.class);
        target.tvGuardScore = Utils.findRequiredViewAsType(source, R.id.tv_guard_score, "field 'tvGuardScore'", TextView.class);
        target.ivGuardIcon = Utils.findRequiredViewAsType(source, R.id.iv_guard_icon, "field 'ivGuardIcon'", ImageView.class);
        target.rv_label = Utils.findRequiredViewAsType(source, R.id.rv_label, "field 'rv_label'", RecyclerView.class);
        target.iv_live_label = Utils.findRequiredViewAsType(source, R.id.iv_live_label, "field 'iv_live_label'", ImageView.class);
        target.tv_live_level = Utils.findRequiredViewAsType(source, R.id.tv_live_level, "field 'tv_live_level'", TextView.class);
        target.tv_live_value = Utils.findRequiredViewAsType(source, R.id.tv_live_value, "field 'tv_live_value'", TextView.class);
        target.tv_live_state = Utils.findRequiredViewAsType(source, R.id.tv_live_state, "field 'tv_live_state'", TextView.class);
        target.ll_live = Utils.findRequiredViewAsType(source, R.id.ll_live, "field 'll_live'", LinearLayout.class);
        target.ll_album = Utils.findRequiredViewAsType(source, R.id.ll_album, "field 'll_album'", LinearLayout.class);
        target.tv_num_photo = Utils.findRequiredViewAsType(source, R.id.tv_num_photo, "field 'tv_num_photo'", TextView.class);
        target.rv_photo = Utils.findRequiredViewAsType(source, R.id.rv_photo, "field 'rv_photo'", RecyclerView.class);
        target.tags_rv = Utils.findRequiredViewAsType(source, R.id.tags_rv, "field 'tags_rv'", RecyclerView.class);
        target.usertags_ll = Utils.findRequiredView(source, R.id.usertags_ll, "field 'usertags_ll'");
        target.tv_city = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tv_city'", TextView.class);

        // The error text names the method because this view exists only to route clicks to
        // onViewClicked.
        clickView1 = Utils.findRequiredView(source, R.id.tv_album_more, "method 'onViewClicked'");
        // The debouncing listener drops a repeat click that arrives before the previous one is
        // handled, so a double tap opens one viewer.
        clickView1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        clickView2 = Utils.findRequiredView(source, R.id.iv_album_more, "method 'onViewClicked'");
        clickView2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        // Copied into a local so the fields can still be cleared after this.target is set to null.
        FriendInfoViewHuawei target = this.target;
        // A second unbind fails here, before any field is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.guardBar = null;
        target.ivGuard = null;
        target.tvGuardTitle = null;
        target.tvGuardSubtitle = null;
        target.tvGuardScore = null;
        target.ivGuardIcon = null;
        target.rv_label = null;
        target.iv_live_label = null;
        target.tv_live_level = null;
        target.tv_live_value = null;
        target.tv_live_state = null;
        target.ll_live = null;
        target.ll_album = null;
        target.tv_num_photo = null;
        target.rv_photo = null;
        target.tags_rv = null;
        target.usertags_ll = null;
        target.tv_city = null;

        // Removing the listeners ends their link back to the target through the click callbacks.
        clickView1.setOnClickListener(null);
        clickView1 = null;
        clickView2.setOnClickListener(null);
        clickView2 = null;
    }
}
