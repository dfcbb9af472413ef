/*
 * Shows a bottom-anchored sheet of live-room user lists whose pages depend on the type passed to
 * showRankDialog. showRankDialog packs the type and the room info into the arguments, and
 * parseBundle reads them back. init creates the pager adapter before setupTabs builds one
 * LiveRankView per page, each set to call back into this dialog. A row's action button accepts a
 * pending connect request: it messages that user, saves the voice id and registers the link with
 * the server. Tapping a user opens a profile dialog that shares this dialog's result listener.
 */
package com.jaltarel.gchat.module.live.dialog;

import app.api.ApiRepository;

import app.util.ToastUtils2;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.netease.nim.demo.R;
import com.netease.nim.uikit.business.session.activity.PersonalInfoDialog;
import com.netease.nim.uikit.rabbit.custommsg.NimCustomMsgManager;
import com.netease.nim.uikit.rabbit.custommsg.msg.BaseCustomMsg;
import com.netease.nim.uikit.rabbit.custommsg.msg.LiveLinkMsg;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.pingan.baselibs.base.BaseDialogFragment;
import com.pingan.baselibs.base.ViewPagerAdapter;
import com.pingan.baselibs.utils.PropertiesUtil;
import com.dalretec.modellib.data.model.live.LiveCommonInfo;
import com.dalretec.modellib.data.model.live.LiveRankEnum;
import com.dalretec.modellib.data.model.live.LiveRankInfo;
import com.jaltarel.gchat.module.live.view.LiveRankView;

import java.util.ArrayList;
import java.util.List;

import app.net.ResultCallback;
import app.net.BaseResponse;

/**
 * 在线用户：2
 * 观众/连麦用户:3
 */
public class LiveRankDialog extends BaseDialogFragment implements LiveRankView.RankCallback {

    @BindView(R.id.tv_title)
    public TextView tv_title;
    @BindView(R.id.tab_layout)
    public TabLayout tabLayout;
    @BindView(R.id.vp_list)
    public ViewPager vp_list;

    /**
     * Rebuilt empty on every setupTabs call; tabTitles stays empty for single-page types, which
     * show no tab strip.
     */
    public List<View> tabViews;
    public List<String> tabTitles;
    public ViewPagerAdapter pagerAdapter;

    /**
     * Selects the pages in setupTabs. Types 1, 4 and 6 give DAILY, WEEKLY and TOTAL tabs, type 2
     * gives one ONLINE page, type 3 gives ONLINE and LINK tabs, and type 5 gives one TOTAL page;
     * any other value leaves the pager empty.
     */
    public int rankType;
    public LiveCommonInfo commonInfo;

    public static void showRankDialog(FragmentActivity activity, int type, LiveCommonInfo commonInfo, BaseDialogFragment.ResultListener resultListener) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        // The room info is stored under the key "userid"; parseBundle reads it back with the same
        // key, so both must change together.
        bundle.putSerializable("userid", commonInfo);

