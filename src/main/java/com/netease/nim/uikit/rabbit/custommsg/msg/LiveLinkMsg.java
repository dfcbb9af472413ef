package com.netease.nim.uikit.rabbit.custommsg.msg;

/**
 * A link (connect video) message of a live room. Its cmd names the step, and every such cmd starts
 * with CMD_PREFIX.
 */
public class LiveLinkMsg extends BaseCustomMsg {

    public static final String CMD_PREFIX = "Living_";

    public LiveLinkMsg() {
    }

    public LiveLinkMsg(String cmd) {
        super(cmd);
    }
}
