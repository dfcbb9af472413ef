/*
 * Static gateway between the app and the NearbyApi HTTP service. Each network method asks
 * ApiGenerator for a NearbyApi, makes one call, and passes the reply through RespTransformer with
 * the Class or TypeToken type it should be read as. Some methods first build a key with SignUtil
 * from chosen arguments and a timestamp; others pack text fields and files into multipart parts,
 * and several turn the result into a BUFFER-backed Flowable. The dynamic-feed and user-search
 * paths also keep the first page of each tab in the default Realm: the network methods write that
 * row, the fetch…Tab methods read one detached copy back, and the …Optional methods concatenate
 * the two so any cached row is emitted before the network result. The class holds no fields, so
 * calls share no state beyond the Realm database.
 */
package app.api;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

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

import core.AppContext;

import io.realm.Realm;

import java.io.File;
import java.util.List;
import java.util.Map;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.Observable;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.reactivestreams.Publisher;

import com.google.gson.reflect.TypeToken;

import app.manager.SignUtil;

/**
 * 接口仓库
 */
public class ApiRepository {
    //获取打招呼信息
    public static Observable<GreetResult> fetchGreet() {
        // A new NearbyApi is requested from ApiGenerator on every call, as in each network method
        // below, and nothing is cached between calls. The reply goes to RespTransformer with
        // GreetResult.class as the type to read it as.
        return ApiGenerator.create(NearbyApi.class)
                .sayHelloGreet()
                .compose(RespTransformer.<GreetResult>getInstance(GreetResult.class));
    }

    //发送文字消息
    public static Observable<SendMsgResult> sendRoomMessage(String roomId, int danmu, String forcePushList, String content, String timestamp) {
        // Content is encoded once, and the same encoded text is both signed and sent, so the key
        // is computed over exactly the text in the request.
        String msg = SignUtil.encodeContent(content);
        // The key covers roomid, content and timestamp in that order. danmu and forcePushList are
        // sent but not signed. The caller's timestamp string is used unchanged in both the key and
        // the request.
        String key = SignUtil.sign("roomid", roomId, "content", msg, "timestamp", timestamp);
        return ApiGenerator.create(NearbyApi.class).sendChatRoomMessage(roomId, msg, timestamp, danmu, forcePushList, key).compose(RespTransformer.<SendMsgResult>getInstance(SendMsgResult.class));
    }

    /**
     * A List result is described with an anonymous TypeToken subclass so the full
     * List<BlogNewsInfo> type survives erasure and reaches RespTransformer; a plain Class could
     * only say List. offset and limit are passed through without checks.
     */
    public static Observable<List<BlogNewsInfo>> getBlogNews(int offset, int limit) {
        return ApiGenerator.create(NearbyApi.class).getNewBlogComments(offset, limit).compose(RespTransformer.<List<BlogNewsInfo>>getInstance(new TypeToken<List<BlogNewsInfo>>() {
        }.getType()));
    }

    /**
     * Takes no arguments. The endpoint called is getNewBlogs, and the reply is read as one
     * BlogNewFocusInfo object, not a list.
     */
    public static Observable<BlogNewFocusInfo> getBlogNewFocus() {
        return ApiGenerator.create(NearbyApi.class).getNewBlogs().compose(RespTransformer.<BlogNewFocusInfo>getInstance(BlogNewFocusInfo.class));
    }

    //选择邀请人
    public static Flowable<ClubInviteOptionInfo> chooseClubInvite(String inviteId, String status) {
        // This returns Flowable through toFlowable(), unlike the methods that return Observable.
        return ApiGenerator.create(NearbyApi.class).chooseClubInvite(inviteId, status)
                .compose(RespTransformer.<ClubInviteOptionInfo>getInstance(ClubInviteOptionInfo.class))
                .toFlowable(BackpressureStrategy.BUFFER);
    }

    /**
     * The Java name getWebAd and the endpoint name getFullscreenAd differ, so trace uses by either
     * name. The reply is read as one WebAdInfo.
     */
    public static Observable<WebAdInfo> getWebAd() {
        return ApiGenerator.create(NearbyApi.class).getFullscreenAd().compose(RespTransformer.<WebAdInfo>getInstance(WebAdInfo.class));
    }

    //获取微博评论列表
    public static Observable<List<BlogCommentInfo>> getBlogComments(String blogId, int offset, int limit) {
        // offset and limit page the comment list for blogId. Neither is checked here, so a zero or
        // negative value goes to the server as given.
        return ApiGenerator.create(NearbyApi.class).getBlogComments(blogId, offset, limit).compose(RespTransformer.<List<BlogCommentInfo>>getInstance(new TypeToken<List<BlogCommentInfo>>() {
        }.getType()));
    }

    /**
     * The reply is read as Object, so a caller has no typed fields to use and can only react to
     * success or error.
     */
    public static Observable<Object> updateChatRemark(String toId, String remarkName) {
        return ApiGenerator.create(NearbyApi.class).updateChatRemark(toId, remarkName).compose(RespTransformer.<Object>getInstance(Object.class));
    }

    /**
     * BackpressureStrategy.BUFFER keeps every item until the subscriber requests it, so none is
     * dropped when a consumer is slow.
     */
    public static Flowable<ClubInviteDetailInfo> getClubInviteDetail(String inviteId) {
        return ApiGenerator.create(NearbyApi.class).getClubInviteDetail(inviteId).compose(RespTransformer.<ClubInviteDetailInfo>getInstance(ClubInviteDetailInfo.class)).toFlowable(BackpressureStrategy.BUFFER);
    }

    /**
     * Both image parts are built by the caller; this method only wraps the name and id number as
     * form text and keeps the part order it is given.
     */
    public static Observable<BaseResponse> submitRealNameAuth(String trueName, String idNumber, MultipartBody.Part backPart, MultipartBody.Part frontPart) {
        // trueName and idNumber are sent as plain form text, and backPart is passed before frontPart.
        return ApiGenerator.create(NearbyApi.class)
                .submitRealNameAuth(
                        RequestBody.create(MultipartBody.FORM, trueName),
                        RequestBody.create(MultipartBody.FORM, idNumber),
                        backPart, frontPart
                ).compose(RespTransformer.<BaseResponse>getInstance(BaseResponse.class));
    }

