/*
 * Binds the fragment's webview and btnRefresh fields to views in the given layout, throwing if
 * either is missing or of the wrong type, and clears them again on unbind. unbind may run only
 * once: a second call finds target null and throws IllegalStateException.
 */
package com.jaltarel.gchat.web;

import butterknife.internal.Utils;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.netease.nim.demo.R;

public class BrowserFragment_ViewBinding implements Unbinder {
  public BrowserFragment target;

  @UiThread
  public BrowserFragment_ViewBinding(BrowserFragment target, View source) {
    this.target = target;

    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    target.btnRefresh = Utils.findRequiredViewAsType(source, R.id.btn_refresh, "field 'btnRefresh'", FloatingActionButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BrowserFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webview = null;
    target.btnRefresh = null;
  }
}
