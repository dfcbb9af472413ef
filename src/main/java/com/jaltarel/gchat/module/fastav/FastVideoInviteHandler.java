/*
 * Surfaces every fast-video invite found in a batch of incoming IM messages. For each invite, it
 * checks the top activity and whether the app is in the foreground. A FragmentActivity in the
 * foreground gets a dialog fragment holding the invite. Otherwise the invite goes to a floating
 * window that is held in a field and reused across events.
 */
package com.jaltarel.gchat.module.fastav;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.netease.nim.uikit.rabbit.custommsg.msg.FastVideoInviteMsg;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.pingan.baselibs.base.BaseApplication;
import com.pingan.baselibs.base.BaseDialogFragment;

import java.util.List;

import app.ui.ActivityStack;
import core.AppContext;

/**
 * Shows the fast-video invite popup over the top screen when an IM message carrying an invite
 * arrives; while the app is in the background, the floating invite window instead.
 */
public class FastVideoInviteHandler implements Observer<List<IMMessage>> {
    private FastVideoFloatWindow floatWindow;

    @Override
    public void onEvent(List<IMMessage> messages) {
        // Every invite in the batch is handled, so two invites in one batch are both shown.
        for (IMMessage message : messages) {
            if (message.getAttachment() instanceof FastVideoInviteMsg) {
                Activity top = ActivityStack.getInstance().getTopActivity();
                if (top instanceof FragmentActivity && BaseApplication.getInstance().isForeground()) {
                    BaseDialogFragment.showDialogFragment((FragmentActivity) top,
                            new FastVideoFloatDialog().setInviteMsg((FastVideoInviteMsg) message.getAttachment()));
                } else {
                    // The window is rebuilt only when none exists yet or its context differs from
                    // the current app context; otherwise the same window shows the next invite.
                    if (floatWindow == null || floatWindow.context != AppContext.getContext()) {
                        floatWindow = new FastVideoFloatWindow(AppContext.getContext());
                    }
                    floatWindow.showInvite((FastVideoInviteMsg) message.getAttachment());
                }
            }
        }
    }
}
