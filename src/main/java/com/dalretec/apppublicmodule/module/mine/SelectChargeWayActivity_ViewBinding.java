/*
 * Binds the activity's coin text, price text and pay way list from the inflated view hierarchy,
 * and clears them again on unbind.
 */
package com.dalretec.apppublicmodule.module.mine;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.dalretec.apppublicmodule.R;

public class SelectChargeWayActivity_ViewBinding implements Unbinder {
    public SelectChargeWayActivity target;

    /**
     * Every lookup is required: findRequiredViewAsType throws, naming the field, when the id is
     * missing or the view has another type.
     */
    @UiThread
    public SelectChargeWayActivity_ViewBinding(SelectChargeWayActivity target, View source) {
        this.target = target;

        target.tvCoin = Utils.findRequiredViewAsType(source, R.id.tv_coin, "field 'tvCoin'", TextView.class);
        target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
        target.rcyclvWay = Utils.findRequiredViewAsType(source, R.id.rcyclv_way, "field 'rcyclvWay'", RecyclerView.class);
    }

    /**
     * Runs once only: target is cleared before the fields, so a second call throws instead of
     * clearing again.
     */
    @Override
    @CallSuper
    public void unbind() {
        SelectChargeWayActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvCoin = null;
        target.tvMoney = null;
        target.rcyclvWay = null;
    }
}
