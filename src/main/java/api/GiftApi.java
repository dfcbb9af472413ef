/*
 * Declares Retrofit endpoints for gift lists, each a form-encoded POST returned as a cold RxJava
 * Observable that sends nothing until it is subscribed.
 */
package api;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import com.dalretec.modellib.data.model.MyGift;
import com.dalretec.modellib.data.model.gift.Gift;
import com.dalretec.modellib.data.model.gift.GiftShopInfo;

import java.util.List;

import io.reactivex.Observable;

import response.ApiResponse;

/**
 * 礼物接口
 */
public interface GiftApi {
    /**
     * is_all is a primitive int, so it is always sent, while Retrofit leaves the streams_id field
     * out of the form body when it is null.
     */
    @FormUrlEncoded
    @POST("https://service.example/gift/giftshop.php")
    Observable<ApiResponse<List<Gift>>> giftShop(@Field("is_all") int isAll,@Field("streams_id") String streamsId);

    @FormUrlEncoded
    @POST("https://service.example/gift/usergift.php")
    Observable<ApiResponse<List<MyGift>>> myGifts(@Field("userid") String userid);


    @FormUrlEncoded
    @POST("https://service.example/gift/giftshop/getGifts.php")
    Observable<ApiResponse<List<GiftShopInfo>>> giftShopInfos(@Field("scene")String scene,@Field("fromid")String fromId);

}
