/*
 * Writes a greeting voice clip into the local one-to-one chat with an account, without sending it.
 * The activity starts it on its own thread. It derives a local file from the URL. If the file
 * already exists, it saves the audio message at once. Otherwise it starts a download to that path,
 * and AudioDownloadCallback saves the same message on completion. Both paths build the message
 * identically.
 */
package com.jaltarel.gchat.module.home;

import app.api.AppInitRepository;
import app.net.ResponseCallback;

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

import okhttp3.ResponseBody;

/**
 * 将打招呼语音保存到本地会话，本地没有语音文件时先下载
 */
class AudioSendTask implements Runnable {
    final FriendDetailsActivity activity;
    final String url;
    final String account;
    final String duration;

    AudioSendTask(FriendDetailsActivity activity, String url, String account, String duration) {
        this.activity = activity;
        this.url = url;
        this.account = account;
        this.duration = duration;
    }

    @Override
    public void run() {
        if (TextUtils.isEmpty(url)) {
            return;
        }

        // The file name is the last URL path segment, so ".../voice/a1.aac" becomes "a1.aac". With
        // no slash, lastIndexOf gives -1 and the whole URL is used.
        String fileName = url.substring(url.lastIndexOf("/") + 1);

        File file = new File(activity.getExternalFilesDir(Environment.DIRECTORY_MUSIC), fileName);

        // Two greetings whose URLs end in the same segment share one cached file, so the second
        // one skips the download.
        if (!file.exists()) {
            ResponseCallback<ResponseBody> callback = AppInitRepository.downloadFile(url, file.getAbsolutePath()).subscribeWith(new AudioDownloadCallback(this, file));
        } else {
            // The message is marked outgoing and read, keeps the unread counter unchanged, and is
            // stamped with the current time. The duration string must be a decimal long or parsing
            // throws.
            IMMessage message = MessageBuilder.createAudioMessage(account, SessionTypeEnum.P2P, file, Long.parseLong(duration));
            CustomMessageConfig config = new CustomMessageConfig();
            config.enableUnreadCount = false;
            message.setConfig(config);
            message.setDirect(MsgDirectionEnum.Out);
            message.setStatus(MsgStatusEnum.read); // already read.
            NIMClient.getService(MsgService.class).saveMessageToLocalEx(message, false, System.currentTimeMillis());
        }
    }
}
