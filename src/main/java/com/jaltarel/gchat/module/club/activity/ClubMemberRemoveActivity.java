/*
 * Lets a club manager pick members from a list passed in as JSON and remove them through a
 * presenter. initDo parses the "data" extra into the adapter. Row taps flip each member's selected
 * flag and mirror it into selectedMembers, while the select-all button sets every row at once.
 * updateSelectionUi keeps the allSelected flag, the button style and the count text in step with
 * selectedMembers. The send button joins the chosen user ids with commas, asks for confirmation
 * and passes them with a room id to the presenter; onActionDone then drops those members from the
 * list and empties the selection.
 */
package com.jaltarel.gchat.module.club.activity;

import app.util.GsonUtils;
import app.util.ToastUtils2;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.netease.nim.demo.R;
import com.netease.nim.uikit.common.ui.dialog.EasyAlertDialogHelper;
import com.pingan.baselibs.base.BaseActivity;
import com.dalretec.modellib.data.model.club.ClubMemberInfo;
import com.jaltarel.gchat.module.club.adapter.ClubRemoveAdapter;
import com.jaltarel.gchat.mvp.presenter.ClubMemberRemovePresenter;

import app.browser.ActivityRouter;

import app.social.view.ActionView;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>描述：俱乐部管理—移除成员</p>
 */
