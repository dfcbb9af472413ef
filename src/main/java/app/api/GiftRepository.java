/*
 * Loads gift data over GiftApi: the gift shop list, shop info for a scene and source id, and a
 * user's gifts. The shop list is cached in the default Realm, and each fetch replaces every stored
 * Gift. loadGifts with cache emits the stored gifts first and drops them once the network list
 * arrives. Generic list responses are described to RespTransformer with Gson TypeToken types, so
 * the parsed elements keep their element class.
 */
package app.api;

import com.dalretec.modellib.data.model.MyGift;
import com.dalretec.modellib.data.model.gift.Gift;
import com.dalretec.modellib.data.model.gift.GiftShopInfo;
import com.dalretec.modellib.net.ApiGenerator;

import io.realm.Realm;
import io.realm.RealmResults;

import java.lang.reflect.Type;
import java.util.List;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.Observable;

import app.net.RespTransformer;

import com.google.gson.reflect.TypeToken;

import api.GiftApi;

public class GiftRepository {

    /**
     * isAll reaches only the network request. With cache, the network stream is published, so the
     * Realm stream runs alongside it and is cancelled by takeUntil on the first network emission.
     */
    public static Flowable<List<Gift>> loadGifts(boolean cache
            , int isAll) {
        if (cache) {
            return fetchGifts(isAll).toFlowable(BackpressureStrategy.BUFFER)
                    .publish(net -> Flowable.merge(loadGiftsFromRealm().takeUntil(net), net));
        } else {
            return fetchGifts(isAll).toFlowable(BackpressureStrategy.BUFFER);
        }
    }

    /**
     * No isAll filter is applied here. The stored rows are whatever the last fetchGiftsAndSave
     * wrote, for any isAll or streamsId.
     */
    public static Flowable<List<Gift>> loadGiftsFromRealm() {
        Realm realm = Realm.getDefaultInstance();
        return realm.where(Gift.class)
                .findAllAsync()
                .asFlowable()
                .filter(RealmResults::isLoaded)
                .onBackpressureLatest()
                .flatMap((RealmResults<Gift> list) -> {
                    // Empty or invalid results emit nothing, so with an empty table only the
                    // network list is ever shown.
                    if (list.isValid() && !list.isEmpty()) {
                        return Flowable.just(realm.copyFromRealm(list));
                    } else {
                        return Flowable.empty();
                    }
                })
                .doFinally(realm::close);
    }

    public static Observable<List<Gift>> fetchGifts(int isAll) {
        // Passes an empty streamsId.
        return fetchGiftsAndSave(isAll, "");
    }

    public static Observable<List<Gift>> fetchGiftsAndSave(int isAll
            , String streamsId) {
        return ApiGenerator.create(GiftApi.class)
                .giftShop(isAll, streamsId)
                .compose(RespTransformer.getInstance(new TypeToken<List<Gift>>() {
                }.getType()))
                .doOnNext(gifts -> {
                    Realm realm = Realm.getDefaultInstance();
                    realm.executeTransaction(localRealm -> {
                        // Gift.class is handled before the list is written, in one executeTransaction block,
                        // whatever isAll or streamsId was requested.
                        localRealm.delete(Gift.class);
                        localRealm.insertOrUpdate(gifts);
                    });
                    realm.close();
                });
    }

    /**
     * The result is not stored anywhere, and it is converted to a Flowable with BUFFER, which
     * holds every item while downstream is slow.
     */
    public static Flowable<List<GiftShopInfo>> fetchGiftShopInfo(String scene, String fromId) {
        return ApiGenerator.create(GiftApi.class)
                .giftShopInfos(scene, fromId)
                .compose(RespTransformer.getInstance(new TypeToken<List<GiftShopInfo>>() {
                }.getType()))
                .doOnNext(giftShopInfos -> {

                })
                .toFlowable(BackpressureStrategy.BUFFER);
    }

    /**
     * The response type is built the same way as in fetchGiftsAndSave, here for List<MyGift>, and
     * nothing is written to Realm.
     */
    public static Observable<List<MyGift>> fetchMyGifts(String user) {
        Type type = new TypeToken<List<MyGift>>() {
        }.getType();
        return ApiGenerator.create(GiftApi.class)
                .myGifts(user)
                .compose(RespTransformer.getInstance(type));
    }
}
