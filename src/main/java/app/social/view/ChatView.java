/*
 * Declares the contract between a chat-room screen and its presenter. The view supplies the room
 * id and receives init config, team, history and custom messages, club session, notice and info
 * data, and the outcome of message and dice sends. Send results come as paired success and failure
 * callbacks, and sendFailWithBlackList carries both an int code and the rejected IMMessage.
 */
package app.social.view;

import com.netease.nim.uikit.rabbit.custommsg.msg.BaseCustomMsg;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.team.model.Team;
import com.dalretec.modellib.data.model.InitConfig;
import com.dalretec.modellib.data.model.avclub.ClubNoticeInfo;
import com.dalretec.modellib.data.model.avclub.ClubSessionData;
import com.dalretec.modellib.data.model.club.ClubInfo;
import com.dalretec.modellib.data.model.msg.SendMsgMessages;

import java.util.List;

import mvp.MvpView;

public interface ChatView extends MvpView {
    /**
     * The only getter in this interface, so the presenter reads the room id from the view.
     */
    String getRoomId();
    void showTipText(String text);
    void showGreetText(String text);
    void takeSnapshot();
    void showInitConfig(InitConfig initConfig);
    void sendDiceMsgSuccess();
    void sendDiceMsgFail();
    void setInputEnabled(boolean enable);
    void showTeam(Team team);
    void sendMsgRequestFail();
    void sendMsgRequestSuccess(IMMessage msg);
    void showHistoryMessages(List<IMMessage> list);
    void hideProgress();
    void showClubSession(ClubSessionData data);
    void showClubNotice(ClubNoticeInfo info);
    void showClubInfo(ClubInfo info);
    void showCustomMessage(BaseCustomMsg msg);
    void showCustomNotice(BaseCustomMsg msg);
    void showAsLocalMsg(IMMessage msg);
    void sendFailWithBlackList(int code, IMMessage msg);
    void sendMsgHint(SendMsgMessages messages);
}
