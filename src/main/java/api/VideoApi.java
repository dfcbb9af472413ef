/*
 * Declares Retrofit endpoints for audio and video calls: fetching a call token, uploading recorded
 * video, joining video or audio, opening and verifying a session, reporting a call record, ending
 * a call and uploading verification media. Each method returns a cold Observable, so nothing is
 * sent until it is subscribed. Most calls carry caller and called user ids, a channel id and a
 * sign value as string form fields, prepared by the caller.
 */
package api;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.Url;

import com.dalretec.modellib.data.model.AvCallEndResult;
import com.dalretec.modellib.data.model.JoinInfo;

import java.util.Map;

import io.reactivex.Observable;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import app.net.BaseResponse;
import response.ApiResponse;

/**
 * Description:音视频相关接口
 */
public interface VideoApi {
    /**
     * 获取音视频token
     */
    @GET("https://service.example/video/cdr/get_token")
    Observable<ApiResponse<Map>> videoToken(@Query("uid") String uid);

    @POST
    @Multipart
    Observable<ApiResponse<BaseResponse>> uploadVideo(@Url String url,
                                                       @Part MultipartBody.Part part,
                                                       @Part("channelid") RequestBody channelId,
                                                       @Part("streamsid") RequestBody streamsId,
                                                       @Part("club_roomid") RequestBody club_roomid,
                                                       @Part("s") RequestBody s

    );

    /**
     * joinVideo and joinAudio send the same userid field and both yield JoinInfo, differing only
     * in endpoint path.
     */
    @FormUrlEncoded
    @POST("https://service.example/video/join.php")
    Observable<ApiResponse<JoinInfo>> joinVideo(@Field("userid") String userId);

    /**
     * Sends the user id as its only form field and reads back the same JoinInfo model as the video
     * join.
     */
    @FormUrlEncoded
    @POST("https://service.example/video/joinaudio.php")
    Observable<ApiResponse<JoinInfo>> joinAudio(@Field("userid") String userId);

    /**
     * Every field is a String in the form body, so numeric ids and the stream type must be
     * converted by the caller; sign is passed through unchanged, and Retrofit omits any field that
     * is null.
     */
    @FormUrlEncoded
    @POST("https://service.example/video/session.php")
    Observable<ApiResponse<JoinInfo>> videoSession(@Field("caller_userid") String caller_userid,
                                                    @Field("called_userid") String called_userid,
                                                    @Field("channelid") String channelid,
                                                    @Field("streamtype") String streamtype,
                                                    @Field("sign") String sign
    );

    /**
     * 获取verify
     */
    @FormUrlEncoded
    @POST("https://service.example/video/session/cdr_verify.php")
    Observable<ApiResponse<JoinInfo>> verifySession(@Field("caller_userid") String caller_userid, @Field("called_userid") String called_userid, @Field("channelid") String channelid, @Field("streamtype") String streamtype, @Field("sign") String sign);

    /**
     * 挂断后的结果返回
     */
    @FormUrlEncoded
    @POST("https://service.example/video/cdr.php")
    Observable<ApiResponse<BaseResponse>> reportCdr(@Field("called_userid") String called_userid, @Field("caller_userid") String caller_userid, @Field("channelid") String channelid,
                                                     @Field("status") String status, @Field("type") String type, @Field("hang_up") String hang_up, @Field("talk_time") String talk_time,
                                                     @Field("hang_up_user") String hang_up_user, @Field("sign") String sign);

    /**
     * Posts to the same path with the same fields as verifySession, plus an extra cid field.
     */
    @FormUrlEncoded
    @POST("https://service.example/video/session/cdr_verify.php")
    Observable<ApiResponse<JoinInfo>> verifyCdr(@Field("caller_userid") String caller_userid, @Field("called_userid") String called_userid, @Field("channelid") String channelid, @Field("streamtype") String streamtype, @Field("sign") String sign, @Field("cid") String cid);
    /**
     * 挂断电话
     *
     * @param called_userid  用户被叫ID || 用户ID
     * @param caller_userid  用户呼叫
     * @param cdr_id         验证cdr_id
     * @param start_call_time  开始通话时间
     */
    @FormUrlEncoded
    @POST("https://service.example/video/cdr/talk_clone.php")
    Observable<ApiResponse<AvCallEndResult>> endCall(@Field("called_userid") String called_userid,
                                                      @Field("caller_userid") String caller_userid,
                                                      @Field("cdr_id") String cdr_id,
                                                      @Field("start_call_time") String start_call_time,
                                                      @Field("call_times") String call_times);

    /**
     * 认证需要的接口
     */
    @POST("https://service.example/video/videoverify.php")
    @Multipart
    Observable<ApiResponse<BaseResponse>> verifyVideo(@Part MultipartBody.Part uploadImg);
}
