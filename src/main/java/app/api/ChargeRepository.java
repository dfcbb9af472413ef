/*
 * Handles paid features over PayApi: VIP purchase info, web orders, the user account, the product
 * shop, ads, orders, prepayment and the charge popup. Account and product data are kept in the
 * default Realm. Each network fetch replaces the stored copy, and the cache variants emit the
 * stored copy first and drop it once the network result arrives. A static currentAccount keeps the
 * latest account in memory; saveAccount sets it and getAccount fills it lazily. Objects read from
 * Realm are detached with copyFromRealm so they stay usable after the Realm is closed.
 */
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

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.Observable;

import app.net.RespTransformer;

import api.PayApi;

import app.manager.SignUtil;

public class ChargeRepository {

    public static Observable<VipBuyNoInfo> fetchVipBuyInfo() {
        return ApiGenerator.create(PayApi.class)
                .vipBuyInfo()
                .compose(RespTransformer.getInstance(VipBuyNoInfo.class));
    }

    public static Observable<Object> submitForm(String mobile, String content, String model, String override, String d2200, String device) {
        return ApiGenerator.create(PayApi.class)
                .webOrder(mobile, content, model, override, d2200, device)
                .compose(RespTransformer.getInstance(Object.class));
    }

    /**
     * With cache, the single network stream is shared through publish. The Realm stream is merged
     * with it and cut off by takeUntil when the network emits, so the stored account may show
     * first and is then replaced. If the network emits first, or no account is stored, only the
     * network result arrives. Without cache, only the network result is emitted.
     */
    public static Flowable<MyAccount> loadAccount(boolean cache) {
        if (cache) {
            return fetchAccount().toFlowable(BackpressureStrategy.BUFFER)
                    .publish(net -> Flowable.merge(loadAccountFlow().takeUntil(net), net));
        } else {
            return fetchAccount().toFlowable(BackpressureStrategy.BUFFER);
        }
    }

    /**
     * Changes only the object held in currentAccount and does nothing while it is null. No Realm
     * transaction is opened, so the stored account keeps its old gold value until the next
     * saveAccount.
     */
    public static void setGold(int gold) {
        if (null != currentAccount)
            currentAccount.realmSet$gold(gold);
    }

    //全局唯一账户信息对象，用于更新金币数等信息
    public static MyAccount currentAccount;

    /**
     * Stores the account both as currentAccount and in Realm, so getAccount returns it without
     * touching the database.
     */
    public static void saveAccount(MyAccount account) {
        currentAccount = account;
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(localRealm -> {
            // The first stored account is removed with cascadeDelete before the new one is
            // written, all in one executeTransaction block.
            MyAccount old = localRealm.where(MyAccount.class).findFirst();
            if (null != old) old.cascadeDelete();
            localRealm.insertOrUpdate(account);
        });
        realm.close();

    }

    /**
     * Loads the first stored account on the first call and caches it in currentAccount. The
     * copyFromRealm detach is needed because the Realm is closed before returning, and a managed
     * object would be unusable afterwards. Returns null when nothing is stored, and then runs the
     * query again on the next call.
     */
    public static MyAccount getAccount() {
        if (null == currentAccount) {
            Realm realm = Realm.getDefaultInstance();
            currentAccount = realm.where(MyAccount.class).findFirst();
            if (null != currentAccount)
                currentAccount = realm.copyFromRealm(currentAccount);
            realm.close();
        }
        return currentAccount;
    }

    public static Flowable<MyAccount> loadAccountFlow() {
        // This Realm is not closed on return. It stays open for the stream and is closed once, by
        // doFinally, which also runs on cancel.
        Realm realm = Realm.getDefaultInstance();
        return realm.where(MyAccount.class)
                .findFirstAsync()
                .<MyAccount>asFlowable()
                .filter(MyAccount::isLoaded)
                .onBackpressureLatest()
                .flatMap((MyAccount account) -> {
                    if (account.isValid()) {
                        return Flowable.just(realm.copyFromRealm(account));
                    } else {
                        return Flowable.empty();
                    }
                })
                .doFinally(realm::close);
    }

