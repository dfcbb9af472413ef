/*
 * Declares callbacks delivering a list of MsgUserInfo entries or an error message.
 */
package app.social.view;

import com.dalretec.modellib.data.model.MsgUserInfo;

import java.util.List;

import mvp.MvpView;

public interface MsgListView extends MvpView {
    void showMsgList(List<MsgUserInfo> msgUserInfos);
    void showMsgError(String msg);
}
