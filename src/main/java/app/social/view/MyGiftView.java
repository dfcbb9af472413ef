/*
 * Declares callbacks taking a list of MyGift entries and the UserInfo of a gift sender.
 */
package app.social.view;

import com.dalretec.modellib.data.model.MyGift;
import com.dalretec.modellib.data.model.UserInfo;

import java.util.List;

import mvp.MvpView;

public interface MyGiftView extends MvpView {
    void showMyGifts(List<MyGift> gifts);
    void showGiftSender(UserInfo userInfo);
}
