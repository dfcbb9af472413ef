/*
 * Declares the Retrofit service for the nearby, chat-room, chat-request, club, search, face-check
 * and blog endpoints, and Retrofit builds the implementation at runtime. Each method pairs an HTTP
 * verb and a full endpoint URL with parameter annotations. Form methods send url-encoded bodies,
 * multipart methods send text and file parts, and GET methods put their arguments in the query
 * string. Every method returns an RxJava Observable of ApiResponse around the expected payload
 * type. The methods share no state and need no call order among themselves.
 */
package api;

import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Field;
import retrofit2.http.Multipart;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.POST;
import retrofit2.http.GET;

import com.dalretec.modellib.data.model.BlogBannerInfo;
import com.dalretec.modellib.data.model.ChatRequest;
import com.dalretec.modellib.data.model.ErrorDialogInfo;
import com.dalretec.modellib.data.model.FaceSignInfo;
import com.dalretec.modellib.data.model.Friend;
import com.dalretec.modellib.data.model.GreetHelloResult;
import com.dalretec.modellib.data.model.GreetResult;
import com.dalretec.modellib.data.model.LeaveRecommendInfo;
import com.dalretec.modellib.data.model.MsgUserInfo;
import com.dalretec.modellib.data.model.P2pNoticeEntity;
import com.dalretec.modellib.data.model.RecentTopResult;
import com.dalretec.modellib.data.model.SearchResult;
import com.dalretec.modellib.data.model.UserManagerMenuInfo;
import com.dalretec.modellib.data.model.WebAdInfo;
import com.dalretec.modellib.data.model.avclub.ClubInviteOptionInfo;
import com.dalretec.modellib.data.model.avclub.ClubNoticeInfo;
import com.dalretec.modellib.data.model.avclub.ClubSessionData;
import com.dalretec.modellib.data.model.club.ClubApplyResult;
import com.dalretec.modellib.data.model.club.ClubCreateInfo;
import com.dalretec.modellib.data.model.club.ClubInfo;
import com.dalretec.modellib.data.model.club.ClubInitInfo;
import com.dalretec.modellib.data.model.club.ClubInviteDetailInfo;
import com.dalretec.modellib.data.model.club.ClubListInfo;
import com.dalretec.modellib.data.model.club.ClubSendMsgResult;
import com.dalretec.modellib.data.model.dynamic.BlogCommentInfo;
import com.dalretec.modellib.data.model.dynamic.BlogNewFocusInfo;
import com.dalretec.modellib.data.model.dynamic.BlogNewsInfo;
import com.dalretec.modellib.data.model.dynamic.DynamicDetailModel;
import com.dalretec.modellib.data.model.dynamic.DynamicResult;
import com.dalretec.modellib.data.model.live.LiveOnlineResult;
import com.dalretec.modellib.data.model.live.LiveRankResult;
import com.dalretec.modellib.data.model.msg.SendMsgResult;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import response.ApiResponse;
import app.net.BaseResponse;

/**
 * Each endpoint string is a full URL, so Retrofit uses it as given instead of resolving it against
 * the base URL set on the Retrofit builder. Moving to another host means editing every annotation
 * here.
 */
public interface NearbyApi {
      /**
       * The body carries only the target id, as field userid. Retrofit drops a null field value
       * from the body rather than sending it empty, so a null id reaches the server as no userid
       * at all.
       */
      @POST("https://api.example/nearby/blocked.php")
      @FormUrlEncoded
      Observable<ApiResponse<BaseResponse>> blockUser(@Field("userid") String userid);

      @POST("https://api.example/nearby/unblock.php")
      @FormUrlEncoded
      Observable<ApiResponse<BaseResponse>> unblockUser(@Field("userid") String userid);

      /**
       * The three RequestBody parts take their names from the annotations. The image part carries
       * its own form name and filename, set when the caller built the MultipartBody.Part. Retrofit
       * skips a null part, so passing null for image sends the report without a picture.
       */
      @POST("https://api.example/nearby/report.php")
      @Multipart
      Observable<ApiResponse<BaseResponse>> reportUser(@Part("userid") RequestBody userid, @Part("type") RequestBody type, @Part("content") RequestBody content, @Part MultipartBody.Part image);

