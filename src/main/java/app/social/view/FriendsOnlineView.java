/*
 * Declares one callback that takes a Friend list for online friends.
 */
package app.social.view;

import com.dalretec.modellib.data.model.Friend;

import java.util.List;

import mvp.MvpView;

public interface FriendsOnlineView extends MvpView {
    void showFriendsOnline(List<Friend> friends);
}
