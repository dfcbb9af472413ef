/*
 * Declares Retrofit endpoints for the pay flow: a shop ad, membership info, account, charge popup
 * and shop lookups, order creation, a web order and a prepay request. Each method returns a cold
 * Observable, so its request goes out only on subscription. Lookups without inputs use GET, while
 * calls that carry user data mostly use form-encoded POST.
 */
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

import io.reactivex.Observable;

import response.ApiResponse;

/**
 * Description:支付接口
 */
public interface PayApi {
    @GET("https://service.example/pay/shop/shop_ad.php")
    Observable<ApiResponse<ChargeAdEntity>> shopAd();

    @GET("https://service.example/pay/nobility/index_v2")
    Observable<ApiResponse<VipBuyNoInfo>> vipBuyInfo();

    @FormUrlEncoded
    @POST("https://service.example/pay/myaccount.php")
    Observable<ApiResponse<MyAccount>> myAccount(@Field("type") String type);

    @GET("https://service.example/pay/shop/open_goods_v2")
    Observable<ApiResponse<ChargePopInfo>> chargePopInfo();

    /**
     * limit and offset are primitive ints and are always sent; brand is a String that Retrofit
     * omits from the form when null.
     */
    @FormUrlEncoded
    @POST("https://service.example/pay/shop.php")
    Observable<ApiResponse<ChargeShop>> shopList(@Field("limit") int limit, @Field("offset") int offset, @Field("brand") String brand);

    /**
     * The card number and password travel as form fields in the POST body rather than in the URL,
     * and quantity, being an int, is always included.
     */
    @FormUrlEncoded
    @POST("https://service.example/pay/order.php")
    Observable<ApiResponse<Order>> createOrder(@Field("productid") String productId,
                                                @Field("paymode") String paymode,
                                                @Field("quantity") int quantity,
                                                @Field("cardpwd") String cardpwd,
                                                @Field("cardno") String cardno);

    /**
     * Unlike createOrder, this sends every value as a URL query parameter on a GET, including the
     * user id, ua, url and _t, and the reply is typed only as Object.
     */
    @GET("https://service.example/pay/web_order.php")
    Observable<ApiResponse<Object>> webOrder(
            @Query("paymode") String paymode,
            @Query("productid") String productId,
            @Query("userid") String userId,
            @Query("ua") String ua,
            @Query("url") String url,
            @Query("_t") String t
    );

    /**
     * The captured request headers, response headers and body are plain strings, so the caller
     * must serialize them before the call.
     */
    @FormUrlEncoded
    @POST("https://service.example/pay/web_order/prepay_request.php")
    Observable<ApiResponse<PrePayResult>> prepay(
            @Field("request_headers") String request_headers,
            @Field("response_headers") String response_headers,
            @Field("body") String body,
            @Field("paymode") String paymode
    );
}
