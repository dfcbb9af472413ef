/*
 * Stand-in for NetEase NIM's msg.constant.MsgStatusEnum (not served, can't run on a JVM). A new
 * message is sending; a sent one success; an incoming one counts as unread until it is read.
 */
package com.netease.nimlib.sdk.msg.constant;

public enum MsgStatusEnum {
    sending,
    success,
    fail,
    read
}