      /**
       * The staff list reuses LiveRankResult as its payload, the same model the room and club
       * rankings return.
       */
      @GET("https://api.example/nearby/securitystaff.php")
      Observable<ApiResponse<LiveRankResult>> getSecurityStaffList();

      @POST("https://api.example/nearby/securitystaff/unfreeze_action.php")
      @FormUrlEncoded
      Observable<ApiResponse<BaseResponse>> unfreezeAction(@Field("userid") String userid, @Field("roomid") String roomid);

      /**
       * Here scene is a String, but it is an int in the freeze calls. Retrofit turns both into
       * text, so the encoded form looks the same either way.
       */
      @POST("https://api.example/nearby/securitymenu.php")
      @FormUrlEncoded
      Observable<ApiResponse<UserManagerMenuInfo>> getUserManagerMenu(@Field("roomid") String roomid, @Field("userid") String userid, @Field("scene") String scene);

      /**
       * Unlike freezeUser below, this variant sends no s field. Because scene is a primitive int,
       * it is always in the body, even when 0.
       */
      @POST("https://api.example/nearby/securitystaff/freeze_action.php")
      @FormUrlEncoded
      Observable<ApiResponse<BaseResponse>> freezeUserAction(@Field("userid") String userid, @Field("scene") int scene, @Field("roomid") String roomid);

      @POST("https://api.example/nearby/securitystaff/del.php")
      @FormUrlEncoded
      Observable<ApiResponse<BaseResponse>> deleteSecurityStaff(@Field("userid") String userid);

      @POST("https://api.example/nearby/securitystaff/unfreeze_user.php")
      @FormUrlEncoded
      Observable<ApiResponse<BaseResponse>> unfreezeUser(@Field("userid") String userid);

      /**
       * This takes the same fields as freezeUserAction plus s but posts to a different endpoint,
       * so swapping one method for the other changes which server action runs.
       */
      @POST("https://api.example/nearby/securitystaff/freeze_user.php")
      @FormUrlEncoded
      Observable<ApiResponse<BaseResponse>> freezeUser(@Field("userid") String userid, @Field("scene") int scene, @Field("roomid") String roomid, @Field("s") String s);

      /**
       * Both photos are raw MultipartBody.Part values. Each part's form name and filename come
       * from how the caller built it, not from this signature.
       */
      @POST("https://api.example/nearby/live/realnameauth.php")
      @Multipart
      Observable<ApiResponse<BaseResponse>> submitRealNameAuth(@Part("truename") RequestBody truename, @Part("idnumber") RequestBody idnumber, @Part MultipartBody.Part firstPhoto, @Part MultipartBody.Part secondPhoto);

      /**
       * The form body follows the annotation names, not the Java parameter names. For example,
       * type "day", offset 0, limit 20 encodes as type=day&offset=0&limit=20, and the int isroom
       * is always sent, 0 included.
       */
      @POST("https://api.example/nearby/live/roomrank.php")
      @FormUrlEncoded
      Observable<ApiResponse<LiveRankResult>> getRoomRank(@Field("type") String type, @Field("offset") int offset, @Field("limit") int limit, @Field("stream_id") String streamId, @Field("userid") String userid, @Field("isroom") int isroom);

      /**
       * Ten fields are sent, and each travels under its annotated name, so their order in the
       * signature does not matter to the server. The three int flags are always present, while any
       * null String field is left out.
       */
      @POST("https://api.example/nearby/live/add_voice.php")
      @FormUrlEncoded
      Observable<ApiResponse<BaseResponse>> addLiveVoice(@Field("live_category") String liveCategory, @Field("location") int location, @Field("channelid") String channelid, @Field("live_userid") String liveUserid, @Field("userid") String userid, @Field("voice_id") String voiceId, @Field("is_video_voice") int isVideoVoice, @Field("isaudio") int isaudio, @Field("isvideo") int isvideo, @Field("sign") String sign);

      /**
       * The field here is streams_id, while getRoomRank sends stream_id. Renaming a Java parameter
       * is harmless, but each annotation string must stay as it is.
       */
      @POST("https://api.example/nearby/live/onlineusers.php")
      @FormUrlEncoded
      Observable<ApiResponse<LiveOnlineResult>> getOnlineUsers(@Field("offset") int offset, @Field("limit") int limit, @Field("roomid") String roomid, @Field("streams_id") String streamsId);

