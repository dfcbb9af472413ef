/*
 * IntentService whose worker thread is named "nim"; the framework queues each start request and
 * passes the intents to onHandleIntent one at a time.
 */
package com.jaltarel.gchat.service;

import android.app.IntentService;
import android.content.Intent;

import androidx.annotation.Nullable;

public class GiftFileDownloadService extends IntentService {
    public GiftFileDownloadService() {
        super("nim");
    }

    @Override
    public void onHandleIntent(@Nullable Intent intent) {
        // The intent can be null when the system restarts the service after its process was
        // killed.
        if (intent != null) {
            intent.getStringExtra("");
        }
    }
}
