package com.netease.yunxin.nertc.nertcvideocall.model;

import com.netease.lava.nertc.sdk.NERtcEx;

/**
 * The call kit's one-to-one call, over the NERtc engine. The app starts and joins calls through
 * its own API, not through the kit, so the kit never joins a channel and its cid stays 0 (none).
 */
public class NERTCVideoCall {

    private static final NERTCVideoCall INSTANCE = new NERTCVideoCall();

    private NERTCVideoCall() {
    }

    public static NERTCVideoCall sharedInstance() {
        return INSTANCE;
    }

    /** Mutes or unmutes the local audio stream sent to the channel. */
    public void muteLocalAudio(boolean mute) {
        NERtcEx.getInstance().muteLocalAudioStream(mute);
    }

    /** The id of the channel the kit has joined, 0 when none. */
    public long getCid() {
        return 0;
    }
}
