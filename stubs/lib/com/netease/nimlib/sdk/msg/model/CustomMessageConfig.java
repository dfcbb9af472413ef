/*
 * Stand-in for NetEase NIM's msg.model.CustomMessageConfig (not served, can't run on a JVM):
 * per-message switches. The local stand-in honours enableUnreadCount: an incoming message with it
 * off never counts as unread.
 */
package com.netease.nimlib.sdk.msg.model;

import java.io.Serializable;

public class CustomMessageConfig implements Serializable {
    public boolean enableUnreadCount = true;
}
