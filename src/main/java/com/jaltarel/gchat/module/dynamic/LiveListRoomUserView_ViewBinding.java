/*
 * Collects the five iv_room_user image views into LiveListRoomUserView's heads list in id order;
 * setHeads fills slots in that order. unbind nulls the list and throws if it is called a second
 * time.
 */
package com.jaltarel.gchat.module.dynamic;

import com.jaltarel.gchat.R;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

public class LiveListRoomUserView_ViewBinding implements Unbinder {
  public LiveListRoomUserView target;

  @UiThread
  public LiveListRoomUserView_ViewBinding(LiveListRoomUserView target, View source) {
    this.target = target;

    // Each lookup is required, so a missing or wrongly typed view fails here. listFilteringNull
    // then builds the list, dropping any null entries.
    target.heads = Utils.listFilteringNull(Utils.findRequiredViewAsType(source, R.id.iv_room_user1, "field 'heads'", ImageView.class), Utils.findRequiredViewAsType(source, R.id.iv_room_user2, "field 'heads'", ImageView.class), Utils.findRequiredViewAsType(source, R.id.iv_room_user3, "field 'heads'", ImageView.class), Utils.findRequiredViewAsType(source, R.id.iv_room_user4, "field 'heads'", ImageView.class), Utils.findRequiredViewAsType(source, R.id.iv_room_user5, "field 'heads'", ImageView.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveListRoomUserView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.heads = null;
  }
}
