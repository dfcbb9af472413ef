/*
 * Shows one page of users for club invites in a RecyclerView built in code: a paged follow list
 * (type 2), a paged fans list (type 3) or, for type 1, search results. parseBundle reads type and
 * data, getContentView builds the views once, and initDo creates the FriendListPresenter and makes
 * the first request. The presenter answers through showFriends, showFriendError and onTipMsg.
 * Tapping a row's tv_invite child passes data and that user's id to the presenter's inviteFriend;
 * tapping the row itself passes the user id to ActivityRouter.openFriendChat.
 */
package com.jaltarel.gchat.module.club.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.social.view.FriendListView;

import app.browser.ActivityRouter;

import app.util.ClickThrottle;
import app.util.ToastUtils2;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.netease.nim.demo.R;
import com.pingan.baselibs.pagerfragment.BasePagerFragment;
import com.dalretec.modellib.data.model.Friend;
import com.jaltarel.gchat.module.club.adapter.ClubInviteAdapter;
import com.jaltarel.gchat.mvp.presenter.FriendListPresenter;

import java.util.List;

public class InviteListFragment extends BasePagerFragment
        implements FriendListView, BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemClickListener,
                   BaseQuickAdapter.OnItemChildClickListener {

    public RecyclerView recyclerView;
    /**
     * Makes getContentView build the views only once; later calls return the same RecyclerView.
     */
    public boolean viewCreated;
    public TextView emptyView;
    public ClubInviteAdapter adapter;
    /**
     * 1 means search, 2 follow, 3 fans; parseBundle falls back to 1.
     */
    public int type;
    public String data;
    public FriendListPresenter presenter;
    // Offset of the next page, advanced by 20 per loaded page
    public int page;
    /**
     * Holds a key set before the presenter exists, so the first requestList can search with it.
     */
    public String searchKey;

    /**
     * With a presenter the search runs at once and the field stays unchanged; without one,
     * initDo's requestList uses the stored key, but only for type 1 and only if it isn't empty.
     */
    public void setSearchKey(String searchKey) {
        if (presenter != null) {
            presenter.searchFriend(searchKey);
        } else {
            this.searchKey = searchKey;
        }
    }

    @Override
    public int getContentViewId() {
        return 0;
    }

    @Override
    public View getContentView() {
        if (!viewCreated) {
            recyclerView = new RecyclerView(getContext());
            recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
            emptyView = new TextView(getContext());
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            emptyView.setLayoutParams(params);
            emptyView.setGravity(Gravity.CENTER_HORIZONTAL);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
            recyclerView.setLayoutManager(layoutManager);
            adapter = new ClubInviteAdapter();
            // The adapter shows this view whenever the list is empty; showFriendError puts the
            // error text into it.
            adapter.setEmptyView(emptyView);
            adapter.setOnItemChildClickListener(this);
            adapter.setOnItemClickListener(this);
            recyclerView.setAdapter(adapter);
            viewCreated = true;
        }
        return recyclerView;
    }

    @Override
    public void initView() {
    }

    @Override
    public void initDo() {
        presenter = new FriendListPresenter(this);
        // Search results carry no offset, so type 1 gets no load-more listener, and showFriends
        // never advances page for it.
        if (type != 1) {
            adapter.setOnLoadMoreListener(this, recyclerView);
        }
        requestList();
    }

    @Override
    public void parseBundle(Bundle bundle) {
        super.parseBundle(bundle);
        type = bundle.getInt("type", 1);
        data = bundle.getString("data");
    }

    @Override
    public void loadData(boolean firstLoad, boolean isRefresh) {

    }

    @Override
    public void onLoadMoreRequested() {
        requestList();
    }

    public final void requestList() {
        // The offset goes out as text; for example, page 40 is sent as "40".
        if (type == 3) {
            presenter.getFriendList("funs", String.valueOf(page));
        } else if (type == 2) {
            presenter.getFriendList("follow", String.valueOf(page));
        } else {
            // An empty or null key sends no request.
            if (!TextUtils.isEmpty(searchKey)) {
                presenter.searchFriend(searchKey);
            }
        }
    }

    @Override
    public void showFriends(List<Friend> friendDetails) {
        // page 0 replaces the list. Example: 20 users arrive at page 0, so setNewData runs and
        // page becomes 20. At page 20 an empty list calls loadMoreEnd and page still becomes 40.
        if (page > 0) {
            if (friendDetails != null) {
                if (friendDetails.size() == 0) {
                    adapter.loadMoreEnd();
                } else {
                    adapter.loadMoreComplete();
                }
                adapter.addData(friendDetails);
            } else {
                // A null list on a later page calls loadMoreFail and leaves page unchanged, so the
                // retry asks for the same offset.
                adapter.loadMoreFail();
            }
        } else {
            adapter.setNewData(friendDetails);
        }
        // For type 1, page stays 0, so each search result replaces the list.
        if (friendDetails != null && type != 1) {
            page += 20;
        }
    }

    @Override
    public void showFriendError(String errMsg) {
        // Clearing the data makes the adapter show emptyView with the message.
        adapter.setNewData(null);
        emptyView.setText(errMsg);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // presenter is null if initDo never ran.
        if (presenter != null) {
            presenter.detachView();
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Clicks that ClickThrottle.isFastClick reports are dropped.
        if (ClickThrottle.isFastClick()) {
            return;
        }
        // Only the tv_invite child sends an invite; other child clicks do nothing.
        if (view.getId() == R.id.tv_invite) {
            Friend friend = (Friend) adapter.getItem(position);
            presenter.inviteFriend(this.data, friend.realmGet$userid());
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (ClickThrottle.isFastClick()) {
            return;
        }
        Friend cicled = (Friend) adapter.getItem(position);
        ActivityRouter.openFriendChat(getActivity(), cicled.realmGet$userid());
    }

    @Override
    public void onTipMsg(String msg) {
        ToastUtils2.showToast(msg);
    }
}
