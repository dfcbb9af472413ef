package contract;

import com.dalretec.modellib.data.model.ChargeInfo;

import mvp.MvpView;

/**
 * The coin shop screen: shows the account, banner, products and ad that ChargeCoinPresenter loads.
 */
public interface ChargeCoinView extends MvpView {
    void showChargeInfo(ChargeInfo info);
}
