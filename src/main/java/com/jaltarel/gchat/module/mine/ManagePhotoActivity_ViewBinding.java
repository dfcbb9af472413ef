/*
 * ButterKnife binding that fills ManagePhotoActivity's grid field from the inflated view and
 * clears it again on unbind.
 */
package com.jaltarel.gchat.module.mine;

import butterknife.internal.Utils;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.netease.nim.uikit.R;

public class ManagePhotoActivity_ViewBinding implements Unbinder {
    public ManagePhotoActivity target;

    @UiThread
    public ManagePhotoActivity_ViewBinding(ManagePhotoActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the layout lacks rv_manage_list or it is not a
        // RecyclerView, so a layout change fails at bind time.
        target.rv_manage_list = Utils.findRequiredViewAsType(source, R.id.rv_manage_list, "field 'rv_manage_list'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ManagePhotoActivity target = this.target;
        // A second unbind fails fast instead of clearing fields on a target that was already
        // released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rv_manage_list = null;
    }
}
