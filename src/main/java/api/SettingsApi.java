/*
 * Declares Retrofit endpoints for user settings: a login, reading system settings, listing chat,
 * video and audio fee rates, choosing one of them, updating toggles, sending feedback and setting
 * the say-hello privacy flag. Each method returns a cold Observable whose request starts only on
 * subscription. Reads use GET, while login, settings, feedback and privacy updates post form
 * fields.
 */
package api;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import com.dalretec.modellib.data.model.FeeRate;
import com.dalretec.modellib.data.model.SystemSettings;

import java.util.List;

import io.reactivex.Observable;

import app.net.BaseResponse;
import response.ApiResponse;

public interface SettingsApi {
    /**
     * The password goes as a form field in the POST body, not in the URL, and the username
     * parameter is sent under the key userid.
     */
    @FormUrlEncoded
    @POST("https://service.example/user/login/junior")
    Observable<ApiResponse<BaseResponse>> login(@Field("userid") String username, @Field("passwd") String password, @Field("scene") String scene);

    @GET("https://service.example/setting/get.php")
    Observable<ApiResponse<SystemSettings>> get();

    @GET("https://service.example/setting/chatfeerate.php")
    Observable<ApiResponse<List<FeeRate>>> chatFeeRates();

    @GET("https://service.example/setting/videofeerate.php")
    Observable<ApiResponse<List<FeeRate>>> videoFeeRates();

    @GET("https://service.example/setting/audiofeerate.php")
    Observable<ApiResponse<List<FeeRate>>> audioFeeRates();

    /**
     * The three fee setters change state through GET, each passing only the chosen cid as a query
     * parameter.
     */
    @GET("https://service.example/setting/setchatfee.php")
    Observable<ApiResponse<BaseResponse>> setChatFee(@Query("cid") String cid);

    @GET("https://service.example/setting/setvideofee.php")
    Observable<ApiResponse<BaseResponse>> setVideoFee(@Query("cid") String cid);

    @GET("https://service.example/setting/setaudiofee.php")
    Observable<ApiResponse<BaseResponse>> setAudioFee(@Query("cid") String cid);

    /**
     * All four values are boxed Integers, so a caller may pass null for any of them and Retrofit
     * then omits that field, sending only the ones given.
     */
    @FormUrlEncoded
    @POST("https://service.example/setting/set.php")
    Observable<ApiResponse<BaseResponse>> setSettings(@Field("msgaccept") Integer msgaccept,
                                                       @Field("callaccept") Integer callaccept,
                                                       @Field("msgcharge") Integer msgcharge,
                                                       @Field("junior") Integer junior);

    @FormUrlEncoded
    @POST("https://service.example/setting/feedback.php")
    Observable<ApiResponse<BaseResponse>> feedback(@Field("contact") String contact,
                                                    @Field("info") String info);

    /**
     * The flag is typed as String, so the caller supplies its text form.
     */
    @FormUrlEncoded
    @POST("https://service.example/setting/setprivacy/set_say_hello")
    Observable<ApiResponse<Object>> setSayHello(@Field("is_say_hello") String is_say_hello);
}
