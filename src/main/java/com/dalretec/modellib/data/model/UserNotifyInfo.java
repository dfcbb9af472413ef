/*
 * Holds five notification switches, each starting true. Gson runs the implicit no-argument
 * constructor, so a switch stays on when its key is missing; for example, parsing
 * {"msgRing":false} leaves the other four true.
 */
package com.dalretec.modellib.data.model;

import com.google.gson.annotations.SerializedName;

public class UserNotifyInfo {

    /**
     *默认接收新消息通知
     */
    @SerializedName("msgRing")
    public boolean msgRing = true;
    /**
     *默认开启消息振动
     */
    @SerializedName("msgVibrate")
    public boolean msgVibrate = true;
    /**
     *默认接收声音通知
     */
    @SerializedName("callRing")
    public boolean callRing = true;
    /**
     *默认开启呼叫振动
     */
    @SerializedName("callVibrate")
    public boolean callVibrate = true;
    /**
     * 默认接收显示消息内容
     */
    @SerializedName("msgFloat")
    public boolean msgFloat = true;

}
