/*
 * Decides whether a floating message notice may pop up. The answer combines the user's saved float
 * setting, a runtime switch, overlay permission, screen state, app foreground state and the
 * conversation currently open, which callers record through setChatInfo. The single instance loads
 * the saved setting once when created; later changes come through the setters, and loadNotifyInfo
 * can be called again to re-read it.
 */
package app.manager;

import android.provider.Settings;
import android.text.TextUtils;

import com.pingan.baselibs.base.BaseApplication;
import com.pingan.baselibs.utils.PropertiesUtil;
import com.dalretec.modellib.data.model.UserNotifyInfo;

import app.api.ApiService;
import core.AppContext;
import app.util.GsonUtils;

public class OverlayNotifyManager {
    public static OverlayNotifyManager instance = null;

    public static OverlayNotifyManager getInstance() {
        if (instance == null) {
            instance = new OverlayNotifyManager();
        }
        return instance;
    }

    /**
     * With chatType "none" no conversation counts as open, so isCurrentChat matches nothing.
     */
    public String chatId = null;

    /**
     * "av_team" marks a team audio/video chat, during which isAvTeam blocks every notice.
     */
    public String chatType = "none";

    public boolean floatEnabled = true;

    public boolean switchEnabled = true;

    public boolean screenActive = true;

    public OverlayNotifyManager() {
        loadNotifyInfo();
    }

    /**
     * The setting is stored as JSON per user, under USER_NOTIFY followed by the user id. With no
     * logged-in user the method returns and floatEnabled keeps its previous value, true for a new
     * instance.
     */
    public final void loadNotifyInfo() {
        if (ApiService.getCurrentUser() == null) return;
        String userNotifyKey = String.format("%s%s", PropertiesUtil.SpKey.USER_NOTIFY,
                ApiService.getCurrentUser().realmGet$userid());
        String s = PropertiesUtil.getInstance().getString(userNotifyKey, "");
        UserNotifyInfo userNotifyInfo = GsonUtils.fromJson(s, UserNotifyInfo.class);
        // When nothing is saved or parsing yields null, a default UserNotifyInfo is used, so
        // floatEnabled takes its msgFloat default.
        if (userNotifyInfo == null) userNotifyInfo = new UserNotifyInfo();
        floatEnabled = userNotifyInfo.msgFloat;
    }

    /**
     * 是否拥有弹窗权限
     */
    public boolean canDrawOverlays() {
        // Before Android 6.0 overlay permission is granted at install time, so it counts as held.
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.M) {
            return true;
        }

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            return Settings.canDrawOverlays(AppContext.getContext());
        }

        return true;
    }

    public boolean isAvTeam() {
        return "av_team".equals(chatType);
    }

    public void setChatInfo(String chatType, String id) {
        this.chatId = id;
        this.chatType = chatType;
    }

    public boolean canShowFloat() {
        // All three must hold; the switch and the float setting both start as true.
        return switchEnabled && floatEnabled && canDrawOverlays();
    }

    public boolean isCurrentChat(String id) {
        // Example: after setChatInfo("x", "42"), isCurrentChat("42") is true and isCurrentChat("")
        // is false; after setChatInfo("none", "42") it is false.
        return !TextUtils.isEmpty(id) && !"none".equals(chatType) && id.equals(chatId);
    }

    public void setFloatEnabled(boolean floatEnabled) {
        this.floatEnabled = floatEnabled;
    }

    public void setSwitchEnabled(boolean switchEnabled) {
        this.switchEnabled = switchEnabled;
    }

    /**
     * Set from the screen state by the application's screen receiver; while false nothing pops up.
     */
    public void setScreenActive(boolean screenActive) {
        this.screenActive = screenActive;
    }

    /**
     * 在当前会话界面时禁止弹窗
     */
    public boolean canShowFloatFor(String account) {
        // Floating notices are suppressed in team AV chat, for the open conversation, when either
        // switch is off, without overlay permission, while the screen is not active, and while the
        // app is in the background.
        return !isAvTeam() && !isCurrentChat(account) && canShowFloat() && screenActive && BaseApplication.getInstance().isForeground();
    }

}
