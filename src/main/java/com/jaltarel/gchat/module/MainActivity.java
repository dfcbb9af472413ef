package com.jaltarel.gchat.module;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.tabs.TabLayout;
import com.netease.nim.demo.R;
import com.pingan.baselibs.base.BaseActivity;
import com.dalretec.modellib.data.model.FastCheckResult;
import com.dalretec.modellib.data.model.WebAdInfo;
import com.dalretec.modellib.data.model.UserUpdateResp;
import com.jaltarel.gchat.module.login.RedPacketDialog;
import com.jaltarel.gchat.module.msg.MsgFragment;
import com.jaltarel.gchat.module.mine.MineFragment;
import com.jaltarel.gchat.module.mine.MineFragmentHuawei;
import com.jaltarel.gchat.web.BrowserView;

import app.api.ApiRepository;
import app.api.ApiService;
import app.browser.ActivityRouter;
import app.config.UserDataStore;
import app.net.ResponseCallback;
import app.net.ResultCallback;
import app.util.ToastUtils2;
import badge.UnreadBadgeManager;

/**
 * The main screen: a bottom tab bar (home, dynamic, live, msg, mine) with a centre button, a
 * fast-match tip bar and an embedded web strip. The tab pages join in their own parts.
 */
public class MainActivity extends BaseActivity implements BrowserView.WebLoadListener, UnreadBadgeManager.UnreadListener {
    public static final int TAB_MSG = 3;

    /** Huawei-limited mode of the current user, read when the main screen opens. */
    public static boolean limitedMode;

    public BrowserView webView;
    public ImageView iv_hide;
    public RelativeLayout rl_web;
    public TabLayout bottomNavigation;
    public ImageView iv_tab_center;
    public RelativeLayout rl_fast_tips;
    public TextView tv_option;

    public Drawable icBottomTabMsg;
    public Drawable icBottomTagDynamic;
    public Drawable icBottomTabDiscoverMale;
    public Drawable icBottomTabMine;
    public Drawable icBottomTabLive;
    public String msg;
    public String home;
    public String mine;
    public String dynamic;
    public String live;

    /** The msg tab's page; null until that tab joins. */
    public MsgFragment msgFragment;
    /** Whether the user takes calls, as the settings last said. */
    public boolean onlineStatus = true;

    @Override
    public int getContentViewId() {
        return R.layout.activity_main;
    }

    @Override
    public boolean showTitleBar() {
        return false;
    }

    @Override
    public void initView() {
        limitedMode = UserDataStore.getInstance().isHuaweiLimited();
        addTab(home, icBottomTabDiscoverMale);
        addTab(dynamic, icBottomTagDynamic);
        addTab(live, icBottomTabLive);
        addTab(msg, icBottomTabMsg);
        addTab(mine, icBottomTabMine);
        bottomNavigation.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                showTab(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        showTab(0);
        webView.setLoadListener(this);
        UnreadBadgeManager.getInstance().setListener(this);
        iv_hide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rl_web.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Shows the page of a tab, made the first time the tab is chosen; the others are hidden.
     */
    public final void showTab(int position) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (Fragment page : getSupportFragmentManager().getFragments()) {
            transaction.hide(page);
        }
        String tag = "tab" + position;
        Fragment page = getSupportFragmentManager().findFragmentByTag(tag);
        if (page == null) {
            page = newTabPage(position);
            if (page != null) {
                transaction.add(R.id.main_container, page, tag);
            }
        } else {
            transaction.show(page);
        }
        transaction.commitNowAllowingStateLoss();
    }

    /** The page of each tab; a tab whose part has not joined yet shows nothing. */
    public Fragment newTabPage(int position) {
        switch (position) {
            case 0: // home
                return new com.jaltarel.gchat.module.home.HomeFragment();
            case 1: // dynamic
                return new com.jaltarel.gchat.module.blogs.BlogFragment();
            case 2: // live
                return new com.jaltarel.gchat.module.video.VideoPagerFragment();
            case 3: // msg
                return msgFragment = new MsgFragment();
            default: // mine
                return limitedMode ? new MineFragmentHuawei() : new MineFragment();
        }
    }

    public final void addTab(String text, Drawable icon) {
        bottomNavigation.addTab(bottomNavigation.newTab().setText(text).setIcon(icon));
    }

    @Override
    public void initDo() {
        // A red packet handed over by the login or update answer is offered at once.
        Object data = getIntent().getSerializableExtra("data");
        if (data instanceof UserUpdateResp.Redpacket) {
            new RedPacketDialog().setRedPacket((UserUpdateResp.Redpacket) data)
                    .show(getSupportFragmentManager(), null);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_tab_center || id == R.id.tv_option) {
            rl_fast_tips.setVisibility(View.GONE);
            startFastMatch();
        } else {
            super.onClick(v);
        }
    }

    /**
     * Asks the server for a fast-match room and opens the match screen on it.
     */
    public final void startFastMatch() {
        ApiService.fetchFastCheck(null).subscribe(new ResponseCallback<FastCheckResult>() {
            @Override
            public void onSafeNext(FastCheckResult data) {
                super.onSafeNext(data);
                if (isFinishing() || data == null) {
                    return;
                }
                ActivityRouter.openFastVideo(MainActivity.this, data.roomName, data.state);
            }

            @Override
            public void onError(String msg) {
                ToastUtils2.showToast(msg);
            }
        });
    }

    /**
     * Asks the server for the web ad of the main screen; a target page loads into the web strip,
     * which shows once the page has loaded. No ad hides the strip.
     */
    public void refreshWebAds() {
        ApiRepository.getWebAd().subscribe(new ResultCallback<WebAdInfo>() {
            @Override
            public void onSuccess(WebAdInfo info) {
                if (isFinishing() || webView == null) {
                    return;
                }
                if (info != null && !TextUtils.isEmpty(info.target)) {
                    webView.loadUrl(info.target);
                } else {
                    rl_web.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(String msg) {
            }
        });
    }

    public MsgFragment getMsgFragment() {
        return msgFragment;
    }

    /**
     * Shows on the centre button whether the user takes calls.
     */
    public void updateOnlineStatus(boolean online) {
        onlineStatus = online;
        iv_tab_center.setSelected(online);
    }

    /**
     * The msg tab shows the unread count of the conversations and of the greetings.
     */
    @Override
    public void onUnreadChanged(int unreadCount, int headerUnreadCount) {
        TabLayout.Tab tab = bottomNavigation == null ? null : bottomNavigation.getTabAt(TAB_MSG);
        if (tab == null) {
            return;
        }
        int total = unreadCount + headerUnreadCount;
        if (total > 0) {
            tab.getOrCreateBadge().setNumber(total);
        } else {
            tab.removeBadge();
        }
    }

    @Override
    public void onDestroy() {
        UnreadBadgeManager.getInstance().setListener(null);
        super.onDestroy();
    }

    @Override
    public void loadFinish() {
        rl_web.setVisibility(View.VISIBLE);
    }

    @Override
    public void loadClose() {
        rl_web.setVisibility(View.GONE);
    }
}
