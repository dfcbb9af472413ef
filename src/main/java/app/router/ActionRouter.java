/*
 * Gives library code one set of calls into the app: building styled text, opening, embedding and
 * closing the in-app browser, opening chat, friend, plugin and club pages, showing manager menus
 * and error dialogs, reading recent IM contacts and posting events. The interface holds no state,
 * so all behaviour, including any threading, comes from the installed implementation.
 */
package app.router;

import android.app.Activity;
import android.content.Context;
import android.text.SpannableString;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.dalretec.modellib.data.model.ErrorDialogInfo;
import com.dalretec.modellib.data.model.ManagerMenuItemInfo;
import com.dalretec.modellib.data.model.UserInfo;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.pingan.baselibs.web.GoBackCustomAction;

import java.util.List;

/**
 * What the library modules ask of the app's screens; the app installs its implementation in
 * router.RouterHolder.
 */
public interface ActionRouter {
    SpannableString createSpannableText(Context context, String header, boolean isBlue, int textSize);

    CharSequence formatText(String message, int flag, String nickName);

    /** Opens a link the app knows how to route; false when it is not one. */
    boolean isSpecialUrl(Activity activity, String url);

    View createBrowserView(Activity context, String url);

    /**
     * The parameter named activity is typed Context, so an implementation can't rely on getting an
     * Activity here.
     */
    void openBrowser(Context activity, String url, String entry, boolean hasNavBar, GoBackCustomAction action);

    void showManagerMenu(Activity activity, UserInfo userInfo, List<ManagerMenuItemInfo> list);

    List<RecentContact> getRecentContacts();

    boolean isBrowserDone(Context context);

    void openP2PSession(Context context, String uid);

    void openCoinChargeSuccess(Activity activity, String text);

    void openFriendPage(Activity activity, String friendId);

    boolean isBrowserContext(Context context);

    void postEvent(Object data);

    /**
     * Returns a raw Class, so callers get no generic type check on what they launch with it.
     */
    Class getMainClass();

    void openPluginPage(Context context);

    void attachView(View view, Context context);

    void showErrorDialog(FragmentActivity fragmentActivity, ErrorDialogInfo dialogInfo);

    /**
     * The parameter named fragmentActivity is typed only as Activity.
     */
    void openClubCreate(Activity fragmentActivity);

    void closeBrowser();
}