    /**
     * userIds is one string, so a kick of several users has to be joined by the caller before this
     * call.
     */
    public static Flowable<BaseResponse> kickClubMembers(String clubId, String userIds) {
        // This calls kickClubMembers with the club id and the user ids.
        return ApiGenerator.create(NearbyApi.class)
                .kickClubMembers(clubId, userIds)
                .compose(RespTransformer.<BaseResponse>getInstance(BaseResponse.class)).toFlowable(BackpressureStrategy.BUFFER);
    }

    /**
     * Reads the club's details as one ClubInfo for the given clubId.
     */
    public static Observable<ClubInfo> getClubInfo(String clubId) {
        return ApiGenerator.create(NearbyApi.class).getClubInfo(clubId).compose(RespTransformer.<ClubInfo>getInstance(ClubInfo.class));
    }

    /**
     * Each call sends a fresh praise request; nothing here guards against repeating it for the
     * same blogId.
     */
    public static Observable<BaseResponse> praiseBlog(String blogId) {
        return ApiGenerator.create(NearbyApi.class).praiseBlog(blogId).compose(RespTransformer.<BaseResponse>getInstance(BaseResponse.class));
    }


    /**
     * A TypeToken of Object resolves to the same Type as Object.class, which the other
     * Object-typed calls pass, so both forms read the reply the same way.
     */
    public static Observable<Object> deleteChatRequestNotice() {
        return ApiGenerator.create(NearbyApi.class).deleteChatRequestNotice()
                .compose(RespTransformer.<Object>getInstance(new TypeToken<Object>() {
                }.getType()));
    }


