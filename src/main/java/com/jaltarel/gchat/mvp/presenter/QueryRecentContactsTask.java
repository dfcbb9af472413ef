/*
 * A Runnable, posted by refreshClubList, that asks the NIM message service for recent contacts.
 * The result goes to a RecentContactsCallback2 holding this task, through which it reaches the
 * presenter and the club list.
 */
package com.jaltarel.gchat.mvp.presenter;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;

import java.util.List;

public class QueryRecentContactsTask implements Runnable {
    public final ClubListPresenter presenter;
    public final List clubs;

    public QueryRecentContactsTask(ClubListPresenter clubListPresenter, List clubs) {
        presenter = clubListPresenter;
        this.clubs = clubs;
    }

    @Override
    public void run() {
        NIMClient
                .getService(MsgService.class)
                .queryRecentContacts()
                .setCallback(new RecentContactsCallback2(this));
    }
}
