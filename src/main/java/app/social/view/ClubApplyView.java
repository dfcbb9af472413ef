/*
 * Declares callbacks taking a list of club applications and the int result recorded for one
 * application id.
 */
package app.social.view;

import com.dalretec.modellib.data.model.club.ClubApplyInfo;

import java.util.List;

import mvp.MvpView;

public interface ClubApplyView extends MvpView {
    void showClubApplies(List<ClubApplyInfo> list);
    void onApplyResult(String id, int result);
}
