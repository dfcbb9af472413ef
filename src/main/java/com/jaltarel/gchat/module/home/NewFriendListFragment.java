/*
 * Fragment that shows a paged grid of home-list friends, driven by FriendListPresenter2, which
 * calls the HomeView methods here with full loads, pages, ad results and errors. initView builds
 * the grid once, and its column count comes from the current user's profile. loadData starts the
 * first load, while onResume, onHiddenChanged and loadData reload once the last load is over three
 * minutes old. Full loads replace banner headers and data, and load-more appends pages at
 * loadedCount. Item clicks save the friend to Realm, open a link or chat, and set skipRefresh to
 * suppress the next stale reload.
 */
package com.jaltarel.gchat.module.home;

import popup.CustomPopup;

import app.imagepicker.ScreenUtils;

import app.util.ClickThrottle;
import app.util.ToastUtils2;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.netease.nim.rabbit.mvideoplayer.HomeSingleRecyclerHelper;
import com.netease.yunxin.nertc.nertcvideocall.R;
import com.pingan.baselibs.pagerfragment.BasePagerFragment;
import com.pingan.baselibs.utils.PropertiesUtil;
import com.dalretec.modellib.data.model.BannerInfo;
import com.dalretec.modellib.data.model.FloatAdInfo;
import com.dalretec.modellib.data.model.Friend;
import com.dalretec.modellib.data.model.UserInfo;
import com.dalretec.modellib.data.model.home.BaseMultiItem;
import com.jaltarel.gchat.module.home.adapter.HomListAdapter;
import com.jaltarel.gchat.module.home.floatad.FloatAdView;
import com.jaltarel.gchat.mvp.presenter.FriendListPresenter2;
import com.jaltarel.gchat.web.BrowserView;
import com.jaltarel.gchat.widget.HomeItemDecoration;

import app.api.ApiService;
import app.browser.ActivityRouter;
import app.config.RealmManager;
import app.config.UserDataStore;
import app.social.view.HomeView;
import app.ui.recharge.CommonDialog;

import io.realm.Realm;

import ad.FloatAdHelper;

