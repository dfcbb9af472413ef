/*
 * Runs on the UI thread, merging the queried contacts into the club list the task carried.
 */
package com.jaltarel.gchat.mvp.presenter;

import java.util.List;

public class RecentContactsUiRunnable implements Runnable {
    public final RecentContactsCallback2 callback;
    public final List contacts;

    public RecentContactsUiRunnable(RecentContactsCallback2 callback, List contacts) {
        this.callback = callback;
        this.contacts = contacts;
    }

    @Override
    public void run() {
        // sync is true, so the view also receives showRecentContacts with the matched contacts.
        callback.task.presenter.mergeRecentContacts(contacts, callback.task.clubs,true);
    }
}
