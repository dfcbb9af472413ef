/*
 * Declares Retrofit endpoints for app start-up and utilities: the mine menu, device init, app
 * init, file download, upgrade checks and two WeChat OAuth lookups. The download returns a
 * Flowable of the raw body; all others return cold Observables.
 */
package api;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

import com.dalretec.modellib.data.model.InitConfig;
import com.dalretec.modellib.data.model.InitConfig_Upgrade;
import com.dalretec.modellib.data.model.MineMenuEntity;
import com.dalretec.modellib.data.model.WXAccessTokenInfo;
import com.dalretec.modellib.data.model.WXUserInfo;

import io.reactivex.Flowable;
import io.reactivex.Observable;

import okhttp3.ResponseBody;

import app.net.BaseResponse;
import response.ApiResponse;

/**
 * Description:通用接口，如：下载，获取token等
 */
public interface SystemApi {

    /**
     * With no parameters and no form encoding, this POST goes out with an empty body.
     */
    @POST("https://service.example/sys/ext/getAndroidMenu")
    Observable<ApiResponse<MineMenuEntity>> mineMenu();

    /**
     * Device and sign are both sent as form fields, so the caller computes sign before the call.
     */
    @FormUrlEncoded
    @POST("https://service.example/sys/init/abc.php")
    Observable<ApiResponse<BaseResponse>> initDevice(@Field("device") String device, @Field("sign") String sign);

    /**
     * 初始化app
     */
    @GET("https://service.example/sys/init.php")
    Observable<ApiResponse<InitConfig>> init();

    /**
     * 下载
     */
    @Streaming
    @GET
    Flowable<ResponseBody> downloadFile(@Url String url);

    @GET("https://service.example/sys/ext/get_new.php")
    Observable<ApiResponse<InitConfig_Upgrade>> appUpgrade();

    /**
     * Both WeChat calls use absolute URLs and are typed as the bare model, not wrapped in
     * ApiResponse; the app secret is passed as a query parameter.
     */
    @GET("https://api.weixin.qq.com/sns/oauth2/access_token")
    Observable<WXAccessTokenInfo> wxAccessToken(@Query("appid") String appid, @Query("secret") String secret,
                                                @Query("code") String code, @Query("grant_type") String grant_type);

    /**
     * Takes the access token and openid returned by wxAccessToken, so it runs after that call
     * succeeds.
     */
    @GET("https://api.weixin.qq.com/sns/userinfo")
    Observable<WXUserInfo> wxUserInfo(@Query("access_token") String token, @Query("openid") String openId);
}
