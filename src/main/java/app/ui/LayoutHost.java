/*
 * Contract for supplying a content view or layout and running setup.
 */
package app.ui;

import android.view.View;

import androidx.annotation.LayoutRes;

public interface LayoutHost {
  View getContentView();

  @LayoutRes
  int getContentViewId();

  void initDo();

  void initView();
}