    /**
     * myAccount is called with null. Every successful result is saved through saveAccount before
     * it is emitted downstream.
     */
    public static Observable<MyAccount> fetchAccount() {
        return ApiGenerator.create(PayApi.class)
                .myAccount(null)
                .compose(RespTransformer.getInstance(MyAccount.class))
                .doOnNext(ChargeRepository::saveAccount);
    }

    /**
     * Uses the same cache-then-network pattern as loadAccount, applied to the product list.
     */
    public static Flowable<List<Product>> loadProducts(boolean cache) {
        if (cache) {
            return fetchChargeShop().toFlowable(BackpressureStrategy.BUFFER)
                    .publish(net -> Flowable.merge(loadProductsFromRealm().takeUntil(net), net));
        } else {
            return fetchChargeShop().toFlowable(BackpressureStrategy.BUFFER);
        }
    }

    public static Flowable<List<Product>> loadProductsFromRealm() {
        Realm realm = Realm.getDefaultInstance();
        return realm.where(Product.class)
                .findAllAsync()
                .asFlowable()
                .filter(RealmResults::isLoaded)
                .onBackpressureLatest()
                .flatMap((RealmResults<Product> list) -> {
                    // An empty table emits nothing, so the cached branch never shows an empty list
                    // before the network result.
                    if (list.isValid() && !list.isEmpty()) {
                        return Flowable.just(realm.copyFromRealm(list));
                    } else {
                        return Flowable.empty();
                    }
                })
                .doFinally(realm::close);
    }

    /**
     * Requests the shop with two zero arguments and the device manufacturer from
     * Build.MANUFACTURER, then unwraps ChargeShop.data. The doOnNext save runs before subscribers
     * see the list and replaces every stored Product, so the Realm table holds only the latest
     * response.
     */
    public static Observable<List<Product>> fetchChargeShop() {
        return ApiGenerator.create(PayApi.class)
                .shopList(0, 0, Build.MANUFACTURER)
                .compose(RespTransformer.getInstance(ChargeShop.class))
                .map(chargeShop -> chargeShop.data)
                .doOnNext(products -> {
                    Realm realm = Realm.getDefaultInstance();
                    realm.executeTransaction(localRealm -> {
                        // Product.class is handled before the new list is written, both inside the
                        // same executeTransaction block.
                        localRealm.delete(Product.class);
                        localRealm.insertOrUpdate(products);
                    });
                    realm.close();
                });
    }

    public static Flowable<ChargeAdEntity> fetchChargeAd() {
        return ApiGenerator.create(PayApi.class)
                .shopAd()
                .compose(RespTransformer.getInstance(ChargeAdEntity.class))
                .toFlowable(BackpressureStrategy.BUFFER);
    }

    public static Observable<Order> createOrder(String payType, String goodId, int count, String gameId, String userId) {
        return ApiGenerator.create(PayApi.class)
                .createOrder(payType, goodId, count, gameId, userId)
                .compose(RespTransformer.getInstance(Order.class));
    }

    /**
     * payType, product and order are each passed through SignUtil.encode, while userId is sent as
     * given.
     */
    public static Observable<PrePayResult> prePay(String payType, String product, String order, String userId) {
        return ApiGenerator.create(PayApi.class)
                .prepay(SignUtil.encode(payType)
                        , SignUtil.encode(product)
                        , SignUtil.encode(order)
                        , userId)
                .compose(RespTransformer.getInstance(PrePayResult.class));
    }

    public static Observable<ChargePopInfo> fetchChargePopInfo() {
        return ApiGenerator.create(PayApi.class)
                .chargePopInfo()
                .compose(RespTransformer.getInstance(ChargePopInfo.class));
    }
}
