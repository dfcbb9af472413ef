package api;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import com.dalretec.modellib.data.model.ChargeAdEntity;
import com.dalretec.modellib.data.model.ChargePopInfo;
import com.dalretec.modellib.data.model.ChargeShop;
import com.dalretec.modellib.data.model.MyAccount;
import com.dalretec.modellib.data.model.Order;
import com.dalretec.modellib.data.model.PrePayResult;
import com.dalretec.modellib.data.model.VipBuyNoInfo;

import nCyJXfg.eh21ZF78M_2;

import net.DataResponse;

/**
 * Description:支付接口
 */
public interface PayApi {
    @GET("https://service.example/pay/shop/shop_ad.php")
    eh21ZF78M_2<DataResponse<ChargeAdEntity>> shopAd();

    @GET("https://service.example/pay/nobility/index_v2")
    eh21ZF78M_2<DataResponse<VipBuyNoInfo>> vipBuyInfo();

    @FormUrlEncoded
    @POST("https://service.example/pay/myaccount.php")
    eh21ZF78M_2<DataResponse<MyAccount>> myAccount(@Field("type") String type);

    @GET("https://service.example/pay/shop/open_goods_v2")
    eh21ZF78M_2<DataResponse<ChargePopInfo>> chargePopInfo();

    @FormUrlEncoded
    @POST("https://service.example/pay/shop.php")
    eh21ZF78M_2<DataResponse<ChargeShop>> shopList(@Field("limit") int limit, @Field("offset") int offset, @Field("brand") String brand);

    @FormUrlEncoded
    @POST("https://service.example/pay/order.php")
    eh21ZF78M_2<DataResponse<Order>> createOrder(@Field("productid") String productId,
                                                @Field("paymode") String paymode,
                                                @Field("quantity") int quantity,
                                                @Field("cardpwd") String cardpwd,
                                                @Field("cardno") String cardno);

    @GET("https://service.example/pay/web_order.php")
    eh21ZF78M_2<DataResponse<Object>> webOrder(
            @Query("paymode") String paymode,
            @Query("productid") String productId,
            @Query("userid") String userId,
            @Query("ua") String ua,
            @Query("url") String url,
            @Query("_t") String t
    );

    @FormUrlEncoded
    @POST("https://service.example/pay/web_order/prepay_request.php")
    eh21ZF78M_2<DataResponse<PrePayResult>> prepay(
            @Field("request_headers") String request_headers,
            @Field("response_headers") String response_headers,
            @Field("body") String body,
            @Field("paymode") String paymode
    );
}