    //从本地缓存读取指定tab的搜索结果
    public static Flowable<SearchResult> fetchSearchTab(String tab) {
        // The Realm sits in a one-element array so the anonymous callbacks below can both read it
        // and set it to null after closing; a final local could not be cleared.
        final Realm[] realmHolder = {Realm.getDefaultInstance()};
        // findFirstAsync returns at once with a placeholder, and asFlowable emits it again as the
        // query finishes.
        return realmHolder[0].where(SearchResult.class)
                .equalTo("tab", tab)
                .findFirstAsync()
                .<SearchResult>asFlowable()
                .filter(new Predicate<SearchResult>() {
                    @Override
                    public boolean test(SearchResult searchResult) throws Exception {
                        // Early emissions can be the still-loading placeholder, and only a loaded
                        // object passes. take(1) then stops after the first loaded emission, so
                        // later changes to the row are not delivered and the stream completes. A
                        // loaded result with no matching row is still loaded but not valid, which
                        // the flatMap handles.
                        return searchResult.isLoaded();
                    }
                })
                .take(1)
                .onBackpressureLatest()
                .flatMap(new Function<SearchResult, Publisher<SearchResult>>() {
                    @Override
                    public Publisher<SearchResult> apply(SearchResult searchResult) throws Exception {
                        // A cached row that has been deleted, or whose Realm is closed, reports
                        // isValid() as false; it becomes Flowable.empty() instead of being read.
                        if (!searchResult.isValid()) {
                            return Flowable.empty();
                        }
                        // copyFromRealm detaches the row into a plain object, so it stays readable
                        // after doFinally closes the Realm; the managed object would become
                        // unusable then.
                        return Flowable.just(realmHolder[0].copyFromRealm(searchResult));
                    }
                })
                .onErrorResumeNext(Flowable.empty())
                .doOnCancel(new Action() {
                    // onErrorResumeNext just above has already turned any cache error into an
                    // empty completion, so a following concat source still runs. This action
                    // closes the Realm if the subscriber cancels first.
                    @Override
                    public void run() throws Exception {
                        // doFinally also runs after a cancel, so clearing the slot here keeps the
                        // Realm from being closed a second time.
                        if (realmHolder[0] != null) {
                            realmHolder[0].close();
                            realmHolder[0] = null;
                        }
                    }
                })
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        // Runs on completion, the usual path after take(1). The null check skips
                        // it when doOnCancel has already closed the Realm.
                        if (realmHolder[0] != null) {
                            realmHolder[0].close();
                            realmHolder[0] = null;
                        }
                    }
                });
    }

    //发送文字消息
    public static Observable<ClubSendMsgResult> sendClubMessage(String roomId, int danmu, String forcePushList, String content) {
        // Milliseconds are used here, unlike initChatRoom's seconds. The same number is signed as
        // a long and sent as its decimal String.
        long currentTimeMillis = System.currentTimeMillis();
        String msg = SignUtil.encodeContent(content);
        // Key order here is roomid, timestamp, content, not the roomid, content, timestamp order
        // sendRoomMessage uses. danmu and forcePushList stay outside the key.
        String key = SignUtil.sign("roomid", roomId, "timestamp", currentTimeMillis, "content", msg);
        return ApiGenerator.create(NearbyApi.class).sendClubMessage(roomId, msg, String.valueOf(currentTimeMillis), danmu, forcePushList, key).compose(RespTransformer.<ClubSendMsgResult>getInstance(ClubSendMsgResult.class));
    }

    //从本地缓存读取指定tab的动态数据
    public static Flowable<DynamicResult> fetchDynamicTab(String tab) {
        // Same read pipeline as fetchSearchTab, applied to the DynamicResult row that fetchDynamic
        // stores for this tab. The Realm is opened as soon as this method is called, not at
        // subscription.
        final Realm[] realmHolder = {Realm.getDefaultInstance()};
        return realmHolder[0].where(DynamicResult.class)
                .equalTo("tab", tab)
                .findFirstAsync()
                .<DynamicResult>asFlowable()
                .filter(new Predicate<DynamicResult>() {
                    @Override
                    public boolean test(DynamicResult dynamicResult) throws Exception {
                        // Passes only a finished query. take(1) after it ends the stream after the
                        // first loaded result.
                        return dynamicResult.isLoaded();
                    }
                })
                .take(1)
                .onBackpressureLatest()
                .flatMap(new Function<DynamicResult, Publisher<DynamicResult>>() {
                    @Override
                    public Publisher<DynamicResult> apply(DynamicResult dynamicResult) throws Exception {
                        // With no row for this tab, the result is loaded but invalid, and the
                        // stream ends empty, so a tab that was never cached emits nothing here.
                        if (!dynamicResult.isValid()) {
                            return Flowable.empty();
                        }
                        // The copy is unmanaged, so callers may keep and read it after the Realm
                        // is closed below.
                        return Flowable.just(realmHolder[0].copyFromRealm(dynamicResult));
                    }
                })
                .onErrorResumeNext(Flowable.empty())
                .doOnCancel(new Action() {
                    @Override
                    public void run() throws Exception {
                        // Closes on cancel and clears the slot so doFinally does not close the
                        // same instance again.
                        if (realmHolder[0] != null) {
                            realmHolder[0].close();
                            realmHolder[0] = null;
                        }
                    }
                })
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        // Reached after completion, including the empty completion made by
                        // onErrorResumeNext.
                        if (realmHolder[0] != null) {
                            realmHolder[0].close();
                            realmHolder[0] = null;
                        }
                    }
                });
    }

    /**
     * The key and request share one timestamp string, so both carry the same value.
     */
    public static Observable<ChatRequest> initChatRoom(String roomId) {
        // Seconds, not milliseconds: for example 12,345,678 ms divides to 12345 and is sent as
        // "12345"; integer division drops the remainder.
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        String key = SignUtil.sign("roomid", roomId, "timestamp", timestamp);
        return ApiGenerator.create(NearbyApi.class).initChatRoom(roomId, timestamp, key).compose(RespTransformer.<ChatRequest>getInstance(ChatRequest.class));
    }

    public static Observable<BaseResponse> freezeUser(String userId, int scene, String roomId) {
        // Only userId goes into the key; scene and roomId are sent outside it.
        String key = SignUtil.signId(userId);
        return ApiGenerator.create(NearbyApi.class).freezeUser(userId, scene, roomId, key).compose(RespTransformer.<BaseResponse>getInstance(BaseResponse.class));
    }

    /**
     * replyToId is passed through as given, and this method does not check it for null or empty,
     * so that choice rests with the caller and the endpoint.
     */
    public static Observable<BaseResponse> addBlogComment(String blogId, String replyToId, String content) {
        return ApiGenerator.create(NearbyApi.class).addBlogComment(blogId, replyToId, content).compose(RespTransformer.<BaseResponse>getInstance(BaseResponse.class));
    }


    //获取留言推荐数据
    public static Observable<List<LeaveRecommendInfo>> getLeaveRecommend() {
        // Takes no arguments and reads a list of LeaveRecommendInfo, using a TypeToken for the
        // generic type.
        return ApiGenerator.create(NearbyApi.class).getLeaveRecommendations().compose(RespTransformer.<List<LeaveRecommendInfo>>getInstance(new TypeToken<List<LeaveRecommendInfo>>() {
        }.getType()));
    }

    /**
     * Takes a roomId and reads the reply as one ClubApplyResult, not a List. It is returned as a
     * BUFFER Flowable like the other club calls.
     */
    public static Flowable<ClubApplyResult> getClubInviteList(String roomId) {
        return ApiGenerator.create(NearbyApi.class).getClubInviteList(roomId).compose(RespTransformer.<ClubApplyResult>getInstance(ClubApplyResult.class)).toFlowable(BackpressureStrategy.BUFFER);
    }

    /**
     * userIds is passed as a single string, as in kickClubMembers, so several users must be joined
     * by the caller.
     */
    public static Flowable<BaseResponse> inviteClubUsers(String clubId, String userIds) {
        // This calls inviteClubUsers with the club id and the user ids.
        return ApiGenerator.create(NearbyApi.class)
                .inviteClubUsers(clubId, userIds)
                .compose(RespTransformer.<BaseResponse>getInstance(BaseResponse.class)).toFlowable(BackpressureStrategy.BUFFER);
    }

    //获取用户管理菜单
    public static Observable<UserManagerMenuInfo> getUserManagerMenu(String clubId, String userId, String scene) {
        // scene is a String here, while freezeUser and freezeUserAction take scene as an int.
        return ApiGenerator.create(NearbyApi.class).getUserManagerMenu(clubId, userId, scene).compose(RespTransformer.<UserManagerMenuInfo>getInstance(UserManagerMenuInfo.class));
    }

    public static Observable<BaseResponse> unfreezeAction(String userId, String roomId) {
        // This calls unfreezeAction with the user id and room id.
        return ApiGenerator.create(NearbyApi.class).unfreezeAction(userId, roomId).compose(RespTransformer.<BaseResponse>getInstance(BaseResponse.class));
    }

    /**
     * Returns null, not an error Observable, when the path cannot be resolved or the file is
     * missing, so callers must check for null before subscribing.
     */
    public static Observable<String> uploadFaceImage(String filePath, String type) {
        String realPath = filePath;
        // A content URI string is turned into a file path first; any other string is used as a
        // file path as is.
        if (PictureMimeType.isContent(filePath)) {
            realPath = PictureFileUtils.getPath(AppContext.getContext(), Uri.parse(filePath));
        }
        // An empty or null resolved path ends here with null before any File is built.
        if (TextUtils.isEmpty(realPath)) return null;
        File inputFile = new File(realPath);
        // A directory or a missing file is rejected too, so only an existing regular file reaches
        // the request.
        if (!inputFile.exists() || !inputFile.isFile()) return null;
        Uri uri = Uri.fromFile(inputFile);
        String mimeType = AppContext.getContext().getContentResolver().getType(uri);
        mimeType = mimeType != null ? mimeType : "image/*";
        // The okhttp body reads the file when the request is written, not now, so the file must
        // still exist when the call is sent.
        RequestBody iconBody = RequestBody.create(MediaType.parse(mimeType), inputFile);
        // The part goes under form name image with the file's own name, not the full path.
        MultipartBody.Part partIcon = MultipartBody.Part.createFormData("image", inputFile.getName(), iconBody);
        // type is sent as a separate plain form field beside the image part. The reply is read as
        // a map of strings.
        return ApiGenerator.create(NearbyApi.class).uploadFaceImage(partIcon, RequestBody.create(MultipartBody.FORM, type)).compose(RespTransformer.<Map<String, String>>getInstance(new TypeToken<Map<String, String>>() {
        }.getType())).map(new Function<Map<String, String>, String>() {
            @Override
            public String apply(Map<String, String> stringStringMap) throws Exception {
                // Only img_url is kept. If that key is absent, get returns null, and RxJava 2 does
                // not accept null items, so the stream then ends with an error.
                return stringStringMap.get("img_url");
            }
        });
    }


    public static Observable<SendMsgResult> sendPrivateMessage(String userId, String content, String timestamp, String msgType, int type) {
        // While TEENAGER_MODE_OPEN is true (false when unset), every user except "10000" is
        // refused with a toast and null is returned. Callers must handle a null result.
        if (PropertiesUtil.getInstance().getBooleanByKey(PropertiesUtil.SpKey.TEENAGER_MODE_OPEN, false) && !"10000".equals(userId)) {
            ToastUtils.showToast(AppContext.getContext(), "未成年人，禁止发送私信消息");
            return null;
        }
        String msg = SignUtil.encodeContent(content);
        // The key signs userId as "userId"; content is signed in its encoded form.
        String key = SignUtil.sign("userId", userId, "content", msg, "timestamp", timestamp);
        // msgType and type are passed after the key; they are sent but are not part of the signed
        // fields.
        return ApiGenerator.create(NearbyApi.class).sendChatRequestMessage(userId, msg, timestamp, key, msgType, type).compose(RespTransformer.<SendMsgResult>getInstance(SendMsgResult.class));
    }

    //第一页结果写入本地缓存
    public static Flowable<DynamicResult> fetchDynamic(final String tab, final int offset, final int limit) {
        // The cache write happens in doOnNext, so it runs on whichever thread delivers the network
        // result, before the item reaches the subscriber.
        return ApiGenerator.create(NearbyApi.class).getBlogs(tab, offset, limit)
                .compose(RespTransformer.<DynamicResult>getInstance(DynamicResult.class))
                .doOnNext(new Consumer<DynamicResult>() {
                    @Override
                    public void accept(final DynamicResult dynamicResult) throws Exception {
                        // Only the first page (offset == 0) replaces the cache; later pages pass
                        // through unchanged.
                        if (offset == 0) {
                            // The tab is set on the response object itself before it is stored,
                            // because fetchDynamicTab finds the row with equalTo("tab", tab).
                            dynamicResult.realmSet$tab(tab);
                            // A separate Realm instance is opened just for this write and closed
                            // right after the transaction.
                            Realm realm = Realm.getDefaultInstance();
                            // executeTransaction commits when execute returns normally and cancels
                            // the transaction if execute throws, so a failed write leaves the
                            // earlier row in place.
                            realm.executeTransaction(new Realm.Transaction() {
                                @Override
                                public void execute(Realm realm) {
                                    DynamicResult result = realm.where(DynamicResult.class)
                                            .equalTo("tab", tab)
                                            .findFirst();
                                    // The old row for this tab is removed before the new one is
                                    // written, both inside the executeTransaction callback, so the previous
                                    // first page does not remain beside the new one.
                                    if (result != null) result.cascadeDelete();
                                    // insertOrUpdate copies the response into the Realm without
                                    // making it managed, so the same plain dynamicResult object
                                    // continues downstream.
                                    realm.insertOrUpdate(dynamicResult);
                                }
                            });
                            realm.close();
                        }
                    }
                })
                .toFlowable(BackpressureStrategy.BUFFER);
    }

    /**
     * Sends the room id to disbandClub and reads the reply as a BaseResponse inside a BUFFER
     * Flowable.
     */
    public static Flowable<BaseResponse> disbandClub(String roomId) {
        return ApiGenerator.create(NearbyApi.class).disbandClub(roomId).compose(RespTransformer.<BaseResponse>getInstance(BaseResponse.class)).toFlowable(BackpressureStrategy.BUFFER);
    }


    public static Observable<BaseResponse> blockUser(String userId) {
        // This calls blockUser with userId.
        return ApiGenerator.create(NearbyApi.class).blockUser(userId).compose(RespTransformer.<BaseResponse>getInstance(BaseResponse.class));
    }

    /**
     * Reads one ChatRequest for userId. The request is made once per subscription to the returned
     * Observable.
     */
    public static Observable<ChatRequest> getChatRequest(String userId) {
        return ApiGenerator.create(NearbyApi.class)
                .getChatRequest(userId)
                .compose(RespTransformer.<ChatRequest>getInstance(ChatRequest.class))
                .doOnNext(new Consumer<ChatRequest>() {
                    @Override
                    public void accept(ChatRequest chatRequest) throws Exception {
                    }
                });
    }

    /**
     * The reply is read as the same DynamicDetailModel that getDynamicDetailById returns, so
     * callers can handle both results the same way.
     */
    public static Observable<DynamicDetailModel> unlockBlog(String blogId) {
        return ApiGenerator.create(NearbyApi.class).unlockBlog(blogId).compose(RespTransformer.<DynamicDetailModel>getInstance(DynamicDetailModel.class));
    }

    /**
     * Read as a List of MsgUserInfo, the same shape getClubMemberList returns, and converted to a
     * BUFFER Flowable.
     */
    public static Flowable<List<MsgUserInfo>> getClubActiveUsers(String roomId) {
        return ApiGenerator.create(NearbyApi.class)
                .getClubActiveUsers(roomId)
                .compose(RespTransformer.<List<MsgUserInfo>>getInstance(new TypeToken<List<MsgUserInfo>>() {
                }.getType())).toFlowable(BackpressureStrategy.BUFFER);
    }

    public static Flowable<BaseResponse> updateClub(String roomId, String roomName, String notice) {
        // This calls updateClub with roomId, roomName and notice in that order.
        return ApiGenerator.create(NearbyApi.class).updateClub(roomId, roomName, notice).compose(RespTransformer.<BaseResponse>getInstance(BaseResponse.class)).toFlowable(BackpressureStrategy.BUFFER);
    }

    public static Observable<Object> sendBlogFlowers(String blogId) {
        // This calls sendBlogFlowers with blogId.
        return ApiGenerator.create(NearbyApi.class).sendBlogFlowers(blogId).compose(RespTransformer.<Object>getInstance(Object.class));
    }

    /**
     * Unlike uploadFaceImage, the path is not resolved or checked, and the content type is always
     * application/octet-stream. A missing file shows up only when okhttp writes the body.
     */
    public static Flowable<BaseResponse> updateClubWithImage(String roomId, String filePath) {
        File file = new File(filePath);
        RequestBody fileBody = RequestBody.create(MediaType.parse("application/octet-stream"), file);
        // The image goes under form name image with the file's base name. roomId is sent as its
        // own form text part.
        MultipartBody.Part avatarPart = MultipartBody.Part.createFormData("image", file.getName(), fileBody);
        return ApiGenerator.create(NearbyApi.class)
                .updateClubWithImage(
                        RequestBody.create(MultipartBody.FORM, roomId),
                        avatarPart
                ).compose(RespTransformer.<BaseResponse>getInstance(BaseResponse.class))
                .toFlowable(BackpressureStrategy.BUFFER);
    }

    /**
     * The Java name and the endpoint name differ: this calls getBlogDetail for blogId.
     */
    public static Observable<DynamicDetailModel> getDynamicDetailById(String blogId) {
        return ApiGenerator.create(NearbyApi.class).getBlogDetail(blogId).compose(RespTransformer.<DynamicDetailModel>getInstance(DynamicDetailModel.class));
    }

    /**
     * Takes only userId, unlike unfreezeAction, which also sends a roomId. No key is built.
     */
    public static Observable<BaseResponse> unfreezeUser(String userId) {
        return ApiGenerator.create(NearbyApi.class).unfreezeUser(userId).compose(RespTransformer.<BaseResponse>getInstance(BaseResponse.class));
    }


    public static Observable<BaseResponse> addLiveVoice(String liveCategory, String channelId, String liveUserId, String userId, String voiceId, int isVideoVoice) {
        // This passes 0 for location, isAudio and isVideo, so the key built in the nine-argument
        // addLiveVoice always carries location 0 for this overload.
        return addLiveVoice(liveCategory, channelId, liveUserId, userId, voiceId, isVideoVoice, 0, 0, 0);
    }

    /**
     * part is passed through as given, after the three text fields.
     */
    public static Observable<BaseResponse> reportUser(String userId, int type, String content, MultipartBody.Part part) {
        // type is sent as its decimal text; for example, 3 becomes "3".
        return ApiGenerator.create(NearbyApi.class)
                .reportUser(
                        RequestBody.create(MultipartBody.FORM, userId),
                        RequestBody.create(MultipartBody.FORM, String.valueOf(type)),
                        RequestBody.create(MultipartBody.FORM, content),
                        part
                ).compose(RespTransformer.<BaseResponse>getInstance(BaseResponse.class));
    }

    public static Observable<BaseResponse> dealClubAsk(String roomId, String connectType, String userId, String deal) {
        // This calls dealClubAsk with roomId, connectType, userId and deal in that order.
        return ApiGenerator.create(NearbyApi.class).dealClubAsk(roomId, connectType, userId, deal).compose(RespTransformer.<BaseResponse>getInstance(BaseResponse.class));
    }

    public static Observable<LiveRankResult> getClubRank(String roomId, String rankType, int offset) {
        // 20 is passed as a fixed argument, as in getLiveOnline, getLiveRankByRoom and
        // getLiveConnect.
        return ApiGenerator.create(NearbyApi.class)
                .getClubRank(roomId, rankType, 20, offset).compose(RespTransformer.<LiveRankResult>getInstance(LiveRankResult.class));
    }

    /**
     * Sends a clubId to quitClub. quitClubV2 takes a roomId and calls a separate endpoint.
     */
    public static Flowable<BaseResponse> quitClub(String clubId) {
        return ApiGenerator.create(NearbyApi.class).quitClub(clubId).compose(RespTransformer.<BaseResponse>getInstance(BaseResponse.class)).toFlowable(BackpressureStrategy.BUFFER);
    }

    /**
     * Here offset comes first and the page size 20 second, the reverse of getLiveConnect, which
     * passes 20 and then offset.
     */
    public static Observable<LiveOnlineResult> getLiveOnline(int offset, String roomId, String streamsId) {
        return ApiGenerator.create(NearbyApi.class).getOnlineUsers(offset, 20, roomId, streamsId)
                .compose(RespTransformer.<LiveOnlineResult>getInstance(LiveOnlineResult.class));
    }

    public static Observable<Object> accostUser(String userId, String timestamp) {
        // timestamp is signed under "timestamp" and sent as is, so the caller supplies the
        // timestamp text. userId is signed as "userId".
        String key = SignUtil.sign("userId", userId, "timestamp", timestamp);
        return ApiGenerator.create(NearbyApi.class).accostUser(userId, timestamp, key).compose(RespTransformer.<Object>getInstance(Object.class));
    }

    /**
     * Reads a list of P2pNoticeEntity through a TypeToken, so the element type is kept for
     * RespTransformer.
     */
    public static Observable<List<P2pNoticeEntity>> getP2pNotices() {
        return ApiGenerator.create(NearbyApi.class).getP2pNotices().compose(RespTransformer.<List<P2pNoticeEntity>>getInstance(new TypeToken<List<P2pNoticeEntity>>() {
        }.getType()));

    }

    public static Observable<ClubInitInfo> initClub(String roomId) {
        // Milliseconds, as in sendClubMessage. The long is signed and its decimal text is sent, so
        // both carry the same number.
        long currentTimeMillis = System.currentTimeMillis();
        // The key covers only roomid and timestamp, in that order.
        String key = SignUtil.sign("roomid", roomId, "timestamp", currentTimeMillis);
        return ApiGenerator.create(NearbyApi.class).getClubInit(roomId, String.valueOf(currentTimeMillis), key).compose(RespTransformer.<ClubInitInfo>getInstance(ClubInitInfo.class));
    }

    public static Observable<ClubCreateInfo> createClub(String clubName, String filePath) {
        // The body is built the same way as in updateClubWithImage: octet-stream, with the file
        // read at send time.
        File file = new File(filePath);
        RequestBody fileBody = RequestBody.create(MediaType.parse("application/octet-stream"), file);
        MultipartBody.Part avatarPart = MultipartBody.Part.createFormData("image", file.getName(), fileBody);
        return ApiGenerator.create(NearbyApi.class).createClubWithAvatar(RequestBody.create(MultipartBody.FORM, clubName), avatarPart).compose(RespTransformer.<ClubCreateInfo>getInstance(ClubCreateInfo.class));
    }

    /**
     * Takes no arguments and reads one FaceSignInfo.
     */
    public static Observable<FaceSignInfo> getFaceSignInfo() {
        return ApiGenerator.create(NearbyApi.class).getFaceSignInfo().compose(RespTransformer.<FaceSignInfo>getInstance(FaceSignInfo.class));
    }

    /**
     * This overload sends only the club name to createClub. The two-argument createClub also
     * uploads an avatar through createClubWithAvatar, and both read the reply as ClubCreateInfo.
     */
    public static Observable<ClubCreateInfo> createClub(String roomName) {
        return ApiGenerator.create(NearbyApi.class).createClub(roomName).compose(RespTransformer.<ClubCreateInfo>getInstance(ClubCreateInfo.class));
    }

    /**
     * Reads the club's notice as one ClubNoticeInfo for clubId.
     */
    public static Observable<ClubNoticeInfo> getClubNotice(String clubId) {
        return ApiGenerator.create(NearbyApi.class).getClubNotice(clubId).compose(RespTransformer.<ClubNoticeInfo>getInstance(ClubNoticeInfo.class));
    }

    public static Observable<BaseResponse> deleteSecurityStaff(String userId) {
        // This calls deleteSecurityStaff with userId.
        return ApiGenerator.create(NearbyApi.class).deleteSecurityStaff(userId).compose(RespTransformer.<BaseResponse>getInstance(BaseResponse.class));
    }

    //preferLocal为true时先读本地缓存，再请求网络
    public static Flowable<DynamicResult> fetchDynamicOptional(String tab, int offset, int limit, boolean preferLocal) {
        // With preferLocal set, fetchDynamicTab is called here as well, so its Realm opens before
        // Flowable.concat starts either source.
        return preferLocal ?
                Flowable.concat(
                        fetchDynamicTab(tab),
                        fetchDynamic(tab, offset, limit)) : fetchDynamic(tab, offset, limit);
    }

    //获取群聊列表
    public static Observable<List<ClubListInfo>> getClubList() {
        // Takes no arguments and reads a list of ClubListInfo through a TypeToken.
        return ApiGenerator.create(NearbyApi.class).getClubList().compose(RespTransformer.<List<ClubListInfo>>getInstance(new TypeToken<List<ClubListInfo>>() {
        }.getType()));
    }

    /**
     * Unlike freezeUser, no key is built here. The user is passed as targetUserId together with
     * scene and roomId.
     */
    public static Observable<BaseResponse> freezeUserAction(String targetUserId, int scene, String roomId) {
        return ApiGenerator.create(NearbyApi.class).freezeUserAction(targetUserId, scene, roomId).compose(RespTransformer.<BaseResponse>getInstance(BaseResponse.class));
    }

    public static Observable<BaseResponse> unblockUser(String userId) {
        // This calls unblockUser with userId.
        return ApiGenerator.create(NearbyApi.class).unblockUser(userId).compose(RespTransformer.<BaseResponse>getInstance(BaseResponse.class));
    }

    public static Observable<BaseResponse> addLiveVoice(String liveCategory, String channelId, String liveUserId, String userId, String voiceId, int isVideoVoice, int location, int isAudio, int isVideo) {
        // The key covers only location, channelId, liveUserId and userId, under the labels location,
        // channelid, live_userid and userid. liveCategory, voiceId, isVideoVoice, isAudio and isVideo
        // are sent outside it.
        String key = SignUtil.sign("location", location, "channelid", channelId, "live_userid", liveUserId, "userid", userId);
        // The key goes last, after isVideo. location is sent as the second argument, the same
        // value that was signed above.
        return ApiGenerator
                .create(NearbyApi.class)
                .addLiveVoice(liveCategory, location, channelId, liveUserId, userId, voiceId, isVideoVoice, isAudio, isVideo, key)
                .compose(RespTransformer.<BaseResponse>getInstance(BaseResponse.class));
    }

    /**
     * The endpoint is getClubSessionData. The reply is read as one ClubSessionData and returned as
     * a BUFFER Flowable.
     */
    public static Flowable<ClubSessionData> getClubSession(String roomId) {
        return ApiGenerator.create(NearbyApi.class).getClubSessionData(roomId)
                .compose(RespTransformer.<ClubSessionData>getInstance(ClubSessionData.class)).toFlowable(BackpressureStrategy.BUFFER);
    }

    /**
     * The Java name and the endpoint name differ: this calls getChatRooms and reads one
     * RecentTopResult.
     */
    public static Observable<RecentTopResult> getRecentTop() {
        return ApiGenerator.create(NearbyApi.class).getChatRooms().compose(RespTransformer.<RecentTopResult>getInstance(RecentTopResult.class));
    }

    //图片路径为空时只提交文字字段
    public static Observable<BaseResponse> updateClubNotice(String roomId, String title, String descript, String imagePath) {
        // A null or empty imagePath selects updateClubNotice, which sends no image part.
        if (!TextUtils.isEmpty(imagePath)) {
            // Only this branch builds a File, and it is not checked for existence, so a missing
            // file surfaces only when okhttp writes the body.
            File file = new File(imagePath);
            MultipartBody.Part imagePart = MultipartBody.Part.createFormData("image", imagePath,
                    RequestBody.create(MediaType.parse("application/octet-stream"), file));
            // roomId, title and descript are sent as form text in both branches; only the endpoint
            // and the extra image part differ.
            return ApiGenerator.create(NearbyApi.class)
                    .updateClubNoticeWithImage(
                            RequestBody.create(MultipartBody.FORM, roomId),
                            RequestBody.create(MultipartBody.FORM, title),
                            RequestBody.create(MultipartBody.FORM, descript),
                            imagePart
                    ).compose(RespTransformer.<BaseResponse>getInstance(BaseResponse.class));
        }
        // Reached when imagePath is null or empty; the request then carries the three text parts
        // alone.
        return ApiGenerator.create(NearbyApi.class)
                .updateClubNotice(
                        RequestBody.create(MultipartBody.FORM, roomId),
                        RequestBody.create(MultipartBody.FORM, title),
                        RequestBody.create(MultipartBody.FORM, descript)
                ).compose(RespTransformer.<BaseResponse>getInstance(BaseResponse.class));
    }

    public static Observable<BaseResponse> cancelClubAsk(String roomId, String connectType) {
        // This calls cancelClubAsk with roomId and connectType.
        return ApiGenerator.create(NearbyApi.class).cancelClubAsk(roomId, connectType).compose(RespTransformer.<BaseResponse>getInstance(BaseResponse.class));
    }

    public static Flowable<BaseResponse> quitClubV2(String roomId) {
        // This calls quitClubV2, a different path from the one quitClub calls.
        return ApiGenerator.create(NearbyApi.class).quitClubV2(roomId).compose(RespTransformer.<BaseResponse>getInstance(BaseResponse.class)).toFlowable(BackpressureStrategy.BUFFER);
    }

    public static Observable<BaseResponse> deleteBlog(String blogId) {
        // This calls deleteBlog with blogId.
        return ApiGenerator.create(NearbyApi.class).deleteBlog(blogId).compose(RespTransformer.<BaseResponse>getInstance(BaseResponse.class));
    }

    /**
     * description, pictures and videoUrl are passed through as given; nothing is signed here.
     */
    public static Observable<BaseResponse> addBlog(String description, String pictures, String videoUrl, int locked) {
        return ApiGenerator.create(NearbyApi.class).addBlog(description, pictures, videoUrl, locked).compose(RespTransformer.<BaseResponse>getInstance(BaseResponse.class));
    }

    /**
     * Reads a List of MsgUserInfo for the room, the same shape as getClubActiveUsers, and returns
     * it as a BUFFER Flowable.
     */
    public static Flowable<List<MsgUserInfo>> getClubMemberList(String roomId) {
        return ApiGenerator
                .create(NearbyApi.class).getClubMemberList(roomId)
                .compose(RespTransformer.<List<MsgUserInfo>>getInstance(new TypeToken<List<MsgUserInfo>>() {
                }.getType())).toFlowable(BackpressureStrategy.BUFFER);
    }

    /**
     * Takes no arguments and reads a list of BlogBannerInfo through a TypeToken.
     */
    public static Observable<List<BlogBannerInfo>> getBlogBanners() {
        return ApiGenerator.create(NearbyApi.class)
                .getBlogBanners()
                .compose(RespTransformer.<List<BlogBannerInfo>>getInstance(new TypeToken<List<BlogBannerInfo>>() {
                }.getType()));
    }


    public static Observable<GreetHelloResult> sayHello(String userIds, String content, String timestamp, String scene) {
        // userIds is signed as "userId"; content, timestamp and scene are signed under their own
        // names. The key is passed to oneClickReply before scene.
        String key = SignUtil.sign("userId", userIds, "content", content, "timestamp", timestamp, "scene", scene);
        // A TypeToken of the non-generic GreetHelloResult resolves to the same Type as
        // GreetHelloResult.class, so the reply is read as one object.
        return ApiGenerator.create(NearbyApi.class).oneClickReply(userIds, content, timestamp, key, scene).compose(RespTransformer.<GreetHelloResult>getInstance(new TypeToken<GreetHelloResult>() {
        }.getType()));
    }

    /**
     * Read as LiveRankResult, the same type used by getClubRank, getLiveRankByRoom and
     * getLiveConnect.
     */
    public static Observable<LiveRankResult> getSecurityStaffList() {
        return ApiGenerator.create(NearbyApi.class).getSecurityStaffList().compose(RespTransformer.<LiveRankResult>getInstance(LiveRankResult.class));
    }

    public static Flowable<List<Friend>> getFriends(int offset, int limit) {
        // The second argument is the fixed string "dbt"; only offset and limit vary.
        return ApiGenerator.create(NearbyApi.class).getSearchIndexTop(offset, "dbt", limit).compose(RespTransformer.<List<Friend>>getInstance(new TypeToken<List<Friend>>() {
        }.getType())).toFlowable(BackpressureStrategy.BUFFER);
    }

    /**
     * getRoomRank receives streamId before userId, the reverse of this method's parameters, with
     * the fixed page size 20 after offset.
     */
    public static Observable<LiveRankResult> getLiveRankByRoom(String type, String userId, int offset, String streamId, int isRoom) {
        return ApiGenerator.create(NearbyApi.class).getRoomRank(type, offset, 20, streamId, userId, isRoom).compose(RespTransformer.<LiveRankResult>getInstance(LiveRankResult.class));
    }

    /**
     * Reads the reply as a list of plain strings through a TypeToken.
     */
    public static Observable<List<String>> getAutoSendMessages() {
        return ApiGenerator.create(NearbyApi.class).getAutoSendMessages().compose(RespTransformer.<List<String>>getInstance(new TypeToken<List<String>>() {
        }.getType()));
    }

    /**
     * The page size 20 is passed first, then offset.
     */
    public static Observable<LiveRankResult> getLiveConnect(int offset) {
        return ApiGenerator.create(NearbyApi.class).getLiveConnect(20, offset).compose(RespTransformer.<LiveRankResult>getInstance(LiveRankResult.class));
    }

    //offset为0时结果写入本地缓存
    public static Flowable<SearchResult> searchAndCache(final String tab, final int gender, int verified, float longitude, float latitude, final int offset, int timestamp, int limit) {
        // gender, verified, the coordinates, timestamp and limit only shape the request. None of
        // them is part of the cache lookup, so two first-page searches on the same tab with
        // different filters share one cached row, and the later one replaces it.
        return ApiGenerator.create(NearbyApi.class).searchUsers(tab, gender, verified, longitude, latitude, offset, timestamp, limit)
                .compose(RespTransformer.<SearchResult>getInstance(SearchResult.class))
                .doOnNext(new Consumer<SearchResult>() {
                    @Override
                    public void accept(final SearchResult searchResult) throws Exception {
                        // Caching depends on offset alone. With offset == 0 the result replaces the
                        // row stored for this tab, as in fetchDynamic.
                        if (offset == 0) {
                            // The tab is set before the write so fetchSearchTab can find the row
                            // by equalTo("tab", tab).
                            searchResult.realmSet$tab(tab);
                            Realm realm = Realm.getDefaultInstance();
                            // The old row is removed and the new one inserted in one transaction,
                            // as in fetchDynamic, so readers never see both rows.
                            realm.executeTransaction(new Realm.Transaction() {
                                @Override
                                public void execute(Realm realm) {
                                    SearchResult result = realm.where(SearchResult.class)
                                            .equalTo("tab", tab)
                                            .findFirst();
                                    if (result != null) result.cascadeDelete();
                                    // insertOrUpdate leaves searchResult unmanaged, so the same
                                    // object continues downstream after the Realm is closed.
                                    realm.insertOrUpdate(searchResult);
                                }
                            });
                            realm.close();
                        }
                    }
                })
                .toFlowable(BackpressureStrategy.BUFFER);
    }

    //preferLocal为true时先读本地缓存，再请求网络
    public static Flowable<SearchResult> searchOptional(String tab, int gender, int verified, float longitude, float latitude, int offset, int timestamp, int limit, boolean preferLocal) {
        // Both sources are built here. concat subscribes to searchAndCache only after
        // fetchSearchTab completes, whether empty or with one row, so the cached row, if any,
        // comes first.
        return preferLocal ? Flowable.concat(fetchSearchTab(tab), searchAndCache(tab, gender, verified, longitude, latitude, offset, timestamp, limit)) : searchAndCache(tab, gender, verified, longitude, latitude, offset, timestamp, limit);
    }

    /**
     * Path resolution and the null returns match uploadFaceImage. Only the endpoint and the
     * response key, "iconurl", differ.
     */
    public static Observable<String> uploadBlogImage(String filePath) {
        String realPath = filePath;
        if (PictureMimeType.isContent(filePath)) {
            realPath = PictureFileUtils.getPath(AppContext.getContext(), Uri.parse(filePath));
        }
        if (TextUtils.isEmpty(realPath)) return null;
        File inputFile = new File(realPath);
        if (!inputFile.exists() || !inputFile.isFile()) return null;
        Uri uri = Uri.fromFile(inputFile);
        String mimeType = AppContext.getContext().getContentResolver().getType(uri);
        mimeType = mimeType != null ? mimeType : "image/*";
        RequestBody iconBody = RequestBody.create(MediaType.parse(mimeType), inputFile);
        MultipartBody.Part partIcon = MultipartBody.Part.createFormData("image", inputFile.getName(), iconBody);
        // No type field is sent here, unlike uploadFaceImage; the image part is the only argument.
        return ApiGenerator.create(NearbyApi.class).uploadBlogImage(partIcon).compose(RespTransformer.<Map<String, String>>getInstance(new TypeToken<Map<String, String>>() {
        }.getType())).map(new Function<Map<String, String>, String>() {
            @Override
            public String apply(Map<String, String> stringStringMap) throws Exception {
                // Only iconurl is kept, and any other entries in the reply map are dropped.
                return stringStringMap.get("iconurl");
            }
        });
    }

    public static Observable<Object> verifyLoginFace(String imgUrlA) {
        // This calls verifyLoginFace with imgUrlA, and the body is read as Object.
        return ApiGenerator.create(NearbyApi.class).verifyLoginFace(imgUrlA).compose(RespTransformer.<Object>getInstance(Object.class));
    }

    /**
     * The Java name and the endpoint name differ: this calls getAvatarNotice and reads one
     * ErrorDialogInfo.
     */
    public static Observable<ErrorDialogInfo> getErrorDialog() {
        return ApiGenerator.create(NearbyApi.class).getAvatarNotice().compose(RespTransformer.<ErrorDialogInfo>getInstance(ErrorDialogInfo.class));
    }
}
