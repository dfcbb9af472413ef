package com.dalretec.modellib.data.model;

import json.JsonName;

/**
 * A new instance starts with every notification switch turned on.
 */
public class UserNotifyInfo {

    /**
     *默认接收新消息通知
     */
    @JsonName("msgRing")
    public boolean msgRing = true;
    /**
     *默认开启消息振动
     */
    @JsonName("msgVibrate")
    public boolean msgVibrate = true;
    /**
     *默认接收声音通知
     */
    @JsonName("callRing")
    public boolean callRing = true;
    /**
     *默认开启呼叫振动
     */
    @JsonName("callVibrate")
    public boolean callVibrate = true;
    /**
     * 默认接收显示消息内容
     */
    @JsonName("msgFloat")
    public boolean msgFloat = true;

}
