/*
 * Presenter for a club room screen, tied to the room through the view's getRoomId. attachView
 * registers two IM observers, one for received messages and one for custom notifications; both
 * filter by room id before reaching the view. cancelRequests or detachView unregister them, and a
 * flag stops repeated registration. Every other method starts one server request or IM call, and
 * its callbacks check that the view is still attached. Sending text takes two steps:
 * requestSendMessage gets the server's check and builds a team message, which sendMsgByNim can
 * then send.
 */
package com.jaltarel.gchat.mvp.presenter;

import android.text.TextUtils;

import com.dalretec.modellib.data.model.InitConfig;
import com.dalretec.modellib.data.model.avclub.ClubNoticeInfo;
import com.dalretec.modellib.data.model.avclub.ClubSessionData;
import com.dalretec.modellib.data.model.club.ClubInfo;
import com.dalretec.modellib.data.model.club.ClubSendMsgResult;
import com.dalretec.modellib.net.ApiGenerator;
import com.netease.nim.uikit.business.ait.AitUserInfo;
import com.netease.nim.uikit.rabbit.custommsg.msg.BaseCustomMsg;
import com.netease.nim.uikit.rabbit.custommsg.CustomMsgParser;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.model.Team;

import java.util.ArrayList;
import java.util.List;

import api.NearbyApi;
import app.api.ApiRepository;
import app.api.AppInitRepository;
import app.net.BaseResponse;
import app.net.RespTransformer;
import app.net.ResponseCallback;
import app.social.view.ChatView;
import io.reactivex.BackpressureStrategy;
import mvp.MvpPresenter;

/**
 * Drives a club room: club info and session data, the room's init config, team membership, the
 * server-checked text sends, incoming room messages and notices, and the owner's link-apply and
 * block/report actions.
 */
public class ClubAvActivityPresenter extends MvpPresenter<ChatView> {

    private boolean teamJoined;
    /**
     * True while both observers are registered; registerObservers compares against it, so each
     * observer is added or removed once per change.
     */
    private boolean observing;

    private final Observer<List<IMMessage>> incomingObserver = new Observer<List<IMMessage>>() {
        @Override
        public void onEvent(List<IMMessage> messages) {
            // Nothing is shown when the view is gone or the batch is null.
            if (mView == null || messages == null) {
                return;
            }
            List<IMMessage> roomMessages = new ArrayList<>();
            for (IMMessage message : messages) {
                // Only messages of this room's session pass; null messages and other chats in the
                // same batch are dropped.
                if (message != null && mView.getRoomId().equals(message.getSessionId())) {
                    roomMessages.add(message);
                    // Custom attachments are shown one at a time as they are found, before the
                    // room batch goes to the list.
                    if (message.getAttachment() instanceof BaseCustomMsg) {
                        mView.showCustomMessage((BaseCustomMsg) message.getAttachment());
                    }
                }
            }
            // A batch with nothing for this room makes no call to the view.
            if (!roomMessages.isEmpty()) {
                mView.showHistoryMessages(roomMessages);
            }
        }
    };

    private final Observer<CustomNotification> noticeObserver = new Observer<CustomNotification>() {
        @Override
        public void onEvent(CustomNotification notification) {
            // Notifications for other sessions are ignored, as are nulls.
            if (mView == null || notification == null || !mView.getRoomId().equals(notification.getSessionId())) {
                return;
            }
            // Content the parser cannot turn into a custom message is dropped.
            BaseCustomMsg msg = CustomMsgParser.parseMsg(notification.getContent());
            if (msg != null) {
                mView.showCustomNotice(msg);
            }
        }
    };

    public ClubAvActivityPresenter(ChatView view) {
        super(view);
    }

