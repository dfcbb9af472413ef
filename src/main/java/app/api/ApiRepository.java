package app.api;

import aOce5DhJeN.ScOgR_2;

import android.net.Uri;
import android.text.TextUtils;

import app.net.BaseResponse;
import app.net.RespTransformer;

import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.utils.PictureFileUtils;
import com.luck.picture.lib.utils.ToastUtils;
import com.pingan.baselibs.utils.PropertiesUtil;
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
import com.dalretec.modellib.net.ApiGenerator;

import api.NearbyApi;

import common.AppContext;

import io.realm.Realm;

import java.io.File;
import java.util.List;
import java.util.Map;

import nCyJXfg.FrPD_2;
import nCyJXfg.eh21ZF78M_2;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import app.manager.SignUtil;

/**
 * 接口仓库
 */
public class ApiRepository {
    //获取打招呼信息
    public static eh21ZF78M_2<GreetResult> fetchGreet() {
        return ApiGenerator.create(NearbyApi.class)
                .sayHelloGreet()
                .FrPD(RespTransformer.<GreetResult>getInstance(GreetResult.class));
    }

    //发送文字消息
    public static eh21ZF78M_2<SendMsgResult> sendRoomMessage(String roomId, int option, String msgId, String content, String timestamp) {
        // The key is computed over the encoded text, and the same encoded text is sent, so the
        // request carries exactly what was signed. The caller's timestamp string is signed and
        // sent unchanged.
        String msg = SignUtil.encodeContent(content);
        String key = SignUtil.sign("roomid", roomId, "content", msg, "timestamp", timestamp);
        return ApiGenerator.create(NearbyApi.class).sendChatRoomMessage(roomId, msg, timestamp, option, msgId, key).FrPD(RespTransformer.<SendMsgResult>getInstance(SendMsgResult.class));
    }

    public static eh21ZF78M_2<List<BlogNewsInfo>> getBlogNews(int i, int size) {
        // A List class literal cannot carry its element type, so the type is taken from an
        // anonymous subclass through getType().
        return ApiGenerator.create(NearbyApi.class).getNewBlogComments(i, size).FrPD(RespTransformer.<List<BlogNewsInfo>>getInstance(new dvC9r.Qb67oysv_2<List<BlogNewsInfo>>() {
        }.getType()));
    }

    public static eh21ZF78M_2<BlogNewFocusInfo> getBlogNewFocus() {
        return ApiGenerator.create(NearbyApi.class).getNewBlogs().FrPD(RespTransformer.<BlogNewFocusInfo>getInstance(BlogNewFocusInfo.class));
    }

    //选择邀请人
    public static FrPD_2<ClubInviteOptionInfo> getClubInviteOption(String userName, String filterName) {
        // This returns FrPD_2 through jftyJfkCWM(), unlike the methods that return eh21ZF78M_2.
        return ApiGenerator.create(NearbyApi.class).chooseClubInvite(userName, filterName)
                .FrPD(RespTransformer.<ClubInviteOptionInfo>getInstance(ClubInviteOptionInfo.class))
                .jftyJfkCWM();
    }

    public static eh21ZF78M_2<WebAdInfo> getWebAd() {
        return ApiGenerator.create(NearbyApi.class).getFullscreenAd().FrPD(RespTransformer.<WebAdInfo>getInstance(WebAdInfo.class));
    }

    //获取微博评论列表
    public static eh21ZF78M_2<List<BlogCommentInfo>> getBlogComments(String blogId, int i, int size) {
        return ApiGenerator.create(NearbyApi.class).getBlogComments(blogId, i, size).FrPD(RespTransformer.<List<BlogCommentInfo>>getInstance(new dvC9r.Qb67oysv_2<List<BlogCommentInfo>>() {
        }.getType()));
    }

    public static eh21ZF78M_2<Object> postData(String userId, String name) {
        // This calls updateChatRemark. The body is read as Object, so only success or failure
        // matters to callers.
        return ApiGenerator.create(NearbyApi.class).updateChatRemark(userId, name).FrPD(RespTransformer.<Object>getInstance(Object.class));
    }

    public static FrPD_2<ClubInviteDetailInfo> getClubInviteDetail(String clubId) {
        return ApiGenerator.create(NearbyApi.class).getClubInviteDetail(clubId).FrPD(RespTransformer.<ClubInviteDetailInfo>getInstance(ClubInviteDetailInfo.class)).jftyJfkCWM();
    }

    public static eh21ZF78M_2<BaseResponse> uploadFiles(String name, String code, MultipartBody.Part backPart, MultipartBody.Part frontPart) {
        // name and code are sent as plain form text, and backPart is passed before frontPart.
        return ApiGenerator.create(NearbyApi.class)
                .submitRealNameAuth(
                        RequestBody.create(MultipartBody.FORM, name),
                        RequestBody.create(MultipartBody.FORM, code),
                        backPart, frontPart
                ).FrPD(RespTransformer.<BaseResponse>getInstance(BaseResponse.class));
    }

