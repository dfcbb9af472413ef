/*
 * Stand-in for NetEase NIM UIKit's api.model.recent.RecentCustomization (not served; it sits on
 * the NIM SDK): the one-line summary of a conversation's last message.
 */
package com.netease.nim.uikit.api.model.recent;

import com.netease.nim.uikit.business.session.helper.MessageHelper;
import com.netease.nimlib.sdk.msg.model.RecentContact;

public class RecentCustomization {
    public String getDefaultDigest(RecentContact recent) {
        return MessageHelper.digest(recent.getMsgType(), recent.getContent(), recent.getAttachment());
    }
}
