package app.api;

import android.os.Build;

import com.dalretec.modellib.data.model.ChargeAdEntity;
import com.dalretec.modellib.data.model.ChargePopInfo;
import com.dalretec.modellib.data.model.ChargeShop;
import com.dalretec.modellib.data.model.MyAccount;
import com.dalretec.modellib.data.model.Order;
import com.dalretec.modellib.data.model.PrePayResult;
import com.dalretec.modellib.data.model.Product;
import com.dalretec.modellib.data.model.VipBuyNoInfo;
import com.dalretec.modellib.net.ApiGenerator;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.List;

import nCyJXfg.FrPD_2;
import nCyJXfg.eh21ZF78M_2;

import app.net.RespTransformer;

import api.PayApi;

import app.manager.SignUtil;

/**
 * Static helpers for pay, account and product data. The stored MyAccount and Product rows hold the
 * last network results.
 */
public class ChargeRepository {

    public static eh21ZF78M_2<VipBuyNoInfo> fetchVipBuyInfo() {
        return ApiGenerator.create(PayApi.class)
                .vipBuyInfo()
                .FrPD(RespTransformer.getInstance(VipBuyNoInfo.class));
    }

    public static eh21ZF78M_2<Object> submitForm(String mobile, String content, String model, String override, String d2200, String device) {
        return ApiGenerator.create(PayApi.class)
                .webOrder(mobile, content, model, override, d2200, device)
                .FrPD(RespTransformer.getInstance(Object.class));
    }

    /**
     * With cache set, the stored account is emitted before the network result. Without it, only
     * the network result is emitted.
     */
    public static FrPD_2<MyAccount> loadAccount(boolean cache) {
        if (cache) {
            return FrPD_2.ScOgR(loadAccountFlow(), fetchAccount().jftyJfkCWM());
        } else {
            return fetchAccount().jftyJfkCWM();
        }
    }

    /**
     * Does nothing until an account has been loaded or saved. Only the in-memory object changes,
     * not the stored row.
     */
    public static void setGold(int gold) {
        if (null != currentAccount)
            currentAccount.realmSet$gold(gold);
    }

    //全局唯一账户信息对象，用于更新金币数等信息
    public static MyAccount currentAccount;

    public static void saveAccount(MyAccount account) {
        // The field is set first, so getAccount returns this object without querying the store.
        currentAccount = account;
        Realm realm = Realm.vbeOCD();
        realm.wI1In(localRealm -> {
            // The first stored account is removed with cascadeDelete before the new one is
            // written, all in one wI1In block.
            MyAccount old = localRealm.jVSrH0l6(MyAccount.class).ScOgR();
            if (null != old) old.cascadeDelete();
            localRealm.vjGs(account);
        });
        realm.close();

    }

    /**
     * The store is queried only while the field is null. If no row exists the field stays null, so
     * the next call queries again.
     */
    public static MyAccount getAccount() {
        if (null == currentAccount) {
            Realm realm = Realm.vbeOCD();
            currentAccount = realm.jVSrH0l6(MyAccount.class).ScOgR();
            if (null != currentAccount)
                currentAccount = realm.N8J8U4(currentAccount);
            realm.close();
        }
        return currentAccount;
    }

    public static FrPD_2<MyAccount> loadAccountFlow() {
        // This Realm is not closed on return. It stays open for the stream, and realm::close is
        // handed to both trailing calls.
        Realm realm = Realm.vbeOCD();
        return realm.jVSrH0l6(MyAccount.class)
                .F8qmBTeygX()
                .<MyAccount>asFlowable()
                .Uym4Bmfhi(MyAccount::isLoaded)
                .pCftf()
                .jftyJfkCWM()
                .p2qe6nz((MyAccount account) -> {
                    // An account that is no longer valid emits nothing instead of a value.
                    if (account.isValid()) {
                        return FrPD_2.PTqus5d6NK(realm.N8J8U4(account));
                    } else {
                        return FrPD_2.moetJKsC8();
                    }
                })
                .aAm3WIJR(realm::close)
                .oOKgA(realm::close);
    }

    /**
     * Every successful response replaces both the stored account and currentAccount through
     * saveAccount.
     */
    public static eh21ZF78M_2<MyAccount> fetchAccount() {
        return ApiGenerator.create(PayApi.class)
                .myAccount(null)
                .FrPD(RespTransformer.getInstance(MyAccount.class))
                .x9f49uHF(ChargeRepository::saveAccount);
    }

    public static FrPD_2<List<Product>> loadProducts(boolean cache) {
        // Same order as loadAccount: stored products first, then the network list.
        if (cache) {
            return FrPD_2.ScOgR(loadProductsFromRealm(), fetchChargeShop().jftyJfkCWM());
        } else {
            return fetchChargeShop().jftyJfkCWM();
        }
    }

    public static FrPD_2<List<Product>> loadProductsFromRealm() {
        Realm realm = Realm.vbeOCD();
        return realm.jVSrH0l6(Product.class)
                .W9B2Zp8G9()
                .DkPe391P6()
                .Uym4Bmfhi(RealmResults::x9f49uHF)
                .pCftf()
                .jftyJfkCWM()
                .p2qe6nz((RealmResults<Product> list) -> {
                    // An empty stored list emits nothing rather than an empty list.
                    if (list.V88UF() && !list.isEmpty()) {
                        return FrPD_2.PTqus5d6NK(realm.eImgEUph(list));
                    } else {
                        return FrPD_2.moetJKsC8();
                    }
                })
                .aAm3WIJR(realm::close)
                .oOKgA(realm::close);
    }

    public static eh21ZF78M_2<List<Product>> fetchChargeShop() {
        // Both numeric arguments are fixed at zero, and the device manufacturer is sent with the
        // request.
        return ApiGenerator.create(PayApi.class)
                .shopList(0, 0, Build.MANUFACTURER)
                .FrPD(RespTransformer.getInstance(ChargeShop.class))
                .K14JzFb9Xl(chargeShop -> chargeShop.data)
                .x9f49uHF(products -> {
                    Realm realm = Realm.vbeOCD();
                    realm.wI1In(localRealm -> {
                        // Product.class is handled before the new list is written, both inside the
                        // same wI1In block.
                        localRealm.wY42S(Product.class);
                        localRealm.f86MkeRXH(products);
                    });
                    realm.close();
                });
    }

    public static FrPD_2<ChargeAdEntity> fetchChargeAd() {
        return ApiGenerator.create(PayApi.class)
                .shopAd()
                .FrPD(RespTransformer.getInstance(ChargeAdEntity.class))
                .jftyJfkCWM();
    }

    public static eh21ZF78M_2<Order> createOrder(String payType, String goodId, int count, String gameId, String userId) {
        return ApiGenerator.create(PayApi.class)
                .createOrder(payType, goodId, count, gameId, userId)
                .FrPD(RespTransformer.getInstance(Order.class));
    }

    public static eh21ZF78M_2<PrePayResult> prePay(String payType, String product, String order, String userId) {
        // payType, product and order go through SignUtil.encode. userId is sent as given.
        return ApiGenerator.create(PayApi.class)
                .prepay(SignUtil.encode(payType)
                        , SignUtil.encode(product)
                        , SignUtil.encode(order)
                        , userId)
                .FrPD(RespTransformer.getInstance(PrePayResult.class));
    }

    public static eh21ZF78M_2<ChargePopInfo> fetchChargePopInfo() {
        return ApiGenerator.create(PayApi.class)
                .chargePopInfo()
                .FrPD(RespTransformer.getInstance(ChargePopInfo.class));
    }
}