    public static FrPD_2<BaseResponse> fetchPair(String clubId, String userId) {
        // This calls kickClubMembers with the club id and the user id.
        return ApiGenerator.create(NearbyApi.class)
                .kickClubMembers(clubId, userId)
                .FrPD(RespTransformer.<BaseResponse>getInstance(BaseResponse.class)).jftyJfkCWM();
    }

    public static eh21ZF78M_2<ClubInfo> getClubInfo(String clubId) {
        return ApiGenerator.create(NearbyApi.class).getClubInfo(clubId).FrPD(RespTransformer.<ClubInfo>getInstance(ClubInfo.class));
    }

    public static eh21ZF78M_2<BaseResponse> getClubDetail(String clubId) {
        // The id is sent to praiseBlog, and the body is read only as a BaseResponse.
        return ApiGenerator.create(NearbyApi.class).praiseBlog(clubId).FrPD(RespTransformer.<BaseResponse>getInstance(BaseResponse.class));
    }


    public static eh21ZF78M_2<Object> fetchSettings() {
        // This calls deleteChatRequestNotice. The response is read as Object, so none of its
        // fields are used here.
        return ApiGenerator.create(NearbyApi.class).deleteChatRequestNotice()
                .FrPD(RespTransformer.<Object>getInstance(new dvC9r.Qb67oysv_2<Object>() {
                }.getType()));
    }


    //从本地缓存读取指定tab的搜索结果
    public static FrPD_2<SearchResult> fetchSearchTab(String tab) {
        // The Realm is opened as soon as this method is called, not when the result is consumed,
        // and only the two callbacks below close it. It sits in a one-element array because
        // anonymous classes can capture only effectively final locals, yet the callbacks must
        // clear it.
        final Realm[] realmHolder = {Realm.getDefaultInstance()};
        return realmHolder[0].jVSrH0l6(SearchResult.class)
                .F52qAk("tab", tab)
                .F8qmBTeygX()
                .asFlowable()
                .Uym4Bmfhi(new ScOgR_2<SearchResult>() {
                    @Override
                    public boolean test(SearchResult searchResult) throws Exception {
                        // Items emitted before the query has loaded are dropped, so the first item
                        // seen downstream is a loaded result.
                        return searchResult.isLoaded();
                    }
                })
                .pCftf()
                .jftyJfkCWM()
                .p2qe6nz(new aOce5DhJeN.NAhSy_2<SearchResult, TBWjCJN.Qb67oysv_2<SearchResult>>() {
                    @Override
                    public TBWjCJN.Qb67oysv_2<SearchResult> apply(SearchResult searchResult) throws Exception {
                        // A cached row that has been deleted, or whose Realm is closed, reports
                        // isValid() as false; it becomes FrPD_2.moetJKsC8() instead of being read.
                        if (!searchResult.isValid()) {
                            return FrPD_2.moetJKsC8();
                        }
                        // This reads through realmHolder[0], so it has to run before either
                        // callback below sets the holder to null.
                        return FrPD_2.PTqus5d6NK(realmHolder[0].N8J8U4(searchResult));
                    }
                })
                .wY42S(FrPD_2.moetJKsC8())
                .aAm3WIJR(new aOce5DhJeN.Qb67oysv_2() {
                    @Override
                    public void run() throws Exception {
                        if (realmHolder[0] != null) {
                            realmHolder[0].close();
                            realmHolder[0] = null;
                        }
                    }
                })
                .oOKgA(new aOce5DhJeN.Qb67oysv_2() {
                    @Override
                    public void run() throws Exception {
                        if (realmHolder[0] != null) {
                            realmHolder[0].close();
                            realmHolder[0] = null;
                        }
                    }
                });
    }

    //发送文字消息
    public static eh21ZF78M_2<ClubSendMsgResult> sendClubMessage(String roomId, int msgType, String msgId, String content) {
        // One millisecond value feeds both the key and the request. For example, 1234567890123 is
        // signed as a long and sent as "1234567890123". Reading the clock twice could make the two
        // values differ.
        long currentTimeMillis = System.currentTimeMillis();
        String msg = SignUtil.encodeContent(content);
        // The pairs are passed in the order roomid, timestamp, content, unlike sendRoomMessage.
        // SignUtil.sign receives them exactly as written.
        String key = SignUtil.sign("roomid", roomId, "timestamp", currentTimeMillis, "content", msg);
        return ApiGenerator.create(NearbyApi.class).sendClubMessage(roomId, msg, String.valueOf(currentTimeMillis), msgType, msgId, key).FrPD(RespTransformer.<ClubSendMsgResult>getInstance(ClubSendMsgResult.class));
    }

