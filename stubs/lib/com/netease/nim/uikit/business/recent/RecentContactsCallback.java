/*
 * Stand-in for NetEase NIM UIKit's business.recent.RecentContactsCallback (not served; it sits on
 * the NIM SDK): what RecentContactsFragment tells and asks its owner.
 */
package com.netease.nim.uikit.business.recent;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.model.RecentContact;

public interface RecentContactsCallback {
    void onRecentContactsLoaded();

    /** The sum of the conversations' unread counts. */
    void onUnreadCountChange(int unreadCount);

    void onUnreadHeaderCountChange(int unreadHeaderCount);

    void onItemClick(RecentContact recent);

    /** The summary line for a custom message, or null for the kit's own. */
    String getDigestOfAttachment(RecentContact recent, MsgAttachment attachment);

    /** The summary line for a tip message, or null for the kit's own. */
    String getDigestOfTipMsg(RecentContact recent);
}
