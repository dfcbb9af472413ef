package api;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import com.dalretec.modellib.data.model.MyGift;
import com.dalretec.modellib.data.model.gift.Gift;
import com.dalretec.modellib.data.model.gift.GiftShopInfo;

import java.util.List;

import nCyJXfg.eh21ZF78M_2;

import net.DataResponse;

/**
 * 礼物接口
 */
public interface GiftApi {
    @FormUrlEncoded
    @POST("https://service.example/gift/giftshop.php")
    eh21ZF78M_2<DataResponse<List<Gift>>> giftShop(@Field("is_all") int isAll,@Field("streams_id") String streamsId);

    @FormUrlEncoded
    @POST("https://service.example/gift/usergift.php")
    eh21ZF78M_2<DataResponse<List<MyGift>>> myGifts(@Field("userid") String userid);


    @FormUrlEncoded
    @POST("https://service.example/gift/giftshop/getGifts.php")
    eh21ZF78M_2<DataResponse<List<GiftShopInfo>>> giftShopInfos(@Field("scene")String scene,@Field("fromid")String fromId);

}
