/*
 * Declares callbacks delivering a list of Friend entries or an error message.
 */
package app.social.view;

import com.dalretec.modellib.data.model.Friend;

import java.util.List;

import mvp.MvpView;

public interface FriendListView extends MvpView {
    void showFriends(List<Friend> friends);
    void showFriendError(String msg);
}
