/*
 * Turns the end of a greeting-audio download into a saved chat entry. AudioSendTask creates it
 * with the target file and subscribes it to the download. When the stream completes, it writes an
 * outgoing, already-read peer-to-peer audio message for the task's account into local history.
 */
package com.jaltarel.gchat.module.home;

import app.net.ResponseCallback;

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
 * 语音文件下载完成后，将语音消息保存到本地会话
 */
class AudioDownloadCallback extends ResponseCallback<ResponseBody> {
    final AudioSendTask task;
    final File file;

    AudioDownloadCallback(AudioSendTask task, File file) {
        this.task = task;
        this.file = file;
    }

    @Override
    public void onError(String error) {
    }

    @Override
    public void onComplete() {
        super.onComplete();
        // The file and the task's duration string are used as they are. The duration must parse as
        // a decimal long, or Long.parseLong throws NumberFormatException inside this callback.
        IMMessage message = MessageBuilder.createAudioMessage(task.account, SessionTypeEnum.P2P, file, Long.parseLong(task.duration));
        CustomMessageConfig config = new CustomMessageConfig();
        config.enableUnreadCount = false;
        message.setConfig(config);
        message.setDirect(MsgDirectionEnum.Out);
        message.setStatus(MsgStatusEnum.read); // already read.
        NIMClient.getService(MsgService.class).saveMessageToLocalEx(message, false, System.currentTimeMillis());
    }
}
