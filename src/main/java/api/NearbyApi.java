package api;

import NwcZ.DkPe391P6_2;
import NwcZ.FrPD_2;
import NwcZ.K14JzFb9Xl_2;
import NwcZ.aAm3WIJR_2;
import NwcZ.eLbgkkVU9_2;
import NwcZ.pRwiSbBT_2;
import NwcZ.x9f49uHF_2;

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

import nCyJXfg.eh21ZF78M_2;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import net.ApiResult;
import app.net.BaseResponse;

public interface NearbyApi {
      @pRwiSbBT_2("https://api.example/nearby/blocked.php")
      @DkPe391P6_2
      eh21ZF78M_2<ApiResult<BaseResponse>> blockUser(@FrPD_2("userid") String userid);

      @pRwiSbBT_2("https://api.example/nearby/unblock.php")
      @DkPe391P6_2
      eh21ZF78M_2<ApiResult<BaseResponse>> unblockUser(@FrPD_2("userid") String userid);

      /**
       * The text values must be wrapped as RequestBody. The image part has no key in its
       * annotation, so its field name must be set on the MultipartBody.Part itself.
       */
      @pRwiSbBT_2("https://api.example/nearby/report.php")
      @K14JzFb9Xl_2
      eh21ZF78M_2<ApiResult<BaseResponse>> reportUser(@aAm3WIJR_2("userid") RequestBody userid, @aAm3WIJR_2("type") RequestBody type, @aAm3WIJR_2("content") RequestBody content, @aAm3WIJR_2 MultipartBody.Part image);

      @x9f49uHF_2("https://api.example/nearby/securitystaff.php")
      eh21ZF78M_2<ApiResult<LiveRankResult>> getSecurityStaffList();

      @pRwiSbBT_2("https://api.example/nearby/securitystaff/unfreeze_action.php")
      @DkPe391P6_2
      eh21ZF78M_2<ApiResult<BaseResponse>> unfreezeAction(@FrPD_2("userid") String userid, @FrPD_2("roomid") String roomid);

      @pRwiSbBT_2("https://api.example/nearby/securitymenu.php")
      @DkPe391P6_2
      eh21ZF78M_2<ApiResult<UserManagerMenuInfo>> getUserManagerMenu(@FrPD_2("roomid") String roomid, @FrPD_2("userid") String userid, @FrPD_2("scene") String scene);

      /**
       * Here scene is an int, but getUserManagerMenu sends scene as a String; callers must convert
       * between the two.
       */
      @pRwiSbBT_2("https://api.example/nearby/securitystaff/freeze_action.php")
      @DkPe391P6_2
      eh21ZF78M_2<ApiResult<BaseResponse>> freezeUserAction(@FrPD_2("userid") String userid, @FrPD_2("scene") int scene, @FrPD_2("roomid") String roomid);

      @pRwiSbBT_2("https://api.example/nearby/securitystaff/del.php")
      @DkPe391P6_2
      eh21ZF78M_2<ApiResult<BaseResponse>> deleteSecurityStaff(@FrPD_2("userid") String userid);

      @pRwiSbBT_2("https://api.example/nearby/securitystaff/unfreeze_user.php")
      @DkPe391P6_2
      eh21ZF78M_2<ApiResult<BaseResponse>> unfreezeUser(@FrPD_2("userid") String userid);

      /**
       * This has the same fields as freezeUserAction plus "s", and it uses a different path.
       */
      @pRwiSbBT_2("https://api.example/nearby/securitystaff/freeze_user.php")
      @DkPe391P6_2
      eh21ZF78M_2<ApiResult<BaseResponse>> freezeUser(@FrPD_2("userid") String userid, @FrPD_2("scene") int scene, @FrPD_2("roomid") String roomid, @FrPD_2("s") String s);

