/*
 * Stand-in for NetEase NIM UIKit's common.ui.dialog.PopNewMsgView (not served): a bar that tells
 * of new messages from other users while the home page is in front.
 */
package com.netease.nim.uikit.common.ui.dialog;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.netease.nim.uikit.business.uinfo.RecentInfo;

import java.util.ArrayList;
import java.util.List;

public class PopNewMsgView extends TextView {
    /** Set by the host while the home page is shown; messages pop up only then. */
    public boolean inMain;
    private final List<RecentInfo> messages = new ArrayList<>();

    public PopNewMsgView(Context context) {
        this(context, null);
    }

    public PopNewMsgView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(GONE);
    }

    public void addNewMessage(RecentInfo info) {
        if (!inMain || info == null) {
            return;
        }
        for (int i = messages.size() - 1; i >= 0; i--) {
            if (messages.get(i).account.equals(info.account)) {
                messages.remove(i);
            }
        }
        messages.add(info);
        setText(info.nickname + " (" + info.unreadCount + ")");
        setVisibility(VISIBLE);
    }

    public void resetData() {
        messages.clear();
        setVisibility(GONE);
    }
}
