/*
 * Finishes an audio send that AudioSendTask starts when the file is not yet on disk. When the
 * download completes, it builds a P2P audio message from the downloaded file and the task's
 * account and duration. It then stores the message in the IM SDK's local store as an outgoing,
 * read message that adds nothing to the unread count.
 */
package com.jaltarel.gchat.module.home;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import app.net.ResponseCallback;

import java.io.File;

import okhttp3.ResponseBody;

class AudioDownloadCallback extends ResponseCallback<ResponseBody> {
    private final AudioSendTask task;
    private final File file;

    AudioDownloadCallback(AudioSendTask task, File file) {
        this.task = task;
        this.file = file;
    }

    public void onError(String message) {
    }

    public void onComplete() {
        super.onComplete();
        // Long.parseLong throws NumberFormatException if task.duration is null or not a plain
        // integer string, and then no message is saved.
        IMMessage msg = MessageBuilder.createAudioMessage(task.toAccount, SessionTypeEnum.P2P, file, Long.parseLong(task.duration));

        CustomMessageConfig config = new CustomMessageConfig();
        config.enableUnreadCount = false;
        msg.setConfig(config);

        msg.setDirect(MsgDirectionEnum.Out);
        msg.setStatus(MsgStatusEnum.read);

        NIMClient.getService(MsgService.class).saveMessageToLocalEx(
                msg, false, System.currentTimeMillis()
        );
    }
}
