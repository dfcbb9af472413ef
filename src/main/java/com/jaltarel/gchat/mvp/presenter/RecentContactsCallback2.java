/*
 * Receives the recent-contact query result and, on success with a non-null list, posts a
 * RecentContactsUiRunnable to the UI thread of the view's host activity.
 */
package com.jaltarel.gchat.mvp.presenter;

import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import app.social.view.ClubListView;

import java.util.List;

public class RecentContactsCallback2 extends RequestCallbackWrapper<List<RecentContact>> {
    public final QueryRecentContactsTask task;

    public RecentContactsCallback2(QueryRecentContactsTask task) {
        this.task = task;
    }

    @Override
    public void onResult(int i, List<RecentContact> recentContacts, Throwable throwable) {

        // With no view there is no activity to post to, so the result is dropped.
        if (ClubListPresenter.getContactView(task.presenter) == null) return;
        if (i == ResponseCode.RES_SUCCESS && recentContacts != null) {
            ((ClubListView)ClubListPresenter.getCallbackView(task.presenter)).getHostActivity().runOnUiThread(new RecentContactsUiRunnable(this, recentContacts));
        }
    }
}
