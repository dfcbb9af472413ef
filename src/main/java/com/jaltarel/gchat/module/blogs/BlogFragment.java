/*
 * Shows a tabbed blog feed. Tab definitions come from an InitConfig cached in the local Realm
 * store, or from a network fetch when none is cached, and each tab becomes a list page in a
 * ViewPager kept in step with a TabLayout. The fragment is also the callback for those list pages,
 * sliding the publish button in or out depending on scroll position. As a BlogNewsManager listener
 * it shows a news banner and a count badge on the follow tab. The tabs list, currentPage and
 * followTabIndex are shared by these paths and decide whether badge updates apply.
 */
package com.jaltarel.gchat.module.blogs;

import app.api.AppInitRepository;
import app.net.ResultCallback;
import app.dialog.LoadingDialog;
import image.ImageLoader;
import app.browser.ActivityRouter;
import settings.AppSettings;
import app.util.ClickThrottle;
import app.util.DiceAnimUtils;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.netease.nim.uikit.rabbit.custommsg.msg.ToolTipsMsg;
import com.netease.yunxin.nertc.nertcvideocall.R;
import com.pingan.baselibs.pagerfragment.BaseFragmentPagerAdapter;
import com.pingan.baselibs.pagerfragment.BasePagerFragment;
import com.pingan.baselibs.pagerfragment.RealVisibleOnPageChangeListener;
import com.dalretec.modellib.data.model.InitConfig;
import com.dalretec.modellib.data.model.InitConfig_Tab;
import com.jaltarel.gchat.base.BaseMainFragment;

import io.realm.Realm;

import java.util.List;

