/*
 * Starts the app's screens from static helpers. Most methods build an explicit Intent for one
 * target activity, attach the extras that screen reads under fixed string keys, and set task flags
 * where needed. They then call startActivity or startActivityForResult on the given Context,
 * Activity or Fragment. A few methods choose the target at call time:
 * UserDataStore.isHuaweiLimited() picks FriendDetailsActivityHuawei or FriendDetailsActivity,
 * openRealVerify checks the current user first, and openFastVideoInvite finishes a stale
 * FastVideoActivity found on ActivityStack. Shorter overloads forward to the fuller method with
 * fixed defaults, and the class holds no state, so calls may come in any order.
 */
package app.browser;

import app.api.ApiService;

import app.util.ToastUtils2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.netease.nim.demo.avchat.AVChatProfile;
import com.netease.nim.uikit.business.session.activity.P2PMessageActivity;
import com.netease.nim.uikit.rabbit.CallConstant;
import com.netease.nim.uikit.rabbit.common_words.UsefulLanguageActivity;
import com.netease.nim.uikit.rabbit.custommsg.msg.FastVideoInviteMsg;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.pingan.baselibs.web.GoBackCustomAction;
import com.dalretec.apppublicmodule.module.mine.ChargeCoinActivity;
import com.dalretec.apppublicmodule.module.mine.SelectChargeWayActivity;
import com.dalretec.apppublicmodule.module.report.ReportReasonActivity;
import com.dalretec.apppublicmodule.thirdparty.wx.WXPayEntryActivity;
import com.dalretec.modellib.data.model.Product;
import com.dalretec.modellib.data.model.RandomBoxPrizeResult;
import com.dalretec.modellib.data.model.TPUserInfo;
import com.dalretec.modellib.data.model.UserInfo;
import com.dalretec.modellib.data.model.UserUpdateResp;
import com.dalretec.modellib.data.model.WxpayArgs;
import com.jaltarel.gchat.module.MainActivity;
import com.jaltarel.gchat.module.blogs.BlogDetailActivity;
import com.jaltarel.gchat.module.blogs.BlogVideoPreviewActivity;
import com.jaltarel.gchat.module.club.activity.ClubApplyListActivity;
import com.jaltarel.gchat.module.club.activity.ClubAvActivity;
import com.jaltarel.gchat.module.club.activity.ClubAvPublicActivity;
import com.jaltarel.gchat.module.club.activity.ClubCreateActivity;
import com.jaltarel.gchat.module.club.activity.ClubInfoActivity;
import com.jaltarel.gchat.module.club.activity.ClubInviteActivity;
import com.jaltarel.gchat.module.club.activity.ClubListActivity;
import com.jaltarel.gchat.module.club.activity.ClubMemberRemoveActivity;
import com.jaltarel.gchat.module.club.activity.ClubTextEditActivity;
import com.jaltarel.gchat.module.dynamic.PostImgDynamicActivity;
import com.jaltarel.gchat.module.face.RealVerifyAct;
import com.jaltarel.gchat.module.fastav.FastVideoActivity;
import com.jaltarel.gchat.module.home.FriendDetailsActivity;
import com.jaltarel.gchat.module.home.FriendDetailsActivityHuawei;
import com.jaltarel.gchat.module.home.FriendVideoActivity;
import com.jaltarel.gchat.module.home.SearchActivity;
import com.jaltarel.gchat.module.live.activity.NameAuthActivity;
import com.jaltarel.gchat.module.login.CompleteInfoActivity;
import com.jaltarel.gchat.module.login.LoginPhoneActivity;
import com.jaltarel.gchat.module.login.RedPacketDetailActivity;
import com.jaltarel.gchat.module.login.TPLoginActivity;
import com.jaltarel.gchat.module.mine.AboutActivity;
import com.jaltarel.gchat.module.mine.FeedbackActivity;
import com.jaltarel.gchat.module.mine.ImageVideoActivity;
import com.jaltarel.gchat.module.mine.NotifySettingActivity;
import com.jaltarel.gchat.module.mine.SetSayHelloActivity;
import com.jaltarel.gchat.module.mine.SettingsActivity;
import com.jaltarel.gchat.module.mine.TeenagerModeCloseActivity;
import com.jaltarel.gchat.module.mine.recordvideo.VideoAuthPlayActivity;
import com.jaltarel.gchat.module.mine.recordvideo.VideoRecordActivity;
import com.jaltarel.gchat.thirdparty.qq.QQActionActivity;
import com.jaltarel.gchat.thirdparty.wx.ShareInfo;
import com.jaltarel.gchat.thirdparty.wx.WXActionActivity;
import com.jaltarel.gchat.ui.activity.CoinChargeSsActivity;
import com.jaltarel.gchat.ui.activity.EditMainActivity;
import com.jaltarel.gchat.ui.activity.PriceItemActivity;
import com.jaltarel.gchat.ui.activity.PriceSettingActivity;
import com.jaltarel.gchat.ui.activity.RandomBoxActivity;
import com.jaltarel.gchat.ui.activity.RandomBoxPrizeActivity;
import com.jaltarel.gchat.web.BrowserActivity;