    /**
     * Looks up the room's team and starts taking the room's messages and notices.
     */
    public void attachView() {
        // Without a view there is no room id, so nothing is registered.
        if (mView == null) {
            return;
        }
        // Observers are registered before the team query, so room traffic that arrives while the
        // query runs is still received.
        registerObservers(true);
        NIMClient.getService(TeamService.class).queryTeam(mView.getRoomId()).setCallback(new RequestCallback<Team>() {
            @Override
            public void onSuccess(Team team) {
                if (mView != null && team != null) {
                    mView.showTeam(team);
                }
            }

            // Failures and exceptions of the team lookup are ignored, and the view gets no team.
            @Override
            public void onFailed(int code) {
            }

            @Override
            public void onException(Throwable exception) {
            }
        });
    }

    public void setTeamJoined(boolean joined) {
        teamJoined = joined;
    }

    private void registerObservers(boolean register) {
        // When the state already matches, it returns without touching the SDK. For example,
        // calling attachView twice registers once, and cancelRequests followed by detachView
        // unregisters once.
        if (observing == register) {
            return;
        }
        observing = register;
        // Both observers share one flag, so they are added and removed together.
        MsgServiceObserve service = NIMClient.getService(MsgServiceObserve.class);
        service.observeReceiveMessage(incomingObserver, register);
        service.observeCustomNotification(noticeObserver, register);
    }

    /**
     * Stops taking room messages and notices.
     */
    public void cancelRequests() {
        registerObservers(false);
    }

    @Override
    public void detachView() {
        // Unregisters here too, so a screen that only calls detachView still stops receiving room
        // events.
        cancelRequests();
        super.detachView();
    }

