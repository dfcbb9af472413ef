/*
 * Extends CallView, so an implementer must handle every call callback as well as these fast-video
 * ones: start info, an invite with its room id, text and user data, check results with a
 * direct-call flag, club join info, and start and end signals for fast and friend calls.
 */
package app.social.view;

import com.netease.nim.uikit.rabbit.custommsg.msg.FastVideoInviteMsg;
import com.dalretec.modellib.data.model.FastCheckResult;
import com.dalretec.modellib.data.model.FastTextBean;
import com.dalretec.modellib.data.model.FastVideoStartInfo;
import com.dalretec.modellib.data.model.JoinInfo;
import com.dalretec.modellib.data.model.UserInfo;

public interface FastVideoView extends CallView {
    void showFastVideoStart(FastVideoStartInfo fastInfo);
    void showVideoError(String msg);
    void showFastInvite(FastVideoInviteMsg msg, String roomId);
    void showFastText(FastTextBean fastText);
    void showFastUser(UserInfo info);
    void showFastCheck(FastCheckResult model, boolean directCall);
    void showClubJoin(JoinInfo info);
    void onFastCallStart();
    void onFastCallEnd();
    void onFriendCallStart();
}
