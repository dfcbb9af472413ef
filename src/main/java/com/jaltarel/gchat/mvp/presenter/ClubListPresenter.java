/*
 * Loads the club list from the server and merges NIM recent-contact data into it. refreshClubList
 * posts a QueryRecentContactsTask, whose callback hops to the UI thread and calls
 * mergeRecentContacts with the same clubs list. That method edits the club objects in place and
 * hands them to the view. buildDigest makes the last-message line for a club whose server entry
 * has no subtitle.
 */
package com.jaltarel.gchat.mvp.presenter;

import android.os.Handler;
import android.text.TextUtils;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.recent.TeamMemberAitHelper;
import com.netease.nim.uikit.business.team.helper.TeamHelper;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.netease.nim.uikit.rabbit.custommsg.msg.TipsTextMsg;
import com.netease.nimlib.sdk.msg.attachment.NotificationAttachment;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.dalretec.modellib.data.model.club.ClubListInfo;

import app.api.ApiRepository;
import app.net.ResponseCallback;
import io.reactivex.BackpressureStrategy;
import app.social.view.ClubListView;

import mvp.MvpView;
import mvp.MvpPresenter;

import java.util.ArrayList;
import java.util.List;

public class ClubListPresenter extends MvpPresenter<ClubListView> {

    public ClubListPresenter(ClubListView view) {
        super(view);
    }

    public void loadClubList() {
        // Success passes the list unchanged to showClubList; errors reach no view.
        addSubscribe(ApiRepository.getClubList()
                .toFlowable(BackpressureStrategy.BUFFER)
                .subscribeWith(new ResponseCallback<List<ClubListInfo>> () {
                    @Override
                    public void onSafeNext(List<ClubListInfo> o) {
                        super.onSafeNext(o);
                        getClubView().showClubList(o);
                    }

                    @Override
                    public void onError(String msg) {
                        super.onError(msg);
                    }
                }));
    }


    /**
     * 刷新最近联系人
     */
    public void refreshClubList(List<ClubListInfo> clubs) {
        // new Handler() binds to the calling thread's Looper, so the caller's thread must have
        // one; the query starts only when the post runs.
        new Handler().post(new QueryRecentContactsTask(this, clubs));
    }

    /**
     * 合并最近聊天列表
     */
    public void mergeRecentContacts(List<RecentContact> recentContacts, List<ClubListInfo> clubs, boolean sync) {
        // clubs must not be null. Each contact is compared with every club by roomid, so a contact
        // matching two clubs is added to lastContacts twice.
        if (recentContacts == null) {
            return;
        }

        //保存最后消息
        List<RecentContact> lastContacts = new ArrayList<>();
        for (RecentContact contact : recentContacts) {
            for (ClubListInfo club : clubs) {
                if (contact.getContactId().equals(club.roomid)) {
                    lastContacts.add(contact);
                    if (TextUtils.isEmpty(club.subtitle)) {//服务器最近聊天列表无最后消息
                        club.nimContent = buildDigest(contact, club.headcount);
                    }
                    // The unread count and time are copied on every match, even when the server
                    // supplied a subtitle.
                    club.nimUnread = contact.getUnreadCount();
                    club.time = contact.getTime();
                }
            }
        }

        // Only a sync merge reports the matched contacts; the club list is shown either way.
        if (sync) {
            getClubView().showRecentContacts(lastContacts);
        }
        getClubView().showClubListMore(clubs);
    }


    /**
     * 生成最后消息摘要
     *
     * @param recent        NIM最近会话
     * @param clubHeadcount 群人数
     */
    public final String buildDigest(RecentContact recent, String clubHeadcount) {
        // Example: headcount "12" and default digest "hi" from another member give "12  <display
        // name>: hi", while your own message or a notification gives "12  hi".
        String content = NimUIKitImpl.getRecentCustomization().getDefaultDigest(recent);//取默认内容
        String targetId = recent.getContactId();
        String sentContactId = recent.getFromAccount();
        if (!TextUtils.isEmpty(sentContactId) &&
                !sentContactId.equals(NimUIKit.getAccount()) &&
                !(recent.getAttachment() instanceof NotificationAttachment) &&
                !(recent.getAttachment() instanceof TipsTextMsg)) {//非自己发送的和通知
            String from = TeamHelper.getTeamMemberDisplayName(targetId, sentContactId);//获取发送人名称
            content = from + ": " + content;
            // An @ mark on a contact with no unread messages is cleared; on an unread contact the
            // alert wrapper is added to the line instead.
            if (TeamMemberAitHelper.hasAitExtension(recent)) {
                if (recent.getUnreadCount() == 0) {
                    TeamMemberAitHelper.clearRecentContactAited(recent);
                } else {
                    content = TeamMemberAitHelper.getAitAlertString(content);
                }
            }
        }
        content = String.format("%s  %s", clubHeadcount, content);
        return content;
    }

    /**
     * Static accessors used by RecentContactsCallback2; both return mView, which the callback
     * checks for null.
     */
    public static MvpView getCallbackView(ClubListPresenter presenter){
        return presenter.mView;
    }

    private ClubListView getClubView(){
        return mView;
    }

    public static MvpView getContactView(ClubListPresenter presenter){
        return presenter.mView;
    }

}
