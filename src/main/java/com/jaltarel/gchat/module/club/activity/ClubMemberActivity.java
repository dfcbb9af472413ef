/*
 * Lets the user pick a club member and returns that member to the calling screen. initDo reads the
 * club id from the "data" extra and sets up two five-column grids, one for active members and one
 * for the full member list, then asks the presenter to load both. Results come back through
 * showMsgUsers, which fills the active grid, and showMoreMsgUsers, which fills the full list.
 * Tapping a member in either grid sets a RESULT_OK intent with that member's id and nickname and
 * finishes the screen.
 */
package com.jaltarel.gchat.module.club.activity;

import app.imagepicker.ScreenUtils;
import app.util.ToastUtils2;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.netease.nim.demo.R;
import com.pingan.baselibs.base.BaseActivity;
import com.dalretec.modellib.data.model.MsgUserInfo;
import com.jaltarel.gchat.module.club.adapter.ClubMemberListAdapter;
import com.jaltarel.gchat.mvp.presenter.ClubMemberPresenter;
import com.jaltarel.gchat.widget.GridSpacingItemDecoration;

import java.util.List;

import app.social.view.MsgUserView;

public class ClubMemberActivity extends BaseActivity implements MsgUserView, BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.tv_active)
    public TextView tv_active;
    @BindView(R.id.rv_active)
    public RecyclerView rv_active;
    @BindView(R.id.tv_list)
    public TextView tv_list;
    @BindView(R.id.rv_list)
    public RecyclerView rv_list;
    public ClubMemberListAdapter listAdapter;
    public String clubId;
    /**
     * Separate adapter for the active grid; both adapters send taps to this activity's
     * onItemClick.
     */
    public ClubMemberListAdapter activeAdapter;
    public ClubMemberPresenter presenter;

    @Override
    public int getContentViewId() {
        return R.layout.activity_club_member;
    }

    @Override
    public void initView() {
        setBack();
        setTitle("成员列表");
    }

    @Override
    public void initDo() {
        clubId = getIntent().getStringExtra("data");
        presenter = new ClubMemberPresenter(this);
        listAdapter = new ClubMemberListAdapter();
        activeAdapter = new ClubMemberListAdapter();
        // Both grids use 5 columns with 5 dp spacing; the decoration's column count has to match
        // the GridLayoutManager span for spacing to line up.
        rv_list.addItemDecoration(new GridSpacingItemDecoration(5, ScreenUtils.dp2px(5.0F), true));
        rv_list.setLayoutManager(new GridLayoutManager(this, 5));
        rv_list.setAdapter(listAdapter);
        // Nested scrolling is off, so this grid does not scroll on its own.
        rv_list.setNestedScrollingEnabled(false);

        rv_active.setLayoutManager(new GridLayoutManager(this, 5));
        rv_active.addItemDecoration(new GridSpacingItemDecoration(5, ScreenUtils.dp2px(5.0F), true));
        rv_active.setAdapter(activeAdapter);
        rv_active.setNestedScrollingEnabled(false);
        listAdapter.setOnItemClickListener(this);
        activeAdapter.setOnItemClickListener(this);
        // Both loads use the same club id; a null "data" extra is passed on unchanged.
        presenter.loadClubMembers(clubId);
        presenter.loadActiveMembers(clubId);

    }

    @Override
    public void showMsgUsers(List<MsgUserInfo> data) {
        // Headers and the active grid become visible only when this result has members; with null
        // or empty data they keep whatever visibility they already had.
        if (data != null && !data.isEmpty()) {
            tv_active.setVisibility(View.VISIBLE);
            tv_list.setVisibility(View.VISIBLE);
            rv_active.setVisibility(View.VISIBLE);
            activeAdapter.setNewData(data);
        }

    }

    @Override
    public void showMoreMsgUsers(List<MsgUserInfo> data) {
        // Replaces the full list outright, including with null or empty data.
        listAdapter.setNewData(data);
    }

    @Override
    public void onTipMsg(String msg) {
        ToastUtils2.showToast(msg);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaches after super.onDestroy, so the presenter stays attached for the rest of
        // teardown.
        if (presenter != null) presenter.detachView();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        MsgUserInfo item = (MsgUserInfo) adapter.getItem(position);
        // Returns without a result when the position has no item.
        if (item == null) {
            return;
        }
        Intent intent = new Intent();
        // The extras carry EXTRA_AIT true, type 3 and the member's userid and nick for the caller
        // that started this screen for a result.
        intent.putExtra("EXTRA_AIT", true);
        intent.putExtra("type", 3);
        intent.putExtra("userid", item.userid);
        intent.putExtra("nick", item.nickname);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }
}