      /**
       * Here limit comes before offset in the signature, unlike most paged calls in this
       * interface. Callers bind by position, so swapping the two arguments silently swaps the page
       * size and start.
       */
      @POST("https://api.example/nearby/live/connect.php")
      @FormUrlEncoded
      Observable<ApiResponse<LiveRankResult>> getLiveConnect(@Field("limit") int limit, @Field("offset") int offset);

      /**
       * The three values are URL-encoded into the query string. A null timestamp or s removes that
       * parameter instead of sending it empty.
       */
      @GET("https://api.example/nearby/chatroom/init.php")
      Observable<ApiResponse<ChatRequest>> initChatRoom(@Query("roomid") String roomid, @Query("timestamp") String timestamp, @Query("s") String s);

      @GET("https://api.example/nearby/chatroom/rooms.php")
      Observable<ApiResponse<RecentTopResult>> getChatRooms();

      /**
       * forcepushlist is a single String, so several ids must be joined by the caller before the
       * call. danmu is an int and is always sent.
       */
      @POST("https://api.example/nearby/chatroom/send.php")
      @FormUrlEncoded
      Observable<ApiResponse<SendMsgResult>> sendChatRoomMessage(@Field("roomid") String roomid, @Field("content") String content, @Field("timestamp") String timestamp, @Field("danmu") int danmu, @Field("forcepushlist") String forcepushlist, @Field("s") String s);

      @GET("https://api.example/nearby/chatrequest.php")
      Observable<ApiResponse<ChatRequest>> getChatRequest(@Query("userid") String userid);

      /**
       * The ApiResponse<Object> payload comes back untyped, as whatever object the converter
       * builds for it.
       */
      @POST("https://api.example/nearby/chatrequest/update_remark")
      @FormUrlEncoded
      Observable<ApiResponse<Object>> updateChatRemark(@Field("toid") String toid, @Field("remark_name") String remarkName);

      /**
       * This POST has no body parameters and no encoding annotation, so Retrofit sends it with an
       * empty request body.
       */
      @POST("https://api.example/nearby/chatrequest/del_notice.php")
      Observable<ApiResponse<Object>> deleteChatRequestNotice();

      /**
       * The payload is a plain list of strings, with no wrapping model type.
       */
      @GET("https://api.example/nearby/chatrequest/auto_send_msg")
      Observable<ApiResponse<List<String>>> getAutoSendMessages();

      @GET("https://api.example/nearby/chatrequest/get_notice.php")
      Observable<ApiResponse<List<P2pNoticeEntity>>> getP2pNotices();

      /**
       * msgtype (a String) and type (an int) are separate form fields. Both are passed through
       * unchanged, and the int is always present.
       */
      @POST("https://api.example/nearby/chatrequest/send.php")
      @FormUrlEncoded
      Observable<ApiResponse<SendMsgResult>> sendChatRequestMessage(@Field("userid") String userid, @Field("content") String content, @Field("timestamp") String timestamp, @Field("sign") String sign, @Field("msgtype") String msgtype, @Field("type") int type);

      /**
       * userids is one String, so replying to several users at once means the caller packs the ids
       * into that single value.
       */
      @POST("https://api.example/nearby/chatrequest/one_click_reply")
      @FormUrlEncoded
      Observable<ApiResponse<GreetHelloResult>> oneClickReply(@Field("userids") String userids, @Field("content") String content, @Field("timestamp") String timestamp, @Field("sign") String sign, @Field("scene") String scene);

      /**
       * The three fullscreen calls take no arguments and differ only in endpoint and payload
       * model.
       */
      @GET("https://api.example/nearby/fullscreen.php")
      Observable<ApiResponse<WebAdInfo>> getFullscreenAd();

      @GET("https://api.example/nearby/fullscreen/avatar_not.php")
      Observable<ApiResponse<ErrorDialogInfo>> getAvatarNotice();

      @GET("https://api.example/nearby/fullscreen/say_hello.php")
      Observable<ApiResponse<GreetResult>> sayHelloGreet();