public class BlogFragment extends BaseMainFragment
        implements BlogListCallback, BlogNewsManager.NewsListener, TabLayout.OnTabSelectedListener {


    @BindView(R.id.tv_fail_tips)
    public View tv_fail_tips;
    @BindView(R.id.btn_send)
    public ImageView btn_send;
    @BindView(R.id.btn_mine)
    public ImageView btn_mine;
    @BindView(com.netease.nim.demo.R.id.viewPager)
    public ViewPager viewPager;
    @BindView(R.id.tabLayout)
    public TabLayout tabLayout;
    @BindView(R.id.ll_news_tips)
    public LinearLayout ll_news_tips;
    @BindView(R.id.iv_head)
    public ImageView iv_head;
    @BindView(com.netease.nim.demo.R.id.tv_tips)
    public TextView tv_tips;
    @BindView(R.id.tv_top_unread)
    public TextView tv_top_unread;

    /**
     * Created in initView before any tabs may exist, so that loadTabs can later feed it data and
     * call notifyDataSetChanged.
     */
    public BlogPagerAdapter pagerAdapter;
    /**
     * Stays null until onCreate finds a cached config or loadTabs gets a non-null result; both the
     * pager and buildTabs read it.
     */
    public List<InitConfig_Tab> tabs = null;

    /**
     * Measured once in initView; it is the distance the send button slides to leave or enter view.
     */
    public int sendBtnWidth;
    /**
     * Updated by the page listener in initView and compared with followTabIndex in onFocusChanged.
     */
    public int currentPage;

    /**
     * Starts true and mirrors the last value passed to onHiddenChanged, which onResume reads.
     */
    public boolean hidden = true;
    public LoadingDialog loadingDialog;
    /**
     * Set only by buildTabs, and only when a tab is named "follow"; otherwise it stays null.
     */
    public TextView focusCountView;
    /**
     * Stays 0 when no tab is named "follow", so page 0 then counts as the follow page in
     * onFocusChanged.
     */
    public int followTabIndex;

    @Override
    public boolean shouldShowTitleBar() {
        return false;
    }

    @Override
    public View getContentView() {
        return null;
    }

    @Override
    public int getContentViewId() {
        // Two layout variants, chosen by a global setting
        if (AppSettings.getInstance().useAltLayout()) {
            return R.layout.fragment_blog_limit;
        }
        return R.layout.fragment_blog;
    }

    @Override
    public void initDo() {

    }



    /**
     * Records whether the send button was last shown or hidden; it starts false, so the first
     * scroll to item 0 slides the button in.
     */
    public boolean flowerVisible;

    @Override
    public void initView() {
        // UNSPECIFIED specs with size 0 let the button report its natural width before layout has
        // run.
        int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        btn_send.measure(w, h);
        sendBtnWidth = btn_send.getMeasuredWidth();

        pagerAdapter = new BlogPagerAdapter();
        pagerAdapter.setData(tabs);
        viewPager.setAdapter(pagerAdapter);
        // A null or empty list triggers a network fetch. Otherwise the offscreen limit equals the
        // tab count, so every page stays alive; with 4 tabs, for example, the limit is 4.
        if (tabs == null || tabs.isEmpty()) {
            loadTabs();
        } else {
            tv_fail_tips.setVisibility(View.GONE);
            viewPager.setOffscreenPageLimit(tabs.size());
        }


        viewPager.addOnPageChangeListener(new RealVisibleOnPageChangeListener(pagerAdapter) {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                currentPage = position;
            }
        });

        // Adds nothing when tabs is still null; loadTabs calls it again once the fetch succeeds.
        buildTabs();
        tabLayout.addOnTabSelectedListener(this);
        // These two listeners link pager and tabs in both directions: swiping selects the tab, and
        // tapping a tab moves the pager.
        viewPager.addOnPageChangeListener(
                new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(
                new TabLayout.ViewPagerOnTabSelectedListener(viewPager));
        // The registration is ended in onDestroy through release().
        BlogNewsManager.getInstance().registerListener(this);
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The Realm instance is opened and closed inside this method. copyFromRealm makes an
        // unmanaged copy, so the tab list can still be read after close().
        Realm mRealm = Realm.getDefaultInstance();
        InitConfig realmConfig = mRealm.where(InitConfig.class)
                .findFirst();
        if (realmConfig != null) {
            realmConfig = mRealm.copyFromRealm(realmConfig);
        }
        if (realmConfig != null) {
            tabs = realmConfig.realmGet$blogtab();
        }
        mRealm.close();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BlogNewsManager.getInstance().release();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        this.hidden = hidden;
    }

    @Override
    public void onResume() {
        super.onResume();
        // While the fragment is showing, resuming replays onHiddenChanged(false) through the
        // superclass and resets hidden.
        if (!hidden) {
            onHiddenChanged(false);
        }
    }

    /**
     * Shows a loading dialog while the config is fetched, and dismisses it on both success and
     * error. An empty or failed result shows tv_fail_tips, and tapping that tip calls this method
     * again.
     */
    public final void loadTabs() {
        loadingDialog = new LoadingDialog(getContext());
        loadingDialog.show();
        AppInitRepository.fetchInitConfig().subscribe(new ResultCallback<InitConfig>() {
            @Override
            public void onSuccess(InitConfig result) {
                // A null result leaves tabs at its previous value, so an empty or null cached list
                // still leads to the failure tip.
                if (result != null) {
                    tabs = result.realmGet$blogtab();
                }
                if (tabs == null || tabs.isEmpty()) {
                    tv_fail_tips.setVisibility(View.VISIBLE);
                } else {

                    // buildTabs only appends tabs, so this step relies on TabLayout being empty
                    // here; that holds because a success with tabs hides the retry tip.
                    buildTabs();
                    pagerAdapter.setData(tabs);
                    pagerAdapter.notifyDataSetChanged();

                    tv_fail_tips.setVisibility(View.GONE);
                    viewPager.setOffscreenPageLimit(tabs.size());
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

    public void showSendButton() {
        // Slides the button from sendBtnWidth to 0 along X over 300 ms at constant speed;
        // hideSendButton runs the same slide in reverse.
        ValueAnimator tranAnimator = DiceAnimUtils.createPropertyAnimator(btn_send, "translationX",
                sendBtnWidth, 0f, 300, new LinearInterpolator());
        tranAnimator.start();
    }

    public void hideSendButton() {
        ValueAnimator tranAnimator = DiceAnimUtils.createPropertyAnimator(btn_send, "translationX",
                0f, sendBtnWidth, 300, new LinearInterpolator());
        tranAnimator.start();
    }

    @OnClick({R.id.tv_fail_tips, R.id.btn_send, R.id.btn_mine, R.id.ll_news_tips})
    public void onViewClicked(View view) {
        // Clicks that come too soon after the previous one are dropped before any action runs.
        if(ClickThrottle.isFastClick())return;
        switch (view.getId()) {
            case R.id.tv_fail_tips:
                loadTabs();
                break;
            case R.id.btn_send:
                openPublish();
                break;
            case R.id.ll_news_tips:
                // The stored news is cleared and the banner hidden before the news screen opens,
                // so returning does not show the old banner.
                BlogNewsManager.getInstance().clearNews();
                ll_news_tips.setVisibility(View.GONE);
                startActivity(new Intent(getActivity(), BlogNewsActivity.class));
                break;
            case R.id.btn_mine:
                startActivity(new Intent(getActivity(), BlogMineActivity.class));
                break;

            default:
                break;
        }
    }

    public final void openPublish() {
        ActivityRouter.openPostImgDynamic(getActivity(), 2);
    }

    @Override
    public boolean onFocusChanged(int focusCount) {
        // The badge is not updated while the follow tab is the current page
        if (currentPage == followTabIndex) {
            return false;
        }
        try {
            focusCountView.setVisibility(focusCount <= 0 ? View.GONE : View.VISIBLE);
            focusCountView.setText(String.valueOf(focusCount));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    @Override
    public void onListItemChanged(BlogListFragment listFragment, int curItemPos) {
        // btn_send is null after the bindings are cleared, so late callbacks are ignored.
        if (btn_send == null) {
            return;
        }
        // Position 0 means the list is at its first item. flowerVisible makes each animation run
        // once per change: scrolling to item 5 hides the button once, later positions do nothing,
        // and returning to 0 shows it.
        if (curItemPos == 0) {
            if (!flowerVisible) {
                showSendButton();
                flowerVisible = true;
            }
        } else {
            if (flowerVisible) {
                hideSendButton();
                flowerVisible = false;
            }
        }
    }

    @Override
    public void onListRefreshed() {
        // Clears the badge text and hides the badge, then resets the follow count held by
        // BlogNewsManager.
        if (focusCountView != null) {
            focusCountView.setText("");
            focusCountView.setVisibility(View.GONE);
        }
        BlogNewsManager.getInstance().clearFocus();
    }


    @Override
    public void onNewsReceived(ToolTipsMsg msg) {
        // A null message leaves the banner unchanged; otherwise the banner shows the avatar, the
        // text and the unread number.
        if (msg == null) {
            return;
        }
        ll_news_tips.setVisibility(View.VISIBLE);
        ImageLoader.loadImage(msg.avatar, iv_head);
        tv_tips.setText(msg.content);
        tv_top_unread.setText(String.valueOf(msg.number));
    }

    /**
     * Builds one BlogListFragment per tab and passes the tab name under "type". Only position 0 is
     * flagged as the first tab, and each page reports back to this fragment as its callback.
     */
    public class BlogPagerAdapter extends BaseFragmentPagerAdapter<InitConfig_Tab> {

        public BlogPagerAdapter() {
            super(BlogFragment.this.getActivity(), BlogFragment.this.getChildFragmentManager());
        }

        @Override
        public Fragment createFragment(int position, InitConfig_Tab data) {
            boolean isFistTab = position == 0;
            Bundle bundle = new Bundle();
            bundle.putString("type", data.realmGet$name());

            BlogListFragment listFragment =
                    (BlogListFragment) BasePagerFragment.newInstance(activity, BlogListFragment.class, bundle, isFistTab);
            listFragment.setCallback(BlogFragment.this);
            return listFragment;
        }
    }


    @Override
    public void onTabSelected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    /**
     * Inflates a custom view for each tab. For a tab named "follow", it wires the badge to the
     * manager's current count and records that tab's index; if several tabs have that name, the
     * last one wins.
     */
    public final void buildTabs() {
        if (tabs == null) {
            return;
        }
        for (int i = 0; i < tabs.size(); i++) {
            TabLayout.Tab tab = tabLayout.newTab();
            View customView = getLayoutInflater().inflate(R.layout.tab_blog_custom_view, null);
            tab.setCustomView(customView);
            TextView tabName = customView.findViewById(R.id.tv_tab_name);
            if ("follow".equals(tabs.get(i).realmGet$name())) {
                focusCountView = customView.findViewById(R.id.tv_top_unread);
                int count = BlogNewsManager.getInstance().getFocusCount();
                focusCountView.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
                focusCountView.setText(String.valueOf(count));
                followTabIndex = i;
            }
            tabName.setText(tabs.get(i).realmGet$title());

            tabLayout.addTab(tab);
        }
    }
}
