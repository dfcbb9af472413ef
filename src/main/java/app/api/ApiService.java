/*
 * Wraps the app's user-facing HTTP endpoints as RxJava streams, along with a few helpers that read
 * or write the locally stored user session. Most methods build a client with
 * ApiGenerator.create(UserApiService.class), call one endpoint, and pass the result through the
 * RespTransformer built for the expected model type. Some then turn the Observable into a Flowable
 * with BUFFER backpressure. Login, registration, call and red-packet requests first compute a
 * SignUtil signature over the same values they send. Several calls write the response into
 * UserDataStore or Realm inside doOnNext, so local state changes only after a subscriber receives
 * a successful item. Banner data goes through a Realm cache: loadBannerAndCache writes it,
 * loadBannerRx reads it, and loadBanner chains the two.
 */
package app.api;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;
import io.reactivex.functions.Function;

import android.net.Uri;
import android.text.TextUtils;

import app.config.UserDataStore;
import app.net.BaseResponse;
import app.net.RespTransformer;

import api.UserApiService;

import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.utils.PictureFileUtils;
import com.dalretec.modellib.data.model.BannerInfo;
import com.dalretec.modellib.data.model.FastCheckResult;
import com.dalretec.modellib.data.model.FastTextBean;
import com.dalretec.modellib.data.model.FastVideoStartInfo;
import com.dalretec.modellib.data.model.Friend;
import com.dalretec.modellib.data.model.FullLanguge;
import com.dalretec.modellib.data.model.GuardCondition;
import com.dalretec.modellib.data.model.InitConfig;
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
import com.dalretec.modellib.data.model.gift.GiftShopInfo;
import com.dalretec.modellib.data.model.msg.RandomBoxCheckInfo;
import com.dalretec.modellib.data.model.sayhello.SetSayHelloInfo;
import com.dalretec.modellib.net.ApiGenerator;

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

import app.manager.SignUtil;
import util.CacheUtil;

import com.google.gson.reflect.TypeToken;

import core.AppContext;

import model.CallNoFaceTip;

import org.reactivestreams.Publisher;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Holds no instance state; every member is static, and each call creates its client afresh through
 * ApiGenerator.
 */
public class ApiService {
    public static Observable<BaseResponse> markRead(String id) {
        return ApiGenerator.create(UserApiService.class)
                .markRead(id)
                .compose(RespTransformer.getInstance(BaseResponse.class));
    }

    /**
     * With cache true, Flowable.concat first drains the local Realm read and only then subscribes
     * to the network request, so a subscriber may get two items for one position: the stored copy,
     * then the fresh one. For example, if Realm already holds a banner for type 3, the cached copy
     * arrives first and the network result follows. If nothing is stored, only the network item
     * arrives. With cache false, only the network path runs. The network path also rewrites the
     * cache either way.
     */
    public static Flowable<BannerInfo> loadBanner(int type, boolean cache) {
        if (cache) {
            return Flowable.concat(loadBannerRx(type), loadBannerAndCache(type).toFlowable(BackpressureStrategy.BUFFER));
        } else {
            return loadBannerAndCache(type).toFlowable(BackpressureStrategy.BUFFER);
        }
    }

    public static Observable<String> getFishingToken() {
        return ApiGenerator.create(UserApiService.class)
                .getFishingToken()
                .compose(RespTransformer.getInstance(String.class));
    }

    public static Observable<GuardCondition> fetchGuardCondition(String userId) {
        return ApiGenerator.create(UserApiService.class)
                .getGuardCondition(userId)
                .compose(RespTransformer.getInstance(GuardCondition.class));
    }

    public static Observable<BaseResponse> analyzeFace(String image) {
        return ApiGenerator.create(UserApiService.class)
                .analyzeFace(image)
                .compose(RespTransformer.getInstance(BaseResponse.class));
    }

    /**
     * Puts the argument in the second request slot and leaves the first null; fetchUserInfo does
     * the reverse, so the two look the same user up by different fields.
     */
    public static Observable<UserInfo> fetchUserInfoById(String username) {
        return ApiGenerator.create(UserApiService.class)
                .getUserInfo(null, username)
                .compose(RespTransformer.getInstance(UserInfo.class));
    }

    /**
     * A fixed "1" goes between offset and limit. The generic List type has to be passed as a
     * TypeToken Type because a class literal cannot carry the Friend element type.
     */
    public static Flowable<List<Friend>> fetchFriendList(String tab, String offset, String limit) {
        return ApiGenerator.create(UserApiService.class)
                .getFriendList(tab, offset, "1", limit)
                .compose(RespTransformer.getInstance(new TypeToken<List<Friend>>() {
                }.getType()))
                .toFlowable(BackpressureStrategy.BUFFER);
    }

    public static Flowable<FastTextBean> fetchFastText() {
        return ApiGenerator.create(UserApiService.class)
                .getFastTextIndex("1")
                .compose(RespTransformer.getInstance(FastTextBean.class))
                .toFlowable(BackpressureStrategy.BUFFER);
    }

