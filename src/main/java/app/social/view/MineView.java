package app.social.view;

import com.dalretec.modellib.data.model.MineMenuEntity;
import com.dalretec.modellib.data.model.UserExtInfo;

import mvp.GiftComboManager;

/**
 * Extends GiftComboManager rather than MvpView, so implementers also take on its members.
 */
public interface MineView extends GiftComboManager {
    void showUserExtInfo(UserExtInfo extInfo);
    void showMineMenu(MineMenuEntity mineMenuEntities);
}
