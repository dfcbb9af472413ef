/*
 * Binding for the gift panel dialog. The constructor looks up each view the dialog uses and stores
 * it in the dialog's fields. It also wires six views to the dialog's onClick through debouncing
 * listeners and keeps them in clickViews. unbind() must be called once: it clears the fields and
 * listeners, and a second call throws.
 */
package com.jaltarel.gchat.dialog.gift;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.flyco.tablayout.SlidingTabLayout;
import com.netease.nim.demo.R;

/**
 * Binds the gift panel's views and sends the taps on the receiver, recharge, send, combo, count
 * and empty area to onClick; unbind() undoes both.
 */
public class GiftShopDialog_ViewBinding implements Unbinder {
    /**
     * Non-null while bound; unbind clears it, and that is how a repeated unbind is detected.
     */
    private GiftShopDialog target;
    /**
     * Kept so unbind can remove exactly the listeners it set, including those on views that have
     * no field.
     */
    private View[] clickViews;

    @UiThread
    public GiftShopDialog_ViewBinding(final GiftShopDialog target, View source) {
        this.target = target;

        // Butterknife's findRequired* methods throw IllegalStateException, naming the field, when
        // the id is missing or has the wrong type.
        target.tl_tab = Utils.findRequiredViewAsType(source, R.id.tl_tab, "field 'tl_tab'", SlidingTabLayout.class);
        target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
        target.tv_balance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tv_balance'", TextView.class);
        target.btn_combo = Utils.findRequiredView(source, R.id.btn_combo, "field 'btn_combo' and method 'onClick'");
        target.btn_num = Utils.findRequiredViewAsType(source, R.id.btn_num, "field 'btn_num' and method 'onClick'", TextView.class);
        target.rl_wrap = Utils.findRequiredViewAsType(source, R.id.rl_wrap, "field 'rl_wrap'", RelativeLayout.class);
        target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
        target.iv_gift_select = Utils.findRequiredViewAsType(source, R.id.iv_gift_select, "field 'iv_gift_select'", ImageView.class);
        target.ll_send = Utils.findRequiredView(source, R.id.ll_send, "field 'll_send'");
        target.ll_rec_user = Utils.findRequiredViewAsType(source, R.id.ll_rec_user, "field 'll_rec_user'", LinearLayout.class);
        target.tv_nick = Utils.findRequiredViewAsType(source, R.id.tv_nick, "field 'tv_nick' and method 'onClick'", TextView.class);
        target.iv_rec = Utils.findRequiredViewAsType(source, R.id.iv_rec, "field 'iv_rec'", ImageView.class);

        // Three of these are the fields bound above. tv_recharge, btn_send and v_empty are looked
        // up only to receive clicks.
        clickViews = new View[]{
                target.tv_nick,
                Utils.findRequiredView(source, R.id.tv_recharge, "method 'onClick'"),
                Utils.findRequiredView(source, R.id.btn_send, "method 'onClick'"),
                target.btn_combo,
                target.btn_num,
                Utils.findRequiredView(source, R.id.v_empty, "method 'onClick'")};
        for (View view : clickViews) {
            // Butterknife's DebouncingOnClickListener ignores further clicks on any such listener
            // until its posted re-enable runs, so a double tap calls onClick once.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onClick(v);
                }
            });
        }
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is copied to a local and the field cleared first, so a second call fails at
        // the null check.
        GiftShopDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields leaves the dialog holding no views after unbind.
        target.tl_tab = null;
        target.pager = null;
        target.tv_balance = null;
        target.btn_combo = null;
        target.btn_num = null;
        target.rl_wrap = null;
        target.tv_time = null;
        target.iv_gift_select = null;
        target.ll_send = null;
        target.ll_rec_user = null;
        target.tv_nick = null;
        target.iv_rec = null;

        // Removes the listeners so the views no longer refer back to the dialog.
        for (View view : clickViews) {
            view.setOnClickListener(null);
        }
        clickViews = null;
    }
}
