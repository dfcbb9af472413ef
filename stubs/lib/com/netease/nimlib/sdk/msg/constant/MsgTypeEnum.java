/*
 * Stand-in for NetEase NIM's msg.constant.MsgTypeEnum (not served, can't run on a JVM): the
 * message kinds MessageBuilder makes.
 */
package com.netease.nimlib.sdk.msg.constant;

public enum MsgTypeEnum {
    text,
    audio,
    tip,
    custom
}