    /**
     * Offset and limit are passed as strings exactly as given; no paging arithmetic happens here.
     */
    public static Flowable<List<MsgUserInfo>> fetchMsgUserList(String offset, String limit) {
        return ApiGenerator.create(UserApiService.class)
                .getMsgUserList(offset, limit)
                .compose(RespTransformer.getInstance(new TypeToken<List<MsgUserInfo>>() {
                }.getType()))
                .toFlowable(BackpressureStrategy.BUFFER);
    }

    public static Flowable<FastCheckResult> fetchFastCheck(String supeiId) {
        return ApiGenerator.create(UserApiService.class)
                .getFastCheckResult(supeiId)
                .compose(RespTransformer.getInstance(FastCheckResult.class))
                .toFlowable(BackpressureStrategy.BUFFER);
    }

    public static Flowable<FastCheckResult> fetchFastCheckList() {
        return ApiGenerator.create(UserApiService.class)
                .getNewFastIndex()
                .compose(RespTransformer.getInstance(FastCheckResult.class))
                .toFlowable(BackpressureStrategy.BUFFER);
    }

    /**
     * The explicit type witness on getInstance, together with the TypeToken, makes the
     * transformer's output typed as List<SetSayHelloInfo> rather than a raw type.
     */
    public static Observable<List<SetSayHelloInfo>> getAutoSayHelloList(String mediaType) {
        return ApiGenerator.create(UserApiService.class)
                .getAutoSayHelloList(mediaType)
                .compose(RespTransformer.<List<SetSayHelloInfo>>getInstance(new TypeToken<List<SetSayHelloInfo>>() {
                }.getType()));
    }

    public static Observable<List<FullLanguge>> getSayHelloList(String mediaType) {
        return ApiGenerator.create(UserApiService.class)
                .getSayHelloList(mediaType)
                .compose(RespTransformer.<List<FullLanguge>>getInstance(new TypeToken<List<FullLanguge>>() {
                }.getType()));
    }

    /**
     * The request takes fileSize before url, so the argument order differs from this method's
     * parameter order; keep that in mind when editing the call below.
     */
    public static Observable<Map<String, String>> addSayHello(
            String content,
            String mediaType,
            String url,
            long fileSize
    ) {

        // The raw Map class is given to the transformer, so the String-to-String typing of the
        // result is not checked at compile time.
        return ApiGenerator.create(UserApiService.class)
                .addSayHello(content,
                        mediaType,
                        fileSize,
                        url)
                .compose(RespTransformer.getInstance(Map.class));
    }

    /**
     * Same argument reordering as addSayHello, but it goes to the auto-greeting endpoint.
     */
    public static Observable<Map<String, String>> addAutoSayHello(
            String content,
            String mediaType,
            String url,
            long fileSize
    ) {

        return ApiGenerator.create(UserApiService.class)
                .addAutoSayHello(content,
                        mediaType,
                        fileSize,
                        url)
                .compose(RespTransformer.getInstance(Map.class));
    }

    public static Observable<Map<String, String>> fetchRandomNickname(String gender) {
        return ApiGenerator.create(UserApiService.class)
                .getRandomNickname(gender)
                .compose(RespTransformer.getInstance(Map.class));
    }

    public static Flowable<String> getTouziInfo() {
        return ApiGenerator.create(UserApiService.class)
                .getTouziInfo()
                .compose(RespTransformer.getInstance(String.class))
                .toFlowable(BackpressureStrategy.BUFFER);
    }

    public static Observable<BaseResponse> removeFollow(String userId) {
        return ApiGenerator.create(UserApiService.class)
                .removeFollow(userId)
                .compose(RespTransformer.getInstance(BaseResponse.class));
    }

    public static Observable<BaseResponse> addFollow(String userId) {
        return ApiGenerator.create(UserApiService.class)
                .addFollow(userId)
                .compose(RespTransformer.getInstance(BaseResponse.class));
    }

    public static Observable<BaseResponse> deleteSayHello(String id) {
        return ApiGenerator.create(UserApiService.class)
                .deleteSayHello(id)
                .compose(RespTransformer.getInstance(BaseResponse.class));
    }

    public static Observable<BaseResponse> deleteAutoSayHello(String id) {
        return ApiGenerator.create(UserApiService.class)
                .deleteAutoSayHello(id)
                .compose(RespTransformer.getInstance(BaseResponse.class));
    }

