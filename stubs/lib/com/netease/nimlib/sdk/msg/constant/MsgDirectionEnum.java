/*
 * Stand-in for NetEase NIM's msg.constant.MsgDirectionEnum (not served, can't run on a JVM): Out
 * for messages this account sent, In for messages it received.
 */
package com.netease.nimlib.sdk.msg.constant;

public enum MsgDirectionEnum {
    Out,
    In
}
