/*
 * Declares the HTTP endpoints for login and registration, profiles, follows, greetings, random
 * boxes, red packets, uploads, supei matching and video calls as a Retrofit service, and Retrofit
 * builds the implementation at runtime from the annotations. Every endpoint annotation holds an
 * absolute URL, which Retrofit uses in place of any base URL, except fetchUrl, whose target comes
 * with each call. Form methods send their @Field arguments as a url-encoded body, multipart
 * methods send ready-built parts, and GET methods put their arguments in the query string. Every
 * method except fetchUrl returns an Observable of ApiResponse around a typed payload, and with
 * Retrofit's RxJava adapter the request is sent on subscription, not when the method is called.
 * The interface keeps no state between calls.
 */
package api;

import response.ApiResponse;
import app.net.BaseResponse;

import com.dalretec.modellib.data.model.BannerInfo;
import com.dalretec.modellib.data.model.FastCheckResult;
import com.dalretec.modellib.data.model.FastTextBean;
import com.dalretec.modellib.data.model.FastVideoStartInfo;
import com.dalretec.modellib.data.model.Friend;
import com.dalretec.modellib.data.model.FullLanguge;
import com.dalretec.modellib.data.model.GuardCondition;
import com.dalretec.modellib.data.model.LoginInfo;
import com.dalretec.modellib.data.model.MPhotoList;
import com.dalretec.modellib.data.model.MsgUserInfo;
import com.dalretec.modellib.data.model.RandomBoxPrizeResult;
import com.dalretec.modellib.data.model.RedPacketDetailResult;
import com.dalretec.modellib.data.model.RedPacketInfo;
import com.dalretec.modellib.data.model.RedpacketMoney;
import com.dalretec.modellib.data.model.UserExtInfo;
import com.dalretec.modellib.data.model.UserInfo;
import com.dalretec.modellib.data.model.UserUpdateResp;
import com.dalretec.modellib.data.model.msg.RandomBoxCheckInfo;
import com.dalretec.modellib.data.model.sayhello.SetSayHelloInfo;

import java.util.List;
import java.util.Map;

import model.CallNoFaceTip;

import io.reactivex.Flowable;
import io.reactivex.Observable;

