/*
 * Builds its list in code, asks ClubApplyPresenter for the applications and receives them back
 * through the ClubApplyView callbacks. A click on a row's button sends the apply id, the button's
 * tag and the row position to the presenter. onApplyResult gets that position back and rewrites
 * the row in place.
 */
package com.jaltarel.gchat.module.club.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalretec.modellib.data.model.ButtonInfo;
import com.dalretec.modellib.data.model.club.ClubApplyInfo;
import com.jaltarel.gchat.module.club.adapter.ClubApplyAdapter;
import com.jaltarel.gchat.mvp.presenter.ClubApplyPresenter;
import com.pingan.baselibs.base.BaseActivity;

import java.util.List;

import app.social.view.ClubApplyView;
import app.util.ToastUtils2;

/**
 * A club's list of join applications ("data": the club id). The owner answers each with one of
 * the row's buttons; the row then shows the answer.
 */
public class ClubApplyListActivity extends BaseActivity implements ClubApplyView, BaseQuickAdapter.OnItemChildClickListener {
    private String clubId;
    private ClubApplyAdapter adapter;
    private ClubApplyPresenter presenter;
    private TextView emptyView;

    @Override
    public View getContentView() {
        RecyclerView recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ClubApplyAdapter();
        emptyView = new TextView(this);
        // The adapter shows this while the list holds no rows, including when no club id was
        // passed.
        emptyView.setText("暂无申请");
        emptyView.setPadding(0, 48, 0, 0);
        emptyView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        adapter.setEmptyView(emptyView);
        adapter.setOnItemChildClickListener(this);
        recyclerView.setAdapter(adapter);
        return recyclerView;
    }

    @Override
    public int getContentViewId() {
        // No layout resource; the screen's content is the RecyclerView built by getContentView.
        return 0;
    }

    @Override
    public void initView() {
        setBack();
        setTitle("申请列表");
    }

    @Override
    public void initDo() {
        clubId = getIntent().getStringExtra("data");
        presenter = new ClubApplyPresenter(this);
        // Without a club id nothing is requested and the list stays empty.
        if (!TextUtils.isEmpty(clubId)) {
            presenter.loadApplies(clubId);
        }
    }

    @Override
    public void showClubApplies(List<ClubApplyInfo> list) {
        adapter.setNewData(list);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter baseAdapter, View view, int position) {
        ClubApplyInfo info = adapter.getItem(position);
        Object tag = view.getTag();
        // Only a child view whose tag is a ButtonInfo counts as an answer; other child clicks and
        // rows with no item are ignored.
        if (info == null || !(tag instanceof ButtonInfo)) {
            return;
        }
        ButtonInfo button = (ButtonInfo) tag;
        // The position travels with the request so that the answer can find its row again.
        presenter.loadInviteOptions(info.applyId, button.realmGet$tag(), position);
    }

    /**
     * The answer went through: the row drops its buttons and shows the answer.
     */
    @Override
    public void onApplyResult(String status, int position) {
        ClubApplyInfo info = adapter.getItem(position);
        if (info != null) {
            if (info.button != null) {
                for (ButtonInfo button : info.button) {
                    // Example: a status equal to one button's tag makes that button's text the
                    // row's invite_status; if no tag matches, invite_status stays as it was, but
                    // the buttons are still removed.
                    if (TextUtils.equals(status, button.realmGet$tag())) {
                        info.invite_status = button.realmGet$text();
                    }
                }
            }
            info.button = null;
            adapter.notifyItemChanged(position);
        }
    }

    @Override
    public void onTipMsg(String msg) {
        ToastUtils2.showToast(msg);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            // presenter is null only if initDo never ran.
            presenter.detachView();
        }
    }
}