    //从本地缓存读取指定tab的动态数据
    public static FrPD_2<DynamicResult> fetchDynamicTab(String tab) {
        // Same pattern as fetchSearchTab: the Realm opens on call and is closed once, by whichever
        // callback runs first.
        final Realm[] realmHolder = {Realm.getDefaultInstance()};
        return realmHolder[0].jVSrH0l6(DynamicResult.class)
                .F52qAk("tab", tab)
                .F8qmBTeygX()
                .asFlowable()
                .Uym4Bmfhi(new ScOgR_2<DynamicResult>() {
                    @Override
                    public boolean test(DynamicResult dynamicResult) throws Exception {
                        return dynamicResult.isLoaded();
                    }
                })
                .pCftf()
                .jftyJfkCWM()
                .p2qe6nz(new aOce5DhJeN.NAhSy_2<DynamicResult, TBWjCJN.Qb67oysv_2<DynamicResult>>() {
                    @Override
                    public TBWjCJN.Qb67oysv_2<DynamicResult> apply(DynamicResult dynamicResult) throws Exception {
                        if (!dynamicResult.isValid()) {
                            return FrPD_2.moetJKsC8();
                        }
                        return FrPD_2.PTqus5d6NK(realmHolder[0].N8J8U4(dynamicResult));
                    }
                })
                .wY42S(FrPD_2.moetJKsC8())
                .aAm3WIJR(new aOce5DhJeN.Qb67oysv_2() {
                    @Override
                    public void run() throws Exception {
                        if (realmHolder[0] != null) {
                            realmHolder[0].close();
                            realmHolder[0] = null;
                        }
                    }
                })
                .oOKgA(new aOce5DhJeN.Qb67oysv_2() {
                    @Override
                    public void run() throws Exception {
                        if (realmHolder[0] != null) {
                            realmHolder[0].close();
                            realmHolder[0] = null;
                        }
                    }
                });
    }

    public static eh21ZF78M_2<ChatRequest> requestChat(String roomId) {
        // This timestamp is in seconds, not milliseconds as in sendClubMessage: 1234567890123 ms
        // becomes "1234567890" after integer division.
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        String key = SignUtil.sign("roomid", roomId, "timestamp", timestamp);
        return ApiGenerator.create(NearbyApi.class).initChatRoom(roomId, timestamp, key).FrPD(RespTransformer.<ChatRequest>getInstance(ChatRequest.class));
    }

    public static eh21ZF78M_2<BaseResponse> freezeUser(String roomId, int state, String reason) {
        // Only roomId goes into the key; state and reason are sent outside it.
        String key = SignUtil.signId(roomId);
        return ApiGenerator.create(NearbyApi.class).freezeUser(roomId, state, reason, key).FrPD(RespTransformer.<BaseResponse>getInstance(BaseResponse.class));
    }

    public static eh21ZF78M_2<BaseResponse> submitTriple(String blogId, String content, String userId) {
        return ApiGenerator.create(NearbyApi.class).addBlogComment(blogId, content, userId).FrPD(RespTransformer.<BaseResponse>getInstance(BaseResponse.class));
    }


    //获取留言推荐数据
    public static eh21ZF78M_2<List<LeaveRecommendInfo>> getLeaveRecommend() {
        return ApiGenerator.create(NearbyApi.class).getLeaveRecommendations().FrPD(RespTransformer.<List<LeaveRecommendInfo>>getInstance(new dvC9r.Qb67oysv_2<List<LeaveRecommendInfo>>() {
        }.getType()));
    }

    public static FrPD_2<ClubApplyResult> applyClub(String roomId) {
        // This calls getClubInviteList with roomId.
        return ApiGenerator.create(NearbyApi.class).getClubInviteList(roomId).FrPD(RespTransformer.<ClubApplyResult>getInstance(ClubApplyResult.class)).jftyJfkCWM();
    }

    public static FrPD_2<BaseResponse> submitPair(String clubId, String name) {
        // This calls inviteClubUsers with the club id and name.
        return ApiGenerator.create(NearbyApi.class)
                .inviteClubUsers(clubId, name)
                .FrPD(RespTransformer.<BaseResponse>getInstance(BaseResponse.class)).jftyJfkCWM();
    }

    //获取用户管理菜单
    public static eh21ZF78M_2<UserManagerMenuInfo> getUserManagerMenu(String clubId, String imId, String userId) {
        return ApiGenerator.create(NearbyApi.class).getUserManagerMenu(clubId, imId, userId).FrPD(RespTransformer.<UserManagerMenuInfo>getInstance(UserManagerMenuInfo.class));
    }

    public static eh21ZF78M_2<BaseResponse> submitRequest(String clubId, String userId) {
        // This calls unfreezeAction with the club id and user id.
        return ApiGenerator.create(NearbyApi.class).unfreezeAction(clubId, userId).FrPD(RespTransformer.<BaseResponse>getInstance(BaseResponse.class));
    }

