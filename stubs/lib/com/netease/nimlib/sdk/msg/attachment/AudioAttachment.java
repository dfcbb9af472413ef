/*
 * Stand-in for NetEase NIM's msg.attachment.AudioAttachment (not served, can't run on a JVM): the
 * payload of an audio message made by MessageBuilder.createAudioMessage: a local file and its
 * duration.
 */
package com.netease.nimlib.sdk.msg.attachment;

import org.json.JSONException;
import org.json.JSONObject;

public class AudioAttachment implements MsgAttachment {
    private final String path;
    private final long duration;

    public AudioAttachment(String path, long duration) {
        this.path = path;
        this.duration = duration;
    }

    public String getPath() {
        return path;
    }

    public long getDuration() {
        return duration;
    }

    @Override
    public String toJson(boolean send) {
        try {
            return new JSONObject().put("path", path).put("dur", duration).toString();
        } catch (JSONException e) {
            return "{}";
        }
    }
}
