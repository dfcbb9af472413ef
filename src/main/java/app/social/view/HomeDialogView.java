/*
 * Declares the dialogs and panels a home screen can be asked to show: a greet dialog built from
 * three models at once, leave recommendations, init config, a web ad and user info, plus a
 * callback for when a dialog is dismissed.
 */
package app.social.view;

import com.dalretec.modellib.data.model.ErrorDialogInfo;
import com.dalretec.modellib.data.model.GreetResult;
import com.dalretec.modellib.data.model.InitConfig;
import com.dalretec.modellib.data.model.LeaveRecommendInfo;
import com.dalretec.modellib.data.model.UserInfo;
import com.dalretec.modellib.data.model.WebAdInfo;

import java.util.List;

import mvp.MvpView;

public interface HomeDialogView extends MvpView {
    void showGreetDialog(GreetResult info, ErrorDialogInfo dialogInfo, WebAdInfo webAdInfo);

    void showLeaveRecommend(List<LeaveRecommendInfo> info);

    void showInitConfig(InitConfig config);

    void onDialogDismiss();

    /**
     * 显示网页广告
     */
    void showWebAd(WebAdInfo webAdInfo);

    /**
     * 用户信息
     */
    void showUserInfo(UserInfo userInfo);
}