      /**
       * Neither photo part names its field in the annotation, so each MultipartBody.Part must
       * carry its own name. The parts are added in parameter order: firstPhoto, then secondPhoto.
       */
      @pRwiSbBT_2("https://api.example/nearby/live/realnameauth.php")
      @K14JzFb9Xl_2
      eh21ZF78M_2<ApiResult<BaseResponse>> submitRealNameAuth(@aAm3WIJR_2("truename") RequestBody truename, @aAm3WIJR_2("idnumber") RequestBody idnumber, @aAm3WIJR_2 MultipartBody.Part firstPhoto, @aAm3WIJR_2 MultipartBody.Part secondPhoto);

      @pRwiSbBT_2("https://api.example/nearby/live/roomrank.php")
      @DkPe391P6_2
      eh21ZF78M_2<ApiResult<LiveRankResult>> getRoomRank(@FrPD_2("type") String type, @FrPD_2("offset") int offset, @FrPD_2("limit") int limit, @FrPD_2("stream_id") String streamId, @FrPD_2("userid") String userid, @FrPD_2("isroom") int isroom);

      @pRwiSbBT_2("https://api.example/nearby/live/add_voice.php")
      @DkPe391P6_2
      eh21ZF78M_2<ApiResult<BaseResponse>> addLiveVoice(@FrPD_2("live_category") String liveCategory, @FrPD_2("location") int location, @FrPD_2("channelid") String channelid, @FrPD_2("live_userid") String liveUserid, @FrPD_2("userid") String userid, @FrPD_2("voice_id") String voiceId, @FrPD_2("is_video_voice") int isVideoVoice, @FrPD_2("isaudio") int isaudio, @FrPD_2("isvideo") int isvideo, @FrPD_2("sign") String sign);

      /**
       * The key is "streams_id", while getRoomRank uses "stream_id"; keep each spelling as it
       * stands.
       */
      @pRwiSbBT_2("https://api.example/nearby/live/onlineusers.php")
      @DkPe391P6_2
      eh21ZF78M_2<ApiResult<LiveOnlineResult>> getOnlineUsers(@FrPD_2("offset") int offset, @FrPD_2("limit") int limit, @FrPD_2("roomid") String roomid, @FrPD_2("streams_id") String streamsId);

      /**
       * Here limit comes before offset, the reverse of most list calls in this interface. Both are
       * int, so swapped arguments still compile and silently change the request.
       */
      @pRwiSbBT_2("https://api.example/nearby/live/connect.php")
      @DkPe391P6_2
      eh21ZF78M_2<ApiResult<LiveRankResult>> getLiveConnect(@FrPD_2("limit") int limit, @FrPD_2("offset") int offset);

      @x9f49uHF_2("https://api.example/nearby/chatroom/init.php")
      eh21ZF78M_2<ApiResult<ChatRequest>> initChatRoom(@eLbgkkVU9_2("roomid") String roomid, @eLbgkkVU9_2("timestamp") String timestamp, @eLbgkkVU9_2("s") String s);

      @x9f49uHF_2("https://api.example/nearby/chatroom/rooms.php")
      eh21ZF78M_2<ApiResult<RecentTopResult>> getChatRooms();

      /**
       * The parameter list matches sendClubMessage field for field, but the path and result type
       * differ, so the two calls cannot stand in for each other.
       */
      @pRwiSbBT_2("https://api.example/nearby/chatroom/send.php")
      @DkPe391P6_2
      eh21ZF78M_2<ApiResult<SendMsgResult>> sendChatRoomMessage(@FrPD_2("roomid") String roomid, @FrPD_2("content") String content, @FrPD_2("timestamp") String timestamp, @FrPD_2("danmu") int danmu, @FrPD_2("forcepushlist") String forcepushlist, @FrPD_2("s") String s);

      @x9f49uHF_2("https://api.example/nearby/chatrequest.php")
      eh21ZF78M_2<ApiResult<ChatRequest>> getChatRequest(@eLbgkkVU9_2("userid") String userid);

      @pRwiSbBT_2("https://api.example/nearby/chatrequest/update_remark")
      @DkPe391P6_2
      eh21ZF78M_2<ApiResult<Object>> updateChatRemark(@FrPD_2("toid") String toid, @FrPD_2("remark_name") String remarkName);

      @pRwiSbBT_2("https://api.example/nearby/chatrequest/del_notice.php")
      eh21ZF78M_2<ApiResult<Object>> deleteChatRequestNotice();

