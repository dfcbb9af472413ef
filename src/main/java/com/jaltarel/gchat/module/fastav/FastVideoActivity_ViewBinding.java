/*
 * Binds FastVideoActivity's content, end-screen, render and cover views into its fields, and sends
 * clicks from the two close views to the same click(View) method. unbind clears those fields and
 * listeners once, and a second call throws IllegalStateException.
 */
package com.jaltarel.gchat.module.fastav;

import com.jaltarel.gchat.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

public class FastVideoActivity_ViewBinding implements Unbinder {
  public FastVideoActivity target;

  /**
   * The close view is kept only so unbind can detach its listener; its id is not stored on the
   * activity.
   */
  public View firstClickView;

  public View secondClickView;

  @UiThread
  public FastVideoActivity_ViewBinding(final FastVideoActivity target, View source) {
    this.target = target;

    View view;
    target.fl_content = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'fl_content'", FrameLayout.class);
    target.flEnd = Utils.findRequiredViewAsType(source, R.id.fl_end, "field 'flEnd'", FrameLayout.class);
    // The render view is typed as FastVideoView, so the layout must place that class at this id or
    // the cast fails.
    target.video_render = Utils.findRequiredViewAsType(source, R.id.video_render, "field 'video_render'", FastVideoView.class);
    target.iv_cover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'iv_cover'", ImageView.class);
    target.video_content_ll = Utils.findRequiredViewAsType(source, R.id.video_content_ll, "field 'video_content_ll'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_close, "method 'click'");
    firstClickView = view;
    // Both close views share target.click; the handler must tell them apart by the view it
    // receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_end_close, "method 'click'");
    secondClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  /**
   * The target's fields are nulled and both listeners removed. A later call finds target null and
   * throws rather than clearing twice.
   */
  @Override
  @CallSuper
  public void unbind() {
    FastVideoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fl_content = null;
    target.flEnd = null;
    target.video_render = null;
    target.iv_cover = null;
    target.video_content_ll = null;

    firstClickView.setOnClickListener(null);
    firstClickView = null;
    secondClickView.setOnClickListener(null);
    secondClickView = null;
  }
}
