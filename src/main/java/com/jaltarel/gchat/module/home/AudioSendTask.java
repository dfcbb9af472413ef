/*
 * Runnable that turns a remote audio URL into a locally stored outgoing P2P audio message. It maps
 * the URL to a file in the app's external music directory, named after the text after the last
 * slash. If that file is missing, it starts a download and passes the rest to
 * AudioDownloadCallback, which reads toAccount and duration back from this task. Otherwise it
 * builds and saves the message itself, with the same settings the callback uses.
 */
package com.jaltarel.gchat.module.home;

import app.api.AppInitRepository;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.io.File;

class AudioSendTask implements Runnable {
    private final Context context;
    private final String url;
    final String toAccount;
    final String duration;

    AudioSendTask(Context context, String url, String toAccount, String duration) {
        this.context = context;
        this.url = url;
        this.toAccount = toAccount;
        this.duration = duration;
    }

    public void run() {
        // A null or empty URL ends the task with nothing downloaded or saved.
        if (TextUtils.isEmpty(url)) {
            return;
        }

        // For example, a URL ending in /voice/c.mp3 gives the file name c.mp3. A URL with no slash
        // keeps its full text, since lastIndexOf returns -1 and substring starts at 0.
        File file = new File(context
                .getExternalFilesDir(Environment.DIRECTORY_MUSIC), url.substring(url.lastIndexOf("/") + 1)
        );

        if (!file.exists()) {
            AppInitRepository.downloadFile(url, file.getAbsolutePath())
                    .subscribeWith(new AudioDownloadCallback(this, file));

            // Returning here leaves message creation to the callback, so in this case the message
            // is saved only after the download completes.
            return;
        }

        IMMessage msg = MessageBuilder.createAudioMessage(toAccount, SessionTypeEnum.P2P, file, Long.parseLong(duration));

        CustomMessageConfig config = new CustomMessageConfig();
        // Unread count off, direction Out and status read make the saved message count as one
        // already sent and seen.
        config.enableUnreadCount = false;
        msg.setConfig(config);
        msg.setDirect(MsgDirectionEnum.Out);
        msg.setStatus(MsgStatusEnum.read);

        NIMClient.getService(MsgService.class).saveMessageToLocalEx(
                msg, false, System.currentTimeMillis()
        );
    }
}