      @x9f49uHF_2("https://api.example/nearby/chatrequest/auto_send_msg")
      eh21ZF78M_2<ApiResult<List<String>>> getAutoSendMessages();

      @x9f49uHF_2("https://api.example/nearby/chatrequest/get_notice.php")
      eh21ZF78M_2<ApiResult<List<P2pNoticeEntity>>> getP2pNotices();

      /**
       * This call sends the timestamp with "sign", while the chat room and club calls pair it with
       * "s". Also, msgtype is a String but type is an int.
       */
      @pRwiSbBT_2("https://api.example/nearby/chatrequest/send.php")
      @DkPe391P6_2
      eh21ZF78M_2<ApiResult<SendMsgResult>> sendChatRequestMessage(@FrPD_2("userid") String userid, @FrPD_2("content") String content, @FrPD_2("timestamp") String timestamp, @FrPD_2("sign") String sign, @FrPD_2("msgtype") String msgtype, @FrPD_2("type") int type);

      /**
       * Several users travel in the single "userids" string, and the caller decides how they are
       * joined.
       */
      @pRwiSbBT_2("https://api.example/nearby/chatrequest/one_click_reply")
      @DkPe391P6_2
      eh21ZF78M_2<ApiResult<GreetHelloResult>> oneClickReply(@FrPD_2("userids") String userids, @FrPD_2("content") String content, @FrPD_2("timestamp") String timestamp, @FrPD_2("sign") String sign, @FrPD_2("scene") String scene);

      @x9f49uHF_2("https://api.example/nearby/fullscreen.php")
      eh21ZF78M_2<ApiResult<WebAdInfo>> getFullscreenAd();

      @x9f49uHF_2("https://api.example/nearby/fullscreen/avatar_not.php")
      eh21ZF78M_2<ApiResult<ErrorDialogInfo>> getAvatarNotice();

      @x9f49uHF_2("https://api.example/nearby/fullscreen/say_hello.php")
      eh21ZF78M_2<ApiResult<GreetResult>> sayHelloGreet();

      @pRwiSbBT_2("https://api.example/nearby/club.php")
      @DkPe391P6_2
      eh21ZF78M_2<ApiResult<ClubInitInfo>> getClubInit(@FrPD_2("roomid") String roomid, @FrPD_2("timestamp") String timestamp, @FrPD_2("s") String s);

      @pRwiSbBT_2("https://api.example/nearby/club/get_club_info.php")
      @DkPe391P6_2
      eh21ZF78M_2<ApiResult<ClubInfo>> getClubInfo(@FrPD_2("roomid") String roomid);

      @pRwiSbBT_2("https://api.example/nearby/club/club_session_data.php")
      @DkPe391P6_2
      eh21ZF78M_2<ApiResult<ClubSessionData>> getClubSessionData(@FrPD_2("roomid") String roomid);

      @pRwiSbBT_2("https://api.example/nearby/club/active_users.php")
      @DkPe391P6_2
      eh21ZF78M_2<ApiResult<List<MsgUserInfo>>> getClubActiveUsers(@FrPD_2("roomid") String roomid);

      @pRwiSbBT_2("https://api.example/nearby/club/get_member_list.php")
      @DkPe391P6_2
      eh21ZF78M_2<ApiResult<List<MsgUserInfo>>> getClubMemberList(@FrPD_2("roomid") String roomid);

      @pRwiSbBT_2("https://api.example/nearby/club/club_send.php")
      @DkPe391P6_2
      eh21ZF78M_2<ApiResult<ClubSendMsgResult>> sendClubMessage(@FrPD_2("roomid") String roomid, @FrPD_2("content") String content, @FrPD_2("timestamp") String timestamp, @FrPD_2("danmu") int danmu, @FrPD_2("forcepushlist") String forcepushlist, @FrPD_2("s") String s);

      @pRwiSbBT_2("https://api.example/nearby/club/create_club.php")
      @DkPe391P6_2
      eh21ZF78M_2<ApiResult<ClubCreateInfo>> createClub(@FrPD_2("room_name") String roomName);

