/*
 * Stand-in for NetEase NIM's msg.constant.SessionTypeEnum (not served, can't run on a JVM): the
 * kind of conversation. None means no conversation (e.g. no chat open).
 */
package com.netease.nimlib.sdk.msg.constant;

public enum SessionTypeEnum {
    None,
    P2P,
    Team
}
