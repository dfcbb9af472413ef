/*
 * Connects LiveControllerListDialog to its inflated layout: the constructor looks up the list view
 * in source and stores it in the dialog's field, and unbind clears that field again.
 */
package com.jaltarel.gchat.module.live.dialog;

import butterknife.internal.Utils;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.netease.nim.demo.R;

public class LiveControllerListDialog_ViewBinding implements Unbinder {
  public LiveControllerListDialog target;

  @UiThread
  public LiveControllerListDialog_ViewBinding(LiveControllerListDialog target, View source) {
    this.target = target;

    // The lookup fails if the layout has no view with this id or the view is not a RecyclerView.
    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveControllerListDialog target = this.target;
    // unbind may run only once; a second call finds target cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_list = null;
  }
}
