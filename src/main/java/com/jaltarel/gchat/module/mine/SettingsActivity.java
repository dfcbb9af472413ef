/*
 * Presents the settings screen and turns each tap into navigation: onViewClicked switches on the
 * tapped view's id and hands off to ActivityRouter, SettingsNavigator, LoginUtils or
 * jumpToTeenagerMode. Fields and click wiring come from SettingsActivity_ViewBinding, which
 * forwards clicks from all fourteen ids in the @OnClick list to onViewClicked, so a new entry
 * needs an id in both places. The teenager-mode entry is asynchronous: it asks the server for
 * system settings first, stores the mode flag in PropertiesUtil, then opens either the close
 * screen or the open screen.
 */
package com.jaltarel.gchat.module.mine;

import app.api.FeeRateApi;

import app.browser.ActivityRouter;

import app.net.ResponseCallback;

import app.session.LoginUtils;

import util.SettingsNavigator;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.OnClick;

import com.netease.nim.demo.R;
import com.pingan.baselibs.base.BaseActivity;
import com.pingan.baselibs.utils.PropertiesUtil;
import com.dalretec.modellib.data.model.SystemSettings;

/**
 * 设置
 */
public class SettingsActivity extends BaseActivity {

    @BindView(R.id.tvSuggest)
    public TextView tvSuggest;
    @BindView(R.id.tvAbout)
    public TextView tvAbout;
    @BindView(R.id.tvLogout)
    public TextView tvLogout;
    @BindDrawable(R.mipmap.ic_check)
    public Drawable check;
    @BindDrawable(R.mipmap.ic_uncheck)
    public Drawable uncheck;
    @BindView(R.id.write_off)
    public View write_off;

    /**
     * The back action on this screen comes from the tv_back view in the layout, handled in
     * onViewClicked.
     */
    @Override
    public boolean showTitleBar() {
        return false;
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_setting;
    }

    /**
     * Nothing to set up here, because SettingsActivity_ViewBinding fills the fields and attaches
     * the click listeners.
     */
    @Override
    public void initView() {
    }

    @Override
    public void initDo() {
    }

    @OnClick({R.id.tv_back, R.id.tvSuggest, R.id.tvAbout, R.id.tvLogout, R.id.write_off, R.id.feature, R.id.exit,
            R.id.account, R.id.blacklist, R.id.teenager_mode, R.id.privacy, R.id.toshare_info, R.id.toshare_user_info, R.id.policy})
    public void onViewClicked(View view) {
        // Every case ends in break, so one tap leads to at most one destination; ids not listed
        // fall to default and do nothing.
        switch (view.getId()) {
            case R.id.tv_back:
                onBackPressed();
                break;
            case R.id.tvSuggest:
                ActivityRouter.openFeedback(this);
                break;
            case R.id.tvAbout:
                ActivityRouter.openAbout(this);
                break;
            case R.id.tvLogout:
                // Logs out straight away, with no confirmation step in this class.
                LoginUtils.logout(0);
                break;
            case R.id.write_off:
                // The page title comes from a string resource; this is the only page here opened
                // with false as the last argument.
                ActivityRouter.openBrowserSimple(this, "https://service.example/user/logout.php", getString(R.string.str_write_off), false);
                break;
            case R.id.feature:
                SettingsNavigator.openFeature(this);
                break;
            case R.id.exit:
                ActivityRouter.openNotifySettings(this);
                break;
            case R.id.account:
                SettingsNavigator.openAccount(this);
                break;
            case R.id.blacklist:
                ActivityRouter.openBrowserSimple(this, "https://service.example/user/blacklist.php", "黑名单", true);
                break;
            case R.id.teenager_mode:
                jumpToTeenagerMode();
                break;
            case R.id.privacy:
                try {
                    // The URL carries the encoded package name as the _t query value, so a name
                    // that encodes to 28 characters yields the privacy address followed by ?_t=
                    // and those 28 characters.
                    String packageName = getPackageName();
                    // Base64 turns n bytes into 4*ceil(n/3) characters, so a 20-byte package name
                    // gives 28. Base64.NO_WRAP keeps the output on one line.
                    String encodedString = Base64.encodeToString(packageName.getBytes(), Base64.NO_WRAP);
                    String url = String.format("%s?_t=%s", "https://service.example/help/privacy.php", encodedString);
                    ActivityRouter.openBrowserSimple(this, url, null, true);
                } catch (Exception e) {
                    // A failure is only logged, and the settings screen stays open.
                    Log.e(AboutActivity.class.getName(), e.getMessage());
                }
                break;
            case R.id.toshare_info:
                ActivityRouter.openBrowserSimple(this, "https://service.example/help/privacy/get_shareinfo.php", null, true);
                break;
            case R.id.toshare_user_info:
                ActivityRouter.openBrowserSimple(this, "https://service.example/help/privacy/get_shareuserinfo.php", null, true);
                break;
            case R.id.policy:
                // If opening the page throws, the tap has no effect.
                try {
                    String url = "https://service.example/help/policy.html";
                    ActivityRouter.openBrowserSimple(this, url, null, true);
                } catch (Exception e) {

                }
                break;
            default:
                break;
        }
    }

    // Fetches the current teenager mode state and opens the matching screen
    public final void jumpToTeenagerMode() {
        // No screen opens until the server replies and onSafeNext runs.
        FeeRateApi.getSystemSettings(false).subscribe(new ResponseCallback<SystemSettings>() {
            @Override
            public void onSafeNext(SystemSettings result) {
                // A value of 1 means the mode is on, so the flag is stored as true and the close
                // screen opens; any other value, such as 0, stores false and opens the open
                // screen.
                int junior = result.realmGet$junior();
                if (junior == 1) {
                    PropertiesUtil.getInstance().putBooleanByKey(PropertiesUtil.SpKey.TEENAGER_MODE_OPEN, true);
                    startActivity(new Intent(SettingsActivity.this, TeenagerModeCloseActivity.class));
                } else {
                    PropertiesUtil.getInstance().putBooleanByKey(PropertiesUtil.SpKey.TEENAGER_MODE_OPEN, false);
                    startActivity(new Intent(SettingsActivity.this, TeenagerModeOpenActivity.class));
                }
            }

            // On error no screen opens and the stored flag keeps its previous value.
            @Override
            public void onError(Throwable t) {

            }
        });
    }
}
