/*
 * Message tab that hosts a recent-contacts list as a child fragment in its container layout.
 * initDo creates and attaches the child and installs a callback that pushes unread totals to the
 * badge manager and opens team or one-to-one chats on tap. Hide/show and pause/resume events are
 * turned into setHiddenType calls on the child. The accessors delegate to the child and return
 * null until initDo has run.
 */
package com.jaltarel.gchat.module.msg;

import badge.UnreadBadgeManager;

import android.view.View;

import com.netease.nim.demo.R;
import com.netease.nim.demo.session.SessionHelper;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.recent.RecentContactsCallback;
import com.netease.nim.uikit.business.recent.RecentContactsFragment;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.netease.nim.uikit.impl.cache.NimHelloRecentCache;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.jaltarel.gchat.base.BaseMainFragment;

import java.util.List;

public class MsgFragment extends BaseMainFragment {

    /**
     * Last value from onHiddenChanged; onResume restores it on the child and onPause uses it to
     * decide whether to flag the child hidden.
     */
    public boolean hidden = false;

    public RecentContactsFragment recentContactsFragment;

    @Override
    public void initView() {
    }

    @Override
    public View getContentView() {
        return null;
    }

    @Override
    public int getContentViewId() {
        // This layout must contain R.id.container, the target of the child transaction in
        // initRecentContacts.
        return R.layout.framelayout_container;
    }

    @Override
    public void initDo() {
        initRecentContacts();
    }

    @Override
    public boolean shouldShowTitleBar(){
        return false;
    }

    public final void initRecentContacts() {
        recentContactsFragment = new RecentContactsFragment();
        // commitAllowingStateLoss lets the replace go through even after state has been saved,
        // accepting that it may be lost on restore; each call swaps a new child into the container
        // in place of any earlier one.
        getChildFragmentManager().beginTransaction().replace(R.id.container, recentContactsFragment).commitAllowingStateLoss();

        // 设置最近联系人列表的点击事件监听
        recentContactsFragment.setCallback(new RecentContactsCallback() {

            // Starts at 0, so an initial count of 0 is never forwarded; only changes reach the
            // badge, e.g. counts 3, 3, 5 send 3 and then 5.
            int lastUnreadCount;

            @Override
            public void onRecentContactsLoaded() {
            }

            @Override
            public void onUnreadCountChange(int unreadCount) {
                if(unreadCount != lastUnreadCount){
                    UnreadBadgeManager.getInstance().updateUnreadCount(unreadCount);
                    lastUnreadCount = unreadCount;
                }
            }

            @Override
            public void onUnreadHeaderCountChange(int unreadHeaderCount) {
                // Unlike the total unread count, the header count is forwarded on every call, even
                // when it has not changed.
                UnreadBadgeManager.getInstance().updateHeaderUnreadCount(unreadHeaderCount);
            }

            @Override
            public void onItemClick(RecentContact recent) {
                // Sessions of any other type are ignored on tap.
                if (recent.getSessionType() == SessionTypeEnum.Team) {
                    NimUIKit.startTeamSession(getActivity(), recent.getContactId());
                } else if (recent.getSessionType() == SessionTypeEnum.P2P) {
                    SessionHelper.startP2PSession(getActivity(), recent.getContactId());
                }
            }

            @Override
            public String getDigestOfAttachment(RecentContact recentContact, MsgAttachment attachment) {
                // The digest is built from the recent contact alone; the attachment argument is
                // not consulted.
                return NimUIKitImpl.getRecentCustomization().getDefaultDigest(recentContact);
            }

            @Override
            public String getDigestOfTipMsg(RecentContact recent) {
                return null;
            }
        });
    }

    /**
     * Returns null before initDo has created the child, so callers must handle null.
     */
    public List<RecentContact> getRecentContactItem(){
        if(recentContactsFragment!=null){
            return recentContactsFragment.getRecentContactItem();
        }
        return null;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        this.hidden = hidden;
        // Null-checked because hide/show events can arrive before initDo has created the child.
        if(recentContactsFragment!=null) {
            recentContactsFragment.setHiddenType(hidden);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Flags the child hidden only if this tab is visible; when the tab is already hidden, the
        // child was already flagged by onHiddenChanged.
        if(!hidden && recentContactsFragment!=null){
            recentContactsFragment.setHiddenType(true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restores the real hidden state after onPause forced the child to hidden.
        if(recentContactsFragment!=null){
            recentContactsFragment.setHiddenType(hidden);
        }
        // The shared static flag is reset before acting, so onReplyHelloResult runs once each time
        // the flag is set; if the child is still null, the flag is consumed anyway.
        if (NimHelloRecentCache.isClean) {
            NimHelloRecentCache.isClean = false;
            if(recentContactsFragment!=null) recentContactsFragment.onReplyHelloResult();
        }
    }

    public String getUnReadNear(){
        if(recentContactsFragment==null){
            return null;
        }
        return recentContactsFragment.getUnReadNear();
    }
}
