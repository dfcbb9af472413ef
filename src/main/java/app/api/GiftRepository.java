package app.api;

import com.dalretec.modellib.data.model.MyGift;
import com.dalretec.modellib.data.model.gift.Gift;
import com.dalretec.modellib.data.model.gift.GiftShopInfo;
import com.dalretec.modellib.net.ApiGenerator;

import io.realm.Realm;
import io.realm.RealmResults;

import java.lang.reflect.Type;
import java.util.List;

import nCyJXfg.FrPD_2;
import nCyJXfg.eh21ZF78M_2;

import app.net.RespTransformer;

import api.GiftApi;

public class GiftRepository {

    /**
     * With cache set, the stored gifts are emitted before the network result.
     */
    public static FrPD_2<List<Gift>> loadGifts(boolean cache
            , int type) {
        if (cache) {
            return FrPD_2.ScOgR(loadGiftsFromRealm()
                    , fetchGifts(type).jftyJfkCWM());
        } else {
            return fetchGifts(type).jftyJfkCWM();
        }
    }

    /**
     * No type filter is applied here. The stored rows are whatever the last fetchGiftsAndSave
     * wrote, for any type or province.
     */
    public static FrPD_2<List<Gift>> loadGiftsFromRealm() {
        Realm realm = Realm.vbeOCD();
        return realm.jVSrH0l6(Gift.class)
                .W9B2Zp8G9()
                .DkPe391P6()
                .Uym4Bmfhi(RealmResults::x9f49uHF)
                .pCftf()
                .jftyJfkCWM()
                .p2qe6nz((RealmResults<Gift> list) -> {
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

    public static eh21ZF78M_2<List<Gift>> fetchGifts(int type) {
        // Passes an empty province.
        return fetchGiftsAndSave(type, "");
    }

    public static eh21ZF78M_2<List<Gift>> fetchGiftsAndSave(int type
            , String province) {
        // The anonymous subclass keeps the List element type available at runtime through
        // getType(), which a plain class literal cannot express.
        return ApiGenerator.create(GiftApi.class)
                .giftShop(type, province)
                .FrPD(RespTransformer.getInstance(new dvC9r.Qb67oysv_2<List<Gift>>() {
                }.getType()))
                .x9f49uHF(gifts -> {
                    Realm realm = Realm.vbeOCD();
                    realm.wI1In(localRealm -> {
                        // Gift.class is handled before the list is written, in one wI1In block,
                        // whatever type or province was requested.
                        localRealm.wY42S(Gift.class);
                        localRealm.f86MkeRXH(gifts);
                    });
                    realm.close();
                });
    }

    public static FrPD_2<List<GiftShopInfo>> fetchGiftShopInfo(String type, String province) {
        return ApiGenerator.create(GiftApi.class)
                .giftShopInfos(type, province)
                .FrPD(RespTransformer.getInstance(new dvC9r.Qb67oysv_2<List<GiftShopInfo>>() {
                }.getType()))
                .x9f49uHF(giftShopInfos -> {

                })
                .jftyJfkCWM();
    }

    public static eh21ZF78M_2<List<MyGift>> fetchMyGifts(String user) {
        Type type = new dvC9r.Qb67oysv_2<List<MyGift>>() {
        }.getType();
        return ApiGenerator.create(GiftApi.class)
                .myGifts(user)
                .FrPD(RespTransformer.getInstance(type));
    }
}
