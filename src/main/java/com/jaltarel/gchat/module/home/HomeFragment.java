/*
 * Builds the home screen: a tab strip over a ViewPager whose pages come from the home-tab list in
 * an InitConfig, plus banners for overlay permission, video-call acceptance and video
 * verification, and a popup for incoming one-to-one messages. Tabs are first read from the
 * Realm-cached InitConfig in onCreate; if none are found, initView fetches the config over the
 * network and refills the same adapter when it arrives. onResume and onHiddenChanged share the
 * hidden flag and both call refreshState, which reloads system settings and then re-evaluates the
 * overlay banner. An IM message observer is registered in onCreate, removed in onDestroy, and
 * feeds showNewMessagePopup.
 */
package com.jaltarel.gchat.module.home;

import app.api.ApiService;
import app.api.AppInitRepository;
import app.api.FeeRateApi;

import app.util.ChargeUtils;
import app.util.PermissionUtils;
import app.util.ToastUtils2;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.netease.nim.demo.R;
import com.netease.nim.uikit.business.uinfo.RecentInfo;
import com.netease.nim.uikit.common.ui.dialog.PopNewMsgView;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.pingan.baselibs.base.BaseDialogFragment;
import com.pingan.baselibs.pagerfragment.BaseFragmentPagerAdapter;
import com.pingan.baselibs.pagerfragment.BasePagerFragment;
import com.pingan.baselibs.pagerfragment.RealVisibleOnPageChangeListener;
import com.pingan.baselibs.utils.PropertiesUtil;
import com.dalretec.modellib.data.model.InitConfig;
import com.dalretec.modellib.data.model.InitConfig_Tab;
import com.dalretec.modellib.data.model.OnlineRefreshEvent;
import com.dalretec.modellib.data.model.SystemSettings;
import com.dalretec.modellib.data.model.UserInfo;
import com.jaltarel.gchat.base.BaseMainFragment;
import com.jaltarel.gchat.dialog.BeautyTipsConfirmDialog;
import com.jaltarel.gchat.module.MainActivity;

import app.config.UserDataStore;
import app.browser.ActivityRouter;
import app.dialog.LoadingDialog;
import app.net.BaseResponse;
import app.net.ResponseCallback;
import app.net.ResultCallback;
import app.manager.SignUtil;
import app.manager.StatisticsUtil;

import io.realm.Realm;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 首页Fragment
 */
public class HomeFragment extends BaseMainFragment {

    @BindView(R.id.rl_alert_setting)
    RelativeLayout rl_alert_setting;
    @BindView(R.id.rl_video_setting)
    RelativeLayout rl_video_setting;

    @BindView(R.id.btnRank)
    View btnRank;
    @BindView(R.id.btnSearch)
    View btnSearch;

    @BindView(R.id.pop_msg_view)
    PopNewMsgView pop_msg_view;


    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    @BindView(R.id.tv_fail_tips)
    View tv_fail_tips;

    /**
     * Created in initView and null before that, which is why onHiddenChanged, onPause and onResume
     * check it for null.
     */
    TabPagerAdapter pagerAdapter;
    /**
     * Null until onCreate finds a cached config or loadInitConfig succeeds; null or empty makes
     * initView fetch the config.
     */
    List<InitConfig_Tab> tabs = null;
    /**
     * Each call to loadInitConfig or updateVideoSetting replaces this with a new dialog, and the
     * callbacks dismiss whichever dialog the field holds when they run.
     */
    private LoadingDialog loadingDialog;
    /**
     * An empty SystemSettings from initView until refreshState stores the server response; the
     * video-setting click reads callaccept from it.
     */
    private SystemSettings systemSettings;
    /**
     * Index of the enlarged tab title; starts at 0 and is changed only in onPageSelected.
     */
    private int currentPosition;

    @BindView(R.id.layoutVideoVerifyTip)
    View layoutVideoVerifyTip;

    @BindView(R.id.action_drag_iv)
    View action_drag_iv;

    /**
     * Set from the detached Realm copy in onCreate, then replaced from UserDataStore in onResume
     * and by a successful loadInitConfig.
     */
    InitConfig initConfig;

    @Override
    public int getContentViewId() {
        // The limited layout is used only when MainActivity is in limited mode and the build
        // channel matches this name, ignoring case.
        if (MainActivity.limitedMode && "huawei".equalsIgnoreCase(SignUtil.getChannel())) {
            return R.layout.fragment_home_limit;
        }
        return R.layout.fragment_home;
    }