public class ClubMemberRemoveActivity
        extends BaseActivity
        implements BaseQuickAdapter.OnItemChildClickListener,
        BaseQuickAdapter.OnItemClickListener, ActionView {
    @BindView(R.id.rv_list)
    public RecyclerView rv_list;

    @BindView(R.id.tv_all)
    public TextView tv_all;

    @BindView(R.id.tv_tips)
    public TextView tv_tips;

    public ClubRemoveAdapter adapter;
    public ClubMemberRemovePresenter presenter;
    /**
     * Holds the last value passed to updateSelectionUi; the tv_all button uses it to decide
     * whether its next press selects or clears everything.
     */
    public boolean allSelected;
    /**
     * Holds the same ClubMemberInfo objects as the adapter's list, so onActionDone can remove them
     * from that list with removeAll.
     */
    public List<ClubMemberInfo> selectedMembers;

    @Override
    public int getContentViewId() {
        return R.layout.activity_club_member_remove;
    }

    @Override
    public boolean showTitleBar() {
        return super.showTitleBar();
    }

    @Override
    public void initView() {

    }

    @Override
    public void initDo() {
        setBack();
        setTitle("移除成员");

        // The members arrive as a JSON array string under the "data" intent extra.
        List<ClubMemberInfo> data = GsonUtils.fromJsonArray(getIntent().getStringExtra("data"), ClubMemberInfo.class);

        adapter = new ClubRemoveAdapter();
        adapter.setOnItemClickListener(this);
        adapter.setOnItemChildClickListener(this);
        rv_list.setLayoutManager(new LinearLayoutManager(this));
        rv_list.setAdapter(adapter);
        adapter.setNewData(data);

        // Created here in initDo, so every click handler that touches the selection depends on
        // initDo having run first.
        selectedMembers = new ArrayList<>();
        presenter = new ClubMemberRemovePresenter(this);
    }

    /**
     * 全选或取消全选
     *
     * @param tag true 为全选，false 为取消全选
     */
    public final void setAllSelected(boolean tag) {
        if (adapter == null) {
            return;
        }

        List<ClubMemberInfo> data = adapter.getData();

        // Clearing before adding all rows avoids duplicates: with 2 of 5 rows already picked,
        // select-all leaves exactly 5 entries, not 7.
        selectedMembers.clear();
        if (tag) {
            selectedMembers.addAll(data);
        }

        for (int i = 0; i < data.size(); i++) {
            data.get(i).selected = tag;
        }
        adapter.notifyDataSetChanged();

        updateSelectionUi(tag);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        ClubMemberInfo info = (ClubMemberInfo) adapter.getItem(position);
        // Rows without a userid open nothing.
        if (info != null && !TextUtils.isEmpty(info.userid)) {
            ActivityRouter.openFriendChat(this, info.userid);
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Only taps on rl_item toggle selection; a tap on the row itself opens a chat through
        // onItemClick instead.
        if (view.getId() == R.id.rl_item) {
            ClubMemberInfo info = (ClubMemberInfo) adapter.getItem(position);
            if (info == null) {
                return;
            }
            info.selected = !info.selected;
            if (info.selected) {
                selectedMembers.add(info);
            } else {
                selectedMembers.remove(info);
            }

            // With 3 rows, picking the third makes the sizes equal and shows the all-selected
            // style; deselecting any one drops the count to 2 and reverts it.
            boolean allSelected = false;
            if (selectedMembers.size() == adapter.getData().size()) {
                allSelected = true;
            }

            updateSelectionUi(allSelected);

            adapter.notifyItemChanged(position);
        }
    }

    public final void updateSelectionUi(boolean allSelected) {
        this.allSelected = allSelected;

        // When all are selected the button gets club_bg_all_selected with gray text; otherwise it
        // gets a pink background with white text.
        tv_all.setBackgroundResource(allSelected ? R.drawable.club_bg_all_selected : R.drawable.common_bg_pink_round30_sp);
        tv_all.setTextColor(ContextCompat.getColor(this, allSelected ? R.color.black_999999: R.color.white));

        // Empty when nothing is selected, otherwise for example "已选择3人" for three members.
        tv_tips.setText((selectedMembers.size() == 0) ? "" : String.format("已选择%s人", selectedMembers.size()));
    }

    @OnClick
    public void click(View view) {
        switch (view.getId()) {
            case R.id.tv_all:
                // Because the flag is also set by single-row taps, pressing this after picking
                // every row one by one clears them all.
                setAllSelected(!allSelected);
                break;
            case R.id.tv_send:
                StringBuilder tuids = new StringBuilder();
                String roomid = null;
                // Only entries still flagged selected add their id, and the room id is taken from
                // the last one that does.
                for (int i=0; i<selectedMembers.size(); i++) {
                    if (selectedMembers.get(i) != null && selectedMembers.get(i).selected) {
                        if (i > 0) {
                            tuids.append(",");
                        }
                        tuids.append(selectedMembers.get(i).userid);
                        roomid = selectedMembers.get(i).roomid;
                    }
                }

                // With nothing selected no dialog is shown.
                if (TextUtils.isEmpty(tuids.toString())) {
                    return;
                }

                // Copied into a final local so the anonymous dialog listener can read it.
                final String finalRoomid = roomid;
                EasyAlertDialogHelper.createOkCancelDiolag(this, null,
                        "确定移除当前选中成员吗？", false, new EasyAlertDialogHelper.OnDialogActionListener() {

                            @Override
                            public void doCancelAction() {

                            }

                            @Override
                            public void doOkAction() {
                                presenter.removeMembers(finalRoomid, tuids.toString());
                            }
                        }).show();
                break;
        }
    }

    @Override
    public void onTipMsg(String msg) {
        ToastUtils2.showToast(msg);
    }

    /**
     * ActionView callback used after a removal: it updates the list and resets the selection.
     */
    @Override
    public void onActionDone() {
        ToastUtils2.showToast("移除所选成员成功");
        // Must run before selectedMembers is cleared, since removeAll uses that list to find the
        // rows to drop.
        adapter.getData().removeAll(selectedMembers);
        adapter.notifyDataSetChanged();
        // 已移除的成员不再保留在选中列表中
        selectedMembers.clear();
        updateSelectionUi(false);
    }

    @Override
    public void onDestroy() {
        // presenter is still null if initDo never ran.
        if (presenter != null) {
            presenter.detachView();
        }
        super.onDestroy();
    }
}
