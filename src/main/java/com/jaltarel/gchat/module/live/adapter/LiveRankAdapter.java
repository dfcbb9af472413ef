package com.jaltarel.gchat.module.live.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalretec.modellib.data.model.live.LiveRankEnum;
import com.dalretec.modellib.data.model.live.LiveRankInfo;
import com.jaltarel.gchat.R;

/**
 * One row per user of a room's rank list: place and user id. In the link list a user asking to
 * connect (isconnection 2) gets the action button (agree), a child click; in the controller list
 * every row gets it (remove).
 */
public class LiveRankAdapter extends BaseQuickAdapter<LiveRankInfo, BaseViewHolder> {
    public final LiveRankEnum rankType;

    public LiveRankAdapter(LiveRankEnum rankType) {
        super(R.layout.item_live_rank);
        this.rankType = rankType;
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveRankInfo item) {
        int place = helper.getAdapterPosition() - getHeaderLayoutCount() + 1;
        helper.setText(R.id.tv_rank_no, String.valueOf(place));
        helper.setText(R.id.tv_rank_name, item.userid);
        boolean action = (rankType == LiveRankEnum.LINK && item.isconnection == 2) || rankType == LiveRankEnum.CONTROLLER;
        helper.setGone(R.id.btn_rank_action, action);
        helper.setText(R.id.btn_rank_action, rankType == LiveRankEnum.CONTROLLER ? "移除" : "同意");
        helper.addOnClickListener(R.id.btn_rank_action);
    }
}
