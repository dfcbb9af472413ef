/*
 * Wires an AntiFraudDialog to its inflated layout. The constructor looks up each required view by
 * id and stores it in the dialog's fields. It also routes taps on the known button to the dialog's
 * click method through a debouncing listener. unbind reverses this and works only once per
 * binding, since it checks and then clears the stored target.
 */
package com.jaltarel.gchat.dialog;

import com.jaltarel.gchat.R;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * 防骗
 */
public class AntiFraudDialog_ViewBinding implements Unbinder {
  public AntiFraudDialog target;

  /**
   * Kept apart from the dialog's button field so unbind can still detach the click listener after
   * the dialog's fields are nulled.
   */
  public View knownButtonView;

  @UiThread
  public AntiFraudDialog_ViewBinding(final AntiFraudDialog target, View source) {
    this.target = target;

    View view;
    target.ivAntiFraudIcon = Utils.findRequiredViewAsType(source, R.id.ivAntiFraudIcon, "field 'ivAntiFraudIcon'", ImageView.class);
    target.tvAntiFraudTitle = Utils.findRequiredViewAsType(source, R.id.tvAntiFraudTitle, "field 'tvAntiFraudTitle'", TextView.class);
    target.tvAntiFraudContent = Utils.findRequiredViewAsType(source, R.id.tvAntiFraudContent, "field 'tvAntiFraudContent'", TextView.class);
    target.tvAntiFraudTip = Utils.findRequiredViewAsType(source, R.id.tvAntiFraudTip, "field 'tvAntiFraudTip'", TextView.class);
    target.ll_bg = Utils.findRequiredView(source, R.id.ll_bg, "field 'll_bg'");
    view = Utils.findRequiredView(source, R.id.btnAntiFraudKnown, "field 'btnAntiFraudKnown' and method 'click'");
    target.btnAntiFraudKnown = Utils.castView(view, R.id.btnAntiFraudKnown, "field 'btnAntiFraudKnown'", TextView.class);
    knownButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AntiFraudDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail at the check above rather than clear
    // the views twice.
    this.target = null;

    target.ivAntiFraudIcon = null;
    target.tvAntiFraudTitle = null;
    target.tvAntiFraudContent = null;
    target.tvAntiFraudTip = null;
    target.ll_bg = null;
    target.btnAntiFraudKnown = null;

    knownButtonView.setOnClickListener(null);
    knownButtonView = null;
  }
}
