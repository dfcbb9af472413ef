/*
 * Implements ActionRouter by passing each call to the app's own helpers. Screen launches go to
 * ActivityRouter, styled text to TextFormatter, links to LinkRouter, menus and recharge to dialog
 * classes, and events to EventBus. ActivityStack is used to find live screens such as MainActivity
 * and BrowserActivity. The class keeps no fields, so every call is independent.
 */
package app.browser;

import app.imagepicker.ScreenUtils;

import app.ui.ActivityStack;

import app.ui.recharge.RechargeDialog;

import app.router.ActionRouter;

import link.LinkRouter;

import app.helper.TextFormatter;

import menu.ManagerMenuDialog;

import org.greenrobot.eventbus.EventBus;

import android.app.Activity;
import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.netease.nim.demo.session.SessionHelper;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.pingan.baselibs.web.GoBackCustomAction;
import com.dalretec.modellib.data.model.ErrorDialogInfo;
import com.dalretec.modellib.data.model.ManagerMenuItemInfo;
import com.dalretec.modellib.data.model.UserInfo;
import com.jaltarel.gchat.dialog.ErrorCode207Dialog;
import com.jaltarel.gchat.module.MainActivity;
import com.jaltarel.gchat.web.BrowserActivity;
import com.jaltarel.gchat.web.BrowserView;

import java.util.List;

/**
 * 操作路由类
 */

public class RouterBridge implements ActionRouter{

    @Override
    public SpannableString createSpannableText(Context context, String header, boolean isBlue, int textSize) {
        return TextFormatter.createSpannableText(context, header, isBlue, textSize);
    }

    @Override
    public CharSequence formatText(String message, int flag, String nickName) {
        return TextFormatter.formatText(message, flag, nickName);
    }

    @Override
    public boolean isSpecialUrl(Activity activity, String url) {
        // Returns LinkRouter.openLink's answer unchanged and makes no check of its own.
        return LinkRouter.openLink(activity, url);
    }

    @Override
    public View createBrowserView(Activity context, String url) {
        // Returns null instead of a view when the activity is null or finishing, or the url is
        // null or empty, so callers must check the result.
        if (context != null && !context.isFinishing() && !TextUtils.isEmpty(url)) {
            BrowserView browserView = new BrowserView(context);
            // Full width and 32dp tall with a 15dp bottom margin, both converted to pixels through
            // ScreenUtils.dp2px.
            ViewGroup.MarginLayoutParams para = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.dp2px(context, 32.0F));
            para.bottomMargin = ScreenUtils.dp2px(context, 15.0F);
            browserView.setLayoutParams(para);
            browserView.loadUrl(url);
            // With focus in touch mode off, a tap on this view does not take focus from other
            // views.
            browserView.setFocusableInTouchMode(false);
            return browserView;
        }
        return null;
    }

    @Override
    public void openBrowser(Context activity, String url, String entry, boolean hasNavBar, GoBackCustomAction action) {
        // entry becomes the browser title and hasNavBar the useWebTitle flag. KEY_IS_SPECIAL is
        // always false on this path.
        ActivityRouter.openBrowser(activity, url, entry, hasNavBar, action, false);
    }

    @Override
    public void showManagerMenu(Activity activity, UserInfo userInfo, List<ManagerMenuItemInfo> list) {
        new ManagerMenuDialog(activity).setTarget(userInfo, list).show();
    }

    @Override
    public List<RecentContact> getRecentContacts() {
        List<RecentContact> items = null;
        try {
            // Looks up the live MainActivity and reads its recent-contact list. Any failure along
            // the chain, such as no MainActivity being found, is swallowed and null is returned,
            // so callers must handle null.
            items = ((MainActivity) ActivityStack.getInstance().getActivity(MainActivity.class)).getMsgFragment().getRecentContactItem();
        } catch (Exception e) {
        }
        return items;
    }

    @Override
    public boolean isBrowserDone(Context context) {
        // The context is cast directly, so it must be a BrowserActivity; isBrowserContext can
        // check that first.
        return ((BrowserActivity) context).getSpecial();
    }

    @Override
    public void openP2PSession(Context context, String uid) {
        SessionHelper.startP2PSession(context, uid);
    }

    @Override
    public void openCoinChargeSuccess(Activity activity, String text) {
        ActivityRouter.openCoinChargeSuccess(activity, text);
    }

    @Override
    public void openFriendPage(Activity activity, String friendId) {
        // Routes to ActivityRouter.openFriendChat, which marks ISP2P_JUMP only when the activity
        // is a P2PMessageActivity.
        ActivityRouter.openFriendChat(activity, friendId);
    }


    @Override
    public boolean isBrowserContext(Context context) {
        return context instanceof BrowserActivity;
    }

    @Override
    public void postEvent(Object data) {
        EventBus.getDefault().post(data);
    }

    @Override
    public Class getMainClass() {
        return MainActivity.class;
    }

    @Override
    public void openPluginPage(Context context) {
        // Each call builds its own RechargeDialog, so openPluginPage and attachView never share an
        // instance.
        new RechargeDialog().init(context);
    }

    @Override
    public void attachView(View view, Context context) {
        new RechargeDialog().show(view, context);
    }

    @Override
    public void showErrorDialog(FragmentActivity fragmentActivity,ErrorDialogInfo dialogInfo) {
        // A null dialogInfo shows nothing. Exceptions from building or showing the dialog are
        // printed and dropped.
        if (dialogInfo != null) {
            try {
                new ErrorCode207Dialog().setDialogInfo(dialogInfo)
                        .show(fragmentActivity.getSupportFragmentManager(), null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void openClubCreate(Activity fragmentActivity) {
        ActivityRouter.openClubCreate(fragmentActivity);
    }

    @Override
    public void closeBrowser() {
        // Finishes the BrowserActivity that ActivityStack returns, if any; with none open, nothing
        // happens.
        Activity activity = ActivityStack.getInstance().getActivity(BrowserActivity.class);
        if (activity != null) {
            activity.finish();
        }
    }

}
