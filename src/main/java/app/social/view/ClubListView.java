package app.social.view;

import android.app.Activity;

import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.dalretec.modellib.data.model.club.ClubListInfo;

import java.util.List;

import mvp.MvpView;

/**
 * Extends MvpView, so implementers also take on its members besides club-list callbacks.
 */
public interface ClubListView extends MvpView {
    void showClubList(List<ClubListInfo> clubList);
    void showClubListMore(List<ClubListInfo> clubList);
    void showRecentContacts(List<RecentContact> contacts);
    /**
     * Gives presenters the hosting Activity when they need an Android context.
     */
    Activity getHostActivity();
}
