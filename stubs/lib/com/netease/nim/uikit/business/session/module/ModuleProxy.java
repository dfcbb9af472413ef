/*
 * Stand-in for NetEase NIM UIKit's business.session.module.ModuleProxy (not served): what a chat
 * screen does for its message list and input parts.
 */
package com.netease.nim.uikit.business.session.module;

import com.netease.nim.uikit.business.ait.AitUserInfo;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.List;

public interface ModuleProxy {
    /** Sends msg; false if the screen did not (yet) send it. */
    boolean sendMessage(IMMessage msg);

    /** Sends a red-packet message mentioning the given members; false if not sent. */
    boolean sendRedPacketMessage(IMMessage msg, List<AitUserInfo> aitUserInfos);

    void onInputPanelExpand();

    void shouldCollapseInputPanel();

    boolean isLongClickEnabled();

    void onItemFooterClick(IMMessage message);

    /** A sender's name was tapped in the message list. */
    void showPersonalInfo(String account);
}
