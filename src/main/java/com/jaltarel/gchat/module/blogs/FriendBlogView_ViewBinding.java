/*
 * Binds FriendBlogView's rvDynamic from the source view by id, failing if the view is absent;
 * unbind() clears the field again.
 */
package com.jaltarel.gchat.module.blogs;

import com.jaltarel.gchat.R;

import butterknife.internal.Utils;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

public class FriendBlogView_ViewBinding implements Unbinder {
  public FriendBlogView target;

  @UiThread
  public FriendBlogView_ViewBinding(FriendBlogView target, View source) {
    this.target = target;

    target.rvDynamic = Utils.findRequiredViewAsType(source, R.id.rv_dynamic, "field 'rvDynamic'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FriendBlogView target = this.target;
    // A second unbind call throws because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvDynamic = null;
  }
}
