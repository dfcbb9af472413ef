/*
 * Shows one paged ranking list in a RecyclerView and picks the request by rank type: daily, weekly
 * and total ranks use one of two endpoints depending on mode, while the online and link ranks each
 * have their own. The constructor inflates and binds the layout, then initViews builds the adapter
 * and sends the first request. Later pages come from the adapter's load-more hook, which calls
 * getRank again. Each successful page passes through addRankData, which appends rows, advances
 * offset and tells the adapter whether more may follow, while item taps are forwarded to the
 * RankCallback.
 */
package com.jaltarel.gchat.module.live.view;

import app.api.ApiRepository;

import app.net.ResultCallback;

import app.util.ToastUtils2;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.netease.nim.demo.R;
import com.dalretec.modellib.data.model.live.LiveCommonInfo;
import com.dalretec.modellib.data.model.live.LiveOnlineResult;
import com.dalretec.modellib.data.model.live.LiveRankEnum;
import com.dalretec.modellib.data.model.live.LiveRankInfo;
import com.dalretec.modellib.data.model.live.LiveRankResult;
import com.jaltarel.gchat.module.live.adapter.LiveRankAdapter;

import java.util.List;

import io.reactivex.Observable;

/**
 * 直播间排行榜
 */
public class LiveRankView extends FrameLayout implements BaseQuickAdapter.OnItemClickListener,
        BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.rv_rank)
    public RecyclerView rv_rank;

    public Activity activity;
    public LiveRankAdapter adapter;
    public LiveCommonInfo info;
    public RankCallback callback;
    /**
     * Paging cursor sent with every request; it starts at 0 and grows by 20 each time addRankData
     * runs, even for an empty page.
     */
    public int offset = 0;
    /**
     * Mode 4 selects the room rank endpoint and flags the request as video live; any other value
     * uses the club rank endpoint.
     */
    public int mode;
    public LiveRankEnum rankType;

    public LiveRankView(@NonNull Activity context, LiveRankEnum rtype, int mode, LiveCommonInfo info, RankCallback callback) {
        super(context);
        activity = context;
        rankType = rtype;
        this.info = info;
        this.callback = callback;
        this.mode =mode;
        // Inflating and binding must happen before initViews, because rv_rank stays null until
        // ButterKnife.bind sets it.
        View itemView = LayoutInflater.from(context).inflate(R.layout.layout_live_rank, this);
        ButterKnife.bind(this, itemView);
        initViews();
    }


    /**
     * 获取排行榜数据
     */
    private void getRank(){
        if(rankType == LiveRankEnum.DAILY || rankType == LiveRankEnum.WEEKLY || rankType == LiveRankEnum.TOTAL){
            // 1 when mode is 4, else 0; it is only sent on the mode 4 path, so there it is always
            // 1.
            int isvideolive = mode == 4 ? 1 : 0;
            Observable<LiveRankResult> liveRankVo;
            if (mode == 4){
                // The room ID is sent only when live_category equals host_video, and null
                // otherwise; calling equals on the literal makes a null category count as no
                // match.
                liveRankVo = ApiRepository.getLiveRankByRoom(rankType.getKey(), info.userid, offset, "host_video".equals(info.live_category) ? info.ID : null, isvideolive);
            }else {
                liveRankVo = ApiRepository.getClubRank(info.msgroomId,rankType.getKey(),offset);
            }
            liveRankVo.subscribe(new ResultCallback<LiveRankResult>() {
                @Override
                public void onSuccess(LiveRankResult vo) {
                    // A null response or null list skips addRankData, so offset stays the same and
                    // the adapter gets neither loadMoreComplete nor loadMoreEnd.
                    if(null != vo){
                        if(null != vo.data){
                            addRankData(vo.data);
                        }
                    }
                }

                @Override
                public void onError(String msg) {
                    // Only a toast; the adapter's load-more state is left as it is, unlike the
                    // LINK branch, which also calls loadMoreFail.
                    ToastUtils2.showToast(msg);
                }
            });
        }else if(rankType == LiveRankEnum.ONLINE){
            // The online list reads its rows from rankInfo rather than data and is keyed by roomId
            // and ID.
            ApiRepository.getLiveOnline(offset,info.roomId,info.ID).subscribe(new ResultCallback<LiveOnlineResult>() {
                @Override
                public void onSuccess(LiveOnlineResult vo) {
                    if(null != vo){
                        if(null != vo.rankInfo){
                            addRankData(vo.rankInfo);
                        }
                    }
                }

                @Override
                public void onError(String msg) {
                    ToastUtils2.showToast(msg);
                }
            });
        }else if(rankType == LiveRankEnum.LINK){
            ApiRepository.getLiveConnect(offset).subscribe(new ResultCallback<LiveRankResult>() {
                @Override
                public void onSuccess(LiveRankResult vo) {
                    if (vo != null) {
                        if (vo.data != null) {
                            addRankData(vo.data);

                        }
                    }
                }

                @Override
                public void onError(String msg) {
                    ToastUtils2.showToast(msg);
                    // Puts the adapter's load-more footer into its failed state.
                    adapter.loadMoreFail();
                }
            });

        }
    }


    /**
     * 添加排行榜数据
     * @param list 排行榜
     */
    public final void addRankData(List<LiveRankInfo> list){
        // A null list is counted as size 0 and ends paging. Example: a page of 20 rows moves
        // offset from 0 to 20 and calls loadMoreComplete; a following empty page moves it to 40
        // and calls loadMoreEnd, which stops further load-more requests.
        int size = 0;
        if(null != list){
            size = list.size();
            adapter.addData(list);
        }
        offset = offset + 20;
        if(size == 0){
            adapter.loadMoreEnd();
        }else {
            adapter.loadMoreComplete();
        }
    }

    public final void initViews(){
        LinearLayoutManager manager = new LinearLayoutManager(activity,LinearLayoutManager.VERTICAL,false);
        rv_rank.setLayoutManager(manager);
        adapter = new LiveRankAdapter(rankType);
        adapter.setOnItemClickListener(this);
        adapter.setOnItemChildClickListener(this);
        rv_rank.setAdapter(adapter);
        // The load-more listener is attached after setAdapter and given rv_rank, and getRank runs
        // last, so the adapter exists before any response arrives.
        adapter.setOnLoadMoreListener(this,rv_rank);
        getRank();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Passes the tapped child view and its row to the callback; without a callback the tap is
        // ignored.
        LiveRankInfo liveRankInfo = (LiveRankInfo) adapter.getItem(position);
        if(null != callback){
            callback.onItemChildClicked(view, liveRankInfo);
        }

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Rows with a null item are skipped; otherwise only the row's userid reaches the callback.
        if(null != adapter.getItem(position)){
            LiveRankInfo liveRankInfo = (LiveRankInfo) adapter.getItem(position);
            if(null != callback){
                callback.onUserClicked(liveRankInfo.userid);
            }
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Each load-more request fetches the page at the current offset.
        getRank();
    }

    /**
     * 排行榜菜单点击回调
     */
    public interface RankCallback {
        /**
         * 子item点击回调
         * @param v 子View
         * @param info 用户信息
         */
        void onItemChildClicked(View v, LiveRankInfo info);

        /**
         * 用户点击回调
         * @param uid 用户id
         */
        void onUserClicked(String uid);
    }
}
