/*
 * Connects a RedPacketDialog to its inflated views. The constructor finds each required view in
 * source, stores it in the matching dialog field, and gives the open button, close button and
 * detail tips text a debouncing listener. That listener forwards to onViewClicked, which switches
 * on the view id. The three clickable views are also kept here so unbind() can remove their
 * listeners after clearing every dialog field, and unbind() may run only once.
 */
package com.jaltarel.gchat.module.login;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.netease.nim.demo.R;

public class RedPacketDialog_ViewBinding implements Unbinder {
    public RedPacketDialog target;

    public View viewBtnOpen;
    public View viewBtnClose;
    public View viewDetailTips;

    @UiThread
    public RedPacketDialog_ViewBinding(final RedPacketDialog target, View source) {
        this.target = target;

        target.ivHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'ivHeader'", ImageView.class);
        // The name view is looked up with an id from the uikit module's R class, not the app's, so
        // the dialog layout must use that id.
        target.tvName = Utils.findRequiredViewAsType(source, com.netease.nim.uikit.R.id.tv_name, "field 'tvName'", TextView.class);
        target.tv_remark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tv_remark'", TextView.class);
        target.tvError = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'tvError'", TextView.class);
        View view;
        // One lookup serves both the field, after castView checks the type, and the click
        // listener.
        view = Utils.findRequiredView(source, R.id.btn_open, "field 'btnOpen' and method 'onViewClicked'");
        target.btnOpen = Utils.castView(view, R.id.btn_open, "field 'btnOpen'", Button.class);
        viewBtnOpen = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvOpened = Utils.findRequiredViewAsType(source, R.id.tv_opened, "field 'tvOpened'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_close, "field 'btnClose' and method 'onViewClicked'");
        target.btnClose = Utils.castView(view, R.id.btn_close, "field 'btnClose'", ImageButton.class);
        viewBtnClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Stored as a plain View without a cast, since the dialog only toggles its visibility.
        target.layoutOpened = Utils.findRequiredView(source, R.id.layout_opened, "field 'layoutOpened'");
        view = Utils.findRequiredView(source, R.id.tv_detail_tips, "field 'tv_detail_tips' and method 'onViewClicked'");
        target.tv_detail_tips = Utils.castView(view, R.id.tv_detail_tips, "field 'tv_detail_tips'", TextView.class);
        viewDetailTips = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        RedPacketDialog target = this.target;
        // Clearing target on the first call makes any second unbind() throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivHeader = null;
        target.tvName = null;
        target.tv_remark = null;
        target.tvError = null;
        target.btnOpen = null;
        target.tvOpened = null;
        target.btnClose = null;
        target.layoutOpened = null;
        target.tv_detail_tips = null;

        // These held references are the only way left to reach the clickable views, so their
        // listeners are detached here before the references are dropped.
        viewBtnOpen.setOnClickListener(null);
        viewBtnOpen = null;
        viewBtnClose.setOnClickListener(null);
        viewBtnClose = null;
        viewDetailTips.setOnClickListener(null);
        viewDetailTips = null;
    }
}
