/*
 * Combines four requests into one ChargeInfo for the coin shop view and hands the result or the
 * error message to the view while it is still attached. The subscription goes into the presenter's
 * disposables, so detachView ends the request.
 */
package mvp;

import com.dalretec.modellib.data.model.BannerInfo;
import com.dalretec.modellib.data.model.ChargeAdEntity;
import com.dalretec.modellib.data.model.ChargeInfo;
import com.dalretec.modellib.data.model.MyAccount;
import com.dalretec.modellib.data.model.Product;

import java.util.List;

import app.api.ApiService;
import app.api.ChargeRepository;
import app.net.ResultCallback;
import contract.ChargeCoinView;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function4;

/**
 * Loads the coin shop: account, products, ad and banner, delivered together. A missing ad or
 * banner doesn't fail the load.
 */
public class ChargeCoinPresenter extends MvpPresenter<ChargeCoinView> {
    /** Banner position of the coin shop. */
    private static final int BANNER_POS = 3;

    public ChargeCoinPresenter(ChargeCoinView view) {
        super(view);
    }

    public void loadData() {
        // The ad and banner fall back to empty objects on error, so only an account or shop
        // failure reaches onError.
        Observable<ChargeAdEntity> ad = ChargeRepository.fetchChargeAd().toObservable()
                .onErrorReturnItem(new ChargeAdEntity());
        Observable<BannerInfo> banner = ApiService.loadBannerAndCache(BANNER_POS)
                .onErrorReturnItem(new BannerInfo());
        // zip waits for one item from each of the four sources and pairs them in order; if any
        // source ends without an item, no ChargeInfo is built.
        Observable.zip(ChargeRepository.fetchAccount(), ChargeRepository.fetchChargeShop(), ad, banner,
                new Function4<MyAccount, List<Product>, ChargeAdEntity, BannerInfo, ChargeInfo>() {
                    @Override
                    public ChargeInfo apply(MyAccount account, List<Product> products, ChargeAdEntity adEntity, BannerInfo bannerInfo) {
                        ChargeInfo info = new ChargeInfo();
                        info.account = account;
                        info.products = products;
                        // Only the ad inside the entity is kept; with the fallback entity this is
                        // whatever its ad field holds by default.
                        info.ad = adEntity.ad;
                        info.banner = bannerInfo;
                        return info;
                    }
                })
                .subscribe(new ResultCallback<ChargeInfo>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscribe(d);
                    }

                    @Override
                    public void onSuccess(ChargeInfo info) {
                        // mView is null after detachView, so a late result is dropped.
                        if (mView != null) mView.showChargeInfo(info);
                    }

                    @Override
                    public void onError(String msg) {
                        if (mView != null) mView.onTipMsg(msg);
                    }
                });
    }
}