      /**
       * This sends roomid, timestamp and s as POST form fields, while initChatRoom sends the same
       * trio as GET query parameters.
       */
      @POST("https://api.example/nearby/club.php")
      @FormUrlEncoded
      Observable<ApiResponse<ClubInitInfo>> getClubInit(@Field("roomid") String roomid, @Field("timestamp") String timestamp, @Field("s") String s);

      @POST("https://api.example/nearby/club/get_club_info.php")
      @FormUrlEncoded
      Observable<ApiResponse<ClubInfo>> getClubInfo(@Field("roomid") String roomid);

      @POST("https://api.example/nearby/club/club_session_data.php")
      @FormUrlEncoded
      Observable<ApiResponse<ClubSessionData>> getClubSessionData(@Field("roomid") String roomid);

      @POST("https://api.example/nearby/club/active_users.php")
      @FormUrlEncoded
      Observable<ApiResponse<List<MsgUserInfo>>> getClubActiveUsers(@Field("roomid") String roomid);

      @POST("https://api.example/nearby/club/get_member_list.php")
      @FormUrlEncoded
      Observable<ApiResponse<List<MsgUserInfo>>> getClubMemberList(@Field("roomid") String roomid);

      @POST("https://api.example/nearby/club/club_send.php")
      @FormUrlEncoded
      Observable<ApiResponse<ClubSendMsgResult>> sendClubMessage(@Field("roomid") String roomid, @Field("content") String content, @Field("timestamp") String timestamp, @Field("danmu") int danmu, @Field("forcepushlist") String forcepushlist, @Field("s") String s);

      /**
       * This posts to the same endpoint as createClubWithAvatar, but form-encoded and without an
       * image.
       */
      @POST("https://api.example/nearby/club/create_club.php")
      @FormUrlEncoded
      Observable<ApiResponse<ClubCreateInfo>> createClub(@Field("room_name") String roomName);

      /**
       * Here room_name travels as a RequestBody part, so the caller wraps the string before the
       * call; the avatar part names itself.
       */
      @POST("https://api.example/nearby/club/create_club.php")
      @Multipart
      Observable<ApiResponse<ClubCreateInfo>> createClubWithAvatar(@Part("room_name") RequestBody roomName, @Part MultipartBody.Part avatar);

      /**
       * The form variant changes the name and notice text only. A null name or notice is dropped
       * from the body.
       */
      @POST("https://api.example/nearby/club/update_club.php")
      @FormUrlEncoded
      Observable<ApiResponse<BaseResponse>> updateClub(@Field("roomid") String roomid, @Field("room_name") String roomName, @Field("notice") String notice);

      /**
       * This targets the same endpoint as updateClub but sends only roomid and an image. Changing
       * text and image together therefore takes two calls.
       */
      @POST("https://api.example/nearby/club/update_club.php")
      @Multipart
      Observable<ApiResponse<BaseResponse>> updateClubWithImage(@Part("roomid") RequestBody roomid, @Part MultipartBody.Part image);

      /**
       * quitClub and quitClubV2 send the same roomid field to different endpoints.
       */
      @POST("https://api.example/nearby/club/quit_club.php")
      @FormUrlEncoded
      Observable<ApiResponse<BaseResponse>> quitClub(@Field("roomid") String roomid);

      @POST("https://api.example/nearby/club/disband_club.php")
      @FormUrlEncoded
      Observable<ApiResponse<BaseResponse>> disbandClub(@Field("roomid") String roomid);

      /**
       * The club ranking is paged like getRoomRank and returns the same LiveRankResult model.
       */
      @POST("https://api.example/nearby/club/club_rank.php")
      @FormUrlEncoded
      Observable<ApiResponse<LiveRankResult>> getClubRank(@Field("roomid") String roomid, @Field("rank_type") String rankType, @Field("limit") int limit, @Field("offset") int offset);

      /**
       * userids is one String holding every invitee, and kickClubMembers packs its targets the
       * same way.
       */
      @POST("https://api.example/nearby/club/invite_club.php")
      @FormUrlEncoded
      Observable<ApiResponse<BaseResponse>> inviteClubUsers(@Field("roomid") String roomid, @Field("userids") String userids);

      @POST("https://api.example/nearby/club/invite_list.php")
      @FormUrlEncoded
      Observable<ApiResponse<ClubApplyResult>> getClubInviteList(@Field("roomid") String roomid);