    @Override
    public boolean shouldShowTitleBar() {
        return false;
    }

    @Override
    public View getContentView() {
        return null;
    }

    @Override
    public void initDo() {

    }

    @Override
    public void initView() {
        // The adapter is created even when tabs is null so the pager and tab strip can be wired
        // now; a later fetch calls setData and notifyDataSetChanged on this same instance.
        pagerAdapter = new TabPagerAdapter();
        pagerAdapter.setData(tabs);
        viewPager.setAdapter(pagerAdapter);

        if (tabs != null && !tabs.isEmpty()) {
            tv_fail_tips.setVisibility(View.GONE);
            // Search and rank buttons show only when their flag is exactly the string "1". The
            // offscreen limit equals the tab count so every page stays alive, e.g. three tabs give
            // a limit of 3.
            btnSearch.setVisibility("1".equals(initConfig.realmGet$config().realmGet$is_search()) ? View.VISIBLE : View.GONE);
            btnRank.setVisibility("1".equals(initConfig.realmGet$rank()) ? View.VISIBLE : View.GONE);
            viewPager.setOffscreenPageLimit(tabs.size());
        } else {

            // On failure loadInitConfig shows tv_fail_tips, whose click retries the fetch.
            loadInitConfig();
        }


        viewPager.addOnPageChangeListener(new RealVisibleOnPageChangeListener(pagerAdapter) {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Only tab 0 is ever set bold, so its bold typeface is cleared when the selection
                // moves away from position 0.
                if (currentPosition == 0) {
                    tabLayout.getTitleView(0).setTypeface(Typeface.DEFAULT);
                }
                // Moving from tab 0 to tab 2: title 0 shrinks to 16 and loses bold, title 2 grows
                // to 22, and currentPosition becomes 2.
                tabLayout.getTitleView(currentPosition).setTextSize(16);
                tabLayout.getTitleView(position).setTextSize(22);
                currentPosition = position;
            }
        });
        // Title views are built from the adapter's page titles here, so the first title is styled
        // only after this call; the try block keeps a failure there, such as a strip with no tab
        // yet, from stopping initView.
        tabLayout.setViewPager(viewPager);
        try {
            TextView tv = tabLayout.getTitleView(0);
            tv.setTextSize(22);
            tv.setTypeface(Typeface.DEFAULT_BOLD);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Only resizes titles; currentPosition is left for onPageSelected to update.
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                tabLayout.getTitleView(currentPosition).setTextSize(16);
                tabLayout.getTitleView(position).setTextSize(22);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        tabLayout.setCurrentTab(0);
        tabLayout.setSelected(true);

        // Placeholder so the video-setting click has an object before the first server response.
        systemSettings = new SystemSettings();


    }

