package app.api;

import com.dalretec.modellib.data.model.FeeRate;
import com.dalretec.modellib.data.model.SystemSettings;
import com.dalretec.modellib.net.ApiGenerator;

import com.google.gson.reflect.TypeToken;

import io.realm.Realm;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.Observable;

import app.net.BaseResponse;
import app.net.RespTransformer;

import api.SettingsApi;

/**
 * Static helpers for the user's settings: charge rates, accept flags, teenager mode and feedback.
 */
public class FeeRateApi {

    // The last rate list fetched for each charge type.
    private static final Map<Integer, List<FeeRate>> rates = new HashMap<>();

    /**
     * With cache set, the stored settings are emitted before the network result. Every network
     * result replaces the stored settings.
     */
    public static Flowable<SystemSettings> getSystemSettings(boolean cache) {
        Flowable<SystemSettings> remote = ApiGenerator.create(SettingsApi.class)
                .get()
                .compose(RespTransformer.<SystemSettings>getInstance(SystemSettings.class))
                .doOnNext(settings -> {
                    Realm realm = Realm.getDefaultInstance();
                    realm.executeTransaction(localRealm -> {
                        localRealm.delete(SystemSettings.class);
                        localRealm.insertOrUpdate(settings);
                    });
                    realm.close();
                })
                .toFlowable(BackpressureStrategy.BUFFER);
        if (cache) {
            return Flowable.concat(Flowable.defer(() -> {
                Realm realm = Realm.getDefaultInstance();
                SystemSettings stored = realm.where(SystemSettings.class).findFirst();
                if (null != stored)
                    stored = realm.copyFromRealm(stored);
                realm.close();
                return null != stored ? Flowable.just(stored) : Flowable.<SystemSettings>empty();
            }), remote);
        } else {
            return remote;
        }
    }

    /**
     * The type is 0 for video, 1 for voice and any other value for the private-message charge.
     * With cache set, the list last fetched for the type is emitted before the network result.
     */
    public static Flowable<List<FeeRate>> fetchRates(int type, boolean cache) {
        SettingsApi api = ApiGenerator.create(SettingsApi.class);
        Observable<List<FeeRate>> remote = (type == 0 ? api.videoFeeRates() : type == 1 ? api.audioFeeRates() : api.chatFeeRates())
                .compose(RespTransformer.<List<FeeRate>>getInstance(new TypeToken<List<FeeRate>>() {
                }.getType()))
                .doOnNext(list -> {
                    synchronized (rates) {
                        rates.put(type, list);
                    }
                });
        if (cache) {
            return Flowable.concat(Flowable.defer(() -> {
                List<FeeRate> stored;
                synchronized (rates) {
                    stored = rates.get(type);
                }
                return null != stored ? Flowable.just(stored) : Flowable.<List<FeeRate>>empty();
            }), remote.toFlowable(BackpressureStrategy.BUFFER));
        } else {
            return remote.toFlowable(BackpressureStrategy.BUFFER);
        }
    }

    /**
     * Selects the rate cid for the type, with the same type values as fetchRates.
     */
    public static Observable<BaseResponse> setRate(int type, String cid) {
        SettingsApi api = ApiGenerator.create(SettingsApi.class);
        return (type == 0 ? api.setVideoFee(cid) : type == 1 ? api.setAudioFee(cid) : api.setChatFee(cid))
                .compose(RespTransformer.<BaseResponse>getInstance(BaseResponse.class));
    }

    /**
     * A null value leaves that setting out of the request.
     */
    public static Observable<BaseResponse> updateSettings(Integer msgaccept, Integer callaccept, Integer msgcharge, Integer junior) {
        return ApiGenerator.create(SettingsApi.class)
                .setSettings(msgaccept, callaccept, msgcharge, junior)
                .compose(RespTransformer.<BaseResponse>getInstance(BaseResponse.class));
    }

    /**
     * Callers send the scene "save" when turning teenager mode on and "get" when turning it off.
     */
    public static Observable<BaseResponse> requestTeenagerMode(String userid, String password, String scene) {
        return ApiGenerator.create(SettingsApi.class)
                .login(userid, password, scene)
                .compose(RespTransformer.<BaseResponse>getInstance(BaseResponse.class));
    }

    public static Observable<BaseResponse> submitFeedback(String contact, String info) {
        return ApiGenerator.create(SettingsApi.class)
                .feedback(contact, info)
                .compose(RespTransformer.<BaseResponse>getInstance(BaseResponse.class));
    }
}
