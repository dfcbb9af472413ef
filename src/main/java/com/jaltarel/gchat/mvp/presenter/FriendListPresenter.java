/*
 * Serves a follow or fan list screen: it loads follows or fans page by page, searches the user's
 * follows, and invites a listed user into a club room. Paging and search both use fetchFriendList.
 * The search asks for the first 200 follows and filters them on the device, so follows beyond that
 * count are never matched. List results and errors go to showFriends and showFriendError, while
 * the invite reports through onTipMsg.
 */
package com.jaltarel.gchat.mvp.presenter;

import android.text.TextUtils;

import com.dalretec.modellib.data.model.Friend;

import java.util.ArrayList;
import java.util.List;

import app.api.ApiRepository;
import app.api.ApiService;
import app.net.BaseResponse;
import app.net.ResponseCallback;
import app.social.view.FriendListView;
import mvp.MvpPresenter;

/**
 * The user's follows / fans a page at a time, a search among them, and inviting one to a club.
 */
public class FriendListPresenter extends MvpPresenter<FriendListView> {
    /**
     * The page size is a string because fetchFriendList takes its paging arguments as strings.
     */
    private static final String PAGE_SIZE = "20";
    /** How many follows a search looks through. */
    private static final String SEARCH_SIZE = "200";

    public FriendListPresenter(FriendListView view) {
        super(view);
    }

    /**
     * tab is "follow" or "funs"; offset is the number of rows already shown.
     */
    public void getFriendList(String tab, String offset) {
        // Each call asks for one page of 20 rows starting at offset.
        addSubscribe(ApiService.fetchFriendList(tab, offset, PAGE_SIZE)
                .subscribeWith(new ResponseCallback<List<Friend>>() {
                    @Override
                    public void onSafeNext(List<Friend> friends) {
                        if (mView != null) {
                            mView.showFriends(friends);
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        if (mView != null) {
                            mView.showFriendError(msg);
                        }
                    }
                }));
    }

    /**
     * Follows whose nickname contains the key, or whose id is the key.
     */
    public void searchFriend(final String key) {
        // A null key becomes empty and surrounding spaces are dropped, so " 12 " matches the id
        // 12.
        final String word = key == null ? "" : key.trim();
        addSubscribe(ApiService.fetchFriendList("follow", "0", SEARCH_SIZE)
                .subscribeWith(new ResponseCallback<List<Friend>>() {
                    @Override
                    public void onSafeNext(List<Friend> friends) {
                        if (mView == null) {
                            return;
                        }
                        List<Friend> found = new ArrayList<>();
                        // An empty word still reaches the view, as an empty list rather than all
                        // follows.
                        if (friends != null && !TextUtils.isEmpty(word)) {
                            for (Friend friend : friends) {
                                String nickname = friend.realmGet$nickname();
                                // The nickname test is a case-sensitive substring match, but the
                                // id must be equal. For the word "an", nickname "Dan" matches
                                // while id "an1" does not.
                                if ((nickname != null && nickname.contains(word)) || word.equals(friend.realmGet$userid())) {
                                    found.add(friend);
                                }
                            }
                        }
                        // When nothing matches, the view still gets an empty list, which replaces
                        // what it showed.
                        mView.showFriends(found);
                    }

                    @Override
                    public void onError(String msg) {
                        if (mView != null) {
                            mView.showFriendError(msg);
                        }
                    }
                }));
    }

    public void inviteFriend(String roomId, String userId) {
        addSubscribe(ApiRepository.inviteClubUsers(roomId, userId)
                .subscribeWith(new ResponseCallback<BaseResponse>() {
                    @Override
                    public void onSafeNext(BaseResponse response) {
                        if (mView != null) {
                            // A fixed tip confirms the invite; the view is not told which user was
                            // invited.
                            mView.onTipMsg("邀请已发送");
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
}
