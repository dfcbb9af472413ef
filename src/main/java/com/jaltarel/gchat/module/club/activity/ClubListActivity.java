/*
 * Lists the user's clubs and keeps them in step with instant-message recent contacts. initDo
 * builds the presenter, list and adapter, registers a recent-contact observer and adds a title
 * action that opens club creation. The list is reloaded on every onResume; club results come back
 * through showClubList and showClubListMore, and recent-contact events are merged into the
 * adapter's current items. Tapping a row opens the club's link, and onDestroy detaches the
 * presenter and unregisters the observer.
 */
package com.jaltarel.gchat.module.club.activity;

import app.util.ClickThrottle;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.netease.nim.uikit.R;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.pingan.baselibs.base.BaseActivity;
import com.dalretec.modellib.data.model.club.ClubListInfo;
import com.jaltarel.gchat.module.club.adapter.ClubListAdapter;
import com.jaltarel.gchat.mvp.presenter.ClubListPresenter;

import java.util.List;

import app.browser.ActivityRouter;

import app.social.view.ClubListView;

import link.LinkRouter;

public class ClubListActivity extends BaseActivity implements ClubListView, BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.rv_club_list)
    public RecyclerView rv_club_list;
    /**
     * Assigned only in initDo; onResume, the observer and the list callbacks all call it, so they
     * need initDo to have run first.
     */
    public ClubListPresenter presenter;

    public ClubListAdapter adapter;

    @Override
    public int getContentViewId() {
        return R.layout.activity_club_list;
    }

    @Override
    public void initView() {
        getTitleBar().setTitleText("私人俱乐部");
        setBack();
    }

    @Override
    public void initDo() {
        presenter = new ClubListPresenter(this);
        rv_club_list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ClubListAdapter();
        rv_club_list.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        observeRecentContacts(true);
        setTitleRightText("创建俱乐部", R.color.pink, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityRouter.openClubCreate(ClubListActivity.this);
            }
        });
    }

    @Override
    public void showClubList(List<ClubListInfo> data) {
        // An empty or null result is shown as is; a non-empty one goes to the presenter, and
        // showClubListMore is the method here that shows a non-empty list.
        if (data == null || data.isEmpty()) {
            adapter.setNewData(data);
        } else {
            presenter.refreshClubList(data);
        }
    }

    @Override
    public void showClubListMore(List<ClubListInfo> data) {
        adapter.setNewData(data);
    }

    /**
     * Created with the activity and registered in initDo; it is unregistered in onDestroy so the
     * service stops calling into a finished activity.
     */
    public Observer<List<RecentContact>> recentContactObserver = new Observer<List<RecentContact>>() {
        @Override
        public void onEvent(List<RecentContact> messages) {
            // Passes the adapter's live item list to the merge, then redraws the whole list so any
            // change the merge makes to those items is shown.
            presenter.mergeRecentContacts(messages, adapter.getData(), false);
            adapter.notifyDataSetChanged();
        }
    };


    @Override
    public boolean showTitleBar() {
        return super.showTitleBar();
    }

    @Override
    public Activity getHostActivity() {
        return this;
    }

    @Override
    public void showRecentContacts(List<RecentContact> recentContacts) {

    }

    /**
     * ************************************* 最近联系人 变化监听 ************************************
     */
    public final void observeRecentContacts(boolean on) {
        // The same observer instance must be used for on and off, otherwise unregistering would
        // not match the registration.
        NIMClient.getService(MsgServiceObserve.class).observeRecentContact(recentContactObserver, on);
    }

    @Override
    public void onDestroy() {
        if (presenter != null) {
            presenter.detachView();
        }
        // Unregistered before super.onDestroy so no contact event arrives while the activity is
        // being torn down.
        observeRecentContacts(false);
        super.onDestroy();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Taps within 1000 ms of the previous one are ignored, so a double tap opens the link
        // once.
        if (ClickThrottle.isFastClickWithin(1000L)) {
            return;
        }
        ClubListInfo clubListInfo = (ClubListInfo) adapter.getItem(position);
        // Returns when the position has no item, so no link is opened.
        if (clubListInfo == null) {
            return;
        }
        LinkRouter.openLink(this, clubListInfo.target);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning from club creation or a club page reloads the list.
        presenter.loadClubList();
    }
}
