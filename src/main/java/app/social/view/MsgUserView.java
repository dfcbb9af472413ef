/*
 * Declares two callbacks taking MsgUserInfo lists, one for the list itself and one for more
 * entries.
 */
package app.social.view;

import com.dalretec.modellib.data.model.MsgUserInfo;

import java.util.List;

import mvp.MvpView;

public interface MsgUserView extends MvpView {
    void showMsgUsers(List<MsgUserInfo> users);
    void showMoreMsgUsers(List<MsgUserInfo> users);
}
