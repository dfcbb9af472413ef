/*
 * Declares callbacks that feed a club detail screen its info, icon URL and member list, report
 * that the club was left, and set the joined state.
 */
package app.social.view;

import com.dalretec.modellib.data.model.club.ClubDetailInfo;
import com.dalretec.modellib.data.model.club.ClubMemberInfo;

import java.util.List;

import mvp.MvpView;

public interface ClubDetailView extends MvpView {
    void showClubDetail(ClubDetailInfo info);
    void showClubIcon(String url);
    void showClubMembers(List<ClubMemberInfo> infos);
    void onClubLeft();
    void setJoinState(boolean isJoin);
}
