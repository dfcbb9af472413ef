/*
 * Binds a GiftDialog's view fields to children of an already-inflated root view. Clicks from the
 * send button, the combo view and the user-all container are all routed to the dialog's single
 * onClick through debouncing listeners. The constructor must run once on the UI thread after the
 * layout exists. unbind nulls all eleven fields it set and detaches the three listeners, and it
 * throws if it is called a second time.
 */
package com.jaltarel.gchat.agroom.view;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.netease.nim.demo.R;

public class GiftDialog_ViewBinding implements Unbinder {
    /**
     * Non-null between construction and the first unbind; unbind sets it to null, and that null is
     * how a repeated unbind is detected.
     */
    public GiftDialog target;
    /**
     * The three click views are also kept here so unbind can still remove their listeners after it
     * has already nulled the dialog's own fields.
     */
    public View btnComboView;
    public View clUserAllView;
    public View btnSendView;

    @UiThread
    public GiftDialog_ViewBinding(final GiftDialog giftDialog, View view) {
        this.target = giftDialog;
        giftDialog.tv_balance = Utils.findRequiredViewAsType(view, R.id.tv_balance, "field 'tv_balance'", TextView.class);
        giftDialog.pager = Utils.findRequiredViewAsType(view, R.id.pager, "field 'pager'", ViewPager.class);
        giftDialog.tl_tab = Utils.findRequiredViewAsType(view, R.id.tl_tab, "field 'tl_tab'", TabLayout.class);
        // The send, combo, gift-select and time ids come from the nertcvideocall R class rather
        // than the app's R class, but they must still match views in this layout, or
        // findRequiredView throws.
        View sendView = Utils.findRequiredView(view, com.netease.yunxin.nertc.nertcvideocall.R.id.btn_send, "field 'btnSend' and method 'onClick'");
        giftDialog.btnSend = Utils.castView(sendView, com.netease.yunxin.nertc.nertcvideocall.R.id.btn_send, "field 'btnSend'", TextView.class);
        this.btnSendView = sendView;
        // A debouncing listener drops a second tap that arrives before the first one has been
        // handled, so a fast double tap calls onClick only once.
        sendView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                giftDialog.onClick(clicked);
            }
        });
        View comboView = Utils.findRequiredView(view, com.netease.yunxin.nertc.nertcvideocall.R.id.btn_combo, "field 'btn_combo' and method 'onClick'");
        // btn_combo is stored as a plain View with no cast, so the layout may use any view type
        // for it.
        giftDialog.btn_combo = comboView;
        this.btnComboView = comboView;
        comboView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                giftDialog.onClick(clicked);
            }
        });
        giftDialog.iv_gift_select = Utils.findRequiredViewAsType(view, com.netease.yunxin.nertc.nertcvideocall.R.id.iv_gift_select, "field 'iv_gift_select'", ImageView.class);
        giftDialog.rv_target = Utils.findRequiredViewAsType(view, R.id.rv_target, "field 'rv_target'", RecyclerView.class);
        giftDialog.iv_all = Utils.findRequiredViewAsType(view, R.id.iv_all, "field 'iv_all'", ImageView.class);
        giftDialog.tv_all = Utils.findRequiredViewAsType(view, R.id.tv_all, "field 'tv_all'", TextView.class);
        View userAllView = Utils.findRequiredView(view, R.id.cl_user_all, "field 'cl_user_all' and method 'onClick'");
        // castView throws if cl_user_all is not a ConstraintLayout in the layout.
        giftDialog.cl_user_all = Utils.castView(userAllView, R.id.cl_user_all, "field 'cl_user_all'", ConstraintLayout.class);
        this.clUserAllView = userAllView;
        userAllView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                giftDialog.onClick(clicked);
            }
        });
        giftDialog.tv_time = Utils.findRequiredViewAsType(view, com.netease.yunxin.nertc.nertcvideocall.R.id.tv_time, "field 'tv_time'", TextView.class);
    }

    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        // The target is read into a local first, so its fields can still be cleared after
        // this.target is nulled.
        GiftDialog giftDialog = this.target;
        if (giftDialog != null) {
            this.target = null;
            giftDialog.tv_balance = null;
            giftDialog.pager = null;
            giftDialog.tl_tab = null;
            giftDialog.btnSend = null;
            giftDialog.btn_combo = null;
            giftDialog.iv_gift_select = null;
            giftDialog.rv_target = null;
            giftDialog.iv_all = null;
            giftDialog.tv_all = null;
            giftDialog.cl_user_all = null;
            giftDialog.tv_time = null;
            // Removing the listeners lets the views drop their references to the anonymous classes
            // that hold the dialog.
            this.btnSendView.setOnClickListener(null);
            this.btnSendView = null;
            this.btnComboView.setOnClickListener(null);
            this.btnComboView = null;
            this.clUserAllView.setOnClickListener(null);
            this.clUserAllView = null;
            return;
        }
        // Reached only when target is already null, that is, on a second unbind.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
