/*
 * Declares callbacks taking a MyAccount and a GiftShopInfo list, the same data GiftShopView takes
 * under other names.
 */
package app.social.view;

import com.dalretec.modellib.data.model.MyAccount;
import com.dalretec.modellib.data.model.gift.GiftShopInfo;

import java.util.List;

import mvp.MvpView;

public interface GiftAccountView extends MvpView {
    void showMyAccount(MyAccount myAccount);
    void showGiftShop(List<GiftShopInfo> gifts);
}
