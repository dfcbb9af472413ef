package com.jaltarel.gchat.web;

import F52qAk.F52qAk_2;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.netease.nim.demo.R;

public class BrowserActivity_ViewBinding implements Unbinder {
  public BrowserActivity target;

  @UiThread
  public BrowserActivity_ViewBinding(BrowserActivity target, View source) {
    this.target = target;

    target.webview = F52qAk_2.F52qAk(source, R.id.webview, "field 'webview'", WebView.class);
    target.btnRefresh = F52qAk_2.F52qAk(source, R.id.btn_refresh, "field 'btnRefresh'", FloatingActionButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BrowserActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webview = null;
    target.btnRefresh = null;
  }
}