    public void loadClubInfo(String roomId) {
        addSubscribe(ApiRepository.getClubInfo(roomId).toFlowable(BackpressureStrategy.BUFFER)
                .subscribeWith(new ResponseCallback<ClubInfo>() {
                    @Override
                    public void onSafeNext(ClubInfo info) {
                        if (mView != null && info != null) {
                            mView.showClubInfo(info);
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        if (mView != null) {
                            mView.onTipMsg(msg);
                        }
                    }
                }));
    }

    public void loadSessionData(String roomId) {
        addSubscribe(ApiRepository.getClubSession(roomId)
                .subscribeWith(new ResponseCallback<ClubSessionData>() {
                    @Override
                    public void onSafeNext(ClubSessionData data) {
                        if (mView != null && data != null) {
                            mView.showClubSession(data);
                        }
                    }
                }));
    }

    /**
     * Reloads the club info and the session data (owner, level) of the room.
     */
    public void reloadRoomData(String roomId) {
        // The two requests run independently, so their results can reach the view in either order.
        loadClubInfo(roomId);
        loadSessionData(roomId);
    }

    public void loadInitConfig() {
        addSubscribe(AppInitRepository.loadInitConfig().toFlowable(BackpressureStrategy.BUFFER)
                .subscribeWith(new ResponseCallback<InitConfig>() {
                    @Override
                    public void onSafeNext(InitConfig config) {
                        if (mView != null) {
                            mView.showInitConfig(config);
                        }
                    }
                }));
    }

    /**
     * Loads the room notice; a failure comes back as tip text.
     */
    public void enterRoom(String roomId) {
        addSubscribe(ApiRepository.getClubNotice(roomId).toFlowable(BackpressureStrategy.BUFFER)
                .subscribeWith(new ResponseCallback<ClubNoticeInfo>() {
                    @Override
                    public void onSafeNext(ClubNoticeInfo info) {
                        if (mView != null) {
                            mView.showClubNotice(info);
                        }
                    }

                    // Failures here go to showTipText rather than onTipMsg.
                    @Override
                    public void onError(String msg) {
                        if (mView != null) {
                            mView.showTipText(msg);
                        }
                    }
                }));
    }

    /**
     * Asks the server to check a send. Type 3 is a dice roll (no text); the others send text,
     * with the mentioned users pushed to. A passed text comes back as a team message to send.
     */
    public void requestSendMessage(final String roomId, final int type, List<AitUserInfo> aitUsers, final String text) {
        // Mentioned user ids are joined with commas, so users a and b give "a,b"; with no mentions
        // pushList stays null.
        String pushList = null;
        if (aitUsers != null && !aitUsers.isEmpty()) {
            StringBuilder builder = new StringBuilder();
            for (AitUserInfo user : aitUsers) {
                if (builder.length() > 0) {
                    builder.append(',');
                }
                builder.append(user.userid);
            }
            pushList = builder.toString();
        }
        addSubscribe(ApiRepository.sendClubMessage(roomId, type, pushList, text).toFlowable(BackpressureStrategy.BUFFER)
                .subscribeWith(new ResponseCallback<ClubSendMsgResult>() {
                    @Override
                    public void onSafeNext(ClubSendMsgResult result) {
                        if (mView == null) {
                            return;
                        }
                        // The server's hint messages are shown whenever a result arrives, for dice
                        // and text alike.
                        if (result != null) {
                            mView.sendMsgHint(result.messages);
                        }
                        // A dice roll stops here, since there is no text message to build.
                        if (type == 3) {
                            mView.sendDiceMsgSuccess();
                            return;
                        }
                        // The server may return rewritten content; with none, or with no result at
                        // all, the user's own text is used. The message is built here but not
                        // sent.
                        String content = result == null || TextUtils.isEmpty(result.content) ? text : result.content;
                        mView.sendMsgRequestSuccess(MessageBuilder.createTextMessage(roomId, SessionTypeEnum.Team, content));
                    }

                    @Override
                    public void onError(String msg) {
                        if (mView == null) {
                            return;
                        }
                        // The fail callback matches the send type, and the error text is shown in
                        // both cases.
                        if (type == 3) {
                            mView.sendDiceMsgFail();
                        } else {
                            mView.sendMsgRequestFail();
                        }
                        mView.onTipMsg(msg);
                    }
                }));
    }

    public void sendMsgByNim(IMMessage message) {
        // Passing false as the resend flag marks this as a first send.
        NIMClient.getService(MsgService.class).sendMessage(message, false);
    }

    public void acceptLinkApply(String roomId, String connectType, String userId) {
        // Accepting always sends deal "0"; rejecting passes its caller's deal value through
        // unchanged.
        dealLinkApply(roomId, connectType, userId, "0");
    }

    public void rejectLinkApply(String roomId, String connectType, String userId, String deal) {
        dealLinkApply(roomId, connectType, userId, deal);
    }

    private void dealLinkApply(String roomId, String connectType, String userId, String deal) {
        // Calls the API interface directly and wraps it with RespTransformer. tipCallback(null)
        // shows nothing on success and shows only errors.
        addSubscribe(ApiGenerator.create(NearbyApi.class).dealClubAsk(roomId, connectType, userId, deal)
                .compose(RespTransformer.<BaseResponse>getInstance(BaseResponse.class))
                .toFlowable(BackpressureStrategy.BUFFER)
                .subscribeWith(tipCallback(null)));
    }

    public void blockUser(String userId) {
        addSubscribe(ApiRepository.blockUser(userId).toFlowable(BackpressureStrategy.BUFFER)
                .subscribeWith(tipCallback("已拉黑")));
    }

    public void unblockUser(String userId) {
        addSubscribe(ApiRepository.unblockUser(userId).toFlowable(BackpressureStrategy.BUFFER)
                .subscribeWith(tipCallback("已取消拉黑")));
    }

    public void reportUser(String userId, int type) {
        addSubscribe(ApiRepository.reportUser(userId, type, "", null).toFlowable(BackpressureStrategy.BUFFER)
                .subscribeWith(tipCallback("举报成功")));
    }

    /**
     * Tells the view the done text (or the server's message) and any failure.
     */
    private ResponseCallback<BaseResponse> tipCallback(final String doneText) {
        return new ResponseCallback<BaseResponse>() {
            @Override
            public void onSafeNext(BaseResponse response) {
                // A null doneText means a silent success; errors reach the view whenever it is
                // attached.
                if (mView != null && doneText != null) {
                    mView.onTipMsg(doneText);
                }
            }

            @Override
            public void onError(String msg) {
                if (mView != null) {
                    mView.onTipMsg(msg);
                }
            }
        };
    }
}