      /**
       * This shares its URL with createClub but sends a multipart body, so the room name must be
       * wrapped as a RequestBody. The avatar part has no key in its annotation; its field name
       * comes from the MultipartBody.Part when that part is built.
       */
      @pRwiSbBT_2("https://api.example/nearby/club/create_club.php")
      @K14JzFb9Xl_2
      eh21ZF78M_2<ApiResult<ClubCreateInfo>> createClubWithAvatar(@aAm3WIJR_2("room_name") RequestBody roomName, @aAm3WIJR_2 MultipartBody.Part avatar);

      @pRwiSbBT_2("https://api.example/nearby/club/update_club.php")
      @DkPe391P6_2
      eh21ZF78M_2<ApiResult<BaseResponse>> updateClub(@FrPD_2("roomid") String roomid, @FrPD_2("room_name") String roomName, @FrPD_2("notice") String notice);

      /**
       * This shares its path with updateClub but sends only roomid and the image. The name and
       * notice are not part of this request.
       */
      @pRwiSbBT_2("https://api.example/nearby/club/update_club.php")
      @K14JzFb9Xl_2
      eh21ZF78M_2<ApiResult<BaseResponse>> updateClubWithImage(@aAm3WIJR_2("roomid") RequestBody roomid, @aAm3WIJR_2 MultipartBody.Part image);

      @pRwiSbBT_2("https://api.example/nearby/club/quit_club.php")
      @DkPe391P6_2
      eh21ZF78M_2<ApiResult<BaseResponse>> quitClub(@FrPD_2("roomid") String roomid);

      @pRwiSbBT_2("https://api.example/nearby/club/disband_club.php")
      @DkPe391P6_2
      eh21ZF78M_2<ApiResult<BaseResponse>> disbandClub(@FrPD_2("roomid") String roomid);

      /**
       * As in getLiveConnect, limit comes before offset, and both are int, so a swapped call still
       * compiles.
       */
      @pRwiSbBT_2("https://api.example/nearby/club/club_rank.php")
      @DkPe391P6_2
      eh21ZF78M_2<ApiResult<LiveRankResult>> getClubRank(@FrPD_2("roomid") String roomid, @FrPD_2("rank_type") String rankType, @FrPD_2("limit") int limit, @FrPD_2("offset") int offset);

      /**
       * Like oneClickReply and kickClubMembers, this sends several users as one "userids" string
       * built by the caller.
       */
      @pRwiSbBT_2("https://api.example/nearby/club/invite_club.php")
      @DkPe391P6_2
      eh21ZF78M_2<ApiResult<BaseResponse>> inviteClubUsers(@FrPD_2("roomid") String roomid, @FrPD_2("userids") String userids);

      @pRwiSbBT_2("https://api.example/nearby/club/invite_list.php")
      @DkPe391P6_2
      eh21ZF78M_2<ApiResult<ClubApplyResult>> getClubInviteList(@FrPD_2("roomid") String roomid);

      @pRwiSbBT_2("https://api.example/nearby/club/cancel_ask")
      @DkPe391P6_2
      eh21ZF78M_2<ApiResult<BaseResponse>> cancelClubAsk(@FrPD_2("roomid") String roomid, @FrPD_2("connect_type") String connectType);

      @pRwiSbBT_2("https://api.example/nearby/club/deal_ask.php")
      @DkPe391P6_2
      eh21ZF78M_2<ApiResult<BaseResponse>> dealClubAsk(@FrPD_2("roomid") String roomid, @FrPD_2("connect_type") String connectType, @FrPD_2("userid") String userid, @FrPD_2("deal") String deal);

      @pRwiSbBT_2("https://api.example/nearby/club/kick_club.php")
      @DkPe391P6_2
      eh21ZF78M_2<ApiResult<BaseResponse>> kickClubMembers(@FrPD_2("roomid") String roomid, @FrPD_2("userids") String userids);

      @pRwiSbBT_2("https://api.example/nearby/club/view_invite.php")
      @DkPe391P6_2
      eh21ZF78M_2<ApiResult<ClubInviteDetailInfo>> getClubInviteDetail(@FrPD_2("invite_id") String inviteId);

