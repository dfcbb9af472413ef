/*
 * Looks up the reason RecyclerView by id and stores it in ReportReasonActivity. unbind clears that
 * field and throws if it is called a second time.
 */
package com.dalretec.apppublicmodule.module.report;

import butterknife.internal.Utils;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.dalretec.apppublicmodule.R;

public class ReportReasonActivity_ViewBinding implements Unbinder {
  public ReportReasonActivity target;

  @UiThread
  public ReportReasonActivity_ViewBinding(ReportReasonActivity target, View source) {
    this.target = target;

    // Fails when rv_report_reason is missing from activity_report_reason.
    target.rvReportReason = Utils.findRequiredViewAsType(source, R.id.rv_report_reason, "field 'rvReportReason'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportReasonActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvReportReason = null;

  }
}