      /**
       * The connect_type value is passed through unchanged and must match what dealClubAsk uses
       * for the same request.
       */
      @POST("https://api.example/nearby/club/cancel_ask")
      @FormUrlEncoded
      Observable<ApiResponse<BaseResponse>> cancelClubAsk(@Field("roomid") String roomid, @Field("connect_type") String connectType);

      /**
       * deal is sent as a String, not an int, so the caller supplies its text form directly.
       */
      @POST("https://api.example/nearby/club/deal_ask.php")
      @FormUrlEncoded
      Observable<ApiResponse<BaseResponse>> dealClubAsk(@Field("roomid") String roomid, @Field("connect_type") String connectType, @Field("userid") String userid, @Field("deal") String deal);

      @POST("https://api.example/nearby/club/kick_club.php")
      @FormUrlEncoded
      Observable<ApiResponse<BaseResponse>> kickClubMembers(@Field("roomid") String roomid, @Field("userids") String userids);

      /**
       * The field here is invite_id, while chooseClubInvite below uses inviteid.
       */
      @POST("https://api.example/nearby/club/view_invite.php")
      @FormUrlEncoded
      Observable<ApiResponse<ClubInviteDetailInfo>> getClubInviteDetail(@Field("invite_id") String inviteId);

      @POST("https://api.example/nearby/club/choose_club.php")
      @FormUrlEncoded
      Observable<ApiResponse<ClubInviteOptionInfo>> chooseClubInvite(@Field("inviteid") String inviteid, @Field("status") String status);

      @GET("https://api.example/nearby/club/club_list.php")
      Observable<ApiResponse<List<ClubListInfo>>> getClubList();

      @POST("https://api.example/nearby/club/quit_club2.php")
      @FormUrlEncoded
      Observable<ApiResponse<BaseResponse>> quitClubV2(@Field("roomid") String roomid);

      @POST("https://api.example/nearby/club/view_notice.php")
      @FormUrlEncoded
      Observable<ApiResponse<ClubNoticeInfo>> getClubNotice(@Field("roomid") String roomid);

      /**
       * The notice text goes as multipart parts rather than form fields, so each string must be
       * wrapped in a RequestBody.
       */
      @POST("https://api.example/nearby/club/update_notice.php")
      @Multipart
      Observable<ApiResponse<BaseResponse>> updateClubNotice(@Part("roomid") RequestBody roomid, @Part("title") RequestBody title, @Part("descript") RequestBody descript);

      /**
       * This shares the endpoint with updateClubNotice and adds one self-named image part.
       */
      @POST("https://api.example/nearby/club/update_notice.php")
      @Multipart
      Observable<ApiResponse<BaseResponse>> updateClubNoticeWithImage(@Part("roomid") RequestBody roomid, @Part("title") RequestBody title, @Part("descript") RequestBody descript, @Part MultipartBody.Part image);

      /**
       * Retrofit writes the float coordinates with String.valueOf, so 116.4f is sent as 116.4.
       * Here timestamp is an int, unlike the String timestamps of the chat and club calls.
       */
      @POST("https://api.example/nearby/search.php")
      @FormUrlEncoded
      Observable<ApiResponse<SearchResult>> searchUsers(@Field("tab") String tab, @Field("gender") int gender, @Field("verified") int verified, @Field("longitude") float longitude, @Field("latitude") float latitude, @Field("offset") int offset, @Field("timestamp") int timestamp, @Field("limit") int limit);

      /**
       * The arguments run offset, tab, limit, an order different from getBlogs, so positional
       * calls must follow this signature.
       */
      @POST("https://api.example/nearby/search/index_top.php")
      @FormUrlEncoded
      Observable<ApiResponse<List<Friend>>> getSearchIndexTop(@Field("offset") int offset, @Field("tab") String tab, @Field("limit") int limit);

      @GET("https://api.example/user/viewinfo/leave_app_recommend")
      Observable<ApiResponse<List<LeaveRecommendInfo>>> getLeaveRecommendations();

      /**
       * The payload is untyped, like the other ApiResponse<Object> calls.
       */
      @POST("https://api.example/user/accost.php")
      @FormUrlEncoded
      Observable<ApiResponse<Object>> accostUser(@Field("userid") String userid, @Field("timestamp") String timestamp, @Field("sign") String sign);

