package app.social.view;

import com.dalretec.modellib.data.model.MineMenuEntity;
import com.dalretec.modellib.data.model.UserExtInfo;

import mvp.MvpView;

/**
 * Extends MvpView, so implementers also take on its members.
 */
public interface MineView extends MvpView {
    void showUserExtInfo(UserExtInfo extInfo);
    void showMineMenu(MineMenuEntity mineMenuEntities);
}
