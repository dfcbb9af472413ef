/*
 * Shows the fixed list of report reasons from ReportReason.get(). When a reason is tapped, it
 * opens ReportActivity with the reported user's id and that reason's type. ReportActivity closes
 * this screen through ActivityStack after a successful report.
 */
package com.dalretec.apppublicmodule.module.report;

import android.content.Intent;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.pingan.baselibs.base.BaseActivity;
import com.dalretec.apppublicmodule.R;
import com.dalretec.modellib.data.model.ReportReason;

public class ReportReasonActivity extends BaseActivity {

    public static String EXTRA_USER_ID = "userid";

    @BindView(R.id.rv_report_reason)
    public RecyclerView rvReportReason;

    public ReportReasonAdapter adapter;
    public String userId;

    @Override
    public int getContentViewId() {
        return R.layout.activity_report_reason;
    }

    @Override
    public void initDo() {
        setBack();
        setTitle("投诉原因");
        // May be null if the caller passed no id; taps then open nothing.
        userId = getIntent().getStringExtra(EXTRA_USER_ID);
        adapter = new ReportReasonAdapter(this, ReportReason.get());
        adapter.setOnReasonClickListener(new ReportReasonAdapter.OnReasonClickListener() {
            @Override
            public void onReasonClick(int position) {
                // The tapped position indexes a new ReportReason.get() result, so that call must
                // return reasons in the same order as the list given to the adapter.
                ReportReason reason = ReportReason.get().get(position);
                if (reason != null) {
                    if (!TextUtils.isEmpty(userId)) {
                        // SINGLE_TOP reuses a ReportActivity already at the top instead of
                        // stacking another; NEW_TASK is added as well.
                        startActivity(new Intent(ReportReasonActivity.this, ReportActivity.class)
                                .putExtra(ReportActivity.EXTRA_USER_ID, userId)
                                .putExtra(ReportActivity.EXTRA_TYPE, reason.type)
                                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP));
                    }
                }
            }
        });
        rvReportReason.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        rvReportReason.setAdapter(adapter);
    }

    /**
     * Nothing to do here; the list is built in initDo.
     */
    @Override
    public void initView() {

    }
}