    public static eh21ZF78M_2<String> uploadImage(String filePath, String userId) {
        String realPath = filePath;
        // A content URI is first resolved to a file path; any other string is used as a path
        // directly.
        if (PictureMimeType.isContent(filePath)) {
            realPath = PictureFileUtils.getPath(AppContext.get(), Uri.parse(filePath));
        }
        // This returns null, not a failing stream, when no path resolves or the path is not a
        // regular file. Callers must check for null before subscribing.
        if (TextUtils.isEmpty(realPath)) return null;
        File inputFile = new File(realPath);
        if (!inputFile.exists() || !inputFile.isFile()) return null;
        Uri uri = Uri.fromFile(inputFile);
        String mimeType = AppContext.get().getContentResolver().getType(uri);
        mimeType = mimeType != null ? mimeType : "image/*";
        RequestBody iconBody = RequestBody.create(MediaType.parse(mimeType), inputFile);
        MultipartBody.Part partIcon = MultipartBody.Part.createFormData("image", inputFile.getName(), iconBody);
        return ApiGenerator.create(NearbyApi.class).uploadFaceImage(partIcon, RequestBody.create(MultipartBody.FORM, userId)).FrPD(RespTransformer.<Map<String, String>>getInstance(new dvC9r.Qb67oysv_2<Map<String, String>>() {
        }.getType())).K14JzFb9Xl(new aOce5DhJeN.NAhSy_2<Map<String, String>, String>() {
            @Override
            public String apply(Map<String, String> stringStringMap) throws Exception {
                // Map.get yields null when the response has no "img_url" key.
                return stringStringMap.get("img_url");
            }
        });
    }


    public static eh21ZF78M_2<SendMsgResult> sendPrivateMessage(String roomId, String content, String timestamp, String msgId, int msgType) {
        // While TEENAGER_MODE_OPEN is true (false when unset), every room except "10000" is
        // refused with a toast and null is returned. Callers must handle a null result.
        if (PropertiesUtil.getInstance().getBooleanByKey(PropertiesUtil.SpKey.TEENAGER_MODE_OPEN, false) && !"10000".equals(roomId)) {
            ToastUtils.showToast(AppContext.get(), "未成年人，禁止发送私信消息");
            return null;
        }
        String msg = SignUtil.encodeContent(content);
        // The key labels roomId as "userId"; content is signed in its encoded form.
        String key = SignUtil.sign("userId", roomId, "content", msg, "timestamp", timestamp);
        return ApiGenerator.create(NearbyApi.class).sendChatRequestMessage(roomId, msg, timestamp, key, msgId, msgType).FrPD(RespTransformer.<SendMsgResult>getInstance(SendMsgResult.class));
    }

    //第一页结果写入本地缓存
    public static FrPD_2<DynamicResult> fetchDynamic(final String tab, final int i, final int page) {
        return ApiGenerator.create(NearbyApi.class).getBlogs(tab, i, page)
                .FrPD(RespTransformer.<DynamicResult>getInstance(DynamicResult.class))
                .x9f49uHF(new aOce5DhJeN.DkPe391P6_2<DynamicResult>() {
                    @Override
                    public void accept(final DynamicResult dynamicResult) throws Exception {
                        // Only the first page (i == 0) replaces the cache; later pages pass
                        // through unchanged.
                        if (i == 0) {
                            // The tab is set before writing so that fetchDynamicTab, which queries
                            // by "tab", finds this row.
                            dynamicResult.realmSet$tab(tab);
                            Realm realm = Realm.getDefaultInstance();
                            realm.wI1In(new Realm.V88UF_2() {
                                @Override
                                public void Qb67oysv(Realm realm) {
                                    DynamicResult result = realm.jVSrH0l6(DynamicResult.class)
                                            .F52qAk("tab", tab)
                                            .ScOgR();
                                    // The old row for this tab is removed before the new one is
                                    // written, both inside the wI1In callback, so the previous
                                    // first page does not remain beside the new one.
                                    if (result != null) result.cascadeDelete();
                                    realm.vjGs(dynamicResult);
                                }
                            });
                            // This Realm belongs to the callback alone and is closed right after
                            // the write; fetchDynamicTab opens its own instance to read the row.
                            realm.close();
                        }
                    }
                })
                .jftyJfkCWM();
    }

    public static FrPD_2<BaseResponse> submitClubAction(String roomId) {
        return ApiGenerator.create(NearbyApi.class).disbandClub(roomId).FrPD(RespTransformer.<BaseResponse>getInstance(BaseResponse.class)).jftyJfkCWM();
    }


    public static eh21ZF78M_2<BaseResponse> fetchByKey(String content) {
        // This calls submitKey with content.
        return ApiGenerator.create(NearbyApi.class).submitKey(content).FrPD(RespTransformer.<BaseResponse>getInstance(BaseResponse.class));
    }

    public static eh21ZF78M_2<ChatRequest> sendGreetRequest(String userId) {
        return ApiGenerator.create(NearbyApi.class)
                .getChatRequest(userId)
                .FrPD(RespTransformer.<ChatRequest>getInstance(ChatRequest.class))
                .x9f49uHF(new aOce5DhJeN.DkPe391P6_2<ChatRequest>() {
                    @Override
                    public void accept(ChatRequest chatRequest) throws Exception {
                    }
                });
    }

    public static eh21ZF78M_2<DynamicDetailModel> getDynamicDetail(String blogId) {
        // This calls unlockBlog; getDynamicDetailById calls getBlogDetail for the same model type.
        return ApiGenerator.create(NearbyApi.class).unlockBlog(blogId).FrPD(RespTransformer.<DynamicDetailModel>getInstance(DynamicDetailModel.class));
    }