    /**
     * Looks up the sender in the IM SDK's user cache and returns silently if unknown; the unread
     * count and popup update are then posted, and the popup changes only if the fragment is still
     * attached to an activity.
     */
    public void showNewMessagePopup(final String account) {
        com.netease.nimlib.sdk.uinfo.model.UserInfo userInfo = NIMClient.getService(UserService.class).getUserInfo(account);
        if (userInfo == null) {
            return;
        }
        final String avatar = userInfo.getAvatar();
        final String nickname = userInfo.getName();
        // new Handler() binds to the calling thread's looper, so the thread running this must have
        // one.
        Handler handler = new Handler();
        handler.post(new Runnable() {
            @Override
            public void run() {
                RecentContact recentContact = NIMClient.getService(MsgService.class).queryRecentContact(account, SessionTypeEnum.P2P);
                // With no recent contact the count defaults to 1, so the popup still shows the
                // message just received.
                int unReadCount = recentContact == null ? 1 : recentContact.getUnreadCount();
                final RecentInfo recentInfo = new RecentInfo(avatar, nickname, unReadCount, account);
                Activity activity = getActivity();
                if (activity != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            pop_msg_view.addNewMessage(recentInfo);
                        }
                    });
                }
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // copyFromRealm detaches the config, so initConfig and tabs remain usable after the Realm
        // is closed below.
        Realm realm = Realm.getDefaultInstance();
        initConfig = realm.where(InitConfig.class).findFirst();
        if (initConfig != null) {
            initConfig = realm.copyFromRealm(initConfig);
        }
        if (initConfig != null) {
            tabs = initConfig.realmGet$hometab();
        }
        realm.close();
        // Paired with the unregister call in onDestroy, which must pass this same observer object.
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(messageObserver, true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(messageObserver, false);
    }

    /**
     * Last value from onHiddenChanged, false at start; onResume skips the refresh while it is
     * true.
     */
    private boolean hidden;

    @Override
    public void onHiddenChanged(boolean hidden) {
        this.hidden = hidden;
        // Forwards the hidden state to the page at currentPosition only.
        if (pagerAdapter != null && pagerAdapter.getItem(currentPosition) != null) {
            pagerAdapter.getItem(currentPosition).onHiddenChanged(hidden);
        }
        if (!hidden) {
            refreshState();
            if (pop_msg_view != null) {
                pop_msg_view.resetData();
            }
        }
        if (pop_msg_view != null) {
            // inMain is true only while home is visible and is cleared again in onPause.
            pop_msg_view.inMain = !hidden;
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        if (pop_msg_view != null) {
            pop_msg_view.inMain = false;
        }
        // Uses the strip's current tab rather than currentPosition, and skips the call when the
        // adapter holds no fragments.
        if (pagerAdapter != null && pagerAdapter.getFragments() != null && pagerAdapter.getFragments().size() > 0)
            pagerAdapter.getItem(tabLayout.getCurrentTab()).onPause();

    }

    @Override
    public void onResume() {
        super.onResume();
        if (!hidden) {
            refreshState();

            if (pop_msg_view != null) {
                pop_msg_view.resetData();
                pop_msg_view.inMain = true;
            }

            // The field is overwritten even when the store returns null, which replaces the config
            // read in onCreate.
            InitConfig initConfig = UserDataStore.getInstance().getInitConfig();
            this.initConfig = initConfig;
            if (initConfig != null) {
                // The first-pay entry shows only when the flag is exactly "1".
                if ("1".equals(initConfig.realmGet$is_frist_pay())) {
                    action_drag_iv.setVisibility(View.VISIBLE);
                } else {
                    action_drag_iv.setVisibility(View.GONE);
                }
            }

            if (pagerAdapter != null && pagerAdapter.getFragments() != null && pagerAdapter.getFragments().size() > 0)
                pagerAdapter.getItem(tabLayout.getCurrentTab()).onResume();
        }
        // Runs even while hidden, so the overlay banner tracks permission changes made in system
        // settings.
        refreshAlertSetting();
    }

    @SuppressLint("CheckResult")
    private void refreshState() {
        // Main-activity ads refresh only while home is visible; the banners below are refreshed
        // either way.
        if (!hidden) {
            notifyMainActivity();
        }

        UserInfo userInfo = ApiService.getCurrentUser();
        if (userInfo != null && layoutVideoVerifyTip != null) {
            // A nonzero value means verified and hides the tip; unverified users see it only when
            // videoVerifyTip is 1, e.g. 0 and 1 shows it, 0 and 2 hides it.
            if (userInfo.realmGet$is_real_verifty() != 0) {
                layoutVideoVerifyTip.setVisibility(View.GONE);
            } else {
                int videoVerifyTip = userInfo.realmGet$videoVerifyTip();
                if (videoVerifyTip == 1) {
                    layoutVideoVerifyTip.setVisibility(View.VISIBLE);
                } else {
                    layoutVideoVerifyTip.setVisibility(View.GONE);
                }
            }
        }

        if (UserDataStore.getInstance().isLimited()) {
            if (rl_video_setting != null) {
                rl_video_setting.setVisibility(View.GONE);
            }
        }
        FeeRateApi.getSystemSettings(false).subscribe(new ResponseCallback<SystemSettings>() {
            @Override
            public void onSafeNext(SystemSettings response) {
                systemSettings = response;
                if (UserDataStore.getInstance().isLimited()) {
                    rl_video_setting.setVisibility(View.GONE);
                } else {
                    if (null != rl_video_setting && systemSettings != null) {
                        // The video banner shows only for callaccept 2. The overlay banner is
                        // re-evaluated when the video banner is hidden or cannot be evaluated;
                        // with callaccept 2 it keeps its current visibility, as it also does in
                        // limited mode.
                        rl_video_setting.setVisibility(systemSettings.realmGet$callaccept() == 2 ? View.VISIBLE : View.GONE);
                        if (systemSettings.realmGet$callaccept() != 2) {
                            refreshAlertSetting();
                        }
                    } else {
                        refreshAlertSetting();
                    }
                }
            }

            @Override
            public void onError(String error) {
                refreshAlertSetting();
            }
        });
    }

    private void refreshAlertSetting() {
        if (UserDataStore.getInstance().isLimited()) {
            rl_alert_setting.setVisibility(View.GONE);
            return;
        }
        // Below API 23 the overlay banner's visibility is left unchanged; from API 23 it shows
        // only while overlay permission is not granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (rl_alert_setting != null) {
                rl_alert_setting.setVisibility(!Settings.canDrawOverlays(getActivity()) ? View.VISIBLE : View.GONE);
            }
        }
    }

