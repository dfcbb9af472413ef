/*
 * Builds a swipe-to-refresh grid of friends in code and fills it from FriendListPresenter2, which
 * answers through the HomeView callbacks. showHomeContent replaces the list and rebuilds banner
 * headers, and showHomeItems appends further pages. loadOffset grows by 20 with each delivered
 * page and goes back to 0 on refresh. The first visible loadData call starts the first load. Later
 * visibility changes, unhiding and resuming go through checkDataUpdateAndRefresh, which reloads
 * only after three minutes. The fragment also marks users as greeted, both from presenter
 * callbacks and from EventBus events, and saves greeting audio as local NIM messages on a
 * background thread.
 */
package com.jaltarel.gchat.module.home;

import popup.CustomPopup;

import app.imagepicker.ScreenUtils;

import app.util.ToastUtils2;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.netease.nim.rabbit.mvideoplayer.HomeSingleRecyclerHelper;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.yunxin.nertc.nertcvideocall.R;
import com.pingan.baselibs.pagerfragment.BasePagerFragment;
import com.pingan.baselibs.utils.PropertiesUtil;
import com.dalretec.modellib.data.model.BannerInfo;
import com.dalretec.modellib.data.model.BannerInfo_Gallery;
import com.dalretec.modellib.data.model.FloatAdInfo;
import com.dalretec.modellib.data.model.Friend;
import com.dalretec.modellib.data.model.UserInfo;
import com.dalretec.modellib.data.model.home.BaseMultiItem;
import com.jaltarel.gchat.module.home.adapter.HomListAdapter;
import com.jaltarel.gchat.mvp.presenter.FriendListPresenter2;
import com.jaltarel.gchat.web.BrowserView;
import com.jaltarel.gchat.widget.GridSpacingItemDecoration;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.config.IndicatorConfig;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;

import io.realm.Realm;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import app.ui.recharge.CommonDialog;

import app.social.view.HomeView;

import image.ImageLoader;

import app.browser.ActivityRouter;

import app.api.ApiService;

import app.api.AppInitRepository;

import app.net.ResponseCallback;

import link.LinkRouter;

import org.greenrobot.eventbus.EventBus;

public class FriendListFragment extends BasePagerFragment implements SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener, HomeView, ItemClickStateCallback {
    private SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private HomListAdapter adapter;
    private FriendListPresenter2 presenter;
    private String tabName;
    private UserInfo userInfo;
    /**
     * Offset passed to presenter.loadMore. onRefresh sets it to 0, and each delivered page adds
     * 20, so after the first page and one more it is 40.
     */
    private int loadOffset;
    /**
     * Last isVisibleToUser value seen by loadData; onResume reads it before deciding whether to
     * check for a refresh.
     */
    private boolean userVisible;
    /**
     * Guards getContentView so the view tree, adapter and decoration are built only once per
     * fragment instance.
     */
    private boolean contentInitialized;
    /**
     * Time of the last load or refresh request, compared against the three-minute window in
     * checkDataUpdateAndRefresh.
     */
    private long lastRefreshTime;

    /**
     * Starts at 2, is then taken from the arguments in onCreate, and is overwritten again from the
     * current user in getContentView.
     */
    private int spanCount = 2;
    private GridSpacingItemDecoration spacingDecoration;
    public int pos = 1;
    /**
     * Keys must match those read in onCreate. A spanCount of 0 is turned into 2 there, and missing
     * keys fall back to 2 and 1.
     */
    public static Bundle createArguments(String tabName, int spanCount, int pos) {
        Bundle bundle = new Bundle();
        bundle.putString("tabName", tabName);
        bundle.putInt("spanCount", spanCount);
        bundle.putInt("pos", pos);
        return bundle;
    }

    @Override
    public int getContentViewId() {
        // No layout resource is used here; the view tree is created in code by getContentView.
        return 0;
    }

    @Override
    public void initView() {
    }

    @Override
    public void initDo() {
    }

    private HomeSingleRecyclerHelper videoHelper;