    public static FrPD_2<List<MsgUserInfo>> getMsgUsers(String roomId) {
        return ApiGenerator.create(NearbyApi.class)
                .getClubActiveUsers(roomId)
                .FrPD(RespTransformer.<List<MsgUserInfo>>getInstance(new dvC9r.Qb67oysv_2<List<MsgUserInfo>>() {
                }.getType())).jftyJfkCWM();
    }

    public static FrPD_2<BaseResponse> submitTripleAction(String path, String name, String icon) {
        // This calls updateClub with path, name and icon in that order.
        return ApiGenerator.create(NearbyApi.class).updateClub(path, name, icon).FrPD(RespTransformer.<BaseResponse>getInstance(BaseResponse.class)).jftyJfkCWM();
    }

    public static eh21ZF78M_2<Object> postKey(String path) {
        // This calls sendBlogFlowers with path.
        return ApiGenerator.create(NearbyApi.class).sendBlogFlowers(path).FrPD(RespTransformer.<Object>getInstance(Object.class));
    }

    public static FrPD_2<BaseResponse> uploadFile(String userId, String filePath) {
        // filePath must name a readable file. OkHttp reads it when the request body is written,
        // not here.
        File file = new File(filePath);
        // The part is always sent as application/octet-stream, whatever the file contains.
        RequestBody fileBody = RequestBody.create(MediaType.parse("application/octet-stream"), file);
        MultipartBody.Part avatarPart = MultipartBody.Part.createFormData("image", file.getName(), fileBody);
        return ApiGenerator.create(NearbyApi.class)
                .updateClubWithImage(
                        RequestBody.create(MultipartBody.FORM, userId),
                        avatarPart
                ).FrPD(RespTransformer.<BaseResponse>getInstance(BaseResponse.class))
                .jftyJfkCWM();
    }

    public static eh21ZF78M_2<DynamicDetailModel> getDynamicDetailById(String blogId) {
        return ApiGenerator.create(NearbyApi.class).getBlogDetail(blogId).FrPD(RespTransformer.<DynamicDetailModel>getInstance(DynamicDetailModel.class));
    }

    public static eh21ZF78M_2<BaseResponse> submitAction(String action) {
        return ApiGenerator.create(NearbyApi.class).postAction(action).FrPD(RespTransformer.<BaseResponse>getInstance(BaseResponse.class));
    }


    public static eh21ZF78M_2<BaseResponse> submitLiveInfo(String liveUserId, String userId, String liveUserName, String userName, String userSign, int auction) {
        // This passes 0 for type, double1 and double2, so the key built in submitLiveDetail always
        // carries location 0 for this overload.
        return submitLiveDetail(liveUserId, userId, liveUserName, userName, userSign, auction, 0, 0, 0);
    }

    public static eh21ZF78M_2<BaseResponse> uploadAvatar(String userId, int state, String content, MultipartBody.Part part) {
        // state is sent as its decimal text; for example, 3 becomes "3".
        return ApiGenerator.create(NearbyApi.class)
                .reportUser(
                        RequestBody.create(MultipartBody.FORM, userId),
                        RequestBody.create(MultipartBody.FORM, String.valueOf(state)),
                        RequestBody.create(MultipartBody.FORM, content),
                        part
                ).FrPD(RespTransformer.<BaseResponse>getInstance(BaseResponse.class));
    }

    public static eh21ZF78M_2<BaseResponse> submitLiveAction(String userId, String userId1, String channelId, String userName) {
        // This calls dealClubAsk; the two user ids are passed in the order given.
        return ApiGenerator.create(NearbyApi.class).dealClubAsk(userId, userId1, channelId, userName).FrPD(RespTransformer.<BaseResponse>getInstance(BaseResponse.class));
    }

    public static eh21ZF78M_2<LiveRankResult> getLiveRank(String starUserId, String liveUserId, int auction) {
        // 20 is passed as a fixed argument, as in getLiveOnline, getLiveRankByRoom and
        // getLiveRankPage.
        return ApiGenerator.create(NearbyApi.class)
                .getClubRank(starUserId, liveUserId, 20, auction).FrPD(RespTransformer.<LiveRankResult>getInstance(LiveRankResult.class));
    }

    public static FrPD_2<BaseResponse> submitCancel(String clubId) {
        return ApiGenerator.create(NearbyApi.class).quitClub(clubId).FrPD(RespTransformer.<BaseResponse>getInstance(BaseResponse.class)).jftyJfkCWM();
    }

    public static eh21ZF78M_2<LiveOnlineResult> getLiveOnline(int i, String liveUserId, String filterName) {
        return ApiGenerator.create(NearbyApi.class).getOnlineUsers(i, 20, liveUserId, filterName)
                .FrPD(RespTransformer.<LiveOnlineResult>getInstance(LiveOnlineResult.class));
    }

    public static eh21ZF78M_2<Object> postTimedKey(String path, String filterName) {
        // filterName is signed under "timestamp" and sent as is, so the caller supplies the
        // timestamp text. path is signed as "userId".
        String key = SignUtil.sign("userId", path, "timestamp", filterName);
        return ApiGenerator.create(NearbyApi.class).accostUser(path, filterName, key).FrPD(RespTransformer.<Object>getInstance(Object.class));
    }

