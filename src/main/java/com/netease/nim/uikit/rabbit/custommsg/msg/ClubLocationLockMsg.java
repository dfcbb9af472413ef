package com.netease.nim.uikit.rabbit.custommsg.msg;

/**
 * The "location_lock" message of a room; it carries no fields of its own.
 */
public class ClubLocationLockMsg extends BaseCustomMsg {

    public static final String CMD = "location_lock";

    public ClubLocationLockMsg() {
        super(CMD);
    }
}
