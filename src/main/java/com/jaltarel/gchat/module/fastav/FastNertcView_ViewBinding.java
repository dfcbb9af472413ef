/*
 * Wires FastNertcView's views from an inflated layout into its public fields, and routes clicks on
 * the small preview frame to click(View) through a debounced listener. unbind reverses this once:
 * it clears the fields and the listener, and throws if called again.
 */
package com.jaltarel.gchat.module.fastav;

import com.jaltarel.gchat.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

public class FastNertcView_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as already released.
   */
  public FastNertcView target;

  /**
   * Kept only so unbind can remove the click listener it set.
   */
  public View previewFrameView;

  @UiThread
  public FastNertcView_ViewBinding(final FastNertcView target, View source) {
    this.target = target;

    View view;
    target.largeSizePreviewLayout = Utils.findRequiredViewAsType(source, R.id.large_size_preview_layout, "field 'largeSizePreviewLayout'", LinearLayout.class);
    target.smallSizePreviewLayout = Utils.findRequiredViewAsType(source, R.id.small_size_preview_layout, "field 'smallSizePreviewLayout'", LinearLayout.class);
    // One lookup serves both the field and the click handler. Each required lookup throws if its
    // id is missing from the source view.
    view = Utils.findRequiredView(source, R.id.small_size_preview_framelayout, "field 'smallSizePreviewFrameLayout' and method 'click'");
    target.smallSizePreviewFrameLayout = Utils.castView(view, R.id.small_size_preview_framelayout, "field 'smallSizePreviewFrameLayout'", FrameLayout.class);
    previewFrameView = view;
    // The debouncing listener drops clicks that arrive too soon after another, so rapid taps
    // trigger a single swap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.smallSizePreviewCoverImg = Utils.findRequiredViewAsType(source, R.id.small_size_preview_cover_img, "field 'smallSizePreviewCoverImg'", ImageView.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    target.touchLayout = Utils.findRequiredView(source, R.id.touch_layout, "field 'touchLayout'");
    target.ivLargeCover = Utils.findRequiredViewAsType(source, R.id.iv_large_cover, "field 'ivLargeCover'", ImageView.class);
  }

  /**
   * Must be called at most once. The target's view fields become null, and FastNertcView methods
   * that use them, apart from the null-checked tip and cover methods, must not run afterwards.
   */
  @Override
  @CallSuper
  public void unbind() {
    FastNertcView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.largeSizePreviewLayout = null;
    target.smallSizePreviewLayout = null;
    target.smallSizePreviewFrameLayout = null;
    target.smallSizePreviewCoverImg = null;
    target.tvTips = null;
    target.touchLayout = null;
    target.ivLargeCover = null;

    previewFrameView.setOnClickListener(null);
    previewFrameView = null;
  }
}
