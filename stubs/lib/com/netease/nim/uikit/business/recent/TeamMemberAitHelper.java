/*
 * Stand-in for NetEase NIM UIKit's business.recent.TeamMemberAitHelper (not served; it sits on the
 * NIM SDK): the "someone @-mentioned you" mark of a team conversation, kept in its recent
 * contact's extension under "ait" (stored with MsgService.updateRecent).
 */
package com.netease.nim.uikit.business.recent;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.HashMap;
import java.util.Map;

public class TeamMemberAitHelper {
    private static final String KEY_AIT = "ait";

    public static boolean hasAitExtension(RecentContact recent) {
        Map<String, Object> ext = recent == null ? null : recent.getExtension();
        return ext != null && Boolean.TRUE.equals(ext.get(KEY_AIT));
    }

    public static void clearRecentContactAited(RecentContact recent) {
        if (!hasAitExtension(recent)) {
            return;
        }
        Map<String, Object> ext = new HashMap<>(recent.getExtension());
        ext.remove(KEY_AIT);
        recent.setExtension(ext);
        NIMClient.getService(MsgService.class).updateRecent(recent);
    }

    public static String getAitAlertString(String content) {
        return "[有人@你] " + content;
    }
}
