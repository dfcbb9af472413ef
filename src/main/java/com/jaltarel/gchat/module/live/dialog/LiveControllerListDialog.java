/*
 * Shows a bottom-anchored list of live-room security staff and lets each entry be removed. init
 * builds a LiveRankAdapter in CONTROLLER mode, attaches it to the bound RecyclerView with both
 * click listeners, then calls loadControllerList. loadControllerList fills the adapter from the
 * server reply or shows the error text as a toast. Tapping a row's action button asks the server
 * to delete that user and, on success, drops the row from the adapter.
 */
package com.jaltarel.gchat.module.live.dialog;

import app.api.ApiRepository;

import app.util.ToastUtils2;

import android.view.Gravity;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.netease.nim.demo.R;
import com.pingan.baselibs.base.BaseDialogFragment;
import com.dalretec.modellib.data.model.live.LiveRankEnum;
import com.dalretec.modellib.data.model.live.LiveRankInfo;
import com.dalretec.modellib.data.model.live.LiveRankResult;
import com.jaltarel.gchat.module.live.adapter.LiveRankAdapter;

import app.net.ResultCallback;
import app.net.BaseResponse;

public class LiveControllerListDialog extends BaseDialogFragment implements BaseQuickAdapter.OnItemChildClickListener ,  BaseQuickAdapter.OnItemClickListener {


    @BindView(R.id.rv_list)
    public RecyclerView rv_list;

    /*******************adapter**********************/
    public LiveRankAdapter rankAdapter;


    @Override
    public void init() {
        // Created before the load starts, so the success callback has an adapter to write into.
        rankAdapter = new LiveRankAdapter(LiveRankEnum.CONTROLLER);
        rv_list.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        rv_list.setAdapter(rankAdapter);
        rankAdapter.setOnItemChildClickListener(this);
        rankAdapter.setOnItemClickListener(this);

        loadControllerList();
    }

    public final void loadControllerList() {
        ApiRepository.getSecurityStaffList().subscribe(new ResultCallback<LiveRankResult>() {
            @Override
            public void onSuccess(LiveRankResult data) {
                // A null result leaves the current rows in place; setNewData replaces the whole
                // list rather than appending to it.
                if (data != null && rankAdapter != null) {
                    rankAdapter.setNewData(data.data);
                }
            }

            @Override
            public void onError(String errMsg) {
                ToastUtils2.showToast(errMsg);
            }
        });
    }

    @Override
    public int getLayoutID() {
        return R.layout.dialog_live_controller_list;
    }

    @Override
    public int getGravity() {
        return Gravity.BOTTOM;
    }

    /**
     * Row taps do nothing; only child views of a row lead to any work.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // position is the row index at click time; the row's current index is looked up again when
        // the request succeeds.
        LiveRankInfo info = (LiveRankInfo) adapter.getItem(position);
        // Only the action button deletes; clicks on any other child view are ignored.
        if (view.getId() == R.id.btn_rank_action) {
            ApiRepository.deleteSecurityStaff(info.userid).subscribe(new ResultCallback<BaseResponse>() {
                @Override
                public void onSuccess(BaseResponse data) {
                    super.onSuccess(data);
                    ToastUtils2.showToast("删除场控成功");
                    // indexOf compares items with equals, so a row that was already removed gives
                    // -1 and nothing is removed.
                    int current = rankAdapter.getData().indexOf(info);
                    if (current >= 0) {
                        rankAdapter.remove(current);
                    }
                }

                @Override
                public void onError(String errMsg) {
                    ToastUtils2.showToast(errMsg);
                }
            });
        }
    }
}