import okhttp3.MultipartBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface UserApiService {

    /**
     * 登陆
     *
     * @param areacode  区号
     * @param mobile    手机号码
     * @param userid    用户id
     * @param password  密码
     * @param devicetoken
     * @param device
     * @param encrypt     是否加密
     */
    @POST("https://api.example/user/login.php")
    @FormUrlEncoded
    Observable<ApiResponse<LoginInfo>> login(@Field("areacode") String areacode, @Field("mobile") String mobile
            , @Field("userid") String userid, @Field("password") String password, @Field("devicetoken") String devicetoken
            , @Field("device") String device, @Field("sign") String sign,@Field("encrypt") String encrypt);
    /**
     * openid 登陆
     */
    @POST("https://api.example/user/openid_login.php")
    @FormUrlEncoded
    Observable<ApiResponse<LoginInfo>> loginWithOpenId(@Field("type") String type, @Field("openid") String openid
    , @Field("unionid") String unionid, @Field("name") String name, @Field("gender") int gender
            , @Field("iconurl") String iconurl, @Field("devicetoken") String devicetoken, @Field("device") String device
            , @Field("sign") String sign);
    /**
     * 发送验证码
     *
     * @param areacode
     * @param mobile
     * @param type
     * @param encrypt
     */
    @POST("https://api.example/user/verifycode.php")
    @FormUrlEncoded
    Observable<ApiResponse<BaseResponse>> requestVerifyCode(@Field("type") int type, @Field("areacode") String areacode
    , @Field("mobile") String mobile, @Field("udid") String udid,@Field("sign") String sign,@Field("encrypt") String encrypt);
    /**
     * 注册
     *
     * @param areacode
     * @param mobile
     * @param code
     * @param throttle
     * @param password
     * @param encrypt
     */
    @POST("https://api.example/user/register.php")
    @FormUrlEncoded
    Observable<ApiResponse<LoginInfo>> register(@Field("areacode") String areacode, @Field("mobile") String mobile, @Field("verifycode") String code
            , @Field("devicetoken") String throttle, @Field("password") String password,@Field("sign") String sign,@Field("encrypt") String encrypt);

    /**
     * 获取用户信息
     *
     * @param userId
     * @param username
     */
    @POST("https://api.example/user/viewinfo.php")
    @FormUrlEncoded
    Observable<ApiResponse<UserInfo>> getUserInfo(@Field("userid") String userId, @Field("username") String username);
    /**
     * 获取房间用户信息
     * @param userId
     * @param username
     * @param roomid
     * @param clubRoomid
     * @param refer
     */
    @POST("https://api.example/user/viewinfo.php")
    @FormUrlEncoded
    Observable<ApiResponse<UserInfo>> getUserInfoInRoom(@Field("userid") String userId, @Field("username") String username,@Field("roomid") String roomid
            ,@Field("club_roomid") String clubRoomid,@Field("refer") String refer );

    /**
     * 获取关注用户信息
     * @param offset
     * @param limit
     */

    @POST("https://api.example/user/followlist/json.php")
    @FormUrlEncoded
    Observable<ApiResponse<List<Friend>>> getFriendList(@Field("tab") String tab, @Field("offset") String offset
            , @Field("scene") String scene, @Field("limit") String limit);

    /**
     * 获取关注用户列表
     * @param offset
     * @param limit
     */

    @POST("https://api.example/user/followlist/json.php")
    @FormUrlEncoded
    Observable<ApiResponse<List<MsgUserInfo>>> getMsgUserList(@Field("offset") String offset, @Field("limit") String limit);

    /**
     * 查询守护条件
     * @param userId
     */
    @GET("https://api.example/user/guardquery.php")
    Observable<ApiResponse<GuardCondition>> getGuardCondition(@Query("userid") String userId);
    /**
     * 获取随机昵称
     * @param gender
     */
    @GET("https://api.example/user/register/rand_nickname")
    Observable<ApiResponse<Map<String,String>>> getRandomNickname(@Query("gender") String gender);
    /**
     * Shares the accost/autosayhello prefix with addAutoSayHello and deleteAutoSayHello below, and
     * sends mediatype as its only form field.
     */
    @POST("https://api.example/user/accost/autosayhello_list")
    @FormUrlEncoded
    Observable<ApiResponse<List<SetSayHelloInfo>>> getAutoSayHelloList(@Field("mediatype") String mediatype);
    /**
     * Sends one id as a form field, and the reply payload is the generic BaseResponse rather than
     * a feature model.
     */
    @POST("https://api.example/user/accost/autosayhello_delete")
    @FormUrlEncoded
    Observable<ApiResponse<BaseResponse>> deleteAutoSayHello(@Field("id") String id);
    /**
     * Posts to the same update path as updateProfile and updateProfileWithNickname but sends only
     * the two media URL fields, so one endpoint receives a different field set from each method,
     * and all three parse the reply as UserUpdateResp.
     */
    @POST("https://api.example/user/update.php")
    @FormUrlEncoded
    Observable<ApiResponse<UserUpdateResp>> updateUserPictures(@Field("video_pictures_url") String picturesUrl
    , @Field("image_video_url") String imageVideoUrl);
    /**
     * Takes the same boxid form field as openRandomBox but answers with RandomBoxCheckInfo instead
     * of a prize result.
     */
    @POST("https://api.example/user/box/boxIsOpen")
    @FormUrlEncoded
    Observable<ApiResponse<RandomBoxCheckInfo>> checkBoxOpened(@Field("boxid") String boxid);
    /**
     * Same single boxid field as checkBoxOpened, on a different path, with the reply parsed as
     * RandomBoxPrizeResult.
     */
    @POST("https://api.example/user/box/openBoxApi")
    @FormUrlEncoded
    Observable<ApiResponse<RandomBoxPrizeResult>> openRandomBox(@Field("boxid") String boxid);
    /**
     * Sends mediatype like getAutoSayHelloList, but its path ends in .php and each entry is parsed
     * as FullLanguge rather than SetSayHelloInfo.
     */
    @POST("https://api.example/user/accost/sayhello_list.php")
    @FormUrlEncoded
    Observable<ApiResponse<List<FullLanguge>>> getSayHelloList(@Field("mediatype") String mediatype);
    /**
     * 图片上传
     */
    @Multipart
    @POST("https://api.example/user/dating_upload.php")
    Observable<ApiResponse<Map<String, String>>> uploadDatingImage(@Part MultipartBody.Part image);
    @Multipart
    @POST("https://api.example/user/upload/image_video.php")
    Observable<ApiResponse<Map<String, String>>> uploadImageVideo(@Part MultipartBody.Part image);
    /**
     * Returns the reply as a plain string map, so any key the caller reads is not checked at
     * compile time.
     */
    @Multipart
    @POST("https://api.example/user/accost/update_img")
    Observable<ApiResponse<Map<String, String>>> uploadImage(@Part MultipartBody.Part image);
    /**
     * Its path differs from uploadVideo's only by the .php suffix, so Retrofit treats the two as
     * separate routes.
     */
    @Multipart
    @POST("https://api.example/user/accost/update_video.php")
    Observable<ApiResponse<Map<String, String>>> uploadVideoFile(@Part MultipartBody.Part video);
    /**
     * Same part handling as uploadVideoFile, sent to the path without the .php suffix.
     */
    @Multipart
    @POST("https://api.example/user/accost/update_video")
    Observable<ApiResponse<Map<String, String>>> uploadVideo(@Part MultipartBody.Part video);

    /**
     * A GET with no arguments, so the request carries no query string.
     */
    @GET("https://api.example/user/viewinfo/menu_extension")
    Observable<ApiResponse<UserExtInfo>> getMenuExtension();

    /**
     * Sends the same redpacket_id, timestamp and sign fields as grabRedPacket plus scene, to a
     * different path. The long timestamp becomes decimal text, so 42 goes out as "42", and sign is
     * passed through exactly as the caller computed it.
     */
    @POST("https://api.example/user/getredpacket/openpacket.php")
    @FormUrlEncoded
    Observable<ApiResponse<RedpacketMoney>> openRedPacket(@Field("redpacket_id") String redpacket_id, @Field("timestamp") long timestamp
            , @Field("sign") String sign,@Field("scene") String scene);

    /**
     * Same fields as openRedPacket without scene, and the same RedpacketMoney reply type.
     */
    @POST("https://api.example/user/getredpacket.php")
    @FormUrlEncoded
    Observable<ApiResponse<RedpacketMoney>> grabRedPacket(@Field("redpacket_id") String redpacket_id, @Field("timestamp") long timestamp
            , @Field("sign") String sign);
    /**
     * gender is a boxed Integer, so passing null leaves the gender key out entirely. For example,
     * nickname "Ann" with every other argument null sends only nickname=Ann.
     */
    @POST("https://api.example/user/update.php")
    @FormUrlEncoded
    Observable<ApiResponse<UserUpdateResp>> updateProfile(@Field("nickname") String nickname,
                                                          @Field("birthday") String birthday,
                                                          @Field("gender") Integer gender,
                                                          @Field("signtext") String signText,
                                                          @Field("iconurl") String iconurl,
                                                          @Field("devicetoken") String devicetoken
    , @Field("invite") String invite);
    /**
     * Identical to updateProfile except for the extra nickname_status field, and the same null
     * rule applies to each argument.
     */
    @POST("https://api.example/user/update.php")
    @FormUrlEncoded
    Observable<ApiResponse<UserUpdateResp>> updateProfileWithNickname(@Field("nickname") String nickname, @Field("birthday") String birthday,
                                                                      @Field("gender") Integer gender,
                                                                      @Field("signtext") String signText,
                                                                      @Field("iconurl") String iconurl,
                                                                      @Field("devicetoken") String devicetoken
            , @Field("invite") String invite,@Field("nickname_status") String nickname_status);
    /**
     * Sends the areacode, mobile and verifycode trio also used by register and resetPassword,
     * together with the sign and encrypt fields that login sends, and returns LoginInfo as login
     * and quickLogin do.
     */
    @POST("https://api.example/user/login/codelogin.php")
    @FormUrlEncoded
    Observable<ApiResponse<LoginInfo>> loginByCode(@Field("areacode") String areacode, @Field("mobile") String mobile,
                                                   @Field("verifycode") String verifycode,
                                                   @Field("devicetoken") String devicetoken,
                                                   @Field("device") String device,@Field("sign") String sign
    ,@Field("encrypt") String encrypt);
    /**
     * Carries the new password in the single passwd_one field alongside the verify-code fields,
     * and the reply is only the generic BaseResponse.
     */
    @POST("https://api.example/user/dating_login/reset_passwd.php")
    @FormUrlEncoded
    Observable<ApiResponse<BaseResponse>> resetPassword(@Field("areacode") String areacode, @Field("mobile") String mobile,
                                                        @Field("verifycode") String verifycode,
                                                        @Field("passwd_one") String passwd_one, @Field("sign") String sign
    , @Field("encrypt") String encrypt);
    /**
     * Sends the whole album as one string in all_album and returns the server's MPhotoList.
     */
    @POST("https://api.example/user/dating_album_photo/set.php")
    @FormUrlEncoded
    Observable<ApiResponse<MPhotoList>> setAlbum(@Field("all_album") String all_album);

    /**
     * Authenticates with logintoken instead of mobile and password, and unlike login it sends no
     * encrypt field.
     */
    @POST("https://api.example/user/quicklogin.php")
    @FormUrlEncoded
    Observable<ApiResponse<LoginInfo>> quickLogin(@Field("logintoken") String logintoken, @Field("devicetoken") String devicetoken
            , @Field("device") String device,@Field("sign")String sign);

    /**
     * goldnum and num go out as strings, and unlike the open, grab and detail calls this one sends
     * no timestamp or sign.
     */
    @POST("https://api.example/user/putpackets.php")
    @FormUrlEncoded
    Observable<ApiResponse<RedPacketInfo>> putRedPacket(@Field("roomid") String roomid, @Field("goldnum") String goldnum,
                                                        @Field("num") String num, @Field("remark") String remark);

    /**
     * Here timestamp is a String while openRedPacket and grabRedPacket take a long; both reach the
     * form as the same text, so 42 and "42" produce identical requests.
     */
    @POST("https://api.example/user/getredpacket/getpacketdetails.php")
    @FormUrlEncoded
    Observable<ApiResponse<RedPacketDetailResult>> getRedPacketDetail(@Field("redpacket_id") String redpacket_id, @Field("timestamp") String timestamp,
                                          @Field("sign") String sign);

    /**
     * 图片、视频上传
     */
    @Multipart
    @POST("https://api.example/user/upload.php")
    Observable<ApiResponse<Map<String, String>>> uploadFile(@Part MultipartBody.Part file);

    /**
     * Retrofit adds each vararg part to the body in argument order. Calling it with no parts makes
     * OkHttp refuse to build the multipart body, because at least one part is required.
     */
    @POST("https://api.example/user/upload/err_log.php")
    @Multipart
    Observable<ApiResponse<BaseResponse>> uploadErrorLog(@Part MultipartBody.Part... file);



    /**
     * 关注接口
     * @param userId
     */
    @GET("https://api.example/user/addfollow.php")
    Observable<ApiResponse<BaseResponse>> addFollow(@Query("userid") String userId);
    /**
     * 取消关注
     * @param userId
     */
    @GET("https://api.example/user/delfollow.php")
    Observable<ApiResponse<BaseResponse>> removeFollow(@Query("userid") String userId);

    //开始速配
    @GET("https://api.example/user/supei/start_supei.php")
    Observable<ApiResponse<FastVideoStartInfo>> startFastVideo(@Query("roomid") String roomid, @Query("cmd") String cmd, @Query("supei_id") String supei_id);
    /**
     * Uses the same roomid and cmd fields as startFastVideo and quitFastVideo plus a deal field.
     * Start sends them as a GET query, while deal and quit send a POST form.
     */
    @POST("https://api.example/user/supei/deal_supei")
    @FormUrlEncoded
    Observable<ApiResponse<Map<String, String>>> dealFastVideo(@Field("roomid") String roomid, @Field("cmd") String cmd, @Field("deal") String deal);
    /**
     * Same roomid and cmd pair as dealFastVideo, with quit as the third field, and the reply is
     * only the generic BaseResponse.
     */
    @POST("https://api.example/user/supei/quit_supei.php")
    @FormUrlEncoded
    Observable<ApiResponse<BaseResponse>> quitFastVideo(@Field("roomid") String roomid, @Field("cmd") String cmd, @Field("quit") String quit);
    /**
     * Takes the same supei_id value that startFastVideo sends as a query parameter.
     */
    @GET("https://api.example/user/supei/supei.php")
    Observable<ApiResponse<FastCheckResult>> getFastCheckResult(@Query("supei_id") String supeiId);

    /**
     * A GET with no arguments that returns the same FastCheckResult type as getFastCheckResult.
     */
    @GET("https://api.example/user/supei/get_new_index")
    Observable<ApiResponse<FastCheckResult>> getNewFastIndex();

    /**
     * scene is the only query parameter, and the reply is parsed as FastTextBean.
     */
    @GET("https://api.example/user/supei/supei_index_text")
    Observable<ApiResponse<FastTextBean>> getFastTextIndex(@Query("scene") String scene);

    //获取token
    @GET("https://api.example/user/viewinfo/fishing_token")
    Observable<ApiResponse<String>> getFishingToken();

    @GET
    Flowable<BaseResponse> fetchUrl(@Url String url);

    /**
     * @param calledUserId 被呼userid
     * @param channelId  频道号
     */
    @POST("https://api.example/video/session/send_notice.php")
    @FormUrlEncoded
    Observable<ApiResponse<BaseResponse>> sendCallNotice(@Field("called_userid") String calledUserId,
                                                         @Field("channelid") String channelId,
                                                         @Field("timestamp") String timestamp,
                                                         @Field("sign") String sign);

    /**
     * @param caller_userid 主呼userid
     * @param called_userid 被呼userid
     * @param channelid 频道号
     */
    @POST("https://api.example/video/session/call_no_income.php")
    @FormUrlEncoded
    Observable<ApiResponse<BaseResponse>> reportCallNoIncome(@Field("caller_userid") String caller_userid,
                                                             @Field("called_userid") String called_userid,
                                                             @Field("channelid") String channelid,
                                                             @Field("timestamp") String timestamp,
                                                             @Field("sign") String sign);

    /**
     * 获取banner
     * @param pos
     */
    @GET("https://api.example/user/banner.php")
    Observable<ApiResponse<BannerInfo>> getBanner(@Query("pos") int pos);

    /**
     * A GET with no arguments, parsed into the CallNoFaceTip model.
     */
    @GET("https://api.example/video/cdr/call_no_face_tip")
    Observable<ApiResponse<CallNoFaceTip>> getCallNoFaceTip();

    /**
     * The payload type is String, so the caller receives the raw text inside ApiResponse with no
     * further parsing.
     */
    @GET("https://api.example/video/cdr/get_touzi")
    Observable<ApiResponse<String>> getTouziInfo();

    /**
     * filesize is a long sent as decimal text. A null content or url drops that key, so a
     * media-only or text-only entry can be sent with the other field null.
     */
    @POST("https://api.example/user/accost/autosayhello_add")
    @FormUrlEncoded
    Observable<ApiResponse<Map<String, String>>> addAutoSayHello(@Field("content") String content,
                                                                 @Field("mediatype") String mediatype,
                                                                 @Field("filesize") long filesize,
                                                                 @Field("url") String url);
    /**
     * Takes the same four fields as addAutoSayHello but posts to the sayhello_add.php path.
     */
    @POST("https://api.example/user/accost/sayhello_add.php")
    @FormUrlEncoded
    Observable<ApiResponse<Map<String, String>>> addSayHello(@Field("content") String content,
                                                             @Field("mediatype") String mediatype,
                                                             @Field("filesize") long filesize,
                                                             @Field("url") String url);
    /**
     * Counterpart of deleteAutoSayHello for the non-auto list, again sending one id field.
     */
    @POST("https://api.example/user/accost/sayhello_delete.php")
    @FormUrlEncoded
    Observable<ApiResponse<BaseResponse>> deleteSayHello(@Field("id") String id);
    //read_save
    @POST("https://api.example/user/accost/read_save.php")
    @FormUrlEncoded
    Observable<ApiResponse<BaseResponse>> markRead(@Field("id") String id);

    /**
     * The image travels as a plain form field, not as a multipart part, so the whole value is
     * percent-encoded into the url-encoded body, and characters such as '+' and '/' grow in size.
     */
    @POST("https://api.example/user/face_detection/analyze")
    @FormUrlEncoded
    Observable<ApiResponse<BaseResponse>> analyzeFace(@Field("image") String image);

}