      /**
       * The image URL goes in the query string, URL-encoded by Retrofit. A null value drops the
       * parameter.
       */
      @GET("https://api.example/user/face_detection/login_face_verify")
      Observable<ApiResponse<Object>> verifyLoginFace(@Query("img_url_a") String imgUrlA);

      /**
       * The self-named image part comes before the type part. The reply is a string-to-string map
       * rather than a model.
       */
      @POST("https://api.example/user/face_detection/update_img")
      @Multipart
      Observable<ApiResponse<Map<String, String>>> uploadFaceImage(@Part MultipartBody.Part image, @Part("type") RequestBody type);

      @GET("https://api.example/user/face_detection/sign")
      Observable<ApiResponse<FaceSignInfo>> getFaceSignInfo();

      /**
       * Blog pages are fetched by tab with offset and limit, all sent as form fields.
       */
      @POST("https://api.example/nearby/blogs.php")
      @FormUrlEncoded
      Observable<ApiResponse<DynamicResult>> getBlogs(@Field("tab") String tab, @Field("offset") int offset, @Field("limit") int limit);

      @GET("https://api.example/nearby/blogs/blogs_banner")
      Observable<ApiResponse<List<BlogBannerInfo>>> getBlogBanners();

      @GET("https://api.example/nearby/blogs/new_blogs")
      Observable<ApiResponse<BlogNewFocusInfo>> getNewBlogs();

      @POST("https://api.example/nearby/blogs/new_comments.php")
      @FormUrlEncoded
      Observable<ApiResponse<List<BlogNewsInfo>>> getNewBlogComments(@Field("offset") int offset, @Field("limit") int limit);

      /**
       * getBlogDetail and unlockBlog both return DynamicDetailModel, so an unlock reply has the
       * same shape as a detail fetch.
       */
      @POST("https://api.example/nearby/blogs/detail.php")
      @FormUrlEncoded
      Observable<ApiResponse<DynamicDetailModel>> getBlogDetail(@Field("blogid") String blogid);

      @POST("https://api.example/nearby/blogs/comments.php")
      @FormUrlEncoded
      Observable<ApiResponse<List<BlogCommentInfo>>> getBlogComments(@Field("blogid") String blogid, @Field("offset") int offset, @Field("limit") int limit);

      /**
       * A null replytoId is dropped from the body, leaving only blogid and content.
       */
      @POST("https://api.example/nearby/blogs/add_comments.php")
      @FormUrlEncoded
      Observable<ApiResponse<BaseResponse>> addBlogComment(@Field("blogid") String blogid, @Field("replyto_id") String replytoId, @Field("content") String content);

      /**
       * The upload carries just one self-named image part and returns a string map, like
       * uploadFaceImage.
       */
      @POST("https://api.example/nearby/blogs/upload.php")
      @Multipart
      Observable<ApiResponse<Map<String, String>>> uploadBlogImage(@Part MultipartBody.Part image);

      /**
       * pictures is a single String, so several pictures are combined by the caller into one
       * value. locked is an int and is always sent.
       */
      @POST("https://api.example/nearby/blogs/add.php")
      @FormUrlEncoded
      Observable<ApiResponse<BaseResponse>> addBlog(@Field("description") String description, @Field("pictures") String pictures, @Field("video_url") String videoUrl, @Field("locked") int locked);

      @POST("https://api.example/nearby/blogs/delete.php")
      @FormUrlEncoded
      Observable<ApiResponse<BaseResponse>> deleteBlog(@Field("blogid") String blogid);

      @POST("https://api.example/nearby/blogs/praise.php")
      @FormUrlEncoded
      Observable<ApiResponse<BaseResponse>> praiseBlog(@Field("blogid") String blogid);

      /**
       * This call uses blog_id, whereas the other blog calls use blogid, and it returns an untyped
       * payload.
       */
      @POST("https://api.example/nearby/blogs/send_flowers")
      @FormUrlEncoded
      Observable<ApiResponse<Object>> sendBlogFlowers(@Field("blog_id") String blogId);

      @POST("https://api.example/nearby/blogs/unlock.php")
      @FormUrlEncoded
      Observable<ApiResponse<DynamicDetailModel>> unlockBlog(@Field("blogid") String blogid);
}