import app.ui.ActivityStack;

import app.config.UserDataStore;

import app.manager.StatisticsUtil;

/**
 * 活动路由类
 */
public final class ActivityRouter {

    /**
     * Starts clazz with no extras and no flags. FLAG_ACTIVITY_NEW_TASK is not set, so the context
     * should be an Activity, because Android may reject such a start from other contexts.
     */
    public static void openActivityClass(Context context, Class<? extends Activity> clazz) {
        context.startActivity(new Intent(context, clazz));
    }

    public static void openBrowser(Context context, String url, String title, boolean useWebTitle,
                                   GoBackCustomAction goBackCustomAction, boolean isSpecial) {
        // Records a VIPStore_Count statistics event when the URL contains the fixed shop address.
        // The null check keeps a null url from throwing here, and the browser is opened either
        // way.
        if (url != null && url.contains("https://shop.example/pay/vipshop.php")) {
            StatisticsUtil.onEvent(context, "VIPStore_Count");
        }
        // FLAG_ACTIVITY_NEW_TASK lets this run from a non-Activity context. Any exception from
        // startActivity is caught and only printed, so a failed launch is silent to the caller.
        // goBackCustomAction may be null, as openBrowserSimple passes it.
        try {
            context.startActivity(new Intent(context, BrowserActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .putExtra("url", url)
                    .putExtra("title", title)
                    .putExtra("useWebTitle", useWebTitle)
                    .putExtra("KEY_IS_SPECIAL", isSpecial)
                    .putExtra("goBackCustomAction", goBackCustomAction));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Plain browser launch with no custom back action and KEY_IS_SPECIAL set to false.
     */
    public static void openBrowserSimple(Context context, String url, String title, boolean useWebTitle) {
        openBrowser(context, url, title, useWebTitle, null, false);
    }

    /**
     * Hands the URL to whatever app handles ACTION_VIEW. Uri.parse throws on a null url, and
     * startActivity throws ActivityNotFoundException when no handler exists. Unlike openBrowser,
     * neither exception is caught here.
     */
    public static void openUrlInBrowser(Context context, String url) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /**
     * 进入常用语
     */
    public static void openUsefulLanguage(Context context) {
        context.startActivity(new Intent(context, UsefulLanguageActivity.class).putExtra(UsefulLanguageActivity.IS_HELLO, true));
    }

    public static void openSetSayHello(Context context) {
        // SINGLE_TOP reuses this screen if it is already on top instead of stacking a second copy.
        // NEW_TASK allows the call from a non-Activity context.
        context.startActivity(new Intent(context, SetSayHelloActivity.class).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /**
     * 通知设置
     */
    public static void openNotifySettings(Context context) {
        context.startActivity(new Intent(context, NotifySettingActivity.class));
    }

    public static void openPriceSetting(Context context) {
        context.startActivity(new Intent(context, PriceSettingActivity.class));
    }

    public static void openClubList(Context context) {
        context.startActivity(new Intent(context, ClubListActivity.class));
    }

    public static void openClubAvPublic(Context context, String id) {
        context.startActivity(new Intent(context, ClubAvPublicActivity.class).putExtra("data", id));
    }

    public static void openTeenagerModeClose(Context context, int type, TPUserInfo tpUserInfo) {
        context.startActivity(new Intent(context, TeenagerModeCloseActivity.class)
                .putExtra("type", type)
                .putExtra("userInfo", tpUserInfo));
    }

    public static void openClubCreate(Context context) {
        context.startActivity(new Intent(context, ClubCreateActivity.class));
    }

    public static void openClubAv(Context context, String channelId) {
        context.startActivity(new Intent(context, ClubAvActivity.class)
                .putExtra("data", channelId));
    }

    public static void openClubInfo(Context context, String data) {
        context.startActivity(new Intent(context, ClubInfoActivity.class).putExtra("data", data));
    }

    /**
     * The from argument is stored under the key type and partyId under PARTY_ID. The receiving
     * screen must read those keys, not the parameter names.
     */
    public static void openClubTextEdit(Context context, String partyId, String data, int from) {
        context.startActivity(new Intent(context, ClubTextEditActivity.class)
                .putExtra("data", data)
                .putExtra("type", from)
                .putExtra("PARTY_ID", partyId));
    }

    public static void openClubInvite(Context context, String data) {
        context.startActivity(new Intent(context, ClubInviteActivity.class).putExtra("data", data));
    }

    public static void openClubApplyList(Context context, String data) {
        context.startActivity(new Intent(context, ClubApplyListActivity.class).putExtra("data", data));
    }

    public static void openAbout(Context context) {
        context.startActivity(new Intent(context, AboutActivity.class));
    }

    /**
     * appId may be null, as shareToWeChat passes it. shareInfo and action go through unchanged.
     */
    public static void openWeChatAction(Context context, String appId, ShareInfo shareInfo, int action) {
        context.startActivity(new Intent(context, WXActionActivity.class)
                .putExtra("shareInfo", shareInfo)
                .putExtra("action", action)
                .putExtra("appId", appId)
        );
    }

    public static void openChargeCoin(Context context) {
        // CLEAR_TOP: if ChargeCoinActivity is already in the task, the activities above it are
        // finished instead of a second copy being stacked on top.
        context.startActivity(new Intent(context, ChargeCoinActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
    }

    public static void openClubMemberRemove(Context context, String data) {
        context.startActivity(new Intent(context, ClubMemberRemoveActivity.class).putExtra("data", data));
    }

    public static void openFeedback(Context context) {
        context.startActivity(new Intent(context, FeedbackActivity.class));
    }

    public static void shareToWeChat(Context context, ShareInfo shareInfo, int action) {
        // Same WXActionActivity launch as openWeChatAction, with a null appId.
        openWeChatAction(context, null, shareInfo, action);
    }

    /**
     * Mirrors openWeChatAction, with QQActionActivity as the target and the same three extra keys.
     */
    public static void shareToQQ(Context context, String appId, ShareInfo shareInfo, int action) {
        context.startActivity(new Intent(context, QQActionActivity.class)
                .putExtra("shareInfo", shareInfo)
                .putExtra("action", action)
                .putExtra("appId", appId)
        );
    }

    public static void shareToQQDefault(Context context, ShareInfo shareInfo, int action) {
        shareToQQ(context, null, shareInfo, action);
    }

    /**
     * Takes an Activity rather than a Context, so no NEW_TASK flag is needed. The type string
     * travels under the key gocoin.
     */
    public static void openWxPayEntry(Activity activity, WxpayArgs wxpayArgs, String type) {
        activity.startActivity(new Intent(activity, WXPayEntryActivity.class)
                .putExtra("payargs", wxpayArgs)
                .putExtra("gocoin", type));
    }

    public static void openEditMain(Context context) {
        context.startActivity(new Intent(context, EditMainActivity.class));
    }

    public static void openVideoAuthPlay(Context context, String videoPath, boolean nameAuth) {
        // from_tag is fixed at 1 here, whereas openPlayVideo lets the caller choose it.
        context.startActivity(new Intent(context, VideoAuthPlayActivity.class)
                .putExtra("video_path", videoPath)
                .putExtra("from_tag", 1)
                .putExtra("name_auth", nameAuth));
    }

    public static void openFriendDetails(Activity activity, String id) {
        // isHuaweiLimited() decides between the two detail screens. Both get the same NEW_TASK
        // flag and friendid extra.
        if (UserDataStore.getInstance().isHuaweiLimited()) {
            activity.startActivity(new Intent(activity, FriendDetailsActivityHuawei.class)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .putExtra("friendid", id));
        } else {
            activity.startActivity(new Intent(activity, FriendDetailsActivity.class)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .putExtra("friendid", id));
        }
        // Called after startActivity to set this launch's transition. The first argument is used
        // as the enter animation resource, and 0 means no exit animation.
        activity.overridePendingTransition(2130771982, 0);
    }


    public static void openFriendVideo(Context context, String id) {
        context.startActivity(new Intent(context, FriendVideoActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra("friendid", id));
    }

    public static void openCompleteInfo(Context context, TPUserInfo tpUserInfo) {
        context.startActivity(new Intent(context, CompleteInfoActivity.class)
                .putExtra("userInfo", tpUserInfo));
    }

    public static void openRealVerify(Context context) {
        // getCurrentUser() may return null. A null user takes the else branch and gets the toast,
        // the same as a user whose realmGet$is_real_verifty() is not 0. Only the value 0 opens
        // RealVerifyAct.
        UserInfo userInfo = ApiService.getCurrentUser();
        if(userInfo != null && userInfo.realmGet$is_real_verifty() == 0) {
            context.startActivity(new Intent(context, RealVerifyAct.class));
        }else{
            ToastUtils2.showToast("您已申请过认证");
        }

    }

    public static void openPlayVideo(Context context, String videoPath, int fromTag) {
        context.startActivity(new Intent(context, ImageVideoActivity.class)
                .putExtra("video_path", videoPath)
                .putExtra("from_tag", fromTag));
    }

    public static void openSearch(Context context) {
        context.startActivity(new Intent(context, SearchActivity.class));
    }

    public static void openFriendDetailsWithP2p(Context context, String friendId, boolean isP2pJump) {
        // Four outcomes: the limited flag picks the screen class, and isP2pJump decides whether
        // ISP2P_JUMP is added as true. When isP2pJump is false the extra is left out rather than
        // set to false. Unlike openFriendDetails, no NEW_TASK flag is added.
        boolean isHuaweiLimited = UserDataStore.getInstance().isHuaweiLimited();
        if (isP2pJump) {
            if (isHuaweiLimited) {
                context.startActivity(new Intent(context, FriendDetailsActivityHuawei.class)
                        .putExtra("friendid", friendId)
                        .putExtra("ISP2P_JUMP", true));

            } else {
                context.startActivity(new Intent(context, FriendDetailsActivity.class)
                        .putExtra("friendid", friendId)
                        .putExtra("ISP2P_JUMP", true));
            }
        } else {
            if (isHuaweiLimited) {
                context.startActivity(new Intent(context, FriendDetailsActivityHuawei.class)
                        .putExtra("friendid", friendId));

            } else {
                context.startActivity(new Intent(context, FriendDetailsActivity.class)
                        .putExtra("friendid", friendId));
            }
        }

    }


    public static void openFriendChat(Context context, String friendId) {
        boolean isHuaweiLimited = UserDataStore.getInstance().isHuaweiLimited();
        // Same four-way choice as openFriendDetailsWithP2p, but ISP2P_JUMP is set only when the
        // caller is itself a P2PMessageActivity. For example, a call from the chat screen with the
        // limited flag clear opens FriendDetailsActivity with ISP2P_JUMP true.
        if (context instanceof P2PMessageActivity) {
            if (isHuaweiLimited) {

                context.startActivity(new Intent(context, FriendDetailsActivityHuawei.class)
                        .putExtra("friendid", friendId)
                        .putExtra("ISP2P_JUMP", true));
            } else {
                context.startActivity(new Intent(context, FriendDetailsActivity.class)
                        .putExtra("friendid", friendId)
                        .putExtra("ISP2P_JUMP", true));
            }
        } else {
            if (isHuaweiLimited) {
                context.startActivity(new Intent(context, FriendDetailsActivityHuawei.class)
                        .putExtra("friendid", friendId));
            } else {
                context.startActivity(new Intent(context, FriendDetailsActivity.class)
                        .putExtra("friendid", friendId));
            }
        }
    }


    public static void openBlogDetailForResultFromActivity(Activity activity, String id, int requestCode) {
        // The requestCode argument is sent as the from_tag extra. The result comes back to
        // onActivityResult with request code 101, whatever value is passed.
        activity.startActivityForResult(new Intent(activity, BlogDetailActivity.class)
                .putExtra("data", id)
                .putExtra("from_tag", requestCode), 101);
    }

    public static void openBlogDetailForResult(Fragment fragment, String id, int requestCode) {
        // Same as the Activity version, but the result goes to the Fragment.
        // fragment.getActivity() supplies the Intent's context, so the fragment must be attached
        // when this runs.
        fragment.startActivityForResult(new Intent(fragment.getActivity(), BlogDetailActivity.class)
                .putExtra("data", id)
                .putExtra("from_tag", requestCode), 101);
    }

    public static void openBlogVideoPreview(Context context, String uri) {
        // With SINGLE_TOP and NEW_TASK, a second call while the preview is on top reaches the
        // existing instance rather than opening another.
        context.startActivity(new Intent(context, BlogVideoPreviewActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra("data", uri));
    }

    public static void openRandomBoxPrize(Context context, RandomBoxPrizeResult randomBoxPrizeResult) {
        context.startActivity(new Intent(context, RandomBoxPrizeActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra("data", randomBoxPrizeResult));
    }

    public static void openRedPacketDetail(Context context, String data) {
        context.startActivity(new Intent(context, RedPacketDetailActivity.class)
                .putExtra("data", data));
    }

    public static void openCoinChargeSuccess(Context context, String text) {
        // The text is carried under success_tip. NEW_TASK lets a non-Activity context make this
        // call.
        context.startActivity(new Intent(context, CoinChargeSsActivity.class)
                .putExtra("success_tip", text)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public static void openVideoRecord(Context context, int jump_tag, int video_broadcast, boolean nameAuth) {
        // video_broadcast is stored under the key type. The three-argument overload passes
        // name_auth as false.
        context.startActivity(new Intent(context, VideoRecordActivity.class)
                .putExtra("jump_tag", jump_tag)
                .putExtra("type", video_broadcast)
                .putExtra("name_auth", nameAuth));
    }


    public static void openVideoRecord(Context context, int jump_tag, int video_broadcast) {
       openVideoRecord(context,jump_tag,video_broadcast,false);
    }

    public static void openVideoRecordForResult(Activity activity, int video_broadcast) {
        // jump_tag is fixed at 200 and RESULT at true. The result arrives in onActivityResult with
        // request code 100.
        activity.startActivityForResult(new Intent(activity, VideoRecordActivity.class)
                .putExtra("jump_tag", 200)
                .putExtra("type", video_broadcast)
                .putExtra("RESULT", true), 100);
    }

    public static void openSettings(Context context) {
        context.startActivity(new Intent(context, SettingsActivity.class));
    }

    public static void openNameAuth(Context context) {
        context.startActivity(new Intent(context, NameAuthActivity.class));
    }

    public static void openPostImgDynamic(Context context, int fromTag) {
        context.startActivity(new Intent(context, PostImgDynamicActivity.class)
                .putExtra("type", fromTag));
    }

    public static void openMainWithRedpacket(Context context, UserUpdateResp.Redpacket redpacket) {
        Intent intent = new Intent(context, MainActivity.class);
        // CLEAR_TOP with NEW_TASK returns to an existing MainActivity and finishes the screens
        // stacked above it.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The extra is attached only for a non-null red packet, so in that case MainActivity finds
        // no data key at all rather than a null value.
        if (redpacket != null) {
            intent.putExtra("data", redpacket);
        }
        context.startActivity(intent);
    }

    public static void openMain(Context context) {
        // Same flags as openMainWithRedpacket, without the data extra.
        context.startActivity(new Intent(context, MainActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public static void openRandomBox(Context context, IMMessage data) {
        // NEW_TASK with SINGLE_TOP, so a box screen already on top receives this message instead
        // of a new one opening.
        Intent intent = new Intent(context, RandomBoxActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("data", data);
        context.startActivity(intent);
    }

    /**
     * Generic launch with a single String extra. The key and value are passed through as given,
     * and no flags are set.
     */
    public static void openActivityWithExtra(Context context, Class<? extends Activity> clazz, String key, String value){
        Intent intent = new Intent(context, clazz);
        intent.putExtra(key, value);
        context.startActivity(intent);
    }

    public static void openFastVideo(Context context, String channel, String first_api) {
        // Starts the call screen with other_accepted false and the caller's first_api string as
        // accepted_state. openFastVideoInvite uses the same keys but always sends "1".
        Intent intent = new Intent(context, FastVideoActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .putExtra("other_accepted", false)
                .putExtra("accepted_state",first_api)
                .putExtra("room_id", channel);
        context.startActivity(intent);
    }

    /**
     * 视频邀请
     *
     * @param context
     * @param isAccepted     对方是否已经接受
     * @param roomId         房间Id
     */
    public static void openFastVideoInvite(Context context, boolean isAccepted, String roomId, FastVideoInviteMsg customInfo, String tempCallerName) {
        // Checks the top activity first. An existing FastVideoActivity is finished when no AV chat
        // is running or CallConstant.destroyFlag is set. During a live call with the flag clear it
        // is kept, and SINGLE_TOP then delivers this intent to it while it stays on top.
        Activity activity = ActivityStack.getInstance().getTopActivity();
        if (activity instanceof FastVideoActivity) {
            if (!AVChatProfile.getInstance().isAVChatting() || CallConstant.destroyFlag) {
                activity.finish();
            }
        }
        // accepted_state is always "1" here. The invite message goes under caller and
        // tempCallerName under CALL_VERSION.
        Intent intent = new Intent(context, FastVideoActivity.class)
                .putExtra("other_accepted", isAccepted)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .putExtra("accepted_state", "1")
                .putExtra("caller", customInfo)
                .putExtra("room_id", roomId)
                .putExtra("CALL_VERSION", tempCallerName);
        context.startActivity(intent);
    }

    public static void openTPLogin(Context context) {
        Intent intent = new Intent(context, TPLoginActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void openTPLoginLogout(Context context, int logout) {
        // The logout value is passed as an int extra. openTPLogin sends none, so from that path
        // the login screen finds the key missing.
        Intent intent = new Intent(context, TPLoginActivity.class)
                .putExtra("logout", logout)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void openLoginPhone(Context context) {
        Intent intent = new Intent(context, LoginPhoneActivity.class);
        context.startActivity(intent);
    }

    /**
     * Opens CompleteInfoActivity without the userInfo extra that openCompleteInfo supplies.
     */
    public static void openCompleteInfoBlank(Context context) {
        Intent intent = new Intent(context, CompleteInfoActivity.class);
        context.startActivity(intent);
    }

    public static void openReportReason(Context context, String userId) {
        // The user id goes under ReportReasonActivity.EXTRA_USER_ID. SINGLE_TOP avoids stacking a
        // second report screen on one already showing.
        context.startActivity(new Intent(context, ReportReasonActivity.class)
                .putExtra(ReportReasonActivity.EXTRA_USER_ID, userId)
                .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public static void openSelectChargeWay(Context context, Product product) {
        context.startActivity(new Intent(context, SelectChargeWayActivity.class).putExtra("product", product));
    }

    public static void openPriceItem(Context context, int type) {
        context.startActivity(new Intent(context, PriceItemActivity.class).putExtra("type", type));
    }

}