    /**
     * The helper is created once, but each call adds another scroll listener. It is called from
     * loadData on the first visible load.
     */
    private void initScrollHelper() {
        if (videoHelper == null) {
            //锁定需要滚动的视图ID
            videoHelper = new HomeSingleRecyclerHelper(recyclerView,R.id.videoView);
        }
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Passes the scroll state on so the video helper can react when scrolling starts
                // or stops.
                videoHelper.onScrollStateChanged(newState);
            }

            //Header View个数
            private int headerCount;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The cast holds because GridLayoutManager, which getContentView installs, extends
                // LinearLayoutManager.
                LinearLayoutManager llm = (LinearLayoutManager) recyclerView.getLayoutManager();
                //空出Header View的项
                int firstPos = llm.findFirstCompletelyVisibleItemPosition();
                int lastPos = llm.findLastCompletelyVisibleItemPosition();
                // The header count is read on every scroll, so refreshes that rebuild the banner
                // headers are reflected.
                headerCount = adapter.getHeaderLayoutCount();
                // Adapter positions include header views, so they are shifted into data positions.
                // For example, with 2 headers, a first position of 1 and a last position of 5
                // become -1 and 3, and the clamp turns -1 into 0.
                firstPos -= headerCount;
                lastPos -= headerCount;
                firstPos = firstPos > 0 ? firstPos : 0;
                lastPos = lastPos > 0 ? lastPos : 0;
                videoHelper.onScroll(firstPos, lastPos);
            }
        });
    }

    /**
     * 当前TAB页是否隐藏
     */
    private boolean hidden = true;

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        this.hidden = hidden;
        if (!hidden) {
            checkDataUpdateAndRefresh();
        }
    }

    @Override
    public void loadData(boolean isFirstVisible, boolean isVisibleToUser) {
        this.userVisible = isVisibleToUser;
        if (isVisibleToUser && refreshLayout != null) {
            // The presenter may already exist, because getContentView creates it as well.
            if (presenter == null)
                presenter = new FriendListPresenter2(this);
            if (isFirstVisible) {
                lastRefreshTime = System.currentTimeMillis();
                refreshLayout.setRefreshing(true);
                initScrollHelper();
                // userInfo is set in getContentView. The cache flag defaults to true here, unlike
                // onRefresh, which always passes false.
                if (userInfo != null)
                    presenter.loadFriendList(tabName,
                            PropertiesUtil.getInstance().getBooleanByKey(PropertiesUtil.SpKey.READ_CACHE, true),
                            userInfo, 0, pos,false);
            } else {
                checkDataUpdateAndRefresh();
            }
        }
        //UI隐藏时暂停视频播放
        if (videoHelper != null) {
            // A state of 0 is RecyclerView.SCROLL_STATE_IDLE, so the helper treats the list as
            // settled when the tab reappears.
            if (isVisibleToUser) videoHelper.onScrollStateChanged(0);
            else {
                videoHelper.pause();
            }
        }
    }

    CustomPopup dialog;
    /**
     * Shows a dimmed popup that is the screen width minus 30dp, centred on iv. The field keeps the
     * latest popup so the cancel button can dismiss it.
     */
    public void showTipPopup(String tip, View iv) {
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.popup_center_warn, null, false);
        final TextView tvInfo = contentView.findViewById(com.netease.nim.uikit.R.id.content_tv);
        dialog = new CustomPopup.PopupDialogBuilder(getContext())
                .setDimBackground(true)
                .setBackgroundAlpha(0.5f)
                .setContentView(contentView)
                .setSize(ScreenUtils.getScreenWidth(getContext()) - ScreenUtils.dp2px(getContext(), 30),
                        ViewGroup.LayoutParams.WRAP_CONTENT)
                .build();
        contentView.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tvInfo.setText(tip);
        dialog.showAtLocation(iv, Gravity.CENTER, 0, 0);
    }

    @Override
    public void showHomeMessage(String info) {
        // Needs recyclerView as the anchor for the dialog, so nothing is shown before the view is
        // built or after onDestroy.
        if (recyclerView == null)
            return;
        new CommonDialog(getContext())
                .setTitle("温馨提示")
                .setContent(info)
                .setConfirm("我确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                })
                .show(recyclerView);
    }

    @Override
    public void setRefreshing(boolean refreshing) {
    }

    /**
     * Runs off the main thread through sendAudioMessage. The file name is the last path segment of
     * the URL, so "…/x/hi.aac" becomes "hi.aac" in the app's external music directory. A file that
     * is already there is saved at once; otherwise it is downloaded first and saved in the
     * callback.
     */
    public class AudioFileSender implements Runnable {
        private String url;
        private String duration;
        private String accountId;

        public AudioFileSender(String url, String accountId, String duration) {
            this.url = url;
            this.accountId = accountId;
            this.duration = duration;
        }

        @Override
        public void run() {
            // An empty or null URL leaves nothing to download or save.
            if (TextUtils.isEmpty(url))
                return;
            String fileName = url.substring(url.lastIndexOf("/") + 1);
            File file = new File(
                    getActivity().getExternalFilesDir(Environment.DIRECTORY_MUSIC),
                    fileName
            );
            if (!file.exists()) {
                AppInitRepository.downloadFile(url, file.getAbsolutePath())
                        .subscribeWith(new AudioDownloadCallback(file));
            } else {
                // duration must be a decimal string, because Long.parseLong throws on anything
                // else.
                IMMessage message = MessageBuilder.createAudioMessage(accountId, SessionTypeEnum.P2P,
                        file, Long.parseLong(duration));
                CustomMessageConfig config = new CustomMessageConfig();
                // The message is stored as an outgoing, already-read audio message that does not
                // raise the unread count.
                config.enableUnreadCount = false;
                message.setConfig(config);
                message.setDirect(MsgDirectionEnum.Out);
                message.setStatus(MsgStatusEnum.read);
                // Stores the message in local history only, stamped with the current time.
                NIMClient.getService(MsgService.class).saveMessageToLocalEx(message, false, System.currentTimeMillis());
            }
        }

        private class AudioDownloadCallback extends ResponseCallback<ResponseBody> {
            private File file;

            public AudioDownloadCallback(File file) {
                this.file = file;
            }

            @Override
            public void onComplete() {
                super.onComplete();
                // Same message construction as the cached-file path, but it runs only after the
                // download completes.
                IMMessage message = MessageBuilder.createAudioMessage(accountId, SessionTypeEnum.P2P,
                        file, Long.parseLong(duration));
                CustomMessageConfig config = new CustomMessageConfig();
                config.enableUnreadCount = false;
                message.setConfig(config);
                message.setDirect(MsgDirectionEnum.Out);
                message.setStatus(MsgStatusEnum.read);
                NIMClient.getService(MsgService.class).saveMessageToLocalEx(message, false, System.currentTimeMillis());
            }

            @Override
            public void onError(String message) {

            }
        }
    }

    /**
     * The arguments are reordered for the constructor, which takes url, accountId and duration in
     * that order.
     */
    public void sendAudioMessage(String url, String duration, String accountId) {
        new Thread(new AudioFileSender(url, accountId, duration)).start();
    }

    @Override
    public void showAdItem(String url, String duration, String accountId, int pos) {
        if (adapter == null)
            return;
        BaseMultiItem item = adapter.getItem(pos);
        if (item != null)
            item.item.realmSet$index_say_hello("1");
        adapter.notifyDataSetChanged();
        if (!TextUtils.isEmpty(url)) {
            sendAudioMessage(url, duration, accountId);
        }
    }

    private boolean skipAutoRefresh = false;

    /**
     * Runs at most once per three minutes (3 * 60 * 1000 = 180000 ms since lastRefreshTime). A
     * click that leaves the list sets skipAutoRefresh; the first check after returning clears it
     * and skips a refresh only if one was due at that check.
     */
    private void checkDataUpdateAndRefresh() {
        boolean skip = skipAutoRefresh;
        skipAutoRefresh = false;
        // For example, if lastRefreshTime is 100000 and the current time is 300000, the difference
        // of 200000 exceeds 180000, so a refresh runs unless skip was set.
        if (System.currentTimeMillis() - lastRefreshTime > 3 * 60 * 1000) {
            if (!skip) {
                onRefresh();
            }
        }
    }

    @Override
    public View getContentView() {
        FragmentActivity activity = getActivity();
        if (activity == null)
            return null;
        if (!contentInitialized) {
            if (presenter == null)
                presenter = new FriendListPresenter2(this);
            userInfo = ApiService.getCurrentUser();
            int margin = getResources().getDimensionPixelSize(R.dimen.padding_large);
            if (userInfo != null) {
                int gender = userInfo.realmGet$gender();
                // For gender 2, isChat holds only when videoVerified is not 1.
                boolean isChat = userInfo.realmGet$videoVerified() != 1 && userInfo.realmGet$gender() == 2;
                // For example, gender 1 gives 2 columns, gender 2 with videoVerified 0 gives 2,
                // and gender 2 with videoVerified 1 gives 1. The limited flag below forces 1 in
                // every case.
                spanCount = userInfo.realmGet$gender() == 1 || isChat ? 2 : 1;
                if (app.config.UserDataStore.getInstance().isHuaweiLimited()) {
                    spanCount = 1;
                }
                if (userInfo.realmGet$gender() == 1 || isChat) {
                    if (app.config.UserDataStore.getInstance().isHuaweiLimited()) {
                        // In limited mode, the two-column case uses fixed 5dp and 10dp spacing
                        // instead of the padding_large dimension.
                        int margin5 =
                                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics());
                        int margin10 =
                                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
                        spacingDecoration = new GridSpacingItemDecoration(spanCount, margin5, margin10, margin5, margin10, false);
                    } else {
                        spacingDecoration = new GridSpacingItemDecoration(spanCount, margin, true);
                    }
                } else {
                    spacingDecoration = new GridSpacingItemDecoration(spanCount, margin, 0, margin, 0, true);
                }
            } else {
                // With no current user, spanCount keeps the value from the arguments, and the
                // default decoration uses padding_large.
                spacingDecoration = new GridSpacingItemDecoration(spanCount, margin, true);
            }
            recyclerView = new RecyclerView(activity);
            // The white background is skipped in limited mode.
            if (!app.config.UserDataStore.getInstance().isHuaweiLimited()) {
                recyclerView.setBackgroundColor(Color.WHITE);
            }
            recyclerView.addItemDecoration(spacingDecoration);
            recyclerView.setClipToPadding(false);
            recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
            GridLayoutManager layoutManager = new GridLayoutManager(activity, spanCount);
            recyclerView.setLayoutManager(layoutManager);

            // The adapter starts empty. Load-more is bound to this recycler view, and this
            // fragment is the ItemClickStateCallback.
            adapter = new HomListAdapter(new ArrayList<>());
            adapter.setOnLoadMoreListener(this, recyclerView);
            recyclerView.setAdapter(adapter);
            adapter.setCallback(this);
            refreshLayout = new SwipeRefreshLayout(activity);
            refreshLayout.setColorSchemeColors(
                    ContextCompat.getColor(activity, com.netease.nim.demo.R.color.blue_57aef5));
            refreshLayout.setOnRefreshListener(this);

            // The recycler view is the only child of the refresh layout, which is what the
            // fragment returns.
            refreshLayout.addView(recyclerView);
            contentInitialized = true;
        }
        return refreshLayout;
    }

    @Override
    public void showHomeContent(List<BaseMultiItem> items, List<BannerInfo> bannerInfos, List<Friend> friends, FloatAdInfo floatAdInfo) {
        // Ignored once onDestroy has cleared the views. A null items list still stops the spinner
        // but leaves the list and offset unchanged.
        if (refreshLayout == null || adapter == null || recyclerView == null)
            return;
        refreshLayout.setRefreshing(false);
        if (items == null)
            return;
        loadOffset += 20;
        if (bannerInfos != null) {
            // Headers are rebuilt before setNewData, so the decoration already knows the header
            // count when the new items are laid out.
            addBannerHeaders(bannerInfos);
        }
        adapter.setNewData(items);
        recyclerView.scrollToPosition(0);
    }

    /**
     * Clicks on items with type 0 or no friend do nothing. Otherwise skipAutoRefresh is set, so
     * returning to this tab does not reload the list.
     */
    BaseQuickAdapter.OnItemClickListener itemClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            FragmentActivity activity = getActivity();
            if (activity == null)
                return;
            BaseMultiItem item = (BaseMultiItem) FriendListFragment.this.adapter.getItem(position);
            if (item == null || item.item == null || item.itemType == 0)
                return;
            skipAutoRefresh = true;
            Friend user = item.item;
            app.config.RealmManager.getRealm().executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    // The friend is written to Realm before navigation, so the opened screen can
                    // read it locally.
                    realm.insertOrUpdate(user);
                }
            });
            // A non-empty new_target link takes precedence over opening a chat with the user's id.
            if (!TextUtils.isEmpty(user.realmGet$new_target())) {
                LinkRouter.openLink(activity, user.realmGet$new_target());
                return;
            } else {
                ActivityRouter.openFriendChat(activity, user.realmGet$userid());
            }
        }
    };
    BaseQuickAdapter.OnItemChildClickListener itemChildClickListener = new BaseQuickAdapter.OnItemChildClickListener() {
        @Override
        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            // Both help icons show their tip popup anchored on the whole list.
            switch (view.getId()) {
                case R.id.iv_help:
                    showTipPopup(getString(R.string.string_friend_help_tip3), recyclerView);
                    break;
                case R.id.iv_help2:
                    showTipPopup(getString(R.string.string_friend_help_tip2), recyclerView);
                    break;
            }
        }
    };

    /**
     * Clears the existing headers first, so repeated refreshes replace banners instead of stacking
     * them. Only "image" containers with a non-empty gallery and "webview" containers become
     * headers; other entries are skipped.
     */
    private void addBannerHeaders(List<BannerInfo> bannerInfos) {
        if (adapter != null)
            adapter.removeAllHeaderView();
        if (!bannerInfos.isEmpty()) {
            for (int i = 0; i < bannerInfos.size(); i++) {
                BannerInfo bannerInfo = bannerInfos.get(i);
                if (TextUtils.equals("image", bannerInfo.realmGet$container()) && bannerInfo.realmGet$gallery() != null && !bannerInfo.realmGet$gallery().isEmpty()) {
                    Banner banner = (Banner) LayoutInflater.from(getContext()).inflate(R.layout.layout_header_banner, recyclerView, false);
                    ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) banner.getLayoutParams();
                    params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    // Each image banner is fixed at 80dp high, with padding_large margins on the
                    // top and sides.
                    params.height = ScreenUtils.dp2px(getContext(), 80);
                    int margin = getResources().getDimensionPixelSize(R.dimen.padding_large);
                    params.setMargins(margin, margin, margin, 0);
                    banner.setIndicator(new CircleIndicator(getContext()));
                    banner.setIndicatorGravity(IndicatorConfig.Direction.CENTER);
                    //配置适配器
                    banner.setAdapter(new BannerImageAdapter<BannerInfo_Gallery>(bannerInfo.realmGet$gallery()) {
                        @Override
                        public void onBindView(BannerImageHolder holder, BannerInfo_Gallery data, int position, int size) {
                            ImageLoader.loadRoundedImage(data.realmGet$src(), holder.imageView, 5);
                        }
                    });
                    banner.setOnBannerListener(new OnBannerListener<BannerInfo_Gallery>() {
                        @Override
                        public void OnBannerClick(BannerInfo_Gallery data, int position) {
                            // The flag is set even when data is null, so the next refresh check is
                            // still skipped.
                            skipAutoRefresh = true;
                            if (data == null)
                                return;
                            String new_target = data.realmGet$href();
                            LinkRouter.openLink(getActivity(), new_target);
                        }
                    });
                    banner.start();
                    adapter.addHeaderView(banner);
                    adapter.notifyDataSetChanged();
                } else if (TextUtils.equals("webview", bannerInfo.realmGet$container())) {
                    // The web header is inflated without a parent and loads the banner's url
                    // directly.
                    View webviewLayout = LayoutInflater.from(getContext()).inflate(R.layout.browser_webview, null);

                    ((BrowserView) webviewLayout.findViewById(R.id.browserView)).loadUrl(bannerInfo.realmGet$url());
                    adapter.addHeaderView(webviewLayout);
                    adapter.notifyDataSetChanged();
                }
            }
        }
        // Keeps the spacing decoration's header count in step with the adapter. This also runs
        // when the list is empty, which sets it to 0.
        spacingDecoration.setHeaderCount(adapter.getHeaderLayoutCount());
    }

    @Override
    public void onItemClickPrepare() {
    }

    @Override
    public void onSelectionChanged(int spanSize, String gender) {
        // Forwards the selection to the presenter, which must already exist from getContentView or
        // loadData.
        presenter.onSelectionChanged(spanSize, gender);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, tabName stays null and spanCount and pos keep their defaults.
        if (getArguments() != null) {
            tabName = getArguments().getString("tabName");
            spanCount = getArguments().getInt("spanCount", 2);
            pos = getArguments().getInt("pos", 1);
        }
        spanCount = spanCount == 0 ? 2 : spanCount;
        // Registers only if not already registered, so a second onCreate on the same instance
        // cannot double-register.
        if(!EventBus.getDefault().isRegistered(this)){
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
            // userid must be non-null, because equals is called on it.
            if (each.item != null && each.item.realmGet$userid().equals(event.id)) each.item.realmSet$index_say_hello("1");
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        // Drops the presenter's view and the view references so late callbacks hit the null
        // guards. It also unregisters from EventBus, matching onCreate.
        super.onDestroy();
        if (presenter != null)
            presenter.detachView();
        recyclerView = null;
        adapter = null;
        refreshLayout = null;
        if (videoHelper != null) {
            videoHelper.destroy();
            videoHelper = null;
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checks for stale data only when the tab is shown, attached and reported visible by
        // loadData.
        if (!hidden && isVisible() && userVisible) {
            checkDataUpdateAndRefresh();
        }
    }

    @Override
    public void showHomeItems(List<BaseMultiItem> datas) {
        // A null list leaves the load-more state untouched. An empty list ends load-more, and any
        // list advances the offset by 20.
        if (datas != null) {
            adapter.addData(datas);
            if (datas.size() == 0) {
                adapter.loadMoreEnd();
            } else {
                adapter.loadMoreComplete();
            }
            loadOffset += 20;
        }
    }

    @Override
    public void onRefresh() {
        // A refresh restarts paging at offset 0, records the time and always skips the cache.
        loadOffset = 0;
        lastRefreshTime = System.currentTimeMillis();
        presenter.loadFriendList(tabName, false, userInfo, 0, pos,false);
    }

    @Override
    public void onLoadMoreRequested() {
        // Skips load-more while a pull or first load is still refreshing, so the two requests do
        // not overlap.
        if (!refreshLayout.isRefreshing()) {
            lastRefreshTime = System.currentTimeMillis();
            presenter.loadMore(tabName, loadOffset, userInfo, spanCount);
        }
    }

    @Override
    public void onSelectState(String msg, boolean state) {
        // The toast is always shown. A true state stops the refresh spinner, and a false state
        // marks the current load-more as failed so it can be retried.
        ToastUtils2.showToast(msg);
        if (state)
            refreshLayout.setRefreshing(false);
        else {
            adapter.loadMoreFail();
        }
    }
}
