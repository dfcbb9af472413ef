/*
 * Declares one callback that receives the upgrade part of the init config.
 */
package app.social.view;

import com.dalretec.modellib.data.model.InitConfig_Upgrade;

import mvp.MvpView;

public interface UpgradeView extends MvpView {
    void showUpgradeInfo(InitConfig_Upgrade upgradeInfo);
}
