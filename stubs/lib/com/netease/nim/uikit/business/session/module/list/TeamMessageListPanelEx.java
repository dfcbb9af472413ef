/*
 * Stand-in for NetEase NIM UIKit's business.session.module.list.TeamMessageListPanelEx (not
 * served; it sits on the NIM SDK): the message list of a team chat; it works as
 * MessageListPanelEx.
 */
package com.netease.nim.uikit.business.session.module.list;

import android.view.View;

import com.netease.nim.uikit.business.session.module.Container;
import com.netease.nimlib.sdk.msg.model.IMMessage;

public class TeamMessageListPanelEx extends MessageListPanelEx {
    public TeamMessageListPanelEx(Container container, View rootView, IMMessage anchor, boolean recordOnly, boolean remote) {
        super(container, rootView, anchor, recordOnly, remote);
    }
}
