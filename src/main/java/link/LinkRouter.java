/*
 * Routes a link string either to the in-app browser or to a DeepLinkAction chosen by the link's
 * host. openLink checks its inputs and hands http and https urls to the browser unless the
 * activity is already a BrowserActivity. It then parses the rest, refuses web or scheme-less
 * links, and looks the host up in the ACTIONS table, which is filled once when the class loads. It
 * builds the action with the activity and the parsed Uri and runs it.
 */
package link;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;

import com.jaltarel.gchat.tag.action.ShareAction;
import com.jaltarel.gchat.web.BrowserActivity;

import java.util.HashMap;
import java.util.Map;

import app.browser.ActivityRouter;
import app.deeplink.CloseFastChargeAction;
import app.deeplink.ClubEnterAction;
import app.deeplink.ClubInviteAction;
import app.deeplink.ClubInviteAction2;
import app.deeplink.DeepLinkAction;
import app.deeplink.DialogLaunchAction;
import app.deeplink.EditMainAction;
import app.deeplink.FinishActivityAction;
import app.deeplink.GamePopupAction;
import app.deeplink.GuardAction;
import app.deeplink.LaunchAction;
import app.deeplink.LogUploadAction;
import app.deeplink.LogoutAction;
import app.deeplink.ModeTwoAction;
import app.deeplink.OpenPageAction;
import app.deeplink.P2PSessionAction;
import app.deeplink.PaymentAction;
import app.deeplink.PermissionAuthAction;
import app.deeplink.RandomBoxAction;
import app.deeplink.RedPacketAction;
import app.deeplink.RoomAction;
import app.deeplink.RoomJoinAction;
import app.deeplink.ShoppingCartAction;
import app.deeplink.SimpleLaunchAction;
import app.deeplink.StreamParamsAction;
import app.deeplink.TeamSessionAction;
import app.deeplink.UnavailableFeatureAction;
import app.deeplink.UserProfileAction;
import app.deeplink.UserProfileAction2;
import app.deeplink.VideoCallAction;
import app.deeplink.VideoCheckAction;
import app.deeplink.VipCenterAction;
import app.deeplink.WebUrlAction;
import app.deeplink.WebViewAction;

/**
 * Opens a link the server or a page hands over: web pages open in the in-app browser; an app
 * target (any other scheme, its host naming the action, e.g. "app://club_enter?roomid=7") runs
 * its action, made by the action's factory from the target's query keys.
 * Returns whether the link was handled; an unknown target is not.
 */
public class LinkRouter {

    /**
     * Gives every action's static creator one shape. Creators that need only the activity are
     * wrapped in lambdas that drop the Uri, and the others receive the whole Uri.
     */
    interface Factory {
        DeepLinkAction create(Activity activity, Uri uri);
    }

    /** Target name → action; each name is taken from its action's class name. */
    static final Map<String, Factory> ACTIONS = new HashMap<>();

    static {
        // Keys must equal the link's host exactly, case included; put replaces, so a repeated key
        // would keep only the later factory.
        ACTIONS.put("close_fast_charge", (a, u) -> CloseFastChargeAction.create(a));
        ACTIONS.put("club_enter", ClubEnterAction::createFromUri);
        ACTIONS.put("club_invite", ClubInviteAction::create);
        ACTIONS.put("club_invite2", ClubInviteAction2::newInstance);
        ACTIONS.put("dialog_launch", (a, u) -> DialogLaunchAction.newInstance(a));
        ACTIONS.put("edit_main", (a, u) -> EditMainAction.create(a));
        ACTIONS.put("finish_activity", (a, u) -> FinishActivityAction.create(a));
        ACTIONS.put("game_popup", (a, u) -> GamePopupAction.create(a));
        ACTIONS.put("guard", GuardAction::create);
        ACTIONS.put("launch", (a, u) -> LaunchAction.create(a));
        ACTIONS.put("log_upload", (a, u) -> LogUploadAction.create(a));
        ACTIONS.put("logout", (a, u) -> LogoutAction.newInstance(a));
        ACTIONS.put("mode_two", (a, u) -> ModeTwoAction.create(a));
        ACTIONS.put("open_page", (a, u) -> OpenPageAction.create(a));
        ACTIONS.put("p2p_session", P2PSessionAction::create);
        ACTIONS.put("payment", PaymentAction::createFromUri);
        ACTIONS.put("permission_auth", (a, u) -> PermissionAuthAction.newInstance(a));
        ACTIONS.put("random_box", RandomBoxAction::newInstance);
        ACTIONS.put("red_packet", RedPacketAction::create);
        ACTIONS.put("room", RoomAction::create);
        ACTIONS.put("room_join", RoomJoinAction::create);
        ACTIONS.put("shopping_cart", ShoppingCartAction::create);
        ACTIONS.put("simple_launch", SimpleLaunchAction::newInstance);
        ACTIONS.put("stream_params", StreamParamsAction::newInstance);
        ACTIONS.put("team_session", TeamSessionAction::create);
        ACTIONS.put("unavailable_feature", (a, u) -> UnavailableFeatureAction.create(a));
        ACTIONS.put("user_profile", UserProfileAction::create);
        ACTIONS.put("user_profile2", UserProfileAction2::newInstance);
        ACTIONS.put("video_call", VideoCallAction::newInstance);
        ACTIONS.put("video_check", VideoCheckAction::create);
        ACTIONS.put("vip_center", (a, u) -> VipCenterAction.create(a));
        ACTIONS.put("web_url", WebUrlAction::create);
        ACTIONS.put("web_view", WebViewAction::create);
        ACTIONS.put("share", ShareAction::fromUri);
    }

    public static boolean openLink(Activity activity, String url) {
        // A null activity, a null url and an empty url all return false without doing anything.
        if (activity == null || TextUtils.isEmpty(url)) {
            return false;
        }
        // A page the browser itself navigates to stays in that browser.
        if ((url.startsWith("http://") || url.startsWith("https://")) && !(activity instanceof BrowserActivity)) {
            ActivityRouter.openBrowserSimple(activity, url, null, true);
            return true;
        }
        // Only non-web urls, and web urls opened from a BrowserActivity, get here; the web ones
        // fail the scheme check below, so the browser loads them itself.
        Uri uri = Uri.parse(url);
        // A url without a colon, such as "club_enter", parses with no scheme and is refused rather
        // than looked up.
        if (uri.getScheme() == null || "http".equals(uri.getScheme()) || "https".equals(uri.getScheme())) {
            return false;
        }
        Factory factory = ACTIONS.get(uri.getHost());
        if (factory == null) {
            return false;
        }
        // true reports that an action was built and executed, not how it turned out.
        factory.create(activity, uri).execute();
        return true;
    }
}
