/*
 * Connects PriceSettingActivity to its inflated layout. It finds the three fee text views and two
 * row layouts, stores them in the target's fields, and loads the check and uncheck drawables. Each
 * of the three rows, including the chat row that has no target field, gets a debouncing click
 * listener that calls onViewClicked. The row views are kept in fields here so that unbind can
 * remove those listeners; unbind clears the target's view fields and may run only once.
 */
package com.jaltarel.gchat.ui.activity;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;

import com.netease.nim.demo.R;

public class PriceSettingActivity_ViewBinding implements Unbinder {
  public PriceSettingActivity target;

  public View view2131297262;

  public View view2131297263;

  public View view2131297214;

  @UiThread
  public PriceSettingActivity_ViewBinding(final PriceSettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView and its typed form throw when the id is missing from source; the quoted
    // text names the field or method in that error.
    target.tvVideoAnswer = Utils.findRequiredViewAsType(source, R.id.tv_video_answer, "field 'tvVideoAnswer'", TextView.class);
    target.tvVoiceAnswer = Utils.findRequiredViewAsType(source, R.id.tv_voice_answer, "field 'tvVoiceAnswer'", TextView.class);
    target.tv_chat_fee = Utils.findRequiredViewAsType(source, R.id.tv_chat_fee, "field 'tv_chat_fee'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_video_answer, "field 'll_video_answer' and method 'onViewClicked'");
    target.ll_video_answer = Utils.castView(view, R.id.ll_video_answer, "field 'll_video_answer'", LinearLayout.class);
    view2131297262 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_voice_answer, "field 'll_voice_answer' and method 'onViewClicked'");
    target.ll_voice_answer = Utils.castView(view, R.id.ll_voice_answer, "field 'll_voice_answer'", LinearLayout.class);
    view2131297263 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    // The chat row is looked up only to attach its listener, so its view is held only in
    // view2131297214.
    view = Utils.findRequiredView(source, R.id.ll_chat_fee, "method 'onViewClicked'");
    view2131297214 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    // The drawables are loaded through the context of the source view.
    Context context = source.getContext();
    target.check = ContextCompat.getDrawable(context, R.mipmap.ic_check);
    target.uncheck = ContextCompat.getDrawable(context, R.mipmap.ic_uncheck);
  }

  @Override
  @CallSuper
  public void unbind() {
    final PriceSettingActivity target = this.target;
    // A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvVideoAnswer = null;
    target.tvVoiceAnswer = null;
    target.tv_chat_fee = null;
    target.ll_video_answer = null;
    target.ll_voice_answer = null;

    // Removing the listeners keeps later clicks from calling onViewClicked on the released
    // activity.
    view2131297262.setOnClickListener(null);
    view2131297262 = null;
    view2131297263.setOnClickListener(null);
    view2131297263 = null;
    view2131297214.setOnClickListener(null);
    view2131297214 = null;
  }
}