import link.LinkRouter;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class NewFriendListFragment extends BasePagerFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, HomeView, ItemClickStateCallback {
    @BindView(R.id.rv_list)
    RecyclerView mFriendRecycleView;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.float_ad_view)
    FloatAdView floatAdView;

    /**
     * Column count. onCreate reads it from the "spanCount" argument, turning 0 into 2, and
     * initView overwrites it from the user profile once a current user is found.
     */
    private int spanCount = 2;

    /**
     * Offset passed to presenter.loadMore. onRefresh resets it to 0, and it grows by 20 after each
     * full load and each non-null page, whatever the number of items that arrived.
     */
    private int loadedCount;

    private HomListAdapter adapter;

    private HomeItemDecoration itemDecoration;

    /**
     * Set only at the end of initView, so later calls return early instead of adding a second
     * adapter or decoration.
     */
    private boolean initialized;

    /**
     * Last userVisibleHint given to loadData; onResume reloads and resumes playback only while
     * this is true.
     */
    private boolean visibleToUser;

    private boolean hidden;

    private View bannerView;

    /**
     * Banner headers added by the latest full load, kept so the next showHomeContent can remove
     * exactly these.
     */
    private final List<View> bannerViews = new ArrayList<>();

    private FriendListPresenter2 presenter;

    private UserInfo userInfo;

    private HomeSingleRecyclerHelper playHelper;

    private FloatAdHelper floatAdHelper;

    private HomeRecommendHeadView recommendHeadView;

    private CustomPopup popupWindow;

    private String tabName;

    /**
     * Sent to loadFriendList; defaults to 1 and comes from the "pos" argument.
     */
    private int position = 1;

    /**
     * Time of the last full load or load-more request, compared against the three-minute limit in
     * refreshIfStale.
     */
    private long lastRefreshTime;

    private final BaseQuickAdapter.OnItemClickListener itemClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            onItemClicked(adapter, position);
        }
    };
    /**
     * Two badge views inside a cell open an explanatory tip centred on the list; any other child
     * id does nothing.
     */
    private final BaseQuickAdapter.OnItemChildClickListener itemChildClickListener = new BaseQuickAdapter.OnItemChildClickListener() {
        @Override
        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            switch (view.getId()) {
                case R.id.arc_view:
                    showTipPopup(getString(R.string.video_name_state), mFriendRecycleView);
                    break;
                case R.id.layout_show_verify_status:
                    showTipPopup(getString(R.string.vip_name_state), mFriendRecycleView);
                    break;
            }
        }
    };

    /**
     * The first onResume only clears this flag and never calls refreshIfStale.
     */
    private boolean firstResume = true;

    /**
     * Set by onItemClickPrepare and cleared by the next refreshIfStale, which then skips a due
     * reload once.
     */
    private boolean skipRefresh = false;
    @Override
    public int getContentViewId() {
        return R.layout.layout_new_friends;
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
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        // Returns without an activity or after a completed run. It also returns before building
        // anything when there is no current user, leaving initialized false so a later call tries
        // again.
        if (initialized) {
            return;
        }
        if (presenter == null) {
            presenter = new FriendListPresenter2(this);
        }
        userInfo = ApiService.getCurrentUser();
        if (userInfo == null) {
            return;
        }
        // True only when videoVerified is not 1 and gender is 2.
        boolean isLargImage = (userInfo.realmGet$videoVerified() != 1 && userInfo.realmGet$gender() == 2) ? true : false;

        // Gender 1 gives 2 columns, an unverified gender-2 user gives 2, and any other user gets
        // 1. The UserDataStore limit flag then forces 1 column, and only when that flag is off
        // does the list get a white background.
        spanCount = (userInfo.realmGet$gender() == 1) ? 2 : (isLargImage ? 2 : 1);
        if (UserDataStore.getInstance().isHuaweiLimited()) {
            spanCount = 1;
        } else {
            mFriendRecycleView.setBackgroundColor(Color.WHITE);
        }
        int marginPx = getResources().getDimensionPixelSize(R.dimen.dp_12);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, spanCount);
        mFriendRecycleView.setLayoutManager(gridLayoutManager);

        List<BaseMultiItem> data = new ArrayList<>();
        adapter = new HomListAdapter(data);
        adapter.setCallback(this);
        // The spacing follows the same split. Multi-column users get an even margin, or 5dp and
        // 10dp pairs when the limit flag is set. Other users pass marginPx for two of the four
        // values and 0 for the rest.
        if (userInfo.realmGet$gender() == 1 || isLargImage) {
            if (UserDataStore.getInstance().isHuaweiLimited()) {
                itemDecoration = new HomeItemDecoration(adapter, spanCount, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics()), (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics()), (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics()), (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics()));
            } else {
                itemDecoration = new HomeItemDecoration(adapter, spanCount, marginPx);
            }
        } else {
            itemDecoration = new HomeItemDecoration(adapter, spanCount, marginPx, 0, marginPx, 0);
        }
        mFriendRecycleView.addItemDecoration(itemDecoration);

        adapter.setOnLoadMoreListener(this, mFriendRecycleView);

        mFriendRecycleView.setAdapter(adapter);

        // Items of type 0 span the whole row, and every other item, including a null one, takes
        // one column. With spanCount 2, a type-0 item fills both columns.
        adapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
                BaseMultiItem baseMultiItem = adapter.getItem(position);
                return (baseMultiItem != null && baseMultiItem.getItemType() == 0) ? spanCount : 1;
            }
        });

        mRefreshLayout.setFocusable(true);
        mRefreshLayout.setFocusableInTouchMode(true);
        mRefreshLayout.setColorSchemeColors(ContextCompat.getColor(activity, com.netease.nim.demo.R.color.blue_57aef5));
        mRefreshLayout.setOnRefreshListener(this);

        initialized = true;
    }

    /**
     * Builds a new popup on each call, 30dp narrower than the screen, and keeps it in popupWindow
     * so the confirm button can dismiss that instance.
     */
    public void showTipPopup(String content, View parent) {
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.layout_real_tip, null, false);
        TextView tvContent = contentView.findViewById(com.netease.nim.uikit.R.id.content_tv);
        popupWindow = new CustomPopup.PopupDialogBuilder(getContext())
                .setDimBackground(true)
                .setBackgroundAlpha(0.5f)
                .setContentView(contentView)
                .setSize(ScreenUtils.getScreenWidth(getContext()) - ScreenUtils.dp2px(getContext(), 30), ViewGroup.LayoutParams.WRAP_CONTENT)
                .build();
        contentView.findViewById(R.id.submit_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        tvContent.setText(content);
        popupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        // Creates the recommend header on first use. True inserts it as the first header if it is
        // not attached, and false removes it if it is. The swipe layout's spinner is not touched
        // here.
        if (recommendHeadView == null) {
            recommendHeadView = new HomeRecommendHeadView(getActivity());
            recommendHeadView.setItemClickStateCallback(this);
        }
        if (refreshing && recommendHeadView.getParent() == null) {
            adapter.addHeaderView(recommendHeadView, 0);
        } else if (!refreshing && recommendHeadView.getParent() != null) {
            adapter.removeHeaderView(recommendHeadView);
        }
    }

    /**
     * Null or empty recommendations leave the header's earlier list in place. This method never
     * attaches the header; setRefreshing does.
     */
    private void updateRecommendHead(List<Friend> recommends) {
        if (getActivity() == null) {
            return;
        }
        if (recommends == null || recommends.isEmpty()) {
            return;
        }
        if (recommendHeadView == null) {
            recommendHeadView = new HomeRecommendHeadView(getActivity());
            recommendHeadView.setItemClickStateCallback(this);
        }
        recommendHeadView.setRecommendList(recommends);
    }

    /**
     * Replaces the whole list after a full load. The old banner headers are removed first so banners
     * don't pile up across refreshes. The decoration's header count is set before setNewData so
     * spacing skips the headers.
     */
    @Override
    public void showHomeContent(List<BaseMultiItem> list, List<BannerInfo> banners, List<Friend> recommends, FloatAdInfo adInfo) {
        // Returns early when views, adapter or decoration are not yet set up, as before initView
        // has finished.
        if (mRefreshLayout == null || adapter == null || mFriendRecycleView == null || itemDecoration == null) {
            return;
        }
        mRefreshLayout.setRefreshing(false);
        for (View each : bannerViews) {
            if (each.getParent() != null) {
                adapter.removeHeaderView(each);
            }
        }
        bannerViews.clear();
        updateRecommendHead(recommends);
        floatAdView.setData(adInfo);
        addBannerHeaders(banners);
        itemDecoration.setHeaderCount(adapter.getHeaderLayoutCount());
        adapter.setNewData(list);
        mFriendRecycleView.scrollToPosition(0);
        // The first page counts as 20, so the next loadMore asks from offset 20.
        loadedCount += 20;
    }

    /**
     * Only banners whose container is "webview" become headers, each a freshly inflated view
     * loading its URL; others are ignored. bannerView ends up pointing at the last one added.
     */
    private void addBannerHeaders(List<BannerInfo> banners) {
        if (null != banners) {
            for (BannerInfo bannerInfo : banners) {
                if ("webview".equals(bannerInfo.realmGet$container())) {
                    bannerView = LayoutInflater.from(getContext()).inflate(R.layout.banner_layout, null);
                    BrowserView webView = bannerView.findViewById(R.id.webView);
                    webView.loadUrl(bannerInfo.realmGet$url());
                    webView.setFocusableInTouchMode(false);
                    adapter.addHeaderView(bannerView);
                    bannerViews.add(bannerView);
                }
            }
        }
    }

    @Override
    public void showHomeItems(List<BaseMultiItem> list) {
        // An empty page appends nothing and ends load-more. A null list changes nothing, not even
        // loadedCount.
        if (null != list) {
            if (adapter != null) {
                adapter.addData(list);
                if (list.size() == 0) {
                    adapter.loadMoreEnd();
                } else {
                    adapter.loadMoreComplete();
                }
            }
            loadedCount += 20;
        }
    }

    @Override
    public void showAdItem(String audioUrl, String duration, String toAccount, int itemPosition) {
        if (adapter == null) {
            return;
        }
        BaseMultiItem baseMultiItem = adapter.getItem(itemPosition);
        if (baseMultiItem != null) {
            baseMultiItem.item.realmSet$index_say_hello("1");
        }
        adapter.notifyDataSetChanged();
        if (!TextUtils.isEmpty(audioUrl)) {
            sendAudioMessage(audioUrl, duration, toAccount);
        }
    }

    // 在后台线程下载语音并作为已发送消息存入本地会话
    public void sendAudioMessage(String url, String duration, String toAccount) {
        // Each call starts its own thread. getContext() is read here, on the calling thread.
        new Thread(new AudioSendTask(getContext(), url, toAccount, duration)).start();
    }

    /**
     * The play and float-ad helpers are created only once and reused across calls.
     */
    private void initScrollListener() {
        if (playHelper == null) {
            playHelper = new HomeSingleRecyclerHelper(mFriendRecycleView, R.id.videoView);
        }

        if (floatAdHelper == null) {
            floatAdHelper = new FloatAdHelper(floatAdView);
            // The float-ad helper starts in the idle scroll state.
            floatAdHelper.onScrollStateChanged(AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        }
        mFriendRecycleView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            private int headerCount;

            @Override
            public void onScrollStateChanged(final RecyclerView recyclerView, final int scrollState) {
                super.onScrollStateChanged(recyclerView, scrollState);
                playHelper.onScrollStateChanged(scrollState);
                floatAdHelper.onScrollStateChanged(scrollState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The GridLayoutManager set in initView extends LinearLayoutManager, so this cast
                // holds.
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int firstVisibleItem = layoutManager.findFirstCompletelyVisibleItemPosition();
                int lastVisibleItem = layoutManager.findLastCompletelyVisibleItemPosition();
                // header 数量在每次滚动时读取，位置换算成不含 header 的数据下标
                headerCount = adapter.getHeaderLayoutCount();
                // Example: with 2 headers and first visible adapter position 1, the result is -1
                // and is clamped to 0.
                firstVisibleItem -= headerCount;
                if (firstVisibleItem <= 0) {
                    firstVisibleItem = 0;
                }
                lastVisibleItem -= headerCount;
                if (lastVisibleItem <= 0) {
                    lastVisibleItem = 0;
                }
                playHelper.onScroll(firstVisibleItem, lastVisibleItem);
            }
        });

    }

    @Override
    public void onSelectionChanged(int id, String type) {
        presenter.onSelectionChanged(id, type);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The tabName, spanCount and pos arguments feed later loads, and a spanCount of 0 falls
        // back to 2. EventBus throws on a second register, hence the check.
        Bundle bundle = getArguments();
        if (bundle != null) {
            tabName = bundle.getString("tabName");
            spanCount = bundle.getInt("spanCount", 2);
            position = bundle.getInt("pos", 1);
        }
        spanCount = (spanCount == 0 ? 2 : spanCount);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * The lists' side of HomeAdapterRefreshEvent (posted when a user was greeted elsewhere, e.g.
     * on the profile): that user's cell shows as greeted. EventBus.register needs this subscriber.
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN)
    public void onHomeAdapterRefresh(com.dalretec.modellib.data.model.HomeAdapterRefreshEvent event) {
        if (adapter == null) return;
        for (BaseMultiItem each : adapter.getData()) {
            // Every item for that user id is marked, then the list is redrawn once.
            if (each.item != null && each.item.realmGet$userid().equals(event.id)) each.item.realmSet$index_say_hello("1");
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Clears the header's callback, detaches the presenter, releases the player and
        // unregisters from EventBus.
        if (recommendHeadView != null) {
            recommendHeadView.setItemClickStateCallback(null);
        }

        if (presenter != null)
            presenter.detachView();
        if (null != playHelper) {
            playHelper.destroy();
        }
        //移除注册
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh and stale reloads restart paging at 0 and always pass false for the
        // cache flag.
        loadedCount = 0;
        lastRefreshTime = System.currentTimeMillis();
        if (null != presenter) {
            presenter.loadFriendList(tabName, false, userInfo, spanCount, position, true);
        }
    }

    // 3分钟无操作刷新
    private void refreshIfStale() {
        long elapsed = System.currentTimeMillis() - lastRefreshTime;
        // 3 * 60 * 1000 = 180000 ms. A pending skipRefresh is cleared by this check and cancels a
        // stale reload due at this check only.
        boolean skip = skipRefresh;
        skipRefresh = false;
        // Example: 200000 ms since the last load leads to a reload, and 100000 ms does not. Either
        // way, skipRefresh has already been cleared.
        if (elapsed > 3 * 60 * 1000L) {
            if (skip) {
                return;
            }
            onRefresh();
        }
    }

    /**
     * Ignores clicks without an activity, fast repeats, type-0 rows and rows without a friend. The
     * Realm transaction runs synchronously before navigation. A non-empty new_target is opened as
     * a link; otherwise a chat opens by user id.
     */
    private void onItemClicked(BaseQuickAdapter adapter, int position) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        if (ClickThrottle.isFastClick()) {
            return;
        }
        BaseMultiItem baseMultiItem = (BaseMultiItem) adapter.getItem(position);
        if (baseMultiItem == null || baseMultiItem.item == null || baseMultiItem.itemType == 0) {
            return;
        }
        final Friend friend = baseMultiItem.item;
        // Marks the click so the stale reload on coming back is skipped once.
        onItemClickPrepare();
        RealmManager.getRealm().executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.insertOrUpdate(friend);
            }
        });
        if (!TextUtils.isEmpty(friend.realmGet$new_target())) {
            LinkRouter.openLink(activity, friend.realmGet$new_target());
        } else {
            ActivityRouter.openFriendChat(activity, friend.realmGet$userid());
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // No page is requested while a pull refresh is running. Load-more also resets
        // lastRefreshTime, so scrolling postpones the stale reload.
        if (mRefreshLayout == null || mRefreshLayout.isRefreshing()) {
            return;
        }
        lastRefreshTime = System.currentTimeMillis();
        presenter.loadMore(tabName, loadedCount, userInfo, spanCount);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Later resumes check staleness only while the fragment is shown, visible and marked
        // visible to the user. Playback resumes under the same conditions, and the presenter
        // resumes every time.
        if (firstResume) {
            firstResume = false;
        } else if (!hidden && isVisible() && visibleToUser) {
            refreshIfStale();
        }
        if (playHelper != null && visibleToUser && !hidden && isVisible()) {
            playHelper.resume();
        }
        if (null != presenter) {
            presenter.resume();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Becoming shown checks staleness without consulting visibleToUser.
        this.hidden = hidden;
        if (!hidden) {
            refreshIfStale();
        }
    }

    @Override
    public void loadData(boolean requestData, boolean userVisibleHint) {
        // Acts only once views are bound. With requestData, it starts a full load with the cache
        // flag from PropertiesUtil, skipped when there is no user; without it, it rechecks
        // staleness and resets the play listener. Playback is set idle while visible and paused
        // otherwise.
        this.visibleToUser = userVisibleHint;
        if (userVisibleHint && null != mRefreshLayout) {
            if (null == presenter) {
                presenter = new FriendListPresenter2(this);
            }
            if (requestData) {
                lastRefreshTime = System.currentTimeMillis();
                mRefreshLayout.setRefreshing(true);
                initScrollListener();
                boolean isReadCache = PropertiesUtil.getInstance().getBooleanByKey(PropertiesUtil.SpKey.READ_CACHE, false);
                if (null != userInfo) {
                    presenter.loadFriendList(tabName, isReadCache, userInfo, spanCount, position, true);
                }
            } else {
                refreshIfStale();
                playHelper.reSetPlayListener();
            }
            presenter.resume();
        }
        if (null != playHelper) {
            if (userVisibleHint) {
                playHelper.onScrollStateChanged(AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
            } else {
                playHelper.pause();
            }
        }
    }

    @Override
    public void showHomeMessage(String error) {
        // Shows the presenter's error in a dialog anchored to the list, unless the view is already
        // gone.
        if (mFriendRecycleView == null) {
            return;
        }
        new CommonDialog(getContext()).setTitle("温馨提示").setContent(error).setConfirm("我确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        }).show(mFriendRecycleView);
    }

    @Override
    public void onItemClickPrepare() {
        skipRefresh = true;
    }

    @Override
    public void onSelectState(String errorMsg, boolean isRefresh) {
        // A failed refresh stops the pull spinner; any other failure marks the current load-more
        // as failed.
        ToastUtils2.showToast(errorMsg);
        if (isRefresh) {
            if (mRefreshLayout != null) {
                mRefreshLayout.setRefreshing(false);
            }
        } else {
            if (adapter != null) {
                adapter.loadMoreFail();
            }
        }
    }
}
