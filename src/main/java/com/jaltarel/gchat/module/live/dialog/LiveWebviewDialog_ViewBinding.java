/*
 * Injects the WebView and the dismiss area from the dialog layout into LiveWebviewDialog's fields,
 * failing if either id is missing or has another view type. unbind clears both fields once and
 * throws on a second call. init dereferences both fields, so binding has to run before it.
 */
package com.jaltarel.gchat.module.live.dialog;

import butterknife.internal.Utils;

import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.netease.nim.demo.R;

public class LiveWebviewDialog_ViewBinding implements Unbinder {
  public LiveWebviewDialog target;

  @UiThread
  public LiveWebviewDialog_ViewBinding(LiveWebviewDialog target, View source) {
    this.target = target;

    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    target.rela_dissmis = Utils.findRequiredViewAsType(source, R.id.rela_dissmis, "field 'rela_dissmis'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy lets this.target be cleared first while the dialog's fields can still be
    // reached and nulled.
    LiveWebviewDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webview = null;
    target.rela_dissmis = null;
  }
}