    public static eh21ZF78M_2<List<P2pNoticeEntity>> getP2pNotices() {
        return ApiGenerator.create(NearbyApi.class).getP2pNotices().FrPD(RespTransformer.<List<P2pNoticeEntity>>getInstance(new dvC9r.Qb67oysv_2<List<P2pNoticeEntity>>() {
        }.getType()));

    }

    public static eh21ZF78M_2<ClubInitInfo> initClub(String userId) {
        long currentTimeMillis = System.currentTimeMillis();
        // This timestamp is in milliseconds, and the same value is signed and then sent as a
        // string.
        String key = SignUtil.sign("roomid", userId, "timestamp", currentTimeMillis);
        return ApiGenerator.create(NearbyApi.class).getClubInit(userId, String.valueOf(currentTimeMillis), key).FrPD(RespTransformer.<ClubInitInfo>getInstance(ClubInitInfo.class));
    }

    public static eh21ZF78M_2<ClubCreateInfo> createClub(String clubName, String filePath) {
        // The body is built the same way as in uploadFile: octet-stream, with the file read at
        // send time.
        File file = new File(filePath);
        RequestBody fileBody = RequestBody.create(MediaType.parse("application/octet-stream"), file);
        MultipartBody.Part avatarPart = MultipartBody.Part.createFormData("image", file.getName(), fileBody);
        return ApiGenerator.create(NearbyApi.class).createClubWithAvatar(RequestBody.create(MultipartBody.FORM, clubName), avatarPart).FrPD(RespTransformer.<ClubCreateInfo>getInstance(ClubCreateInfo.class));
    }

    public static eh21ZF78M_2<FaceSignInfo> getFaceSignInfo() {
        return ApiGenerator.create(NearbyApi.class).getFaceSignInfo().FrPD(RespTransformer.<FaceSignInfo>getInstance(FaceSignInfo.class));
    }

    public static eh21ZF78M_2<ClubCreateInfo> getClubCreate(String userId) {
        return ApiGenerator.create(NearbyApi.class).createClub(userId).FrPD(RespTransformer.<ClubCreateInfo>getInstance(ClubCreateInfo.class));
    }

    public static eh21ZF78M_2<ClubNoticeInfo> getClubNotice(String clubId) {
        return ApiGenerator.create(NearbyApi.class).getClubNotice(clubId).FrPD(RespTransformer.<ClubNoticeInfo>getInstance(ClubNoticeInfo.class));
    }

    public static eh21ZF78M_2<BaseResponse> fetchByName(String name) {
        // This calls deleteSecurityStaff with name.
        return ApiGenerator.create(NearbyApi.class).deleteSecurityStaff(name).FrPD(RespTransformer.<BaseResponse>getInstance(BaseResponse.class));
    }

    //preferLocal为true时先读本地缓存，再请求网络
    public static FrPD_2<DynamicResult> fetchDynamicOptional(String tab, int i, int page, boolean preferLocal) {
        // With preferLocal set, fetchDynamicTab is called here as well, so its Realm opens before
        // FrPD_2.ScOgR starts either source.
        return preferLocal ?
                FrPD_2.ScOgR(
                        fetchDynamicTab(tab),
                        fetchDynamic(tab, i, page)) : fetchDynamic(tab, i, page);
    }

    //获取群聊列表
    public static eh21ZF78M_2<List<ClubListInfo>> getClubList() {
        return ApiGenerator.create(NearbyApi.class).getClubList().FrPD(RespTransformer.<List<ClubListInfo>>getInstance(new dvC9r.Qb67oysv_2<List<ClubListInfo>>() {
        }.getType()));
    }

    public static eh21ZF78M_2<BaseResponse> submitInvite(String targetUserId, int state, String content) {
        return ApiGenerator.create(NearbyApi.class).freezeUserAction(targetUserId, state, content).FrPD(RespTransformer.<BaseResponse>getInstance(BaseResponse.class));
    }

    public static eh21ZF78M_2<BaseResponse> fetchByTag(String tag) {
        // This calls unblockUser with tag.
        return ApiGenerator.create(NearbyApi.class).unblockUser(tag).FrPD(RespTransformer.<BaseResponse>getInstance(BaseResponse.class));
    }

    public static eh21ZF78M_2<BaseResponse> submitLiveDetail(String liveUserId, String userId, String liveUserName, String userName, String userSign, int auction, int type, int double1, int double2) {
        // The key covers only type, userId, liveUserName and userName, under the labels location,
        // channelid, live_userid and userid. liveUserId, userSign, auction, double1 and double2
        // are sent outside it.
        String key = SignUtil.sign("location", type, "channelid", userId, "live_userid", liveUserName, "userid", userName);
        return ApiGenerator
                .create(NearbyApi.class)
                .addLiveVoice(liveUserId, type, userId, liveUserName, userName, userSign, auction, double1, double2, key)
                .FrPD(RespTransformer.<BaseResponse>getInstance(BaseResponse.class));
    }

    public static FrPD_2<ClubSessionData> getClubSession(String filterName) {
        return ApiGenerator.create(NearbyApi.class).getClubSession(filterName)
                .FrPD(RespTransformer.<ClubSessionData>getInstance(ClubSessionData.class)).jftyJfkCWM();
    }