      /**
       * The key is "inviteid" here but "invite_id" in getClubInviteDetail, even though both take
       * an invite id string.
       */
      @pRwiSbBT_2("https://api.example/nearby/club/choose_club.php")
      @DkPe391P6_2
      eh21ZF78M_2<ApiResult<ClubInviteOptionInfo>> chooseClubInvite(@FrPD_2("inviteid") String inviteid, @FrPD_2("status") String status);

      @x9f49uHF_2("https://api.example/nearby/club/club_list.php")
      eh21ZF78M_2<ApiResult<List<ClubListInfo>>> getClubList();

      /**
       * This uses a different path from quitClub, although both send only roomid.
       */
      @pRwiSbBT_2("https://api.example/nearby/club/quit_club2.php")
      @DkPe391P6_2
      eh21ZF78M_2<ApiResult<BaseResponse>> quitClubV2(@FrPD_2("roomid") String roomid);

      @pRwiSbBT_2("https://api.example/nearby/club/view_notice.php")
      @DkPe391P6_2
      eh21ZF78M_2<ApiResult<ClubNoticeInfo>> getClubNotice(@FrPD_2("roomid") String roomid);

      @pRwiSbBT_2("https://api.example/nearby/club/update_notice.php")
      @K14JzFb9Xl_2
      eh21ZF78M_2<ApiResult<BaseResponse>> updateClubNotice(@aAm3WIJR_2("roomid") RequestBody roomid, @aAm3WIJR_2("title") RequestBody title, @aAm3WIJR_2("descript") RequestBody descript);

      /**
       * This shares its path with updateClubNotice and adds one image part. The text fields must
       * be wrapped as RequestBody in both variants.
       */
      @pRwiSbBT_2("https://api.example/nearby/club/update_notice.php")
      @K14JzFb9Xl_2
      eh21ZF78M_2<ApiResult<BaseResponse>> updateClubNoticeWithImage(@aAm3WIJR_2("roomid") RequestBody roomid, @aAm3WIJR_2("title") RequestBody title, @aAm3WIJR_2("descript") RequestBody descript, @aAm3WIJR_2 MultipartBody.Part image);

      /**
       * The timestamp is an int here, while every other timestamp in this interface is a String.
       * The coordinates are float, so any wider value is narrowed before it is passed.
       */
      @pRwiSbBT_2("https://api.example/nearby/search.php")
      @DkPe391P6_2
      eh21ZF78M_2<ApiResult<SearchResult>> searchUsers(@FrPD_2("tab") String tab, @FrPD_2("gender") int gender, @FrPD_2("verified") int verified, @FrPD_2("longitude") float longitude, @FrPD_2("latitude") float latitude, @FrPD_2("offset") int offset, @FrPD_2("timestamp") int timestamp, @FrPD_2("limit") int limit);

      @pRwiSbBT_2("https://api.example/nearby/search/index_top.php")
      @DkPe391P6_2
      eh21ZF78M_2<ApiResult<List<Friend>>> getSearchIndexTop(@FrPD_2("offset") int offset, @FrPD_2("tab") String tab, @FrPD_2("limit") int limit);

      @x9f49uHF_2("https://api.example/user/viewinfo/leave_app_recommend")
      eh21ZF78M_2<ApiResult<List<LeaveRecommendInfo>>> getLeaveRecommendations();

      @pRwiSbBT_2("https://api.example/user/accost.php")
      @DkPe391P6_2
      eh21ZF78M_2<ApiResult<Object>> accostUser(@FrPD_2("userid") String userid, @FrPD_2("timestamp") String timestamp, @FrPD_2("sign") String sign);

      @x9f49uHF_2("https://api.example/user/face_detection/login_face_verify")
      eh21ZF78M_2<ApiResult<Object>> verifyLoginFace(@eLbgkkVU9_2("img_url_a") String imgUrlA);

