package com.netease.nim.rabbit;

import com.dalretec.modellib.data.model.JoinInfo;
import com.dalretec.modellib.data.model.UserInfo;

/**
 * The facts of one call that its screen parts share: the two users, who called whom, the call's
 * type and ids, what the server answered when the call was joined, and its running state.
 */
public class AvCallConfig {
    public UserInfo mUserInfo;
    public UserInfo otherUserInfo;
    public JoinInfo joinInfo;
    public String callId;
    public String calledId;
    public long chatId;
    public int callType;
    public boolean isIncomingCall;
    public boolean isCallEstablish;
    public boolean isMute;
    public boolean isNotVideo;
    public int callTime;
}