    public static eh21ZF78M_2<RecentTopResult> getRecentTop() {
        return ApiGenerator.create(NearbyApi.class).getChatRooms().FrPD(RespTransformer.<RecentTopResult>getInstance(RecentTopResult.class));
    }

    //图片路径为空时只提交文字字段
    public static eh21ZF78M_2<BaseResponse> submitForm(String first, String second, String third, String imagePath) {
        // A null or empty imagePath selects postForm, which sends no image part.
        if (!TextUtils.isEmpty(imagePath)) {
            File file = new File(imagePath);
            // The part's filename is the whole imagePath, not just the file name as in the other
            // uploads.
            MultipartBody.Part imagePart = MultipartBody.Part.createFormData("image", imagePath,
                    RequestBody.create(MediaType.parse("application/octet-stream"), file));
            return ApiGenerator.create(NearbyApi.class)
                    .postFormWithImage(
                            RequestBody.create(MultipartBody.FORM, first),
                            RequestBody.create(MultipartBody.FORM, second),
                            RequestBody.create(MultipartBody.FORM, third),
                            imagePart
                    ).FrPD(RespTransformer.<BaseResponse>getInstance(BaseResponse.class));
        }
        return ApiGenerator.create(NearbyApi.class)
                .postForm(
                        RequestBody.create(MultipartBody.FORM, first),
                        RequestBody.create(MultipartBody.FORM, second),
                        RequestBody.create(MultipartBody.FORM, third)
                ).FrPD(RespTransformer.<BaseResponse>getInstance(BaseResponse.class));
    }

    public static eh21ZF78M_2<BaseResponse> submitKeyPair(String receiver, String callId) {
        // This calls cancelClubAsk with receiver and callId.
        return ApiGenerator.create(NearbyApi.class).cancelClubAsk(receiver, callId).FrPD(RespTransformer.<BaseResponse>getInstance(BaseResponse.class));
    }

    public static FrPD_2<BaseResponse> postChat(String roomId) {
        // This calls quitClubV2, while submitCancel calls quitClub.
        return ApiGenerator.create(NearbyApi.class).quitClubV2(roomId).FrPD(RespTransformer.<BaseResponse>getInstance(BaseResponse.class)).jftyJfkCWM();
    }

    public static eh21ZF78M_2<BaseResponse> fetchByToken(String token) {
        // This calls deleteBlog with token.
        return ApiGenerator.create(NearbyApi.class).deleteBlog(token).FrPD(RespTransformer.<BaseResponse>getInstance(BaseResponse.class));
    }

    /**
     * nonce, sign and timestamp are passed through as given; nothing is signed here.
     */
    public static eh21ZF78M_2<BaseResponse> submitRecord(String nonce, String sign, String timestamp, int critical) {
        return ApiGenerator.create(NearbyApi.class).addBlog(nonce, sign, timestamp, critical).FrPD(RespTransformer.<BaseResponse>getInstance(BaseResponse.class));
    }

    public static FrPD_2<List<MsgUserInfo>> getMsgUserList(String roomId) {
        return ApiGenerator
                .create(NearbyApi.class).getClubMemberList(roomId)
                .FrPD(RespTransformer.<List<MsgUserInfo>>getInstance(new dvC9r.Qb67oysv_2<List<MsgUserInfo>>() {
                }.getType())).jftyJfkCWM();
    }

    public static eh21ZF78M_2<List<BlogBannerInfo>> getBlogBanners() {
        return ApiGenerator.create(NearbyApi.class)
                .getBlogBanners()
                .FrPD(RespTransformer.<List<BlogBannerInfo>>getInstance(new dvC9r.Qb67oysv_2<List<BlogBannerInfo>>() {
                }.getType()));
    }


    public static eh21ZF78M_2<GreetHelloResult> sayHello(String userId, String roomId, String filterName, String blogId) {
        // The labels follow position, not meaning: roomId is signed as "content", filterName as
        // "timestamp" and blogId as "scene". The key is passed to oneClickReply before blogId.
        String key = SignUtil.sign("userId", userId, "content", roomId, "timestamp", filterName, "scene", blogId);
        return ApiGenerator.create(NearbyApi.class).oneClickReply(userId, roomId, filterName, key, blogId).FrPD(RespTransformer.<GreetHelloResult>getInstance(new dvC9r.Qb67oysv_2<GreetHelloResult>() {
        }.getType()));
    }

    public static eh21ZF78M_2<LiveRankResult> getLiveRankDefault() {
        // This calls getSecurityStaffList and reads the result as LiveRankResult.
        return ApiGenerator.create(NearbyApi.class).getSecurityStaffList().FrPD(RespTransformer.<LiveRankResult>getInstance(LiveRankResult.class));
    }

    public static FrPD_2<List<Friend>> getFriends(int i, int size) {
        // The second argument is the fixed string "dbt"; only i and size vary.
        return ApiGenerator.create(NearbyApi.class).getSearchIndexTop(i, "dbt", size).FrPD(RespTransformer.<List<Friend>>getInstance(new dvC9r.Qb67oysv_2<List<Friend>>() {
        }.getType())).jftyJfkCWM();
    }

