/*
 * Shows a horizontal strip of recommended friends. The list reaches it in one of two ways: the
 * host calls setRecommendList, or RecommendFriendPresenter calls showFriendsOnline after the user
 * taps the change-it control. Both paths hide the view for a null or empty list; otherwise they
 * replace the adapter data and show the view. loadedCount holds the first argument for the next
 * presenter request. Tapping a friend notifies the optional callback, saves the friend to Realm,
 * and then opens either the friend's link target or a chat. init() must run before either list
 * method, because it creates the adapter and the presenter.
 */
package com.jaltarel.gchat.module.home;

import app.browser.ActivityRouter;
import app.config.RealmManager;
import app.config.UserDataStore;
import app.social.view.FriendsOnlineView;
import app.util.ClickThrottle;
import app.imagepicker.ScreenUtils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.netease.nim.demo.R;
import com.pingan.baselibs.base.BaseFrameView;
import com.dalretec.modellib.data.model.Friend;
import com.jaltarel.gchat.module.home.adapter.HomeTopAdapter;
import com.jaltarel.gchat.mvp.presenter.RecommendFriendPresenter;
import com.jaltarel.gchat.widget.GridSpacingItemDecoration;

import app.manager.StatisticsUtil;

import io.realm.Realm;

import java.util.List;

import link.LinkRouter;

/**
 * 首页头部推荐列表
 */
public class HomeRecommendHeadView extends BaseFrameView implements FriendsOnlineView, BaseQuickAdapter.OnItemClickListener {

    /**
     * Grows by 5 for each non-null result, however many items actually came back. For example,
     * setRecommendList sets it to 5, a tap then requests (5, 5), and a non-null reply raises it to
     * 10.
     */
    public int loadedCount;
    public HomeTopAdapter adapter;
    @BindView(R.id.rv_recommend)
    public RecyclerView rv_recommend;
    public ItemClickStateCallback itemClickStateCallback;
    public RecommendFriendPresenter presenter;

    public HomeRecommendHeadView(@NonNull Context context) {
        super(context);
    }

    @Override
    public void showFriendsOnline(List<Friend> result) {
        if (result != null) {
            // The counter advances even for an empty list, in which case the view is hidden.
            loadedCount += 5;
            if (result.isEmpty()) {
                setVisibility(View.GONE);
            } else {
                adapter.setNewData(result);
                setVisibility(View.VISIBLE);
            }
        } else {
            setVisibility(View.GONE);
        }
    }

    @Override
    public void onTipMsg(String msg) {

    }

    public void setRecommendList(List<Friend> list) {
        // Reset to 0 and then increased, so a host-supplied list always leaves loadedCount at 5,
        // or at 0 when the list is null.
        loadedCount = 0;
        if (list != null) {
            loadedCount += 5;
            if (list.isEmpty()) {
                setVisibility(View.GONE);
            } else {
                adapter.setNewData(list);
                setVisibility(View.VISIBLE);
            }
        } else {
            setVisibility(View.GONE);
        }
    }

    @Override
    public void init() {
        super.init();
        setFocusableInTouchMode(false);
        rv_recommend.setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);
        rv_recommend.setFocusable(false);
        rv_recommend.setFocusableInTouchMode(false);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        rv_recommend.setLayoutManager(mLayoutManager);
        // The spacing decoration is set up for 5 columns with an 8dp gap, which matches the 5
        // items requested per page.
        GridSpacingItemDecoration decoration = new GridSpacingItemDecoration(5, ScreenUtils.dp2px(8.0F), true);
        rv_recommend.addItemDecoration(decoration);
        adapter = new HomeTopAdapter();
        adapter.setOnItemClickListener(this);
        rv_recommend.setAdapter(adapter);
        presenter = new RecommendFriendPresenter(this);
        TextView tvHot = findViewById(R.id.tv_hot);
        // The hot title is white when the user is limited and dark grey otherwise.
        tvHot.setTextColor(Color.parseColor(UserDataStore.getInstance().isLimited() ? "#ffffff" : "#333333"));
    }

    @OnClick
    public void onClick(View view) {
        // Clicks that come too quickly are dropped before any request is sent.
        if (ClickThrottle.isFastClick()) {
            return;
        }
        // Passes the running offset and a page size of 5 to the presenter.
        presenter.loadRecommendFriends(loadedCount, 5);
        StatisticsUtil.onEvent(getContext(), "RecommendList_ChangeIt_Click");
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Requires the view to be hosted in an Activity context; any other context would fail this
        // cast.
        Activity activity = (Activity) getContext();
        if(activity==null) {
            return;
        }
        // Reads from the adapter created in init(), which is the one this listener was registered
        // on.
        Friend friend = this.adapter.getItem(position);
        StatisticsUtil.onEvent(getContext(), "RecommendList_Head_Click");
        if (friend != null) {
            if(itemClickStateCallback!=null){
                itemClickStateCallback.onItemClickPrepare();
            }
            // executeTransaction runs synchronously, so the friend is inserted or replaced by key
            // before navigation starts.
            RealmManager.getRealm().executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(@NonNull Realm realm) {
                    realm.insertOrUpdate(friend);
                }
            });
            // A non-empty new_target takes priority; a null or empty one falls back to a chat
            // opened by user ID.
            if (!TextUtils.isEmpty(friend.realmGet$new_target())) {
                LinkRouter.openLink(activity, friend.realmGet$new_target());
            } else {
                ActivityRouter.openFriendChat(activity, friend.realmGet$userid());
            }
        }
    }

    @Override
    public int getViewId() {
        return R.layout.item_home_recommend;
    }

    public HomeRecommendHeadView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeRecommendHeadView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setItemClickStateCallback(ItemClickStateCallback itemClickStateCallback) {
        this.itemClickStateCallback = itemClickStateCallback;
    }
}
