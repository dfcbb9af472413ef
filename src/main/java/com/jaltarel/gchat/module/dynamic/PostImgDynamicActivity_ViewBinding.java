/*
 * Connects the layout views to the activity's fields and routes clicks on four views to its
 * onClick. The constructor looks up each required view by id and stores it in a field; the
 * clickable views also get a debouncing listener and are kept so unbind can detach those
 * listeners. unbind clears everything, and calling it a second time throws.
 */
package com.jaltarel.gchat.module.dynamic;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.netease.nim.demo.R;

public class PostImgDynamicActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null on unbind; unbind uses that to detect a repeated call.
   */
  private PostImgDynamicActivity target;

  /**
   * The clickable views are kept so unbind can remove their listeners.
   */
  private View cancelView;
  private View sendView;
  private View loadingView;
  private View rootView;

  @UiThread
  public PostImgDynamicActivity_ViewBinding(PostImgDynamicActivity target, View source) {
    this.target = target;

    // A missing id or a wrong view type makes the lookup throw instead of leaving the field null.
    target.rv_pic = Utils.findRequiredViewAsType(source, R.id.rv_pic, "field 'rv_pic'", RecyclerView.class);
    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tv_cancel' and method 'onClick'");
    target.tv_cancel = Utils.castView(view, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
    cancelView = view;
    // The debouncing listener drops a further click that arrives before the current one's dispatch
    // has finished.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_send, "field 'tv_send' and method 'onClick'");
    target.tv_send = Utils.castView(view, R.id.tv_send, "field 'tv_send'", TextView.class);
    sendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_rl_loading, "field 'image_rl_loading' and method 'onClick'");
    target.image_rl_loading = Utils.castView(view, R.id.image_rl_loading, "field 'image_rl_loading'", RelativeLayout.class);
    loadingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // rlRoot has no field in the activity; it is bound only for its click.
    view = Utils.findRequiredView(source, R.id.rlRoot, "method 'onClick'");
    rootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PostImgDynamicActivity activity = this.target;
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // target is cleared first, so any later call fails the check above.
    this.target = null;

    activity.rv_pic = null;
    activity.et_content = null;
    activity.tv_cancel = null;
    activity.tv_send = null;
    activity.image_rl_loading = null;

    // Removing the listeners stops the views from keeping a reference to the activity through this
    // binding.
    cancelView.setOnClickListener(null);
    cancelView = null;
    sendView.setOnClickListener(null);
    sendView = null;
    loadingView.setOnClickListener(null);
    loadingView = null;
    rootView.setOnClickListener(null);
    rootView = null;
  }
}