    public static eh21ZF78M_2<LiveRankResult> getLiveRankByRoom(String imId, String userId, int auction, String isTop, int isWeek) {
        return ApiGenerator.create(NearbyApi.class).getRoomRank(imId, auction, 20, isTop, userId, isWeek).FrPD(RespTransformer.<LiveRankResult>getInstance(LiveRankResult.class));
    }

    public static eh21ZF78M_2<List<String>> getFeatureList() {
        // This calls getAutoSendMessages and reads the result as a list of strings.
        return ApiGenerator.create(NearbyApi.class).getAutoSendMessages().FrPD(RespTransformer.<List<String>>getInstance(new dvC9r.Qb67oysv_2<List<String>>() {
        }.getType()));
    }

    public static eh21ZF78M_2<LiveRankResult> getLiveRankPage(int i) {
        return ApiGenerator.create(NearbyApi.class).getLiveConnect(20, i).FrPD(RespTransformer.<LiveRankResult>getInstance(LiveRankResult.class));
    }

    //i为0时结果写入本地缓存
    public static FrPD_2<SearchResult> searchAndCache(final String tab, final int page, int size, float latitude, float longitude, final int i, int sex, int age) {
        return ApiGenerator.create(NearbyApi.class).searchUsers(tab, page, size, latitude, longitude, i, sex, age)
                .FrPD(RespTransformer.<SearchResult>getInstance(SearchResult.class))
                .x9f49uHF(new aOce5DhJeN.DkPe391P6_2<SearchResult>() {
                    @Override
                    public void accept(final SearchResult searchResult) throws Exception {
                        // Caching depends on i, not on page. With i == 0 the result replaces the
                        // row stored for this tab, as in fetchDynamic.
                        if (i == 0) {
                            searchResult.realmSet$tab(tab);
                            Realm realm = Realm.getDefaultInstance();
                            realm.wI1In(new Realm.V88UF_2() {
                                @Override
                                public void Qb67oysv(Realm realm) {
                                    SearchResult result = realm.jVSrH0l6(SearchResult.class)
                                            .F52qAk("tab", tab)
                                            .ScOgR();
                                    if (result != null) result.cascadeDelete();
                                    realm.vjGs(searchResult);
                                }
                            });
                            realm.close();
                        }
                    }
                })
                .jftyJfkCWM();
    }

    //preferLocal为true时先读本地缓存，再请求网络
    public static FrPD_2<SearchResult> searchOptional(String tab, int page, int size, float latitude, float longitude, int i, int sex, int age, boolean preferLocal) {
        // With preferLocal set, both fetchSearchTab and searchAndCache are called at once, so the
        // Realm for the cached read is already open.
        return preferLocal ? FrPD_2.ScOgR(fetchSearchTab(tab), searchAndCache(tab, page, size, latitude, longitude, i, sex, age)) : searchAndCache(tab, page, size, latitude, longitude, i, sex, age);
    }

    /**
     * Path resolution and the null returns match uploadImage. Only the endpoint and the response
     * key, "iconurl", differ.
     */
    public static eh21ZF78M_2<String> uploadIcon(String filePath) {
        String realPath = filePath;
        if (PictureMimeType.isContent(filePath)) {
            realPath = PictureFileUtils.getPath(AppContext.get(), Uri.parse(filePath));
        }
        if (TextUtils.isEmpty(realPath)) return null;
        File inputFile = new File(realPath);
        if (!inputFile.exists() || !inputFile.isFile()) return null;
        Uri uri = Uri.fromFile(inputFile);
        String mimeType = AppContext.get().getContentResolver().getType(uri);
        mimeType = mimeType != null ? mimeType : "image/*";
        RequestBody iconBody = RequestBody.create(MediaType.parse(mimeType), inputFile);
        MultipartBody.Part partIcon = MultipartBody.Part.createFormData("image", inputFile.getName(), iconBody);
        return ApiGenerator.create(NearbyApi.class).uploadBlogImage(partIcon).FrPD(RespTransformer.<Map<String, String>>getInstance(new dvC9r.Qb67oysv_2<Map<String, String>>() {
        }.getType())).K14JzFb9Xl(new aOce5DhJeN.NAhSy_2<Map<String, String>, String>() {
            @Override
            public String apply(Map<String, String> stringStringMap) throws Exception {
                return stringStringMap.get("iconurl");
            }
        });
    }

    public static eh21ZF78M_2<Object> postKeyValue(String path) {
        // This calls verifyLoginFace with path, and the body is read as Object.
        return ApiGenerator.create(NearbyApi.class).verifyLoginFace(path).FrPD(RespTransformer.<Object>getInstance(Object.class));
    }

    public static eh21ZF78M_2<ErrorDialogInfo> getErrorDialog() {
        return ApiGenerator.create(NearbyApi.class).getAvatarNotice().FrPD(RespTransformer.<ErrorDialogInfo>getInstance(ErrorDialogInfo.class));
    }
}
