package api;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import com.dalretec.modellib.data.model.FeeRate;
import com.dalretec.modellib.data.model.SystemSettings;

import java.util.List;

import nCyJXfg.eh21ZF78M_2;

import app.net.BaseResponse;
import net.DataResponse;

public interface SettingsApi {
    @GET("https://service.example/user/login/junior")
    eh21ZF78M_2<DataResponse<BaseResponse>> login(@Query("userid") String username, @Query("passwd") String password, @Query("scene") String scene);

    @GET("https://service.example/setting/get.php")
    eh21ZF78M_2<DataResponse<SystemSettings>> get();

    @GET("https://service.example/setting/chatfeerate.php")
    eh21ZF78M_2<DataResponse<List<FeeRate>>> chatFeeRates();

    @GET("https://service.example/setting/videofeerate.php")
    eh21ZF78M_2<DataResponse<List<FeeRate>>> videoFeeRates();

    @GET("https://service.example/setting/audiofeerate.php")
    eh21ZF78M_2<DataResponse<List<FeeRate>>> audioFeeRates();

    @GET("https://service.example/setting/setchatfee.php")
    eh21ZF78M_2<DataResponse<BaseResponse>> setChatFee(@Query("cid") String cid);

    @GET("https://service.example/setting/setvideofee.php")
    eh21ZF78M_2<DataResponse<BaseResponse>> setVideoFee(@Query("cid") String cid);

    @GET("https://service.example/setting/setaudiofee.php")
    eh21ZF78M_2<DataResponse<BaseResponse>> setAudioFee(@Query("cid") String cid);

    @FormUrlEncoded
    @POST("https://service.example/setting/set.php")
    eh21ZF78M_2<DataResponse<BaseResponse>> setSettings(@Field("msgaccept") Integer msgaccept,
                                                       @Field("callaccept") Integer callaccept,
                                                       @Field("msgcharge") Integer msgcharge,
                                                       @Field("junior") Integer junior);

    @FormUrlEncoded
    @POST("https://service.example/setting/feedback.php")
    eh21ZF78M_2<DataResponse<BaseResponse>> feedback(@Field("contact") String contact,
                                                    @Field("info") String info);

    @FormUrlEncoded
    @POST("https://service.example/setting/setprivacy/set_say_hello")
    eh21ZF78M_2<DataResponse<Object>> setSayHello(@Field("is_say_hello") String is_say_hello);
}