    /**
     * Differs from the other calls here: the response is not passed through RespTransformer, and
     * threading is set in this method, with the request on the io scheduler and delivery on the
     * Android main thread. Callers must not add observeOn expecting a background thread.
     */
    public static Flowable<BaseResponse> fetchUrl(String url) {
        return ApiGenerator.create(UserApiService.class)
                .fetchUrl(url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<RedPacketInfo> putRedPacket(String roomId, String goldNum, String num, String remark) {
        return ApiGenerator.create(UserApiService.class)
                .putRedPacket(roomId,
                        goldNum,
                        num,
                        remark)
                .compose(RespTransformer.getInstance(RedPacketInfo.class));
    }

    /**
     * The caller supplies the timestamp as a string, whereas openRedPacket and grabRedPacketById
     * compute it themselves in seconds.
     */
    public static Flowable<RedPacketDetailResult> fetchRedPacketDetail(String redPacketId, String timestamp) {
        // The signature covers only the packet id and timestamp, given as key and value pairs; the
        // same two values are then sent along with it, so any change to one must be matched in the
        // other.
        String sign = SignUtil.sign(
                "redpacket_id", redPacketId,
                "timestamp", timestamp
        );
        return ApiGenerator.create(UserApiService.class)
                .getRedPacketDetail(redPacketId, timestamp, sign)
                .compose(RespTransformer.getInstance(RedPacketDetailResult.class))
                .toFlowable(BackpressureStrategy.BUFFER);
    }

    /**
     * All four request values are signed under their own keys, in the same order they are passed
     * to the request.
     */
    public static Observable<BaseResponse> reportCallNoIncome(String callerUserId, String calledUserId, String channelId, String timestamp) {
        String sign = SignUtil.sign(
                "caller_userid", callerUserId,
                "called_userid", calledUserId,
                "channelid", channelId,
                "timestamp", timestamp
        );

        return ApiGenerator.create(UserApiService.class)
                .reportCallNoIncome(callerUserId, calledUserId, channelId, timestamp, sign)
                .compose(RespTransformer.getInstance(BaseResponse.class));
    }

    public static Observable<CallNoFaceTip> fetchCallNoFaceTip() {
        return ApiGenerator.create(UserApiService.class)
                .getCallNoFaceTip()
                .compose(RespTransformer.getInstance(CallNoFaceTip.class));
    }

    /**
     * Unlike reportCallNoIncome, the signature has no caller id, only the called user, channel and
     * timestamp.
     */
    public static Observable<BaseResponse> sendCallNotice(final String userId, String channelId,
                                                     String timestamp) {
        final String sign = SignUtil.sign(
                "called_userid", userId,
                "channelid", channelId,
                "timestamp", timestamp
        );

        return ApiGenerator.create(UserApiService.class)
                .sendCallNotice(userId, channelId, timestamp, sign)
                .compose(RespTransformer.getInstance(BaseResponse.class));
    }

    public static Flowable<BaseResponse> quitFastVideo(String roomId, String cmd, String quit) {
        return ApiGenerator.create(UserApiService.class)
                .quitFastVideo(roomId, cmd, quit)
                .compose(RespTransformer.getInstance(BaseResponse.class))
                .toFlowable(BackpressureStrategy.BUFFER);
    }

    public static Flowable<RandomBoxPrizeResult> openRandomBox(String boxId) {
        return ApiGenerator.create(UserApiService.class)
                .openRandomBox(boxId)
                .compose(RespTransformer.getInstance(RandomBoxPrizeResult.class))
                .toFlowable(BackpressureStrategy.BUFFER);
    }

    /**
     * Mobile, verify code and password are each md5-hashed, and the hashed forms are both signed
     * and sent. The password is signed under the key "passwd_one".
     */
    public static Flowable<BaseResponse> resetPassword(String mobile, String verifyCode, String password) {
        String passwordMd5 = SignUtil.md5(password);
        String mobileMd5 = SignUtil.md5(mobile);
        String verifyCodeMd5 = SignUtil.md5(verifyCode);
        // The fixed "0086" area code is signed and also passed as the first request argument; the
        // two must stay identical.
        String sign = SignUtil.sign(
                "areacode", "0086",
                "mobile", mobileMd5,
                "verifycode", verifyCodeMd5,
                "passwd_one", passwordMd5);

        // The trailing "1" is a fixed argument that is not part of the signature.
        return ApiGenerator.create(UserApiService.class)
                .resetPassword("0086", mobileMd5, verifyCodeMd5, passwordMd5, sign, "1")
                .compose(RespTransformer.getInstance(BaseResponse.class))
                .toFlowable(BackpressureStrategy.BUFFER);
    }

    /**
     * Three inputs are md5-hashed before signing. The deviceToken argument is signed as
     * "devicetoken" and sent unhashed.
     */
    public static Observable<LoginInfo> registerUser(String mobile, String verifyCode, String password, String deviceToken) {
        String pwd = SignUtil.md5(password);
        String mobileMd5 = SignUtil.md5(mobile);
        String verifyCodeMd5 = SignUtil.md5(verifyCode);
        // The signature lists password before devicetoken, while the register call below passes
        // deviceToken before pwd. Signing order and request argument order are independent, so
        // only the values need to match.
        String sign = SignUtil.sign("areacode", "0086",
                "mobile", mobileMd5,
                "verifycode", verifyCodeMd5,
                "password", pwd,
                "devicetoken", deviceToken);

        return ApiGenerator.create(UserApiService.class)
                .register("0086", mobileMd5, verifyCodeMd5, deviceToken, pwd, sign, "1")
                .compose(RespTransformer.getInstance(LoginInfo.class));

    }

    /**
     * device is passed through SignUtil.encode and sent as the device value, but it is not part of
     * the signature. deviceToken is signed as "devicetoken" and sent as given.
     */
    public static Observable<LoginInfo> loginByVerifyCode(String mobile, String verifyCode, String deviceToken, String device) {
        String encodedDevice = SignUtil.encode(device);
        String mobileMd5 = SignUtil.md5(mobile);
        String verifyCodeMd5 = SignUtil.md5(verifyCode);
        // The encoded device value is sent but not signed, so changing how device is encoded does
        // not affect the signature.
        String sign = SignUtil.sign("areacode", "0086", "mobile", mobileMd5, "verifycode", verifyCodeMd5, "devicetoken", deviceToken);

        return ApiGenerator.create(UserApiService.class)
                .loginByCode("0086", mobileMd5, verifyCodeMd5, deviceToken, encodedDevice, sign, "1")
                .compose(RespTransformer.getInstance(LoginInfo.class));
    }

    /**
     * The int type is signed under "type" and also sent as the first request argument. The udid
     * is encoded and used as "udid".
     */
    public static Observable<BaseResponse> requestSmsCode(int type, String mobile, String udid) {
        String encodedUdid = SignUtil.encode(udid);
        String mobileMd5 = SignUtil.md5(mobile);
        String sign = SignUtil.sign("areacode", "0086",
                "mobile", mobileMd5,
                "type", type,
                "udid", encodedUdid);
        // The fixed "1" at the end is sent but not signed.
        return ApiGenerator.create(UserApiService.class)
                .requestVerifyCode(type, "0086", mobileMd5, encodedUdid, sign, "1")
                .compose(RespTransformer.getInstance(BaseResponse.class));
    }

    /**
     * The signature covers the encoded device value, not the raw device argument.
     */
    public static Observable<LoginInfo> loginByToken(String loginToken, String deviceToken, String device) {
        String encodedDevice = SignUtil.encode(device);
        // The signature is stored in a variable named quick_client and sent as the last argument
        // of quickLogin; no area code or fixed "1" is involved in this login path.
        String quick_client = SignUtil.sign("logintoken", loginToken, "devicetoken", deviceToken, "device", encodedDevice);
        return ApiGenerator.create(UserApiService.class)
                .quickLogin(loginToken, deviceToken, encodedDevice, quick_client)
                .compose(RespTransformer.getInstance(LoginInfo.class));
    }

    /**
     * The password is signed and sent as given. Only the mobile field is hashed here. The
     * device info comes from SignUtil.getDeviceInfo instead of a caller argument.
     */
    public static Observable<LoginInfo> loginByPassword(String userId, String password) {
        // The device string comes from SignUtil.getDeviceInfo rather than from a caller argument,
        // and it is used both in the signature and in the request.
        String s = SignUtil.getDeviceInfo();
        // No mobile is taken here; the md5 of an empty string fills the mobile slot, and the
        // device token is an empty string in both the signature and the request.
        String mobileMd5 = SignUtil.md5("");
        String sign = SignUtil.sign("areacode", "0086", "mobile", mobileMd5, "userid", userId, "password", password, "device", s, "devicetoken", "");

        // Only this login variant persists its result: saveLoginInfo runs in doOnNext, so the
        // session is stored only after the response passes the transformer, and before downstream
        // subscribers see it.
        return ApiGenerator.create(UserApiService.class)
                .login("0086", mobileMd5, userId, password, "", s, sign, "1")
                .compose(RespTransformer.getInstance(LoginInfo.class))
                .doOnNext(new Consumer<LoginInfo>() {
                    @Override
                    public void accept(LoginInfo loginInfo) throws Exception {
                        saveLoginInfo(loginInfo);
                    }
                });
    }

    /**
     * Reads whatever user UserDataStore currently holds; the update methods below treat a null
     * result as having no logged-in user.
     */
    public static UserInfo getCurrentUser() {
        return UserDataStore.getInstance().getUserInfo();
    }

    /**
     * Unlike loginByPassword, the password is md5-hashed, and the device value is encoded
     * from the device argument.
     */
    public static Observable<LoginInfo> loginByPasswordWithToken(String mobile, String userId, String password, String deviceToken,
                                                                 String device) {
        // The device argument is encoded, and that encoded form is both signed under "device" and
        // sent.
        String s = SignUtil.encode(device);
        String passwordMd5 = SignUtil.md5(password);
        String mobileMd5 = SignUtil.md5(mobile);
        String sign = SignUtil.sign("areacode", "0086",
                "mobile", mobileMd5,
                "userid", userId,
                "password", passwordMd5,
                "device", s,
                "devicetoken", deviceToken);
        return ApiGenerator.create(UserApiService.class)
                .login("0086", mobileMd5, userId, passwordMd5, deviceToken, s, sign, "1")
                .compose(RespTransformer.getInstance(LoginInfo.class));
    }

    /**
     * Gender is an int and is signed as such; the signature pairs follow a different order from
     * the loginWithOpenId arguments, and only the values need to match.
     */
    public static Observable<LoginInfo> loginByThirdParty(String deviceToken, String type, String openId,
                                                          String unionId, String name, int gender, String iconUrl, String device) {
        String s = SignUtil.encode(device);
        String sign = SignUtil.sign("devicetoken", deviceToken,
                "gender", gender,
                "iconurl", iconUrl,
                "name", name,
                "device", s,
                "openid", openId,
                "unionid", unionId,
                "type", type);

        return ApiGenerator.create(UserApiService.class)
                .loginWithOpenId(type, openId, unionId, name, gender, iconUrl, deviceToken, s, sign)
                .compose(RespTransformer.getInstance(LoginInfo.class));
    }

    /**
     * Gender is a boxed Integer, so null can be passed through to the request. A null fills the
     * fourth request slot, between gender and iconUrl.
     */
    public static Observable<UserUpdateResp> updateUserProfile(String nickname, String birthday, Integer gender,
                                                               String iconUrl, String deviceToken, String invite, String nicknameStatus) {

        return ApiGenerator.create(UserApiService.class)
                .updateProfileWithNickname(nickname, birthday, gender, null, iconUrl, deviceToken, invite, nicknameStatus)
                .compose(RespTransformer.getInstance(UserUpdateResp.class))
                .doOnNext(new Consumer<UserUpdateResp>() {
                    @Override
                    public void accept(UserUpdateResp resp) throws Exception {
                        // The local copy is patched from this method's own arguments, not from the
                        // response, so it reflects what was sent even if the server normalised the
                        // values.
                        UserInfo userInfo = getCurrentUser();
                        if (userInfo != null) {
                            userInfo.realmSet$nickname(nickname);
                            userInfo.realmSet$birthday(birthday);
                            userInfo.realmSet$gender(gender);
                            // The one iconUrl value becomes both the large and the normal avatar.
                            userInfo.realmSet$avatarL(iconUrl);
                            userInfo.realmSet$avatar(iconUrl);
                            // Saves the patched user and the returned sysinit config together in
                            // one UserDataStore call.
                            saveUserConfig(userInfo, resp.sysinit);
                        } else {
                            // With no current user, only the sysinit config from the response is
                            // stored.
                            saveInitConfig(resp.sysinit);
                        }
                    }
                });
    }

    /**
     * Only the first of the seven updateProfile slots is filled; the doOnNext body is empty, so
     * the local user record is not updated here.
     */
    public static Observable<UserUpdateResp> updateNickname(String nickname) {
        return ApiGenerator.create(UserApiService.class)
                .updateProfile(nickname, null, null, null, null, null, null)
                .compose(RespTransformer.getInstance(UserUpdateResp.class))
                .doOnNext(new Consumer<UserUpdateResp>() {
                    @Override
                    public void accept(UserUpdateResp resp) throws Exception {
                    }
                });
    }

    /**
     * Birthday goes in the second slot; only this single-field update writes back to the stored
     * user.
     */
    public static Observable<UserUpdateResp> updateBirthday(String birthday) {
        return ApiGenerator.create(UserApiService.class)
                .updateProfile(null, birthday, null, null, null, null, null)
                .compose(RespTransformer.getInstance(UserUpdateResp.class))
                .doOnNext(new Consumer<UserUpdateResp>() {
                    @Override
                    public void accept(UserUpdateResp jsonResult) throws Exception {
                        UserInfo userInfo = getCurrentUser();
                        if (userInfo != null) {
                            // The birthday comes from the argument, not the response; saveUserInfo
                            // saves with a null InitConfig.
                            userInfo.realmSet$birthday(birthday);
                            saveUserInfo(userInfo);
                        }

                    }
                });
    }

    /**
     * iconUrl goes in the fifth updateProfile slot; the local avatar fields are not touched,
     * unlike in updateUserProfile.
     */
    public static Observable<UserUpdateResp> updateIconUrl(String iconUrl) {
        return ApiGenerator.create(UserApiService.class)
                .updateProfile(null, null, null, null, iconUrl, null, null)
                .compose(RespTransformer.getInstance(UserUpdateResp.class))
                .doOnNext(new Consumer<UserUpdateResp>() {
                    @Override
                    public void accept(UserUpdateResp resp) throws Exception {
                    }
                });
    }

    /**
     * deviceToken goes in the sixth slot; nothing is stored locally.
     */
    public static Observable<UserUpdateResp> updateDeviceToken(String deviceToken) {
        return ApiGenerator.create(UserApiService.class)
                .updateProfile(null, null, null, null, null, deviceToken, null)
                .compose(RespTransformer.getInstance(UserUpdateResp.class))
                .doOnNext(new Consumer<UserUpdateResp>() {
                    @Override
                    public void accept(UserUpdateResp resp) throws Exception {
                    }
                });
    }

    /**
     * signText goes in the fourth slot; nothing is stored locally.
     */
    public static Observable<UserUpdateResp> updateSignText(String signText) {
        return ApiGenerator.create(UserApiService.class)
                .updateProfile(null, null, null, signText, null, null, null)
                .compose(RespTransformer.getInstance(UserUpdateResp.class))
                .doOnNext(new Consumer<UserUpdateResp>() {
                    @Override
                    public void accept(UserUpdateResp resp) throws Exception {
                    }
                });
    }

    /**
     * Uses updateUserPictures rather than updateProfile, and writes both values into the stored
     * user only when a current user exists.
     */
    public static Observable<UserUpdateResp> updateAvatarVideo(String picturesUrl, String imageVideoUrl) {
        return ApiGenerator.create(UserApiService.class)
                .updateUserPictures(picturesUrl, imageVideoUrl)
                .compose(RespTransformer.getInstance(UserUpdateResp.class))
                .doOnNext(new Consumer<UserUpdateResp>() {
                    @Override
                    public void accept(UserUpdateResp resp) throws Exception {
                        UserInfo info = getCurrentUser();
                        if (info != null) {
                            info.realmSet$avatar_video_pictures(picturesUrl);
                            info.realmSet$avatar_video(imageVideoUrl);
                            saveUserInfo(info);
                        }
                    }
                });
    }

    public static Observable<RedpacketMoney> openRedPacket(String redPacketId, String scene) {
        // The timestamp is in whole seconds: for example, 1,000,500 ms becomes 1000. The same long
        // value is signed and sent.
        long timestamp = System.currentTimeMillis() / 1000;
        String sign = SignUtil.sign("redpacket_id", redPacketId, "timestamp", timestamp);
        return ApiGenerator.create(UserApiService.class)
                .openRedPacket(redPacketId, timestamp, sign, scene)
                .compose(RespTransformer.getInstance(RedpacketMoney.class));
    }

    /**
     * Same signing as openRedPacket, but the request carries no scene argument.
     */
    public static Observable<RedpacketMoney> grabRedPacketById(String redPacketId) {

        long timestamp = System.currentTimeMillis() / 1000;
        String sign = SignUtil.sign("redpacket_id", redPacketId, "timestamp", timestamp);
        return ApiGenerator.create(UserApiService.class)
                .grabRedPacket(redPacketId, timestamp, sign)
                .compose(RespTransformer.getInstance(RedpacketMoney.class));
    }


    /**
     * The album is sent as one string built by the caller; the response is parsed as an
     * MPhotoList.
     */
    public static Observable<MPhotoList> setAlbum(String allAlbum) {
        return ApiGenerator.create(UserApiService.class)
                .setAlbum(allAlbum)
                .compose(RespTransformer.getInstance(MPhotoList.class));
    }

    public static Flowable<FastVideoStartInfo> startFastVideo(String roomId, String cmd, String supeiId) {
        return ApiGenerator.create(UserApiService.class)
                .startFastVideo(roomId, cmd, supeiId)
                .compose(RespTransformer.getInstance(FastVideoStartInfo.class))
                .toFlowable(BackpressureStrategy.BUFFER);
    }

    public static Flowable<Map<String, String>> dealFastVideo(String roomId, String cmd, String deal) {
        return ApiGenerator.create(UserApiService.class)
                .dealFastVideo(roomId, cmd, deal)
                .compose(RespTransformer.getInstance(Map.class))
                .toFlowable(BackpressureStrategy.BUFFER);
    }

    /**
     * A TypeToken is used here even though RandomBoxCheckInfo is not generic; the effect is the
     * same as passing the class.
     */
    public static Flowable<RandomBoxCheckInfo> checkRandomBox(String boxId) {
        return ApiGenerator.create(UserApiService.class)
                .checkBoxOpened(boxId)
                .compose(RespTransformer.getInstance(new TypeToken<RandomBoxCheckInfo>() {
                }.getType()))
                .toFlowable(BackpressureStrategy.BUFFER);
    }

    /**
     * The part is always labelled application/octet-stream under the form field "image",
     * regardless of the file's real type. The File must be non-null, because its name is read
     * here.
     */
    public static Observable<Map<String, String>> uploadAvatarFile(File avatar) {
        RequestBody imgFile = RequestBody.create(MediaType.parse("application/octet-stream"), avatar);
        MultipartBody.Part avatarPart = MultipartBody.Part.createFormData("image", avatar.getName(), imgFile);
        return ApiGenerator.create(UserApiService.class)
                .uploadImage(avatarPart)
                .compose(RespTransformer.getInstance(Map.class));
    }

    /**
     * Builds the same multipart part as uploadVideoFile but posts to uploadVideoFile on the
     * client; the doOnNext body does nothing.
     */
    public static Observable<Map<String, String>> uploadVideoFileWithCallback(File video) {
        RequestBody videoFile = RequestBody.create(MediaType.parse("application/octet-stream"), video);

        MultipartBody.Part videoPart = MultipartBody.Part.createFormData("video", video.getName(), videoFile);

        return ApiGenerator.create(UserApiService.class)
                .uploadVideoFile(videoPart)
                .compose(RespTransformer.getInstance(Map.class))
                .doOnNext(new Consumer<Map<String, String>>() {
                    @Override
                    public void accept(Map<String, String> resp) throws Exception {
                    }
                });
    }

    /**
     * Posts the "video" part to the uploadVideo endpoint, with no extra step.
     */
    public static Observable<Map<String, String>> uploadVideoFile(File video) {
        RequestBody videoFile = RequestBody.create(MediaType.parse("application/octet-stream"), video);
        MultipartBody.Part videoPart = MultipartBody.Part.createFormData("video", video.getName(), videoFile);
        return ApiGenerator.create(UserApiService.class)
                .uploadVideo(videoPart)
                .compose(RespTransformer.getInstance(Map.class));
    }

    /**
     * Upload avatar
     *
     * @return photoUrl
     */
    public static Observable<String> uploadAvatarIcon(String filePath) {
        // A content URI is first resolved to a file path through PictureFileUtils; plain paths
        // pass through unchanged.
        if (PictureMimeType.isContent(filePath))
            filePath = PictureFileUtils.getPath(AppContext.getContext(), Uri.parse(filePath));
        // Returns null instead of an Observable when the path is empty or does not name a regular
        // file, so callers must null-check before subscribing.
        if (TextUtils.isEmpty(filePath)) return null;
        File avatarFile = new File(filePath);
        if (!avatarFile.exists() || !avatarFile.isFile()) return null;
        Uri uri = Uri.fromFile(avatarFile);
        String contentType = AppContext.getContext().getContentResolver().getType(uri);
        if (contentType == null) contentType = "image/*";
        RequestBody imgFile = RequestBody.create(MediaType.parse(contentType), avatarFile);
        MultipartBody.Part avatarPart =
                MultipartBody.Part.createFormData("image", avatarFile.getName(), imgFile);
        return ApiGenerator.create(UserApiService.class)
                .uploadFile(avatarPart)
                .compose(RespTransformer.<Map<String, String>>getInstance(new TypeToken<Map<String, String>>() {
                }.getType()))
                .map(new Function<Map<String, String>, String>() {
                    @Override
                    public String apply(Map<String, String> stringMap) throws Exception {
                        // Only the value under the "iconurl_l" key is emitted; uploadPicture and
                        // uploadVideoFromPath read "iconurl" instead.
                        return stringMap.get("iconurl_l");
                    }
                });
    }

    /**
     * Upload a picture
     *
     * @return photoUrl
     */
    public static Observable<String> uploadPicture(String filePath) {
        // Same resolution, null returns and MIME fallback as uploadAvatarIcon, but it posts to the
        // dating image endpoint.
        if (PictureMimeType.isContent(filePath))
            filePath = PictureFileUtils.getPath(AppContext.getContext(), Uri.parse(filePath));
        if (TextUtils.isEmpty(filePath)) return null;
        File avatarFile = new File(filePath);
        if (!avatarFile.exists() || !avatarFile.isFile()) return null;
        Uri uri = Uri.fromFile(avatarFile);
        String contentType = AppContext.getContext().getContentResolver().getType(uri);
        if (contentType == null) contentType = "image/*";
        RequestBody imgFile = RequestBody.create(MediaType.parse(contentType), avatarFile);
        MultipartBody.Part avatarPart =
                MultipartBody.Part.createFormData("image", avatarFile.getName(), imgFile);
        return ApiGenerator.create(UserApiService.class)
                .uploadDatingImage(avatarPart)
                .compose(RespTransformer.<Map<String, String>>getInstance(new TypeToken<Map<String, String>>() {
                }.getType()))
                .map(new Function<Map<String, String>, String>() {
                    @Override
                    public String apply(Map<String, String> stringMap) throws Exception {
                        // Emits the value under the "iconurl" key.
                        return stringMap.get("iconurl");
                    }
                });
    }

    /**
     * upload video url file path
     */
    public static Observable<String> uploadVideoFromPath(String filePath) {
        if (PictureMimeType.isContent(filePath))
            filePath = PictureFileUtils.getPath(AppContext.getContext(), Uri.parse(filePath));
        if (TextUtils.isEmpty(filePath)) return null;
        File file = new File(filePath);
        if (!file.exists() || !file.isFile()) return null;
        Uri uri = Uri.fromFile(file);
        String contentType = AppContext.getContext().getContentResolver().getType(uri);
        if (contentType == null) contentType = "video/*";
        RequestBody imgFile = RequestBody.create(MediaType.parse(contentType), file);
        MultipartBody.Part avatarPart =
                MultipartBody.Part.createFormData("video", file.getName(), imgFile);
        return ApiGenerator.create(UserApiService.class)
                .uploadImageVideo(avatarPart)
                .compose(RespTransformer.<Map<String, String>>getInstance(new TypeToken<Map<String, String>>() {
                }.getType()))
                .map(new Function<Map<String, String>, String>() {
                    @Override
                    public String apply(Map<String, String> stringMap) throws Exception {
                        // Also reads the "iconurl" key, even though the upload is a video.
                        return stringMap.get("iconurl");
                    }
                });
    }


    /**
     * 保存登录信息
     */
    public static void saveLoginInfo(LoginInfo loginInfo) {
        // Delegates to UserDataStore; any copying or threading rules are those of that store.
        UserDataStore.getInstance().saveLoginInfo(loginInfo);
    }

    public static void saveInitConfig(InitConfig sysinit) {
        UserDataStore.getInstance().saveInitConfig(sysinit);
    }

    /**
     * 保存用户信息
     */
    public static void saveUserInfo(final UserInfo userInfo) {
        // Saves the user with a null InitConfig, so only the user record is passed on.
        saveUserConfig(userInfo, null);
    }

    /**
     * 保存用户信息
     */
    public static void saveUserConfig(final UserInfo userInfo, final InitConfig validationCode) {
        // Passes both values to UserDataStore.saveUserInfo unchanged; the parameter named
        // validationCode is the InitConfig from a response.
        UserDataStore.getInstance().saveUserInfo(userInfo, validationCode);
    }


    /**
     * Returns the stored login session from UserDataStore.
     */
    public static LoginInfo getCachedLoginInfo() {
        return UserDataStore.getInstance().getLoginInfo();
    }

    public static void clearSession() {
        // Clears the user data held by UserDataStore; nothing else is reset in this method.
        UserDataStore.getInstance().clearUserData();
    }

    /**
     * Runs the network fetch and then, in doOnNext, replaces the Realm copy for this position
     * before the item moves downstream.
     */
    public static Observable<BannerInfo> loadBannerAndCache(final int pos) {
        return ApiGenerator.create(UserApiService.class)
                .getBanner(pos)
                .compose(RespTransformer.getInstance(BannerInfo.class))
                .doOnNext(new Consumer<BannerInfo>() {
                    @Override
                    public void accept(final BannerInfo banner) throws Exception {
                        // Opens a Realm on whatever thread delivers the item and closes it after
                        // the transaction.
                        Realm realm = Realm.getDefaultInstance();
                        realm.executeTransaction(new Realm.Transaction() {
                            @Override
                            public void execute(Realm realm) {
                                // Any banner already stored for this pos is removed with
                                // cascadeDelete first, so copyToRealmOrUpdate then writes one
                                // fresh record per position.
                                BannerInfo obj = realm.where(BannerInfo.class).equalTo("pos", pos).findFirst();
                                if (obj != null) {
                                    obj.cascadeDelete();
                                }
                                // Stamps pos onto the network object so loadBannerRx's query on
                                // "pos" can find it later.
                                banner.realmSet$pos(pos);
                                realm.copyToRealmOrUpdate(banner);
                            }
                        });
                        realm.close();
                    }
                });
    }

    /**
     * Reads one banner for a position from Realm and emits a detached copy, or completes empty.
     */
    public static Flowable<BannerInfo> loadBannerRx(final int pos) {
        // The Realm is kept in a one-element array so the anonymous callbacks below can both close
        // it and mark it as closed by nulling the slot.
        Realm localRealm = Realm.getDefaultInstance();
        final Realm[] realmHolder = new Realm[]{localRealm};
        // findFirstAsync's flowable first emits an object that has not finished loading, so the
        // filter waits for isLoaded and take(1) stops after the first loaded result.
        return localRealm.where(BannerInfo.class).equalTo("pos", pos).findFirstAsync().<BannerInfo>asFlowable()
                .filter(new Predicate<BannerInfo>() {
                    @Override
                    public boolean test(BannerInfo banner) throws Exception {
                        return banner.isLoaded();
                    }
                })
                .take(1)
                .onBackpressureLatest()
                .flatMap(new Function<BannerInfo, Publisher<BannerInfo>>() {
                    @Override
                    public Publisher<BannerInfo> apply(BannerInfo banner) throws Exception {
                        // A loaded object is invalid when no row matched, which results in an
                        // empty completion. A valid one is copied out of Realm so it stays usable
                        // after the instance is closed.
                        if (banner.isValid()) {
                            return Flowable.just(realmHolder[0].copyFromRealm(banner));
                        }
                        return Flowable.empty();
                    }
                })
                .onErrorResumeNext(Flowable.<BannerInfo>empty())
                .doOnCancel(new Action() {
                    @Override
                    public void run() throws Exception {
                        // Cancel and doFinally can both fire; the null check ensures the Realm is
                        // closed only once.
                        if (realmHolder[0] != null) {
                            realmHolder[0].close();
                            realmHolder[0] = null;
                        }
                    }
                })
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        if (realmHolder[0] != null) {
                            realmHolder[0].close();
                            realmHolder[0] = null;
                        }
                    }
                });
    }

    /**
     * Puts userId in the first slot and leaves the second null, unlike fetchUserInfoById.
     */
    public static Observable<UserInfo> fetchUserInfo(String userId) {
        return ApiGenerator.create(UserApiService.class)
                .getUserInfo(userId, null)
                .compose(RespTransformer.getInstance(UserInfo.class));
    }

    public static Observable<UserInfo> loadUserInfo(String userId) {
        // The fetched user is saved as the stored user and CacheUtil is cleared, in that order,
        // before subscribers receive it; this happens for whichever userId was requested.
        return fetchUserInfo(userId)
                .doOnNext(new Consumer<UserInfo>() {
                    @Override
                    public void accept(UserInfo userInfo) throws Exception {
                        saveUserInfo(userInfo);
                        CacheUtil.clear();
                    }
                });
    }

    public static Observable<UserInfo> loadGroupUserInfo(String userId, String roomId,
                                                         String clubRoomId) {
        // Passes a fixed "group" marker and leaves the second slot null, as fetchUserInfo does.
        return ApiGenerator.create(UserApiService.class)
                .getUserInfoInRoom(userId, null, roomId, clubRoomId, "group")
                .compose(RespTransformer.getInstance(UserInfo.class));
    }

    /**
     * Wraps the menu extension response in a Flowable with BUFFER backpressure, like the other
     * Flowable calls.
     */
    public static Flowable<UserExtInfo> fetchUserExtInfo() {
        return ApiGenerator.create(UserApiService.class)
                .getMenuExtension()
                .compose(RespTransformer.<UserExtInfo>getInstance(new TypeToken<UserExtInfo>() {
                }.getType()))
                .toFlowable(BackpressureStrategy.BUFFER);
    }
}
