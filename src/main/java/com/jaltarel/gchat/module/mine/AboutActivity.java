/*
 * Shows an about screen with a fixed version label, an optional beian row taken from the cached
 * init config, and an update button. The update button calls AboutPresenter.checkUpgrade, which
 * reports back through the UpgradeView callbacks onTipMsg and showUpgradeInfo. The presenter is
 * built in initDo and must exist before the update button is tapped. The bound views must be set
 * before initView touches them.
 */
package com.jaltarel.gchat.module.mine;

import app.util.ClickThrottle;
import app.util.GsonUtils;
import app.util.ToastUtils2;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import app.config.UserDataStore;

import com.netease.nim.demo.R;
import com.pingan.baselibs.base.BaseActivity;
import com.dalretec.modellib.data.model.InitConfig;
import com.dalretec.modellib.data.model.InitConfig_Upgrade;
import com.jaltarel.gchat.dialog.UpdateApkDialog;
import com.jaltarel.gchat.mvp.presenter.AboutPresenter;

import app.browser.ActivityRouter;

import app.social.view.UpgradeView;

import butterknife.internal.DebouncingOnClickListener;

public class AboutActivity extends BaseActivity implements UpgradeView {

    @BindView(R.id.tv_version)
    public TextView tvVersion;
    @BindView(R.id.tv_update)
    public TextView tvUpdate;
    @BindView(R.id.tv_beian_number)
    public TextView tvBeianNumber;
    @BindView(R.id.l_beian)
    public View l_beian;

    public AboutPresenter presenter;

    @Override
    public int getContentViewId() {
        return R.layout.activity_about;
    }

    @Override
    public boolean showTitleBar() {
        return false;
    }

    @Override
    public void initDo() {
        presenter = new AboutPresenter(this);
    }

    @Override
    public void initView() {
        findViewById(R.id.tv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tvVersion.setText(getString(R.string.format_version_name, "2.2.4"));
        InitConfig initConfig = UserDataStore.getInstance().getInitConfig();
        // The row appears only when the config, its beian object and a non-empty num are all
        // present. If any piece is missing, the row is hidden with GONE so it takes no layout
        // space.
        if (initConfig != null && initConfig.realmGet$beian() != null && !TextUtils.isEmpty(initConfig.realmGet$beian().realmGet$num())) {
            tvBeianNumber.setText(initConfig.realmGet$beian().realmGet$num());
            l_beian.setVisibility(View.VISIBLE);
            l_beian.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    // ClickThrottle adds a second guard on top of the debouncing listener, so
                    // rapid repeat taps are dropped before the browser opens.
                    if (ClickThrottle.isFastClick())
                        return;
                    ActivityRouter.openBrowserSimple(AboutActivity.this,
                            initConfig.realmGet$beian().realmGet$b_url(), "", true);
                }
            });
        } else {
            l_beian.setVisibility(View.GONE);
        }
    }

    @Override
    public void onTipMsg(String msg) {
        ToastUtils2.showToast(msg);
    }

    @OnClick(R.id.tv_update)
    public void onViewClicked() {
        presenter.checkUpgrade();
    }

    @Override
    public void showUpgradeInfo(InitConfig_Upgrade upgrade) {
        // An upgrade whose JSON matches a freshly built InitConfig_Upgrade carries no data. It is
        // treated like null, so only the no-update toast is shown.
        if (upgrade == null || GsonUtils.isJsonEqual(new InitConfig_Upgrade(), upgrade)) {
            ToastUtils2.showToastRes(R.string.no_update);
        } else {
            UpdateApkDialog dialog = new UpdateApkDialog().setUpgrade(upgrade);
            dialog.show(getSupportFragmentManager(), null);
        }
    }
}