    @OnClick({R.id.btnSearch, R.id.layoutVideoVerifyTip, R.id.rl_video_setting, R.id.tv_fail_tips
            , R.id.btnRank, R.id.action_drag_iv, R.id.rl_alert_setting})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnSearch:
                ActivityRouter.openSearch(getActivity());
                StatisticsUtil.onEvent(getContext(), "SearchBtn_Click");
                break;
            case R.id.layoutVideoVerifyTip:
                PermissionUtils.requestCameraAndAudioDefault(getActivity(), new PermissionUtils.PermissionResultListener() {
                    @Override
                    public void onRequestFail(String permission) {
                        // The denied permission name is inserted into the toast text.
                        ToastUtils2.showToast(String.format("请同意%s，用于采集音视频数据", permission));
                    }

                    @Override
                    public void onRequestSuccess() {
                        ActivityRouter.openRealVerify(getActivity());
                    }
                });
                break;
            case R.id.rl_alert_setting:
                ChargeUtils.openAlertSetting(getActivity());
                break;
            case R.id.rl_video_setting:
                // The tips dialog appears only when the context is an Activity, the flag is unset
                // and the user's gender value is 2; confirming it only stores the flag, so a later
                // click goes on to updateVideoSetting.
                boolean tipsAcknowledged = PropertiesUtil.getInstance().getBooleanByKey(PropertiesUtil.SpKey.DIALOG_NOTIFY_SETTING, false);
                UserInfo userInfo = ApiService.getCurrentUser();
                if (!tipsAcknowledged && (getContext() instanceof Activity) && userInfo != null && userInfo.realmGet$gender() == 2) {
                    final BeautyTipsConfirmDialog beautyTipsConfirmDialog = new BeautyTipsConfirmDialog();
                    beautyTipsConfirmDialog.setOkListener(() -> acknowledgeBeautyTips(beautyTipsConfirmDialog));
                    BaseDialogFragment.showDialogFragment((FragmentActivity) getContext(), beautyTipsConfirmDialog);
                } else {
                    // Sends callnot as 2 when callaccept is 1 and as 1 otherwise, e.g. callaccept
                    // 2 sends 1, with callaccept passed as null.
                    updateVideoSetting(null, systemSettings.realmGet$callaccept() == 1 ? 2 : 1);
                }
                break;
            case R.id.tv_fail_tips:
                // 加载失败，点击重新加载
                loadInitConfig();
                break;
            case R.id.btnRank:
                ActivityRouter.openBrowserSimple(getActivity(), "https://app.example/user/topusers.php", null, true);
                break;
            case R.id.action_drag_iv:
                // 首充入口
                ActivityRouter.openBrowserSimple(getActivity(), initConfig.realmGet$prize_url(),null, true);
                break;
        }
    }

    /**
     * Writes the flag the video-setting click reads, so the tips dialog is not shown again.
     */
    private static void acknowledgeBeautyTips(BeautyTipsConfirmDialog dialog) {
        PropertiesUtil.getInstance().putBooleanByKey(PropertiesUtil.SpKey.DIALOG_NOTIFY_SETTING, true);
        dialog.dismiss();
    }

    /**
     * Passes both values with null for the other two settings. On success it hides the video
     * banner, re-evaluates the overlay banner, marks the user online in MainActivity and posts an
     * OnlineRefreshEvent with isOnline true; the cast requires the context to be MainActivity.
     */
    public void updateVideoSetting(Integer callaccept, final Integer callnot) {
        loadingDialog = new LoadingDialog(getContext());
        loadingDialog.show();

        FeeRateApi.updateSettings(callaccept, callnot, null, null)
                .subscribe(new ResultCallback<BaseResponse>() {
                    @Override
                    public void onError(String error) {
                        ToastUtils2.showToastRes(R.string.set_failed);
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onSuccess(BaseResponse response) {
                        ToastUtils2.showToastRes(com.netease.nim.uikit.R.string.set_success);
                        rl_video_setting.setVisibility(View.GONE);
                        refreshAlertSetting();
                        loadingDialog.dismiss();
                        ((MainActivity) getContext()).updateOnlineStatus(true);
                        OnlineRefreshEvent onlineRefreshEvent = new OnlineRefreshEvent();
                        onlineRefreshEvent.isOnline = true;
                        EventBus.getDefault().post(onlineRefreshEvent);
                    }
                });
    }


    /**
     * 加载标签及不同栏目的config
     */
    private void loadInitConfig() {
        // Requires pagerAdapter to exist already; it is called only from initView after the
        // adapter is created, or from the retry click.
        loadingDialog = new LoadingDialog(getContext());
        loadingDialog.show();


        AppInitRepository.fetchInitConfig().subscribe(new ResultCallback<InitConfig>() {
            @Override
            public void onSuccess(InitConfig initConfig) {


                if (initConfig != null) {
                    // tabs is replaced only when a config arrives, so a null result keeps the
                    // earlier list.
                    tabs = initConfig.realmGet$hometab();
                }
                btnSearch.setVisibility("1".equals(initConfig.realmGet$config().realmGet$is_search()) ? View.VISIBLE : View.GONE);
                btnRank.setVisibility("1".equals(initConfig.realmGet$rank()) ? View.VISIBLE : View.GONE);
                HomeFragment.this.initConfig = initConfig;
                // An empty or missing tab list shows the retry text instead of updating the pager.
                if (tabs != null && !tabs.isEmpty()) {
                    pagerAdapter.setData(tabs);
                    pagerAdapter.notifyDataSetChanged();
                    tv_fail_tips.setVisibility(View.GONE);
                    viewPager.setOffscreenPageLimit(tabs.size());
                } else {
                    tv_fail_tips.setVisibility(View.VISIBLE);
                }
                loadingDialog.dismiss();
            }

            @Override
            public void onError(String error) {

                tv_fail_tips.setVisibility(View.VISIBLE);
                loadingDialog.dismiss();
            }
        });
    }

    public void notifyMainActivity() {
        // Does nothing unless the fragment is attached to a MainActivity.
        if (getActivity() == null || !(getActivity() instanceof MainActivity)) {
            return;
        }
        ((MainActivity) getActivity()).refreshWebAds();
    }


    Observer<List<IMMessage>> messageObserver = new Observer<List<IMMessage>>() {
        @Override
        public void onEvent(List<IMMessage> imMessages) {
            // Only the first message in each batch is considered; a popup is raised only for
            // one-to-one sessions whose id is none of the four listed ids.
            if (imMessages.size() > 0) {
                IMMessage imMessage = imMessages.get(0);
                if (!imMessage.getSessionId().equals("1000") && !imMessage.getSessionId().equals("10000") && !imMessage.getSessionId().equals("10001") && !imMessage.getSessionId().equals("10003")
                        && imMessage.getSessionType().equals(SessionTypeEnum.P2P)) {
                    String account = imMessage.getFromAccount();
                    showNewMessagePopup(account);
                }
            }
        }
    };


    /**
     * Builds one page per InitConfig_Tab, using the child fragment manager so the pages are owned
     * by this fragment.
     */
    class TabPagerAdapter extends BaseFragmentPagerAdapter<InitConfig_Tab> {

        public TabPagerAdapter() {
            super(getActivity(), getChildFragmentManager());
        }

        @Override
        public Fragment createFragment(int position, InitConfig_Tab item) {
            // Position 0 gets NewFriendListFragment with foreUseData true; every other tab gets
            // FriendListFragment.
            boolean foreUseData = position == 0;

            Class<? extends BasePagerFragment> fragment = position == 0 ? NewFriendListFragment.class : FriendListFragment.class;
            // The type is 3 when the tab name is a suffix of "discovery", such as "discovery"
            // itself, and 2 otherwise; the last value is the 1-based position, e.g. page 1 passes
            // 2.
            Bundle bundle = FriendListFragment.createArguments(item.realmGet$name(), "discovery".endsWith(item.realmGet$name()) ? 3 : 2, position + 1);
            return BasePagerFragment.newInstance(activity, fragment, bundle, foreUseData);
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            // The strip shows each tab's title field, while the tab's name goes into the page
            // arguments.
            return getData(position).realmGet$title();
        }
    }
}