        LiveRankDialog dialog = new LiveRankDialog();
        dialog.setArguments(bundle);
        dialog.setResultListener(resultListener);
        dialog.show(activity.getSupportFragmentManager(), null);
    }

    public final void setupTabs() {
        tabViews = new ArrayList<>();
        tabTitles = new ArrayList<>();
        // The lists are reset before this check, so they are never null even when a finishing
        // activity stops the build.
        if(getActivity() == null || getActivity().isFinishing()) return;

        switch (rankType) {
            case 1:
            case 4:
            case 6:
                String title = "房间贡献榜";
                // Type 1 shares the three-tab layout with types 4 and 6 and only changes the title
                // text.
                if (rankType == 1) {
                    title = "星光贡献榜";
                }
                tv_title.setText(title);
                // Each page gets rankType and commonInfo so it can load its own list; each tab
                // label comes from the matching enum value.
                tabViews.add(new LiveRankView(getActivity(), LiveRankEnum.DAILY, rankType, commonInfo, this));        tabTitles.add(LiveRankEnum.DAILY.getValue());
                tabViews.add(new LiveRankView(getActivity(), LiveRankEnum.WEEKLY, rankType, commonInfo, this));        tabTitles.add(LiveRankEnum.WEEKLY.getValue());
                tabViews.add(new LiveRankView(getActivity(), LiveRankEnum.TOTAL, rankType, commonInfo, this));        tabTitles.add(LiveRankEnum.TOTAL.getValue());

                // Titles must reach the adapter before setupWithViewPager, which reads the page
                // titles from it to label the tabs.
                pagerAdapter.setViewsAndTitles(tabViews, tabTitles);
                vp_list.setAdapter(pagerAdapter);
                tabLayout.setupWithViewPager(vp_list);
                tabLayout.setVisibility(View.VISIBLE);
                break;

            case 2:
                tv_title.setText(LiveRankEnum.ONLINE.getValue());
                tabViews.add(new LiveRankView(getActivity(), LiveRankEnum.ONLINE, rankType, commonInfo, this));

                // A single page needs no tabs, so the strip is hidden and no titles are passed.
                tabLayout.setVisibility(View.GONE);
                pagerAdapter.setViewsAndTitles(tabViews, null);
                vp_list.setAdapter(pagerAdapter);
                break;

            case 3:
                tv_title.setVisibility(View.GONE);
                tabViews.add(new LiveRankView(getActivity(), LiveRankEnum.ONLINE, rankType, commonInfo, this));
                tabViews.add(new LiveRankView(getActivity(), LiveRankEnum.LINK, rankType, commonInfo, this));

                // The first tab uses a literal label instead of the ONLINE enum value that type 2
                // shows as its title.
                tabTitles.add("观众");
                tabTitles.add(LiveRankEnum.LINK.getValue());
                pagerAdapter.setViewsAndTitles(tabViews, tabTitles);
                vp_list.setAdapter(pagerAdapter);
                // Opens on the LINK page at index 1 instead of the audience list.
                vp_list.setCurrentItem(1);
                tabLayout.setupWithViewPager(vp_list);
                tabLayout.setVisibility(View.VISIBLE);
                break;

            case 5:
                tv_title.setText("星光贡献榜");
                tabViews.add(new LiveRankView(getActivity(), LiveRankEnum.TOTAL, rankType, commonInfo, this));
                tabLayout.setVisibility(View.GONE);
                pagerAdapter.setViewsAndTitles(tabViews, null);
                vp_list.setAdapter(pagerAdapter);
                break;

            default:
                break;
        }
    }

    @Override
    public int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    public int getLayoutID() {
        return R.layout.dialog_live_rank;
    }


    @Override
    public void onItemChildClicked(View view, LiveRankInfo liveRankInfo) {
        if (liveRankInfo == null) return;

        if (view.getId() == R.id.btn_rank_action) {
            // Only a row whose isconnection is 2 can be accepted; any other state does nothing.
            if (liveRankInfo.isconnection != 2) return;

            // The user is told first, by a peer-to-peer custom notification; then the voice id is
            // saved locally and the link is reported to the server with mode "video".
            BaseCustomMsg customMsg = new LiveLinkMsg("Living_AgreeConnectVideo");
            NimCustomMsgManager.sendCustomNotification(liveRankInfo.userid, customMsg.toJson(true), SessionTypeEnum.P2P);

            PropertiesUtil.getInstance().putStringByKey(PropertiesUtil.SpKey.LIVING_VOICE_ID, liveRankInfo.voiceId);
            // Only errors are handled here, by showing the message as a toast.
            ApiRepository.addLiveVoice("video", commonInfo.ID, commonInfo.userid, liveRankInfo.userid, liveRankInfo.voiceId, 0).subscribe(new ResultCallback<BaseResponse>() {
                @Override
                public void onError(String errMsg) {
                    ToastUtils2.showToast(errMsg);
                }
            });

            // Disabling the button before dismissing stops a second tap from sending the agree
            // message again while the sheet closes.
            view.setClickable(false);
            dismiss();
        }
    }

    @Override
    public void init() {
        // Must exist before setupTabs runs, because setupTabs hands it the views and titles.
        pagerAdapter = new ViewPagerAdapter();
        setupTabs();
    }

    @Override
    public void parseBundle(Bundle bundle) {
        super.parseBundle(bundle);
        if (bundle != null) {
            // getInt returns 0 when no type was passed, which matches no case in setupTabs and
            // leaves the pager empty.
            rankType = bundle.getInt("type");
            commonInfo = (LiveCommonInfo) bundle.getSerializable("userid");
        } else {
            // Missing arguments close the sheet at once, leaving rankType at 0 and commonInfo
            // null.
            ToastUtils2.showToast("加载失败");
            dismiss();
        }
    }

    @Override
    public void onUserClicked(String account) {
        if(getActivity() != null){
            // The room id, message room id and role from commonInfo are passed so the profile
            // dialog acts within this live room; its results go to this dialog's own result
            // listener.
            new PersonalInfoDialog()
                    .setFriendId(account)
                    .setScene(2)
                    .setRoomId(commonInfo.ID)
                    .setMessageId(commonInfo != null ? commonInfo.msgroomId : "")
                    .setLiveRole(commonInfo.role)
                    .setResultListener(resultListener)
                    .show(getActivity().getSupportFragmentManager(), null);
        }
    }
}