      /**
       * The image part comes before the type field here, the reverse of the other multipart calls.
       * Its field name again comes from the part itself.
       */
      @pRwiSbBT_2("https://api.example/user/face_detection/update_img")
      @K14JzFb9Xl_2
      eh21ZF78M_2<ApiResult<Map<String, String>>> uploadFaceImage(@aAm3WIJR_2 MultipartBody.Part image, @aAm3WIJR_2("type") RequestBody type);

      @x9f49uHF_2("https://api.example/user/face_detection/sign")
      eh21ZF78M_2<ApiResult<FaceSignInfo>> getFaceSignInfo();

      @pRwiSbBT_2("https://api.example/nearby/blogs.php")
      @DkPe391P6_2
      eh21ZF78M_2<ApiResult<DynamicResult>> getBlogs(@FrPD_2("tab") String tab, @FrPD_2("offset") int offset, @FrPD_2("limit") int limit);

      @x9f49uHF_2("https://api.example/nearby/blogs/blogs_banner")
      eh21ZF78M_2<ApiResult<List<BlogBannerInfo>>> getBlogBanners();

      @x9f49uHF_2("https://api.example/nearby/blogs/new_blogs")
      eh21ZF78M_2<ApiResult<BlogNewFocusInfo>> getNewBlogs();

      @pRwiSbBT_2("https://api.example/nearby/blogs/new_comments.php")
      @DkPe391P6_2
      eh21ZF78M_2<ApiResult<List<BlogNewsInfo>>> getNewBlogComments(@FrPD_2("offset") int offset, @FrPD_2("limit") int limit);

      @pRwiSbBT_2("https://api.example/nearby/blogs/detail.php")
      @DkPe391P6_2
      eh21ZF78M_2<ApiResult<DynamicDetailModel>> getBlogDetail(@FrPD_2("blogid") String blogid);

      @pRwiSbBT_2("https://api.example/nearby/blogs/comments.php")
      @DkPe391P6_2
      eh21ZF78M_2<ApiResult<List<BlogCommentInfo>>> getBlogComments(@FrPD_2("blogid") String blogid, @FrPD_2("offset") int offset, @FrPD_2("limit") int limit);

      @pRwiSbBT_2("https://api.example/nearby/blogs/add_comments.php")
      @DkPe391P6_2
      eh21ZF78M_2<ApiResult<BaseResponse>> addBlogComment(@FrPD_2("blogid") String blogid, @FrPD_2("replyto_id") String replytoId, @FrPD_2("content") String content);

      @pRwiSbBT_2("https://api.example/nearby/blogs/upload.php")
      @K14JzFb9Xl_2
      eh21ZF78M_2<ApiResult<Map<String, String>>> uploadBlogImage(@aAm3WIJR_2 MultipartBody.Part image);

      /**
       * The pictures field is a single String, and locked is sent as an int flag.
       */
      @pRwiSbBT_2("https://api.example/nearby/blogs/add.php")
      @DkPe391P6_2
      eh21ZF78M_2<ApiResult<BaseResponse>> addBlog(@FrPD_2("description") String description, @FrPD_2("pictures") String pictures, @FrPD_2("video_url") String videoUrl, @FrPD_2("locked") int locked);

      @pRwiSbBT_2("https://api.example/nearby/blogs/delete.php")
      @DkPe391P6_2
      eh21ZF78M_2<ApiResult<BaseResponse>> deleteBlog(@FrPD_2("blogid") String blogid);

      @pRwiSbBT_2("https://api.example/nearby/blogs/praise.php")
      @DkPe391P6_2
      eh21ZF78M_2<ApiResult<BaseResponse>> praiseBlog(@FrPD_2("blogid") String blogid);

      /**
       * The key is "blog_id", while every other blog call uses "blogid".
       */
      @pRwiSbBT_2("https://api.example/nearby/blogs/send_flowers")
      @DkPe391P6_2
      eh21ZF78M_2<ApiResult<Object>> sendBlogFlowers(@FrPD_2("blog_id") String blogId);

      @pRwiSbBT_2("https://api.example/nearby/blogs/unlock.php")
      @DkPe391P6_2
      eh21ZF78M_2<ApiResult<DynamicDetailModel>> unlockBlog(@FrPD_2("blogid") String blogid);
}
