/*
 * Declares callbacks that hand a gift screen its GiftShopInfo list and the user's MyAccount.
 */
package app.social.view;

import com.dalretec.modellib.data.model.MyAccount;
import com.dalretec.modellib.data.model.gift.GiftShopInfo;

import java.util.List;

import mvp.MvpView;

public interface GiftShopView extends MvpView {
    void showShop(List<GiftShopInfo> gifts);
    void showAccount(MyAccount myAccount);
}
