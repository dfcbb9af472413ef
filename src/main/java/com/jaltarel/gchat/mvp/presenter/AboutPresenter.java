/*
 * Fetches the init config off the main thread and compares its upgrade version with the app's
 * version name. checkUpgrade passes both dotted strings to isNewer, which walks them part by part
 * and uses toInt to turn each part into a number.
 */
package com.jaltarel.gchat.mvp.presenter;

import android.text.TextUtils;

import com.dalretec.modellib.data.model.InitConfig;
import com.dalretec.modellib.data.model.InitConfig_Upgrade;

import app.api.AppInitRepository;
import app.social.view.UpgradeView;
import core.AppContext;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import com.dalretec.modellib.net.ApiErrorMessages;
import mvp.MvpPresenter;
import util.AppInfoUtils;

/**
 * Checks the init config's upgrade entry; the view gets it when its version is newer than the app's,
 * null otherwise.
 */
public class AboutPresenter extends MvpPresenter<UpgradeView> {

    public AboutPresenter(UpgradeView view) {
        super(view);
    }

    public void checkUpgrade() {
        addSubscribe(AppInitRepository.fetchInitConfig()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<InitConfig>() {
                    @Override
                    public void accept(InitConfig config) {
                        // The response can arrive after the view has been detached.
                        if (mView == null) {
                            return;
                        }
                        InitConfig_Upgrade upgrade = config.realmGet$upgrade();
                        String current = AppInfoUtils.getVersionName(AppContext.getContext());
                        if (upgrade != null && isNewer(upgrade.realmGet$version(), current)) {
                            mView.showUpgradeInfo(upgrade);
                        } else {
                            // A missing upgrade entry and a version that is not newer both send
                            // null, so the view gets an answer either way.
                            mView.showUpgradeInfo(null);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) {
                        if (mView != null) {
                            mView.onTipMsg(ApiErrorMessages.getErrorMessage(e));
                        }
                    }
                }));
    }

    /** Compares dotted version names number by number. */
    public static boolean isNewer(String version, String current) {
        // An empty server version is never newer.
        if (TextUtils.isEmpty(version)) {
            return false;
        }
        String[] a = version.split("\\.");
        // An empty app version splits to nothing, so every server part is compared with 0; "1.0"
        // is then newer.
        String[] b = TextUtils.isEmpty(current) ? new String[0] : current.split("\\.");
        // Missing parts count as 0, so "1.2" equals "1.2.0" and the loop ends with false. "1.10"
        // against "1.9" gives 10 > 9, so it is newer.
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length ? toInt(a[i]) : 0;
            int y = i < b.length ? toInt(b[i]) : 0;
            if (x != y) {
                // The first part that differs decides; later parts are not read.
                return x > y;
            }
        }
        return false;
    }

    private static int toInt(String s) {
        try {
            // Non-digits are removed first, so "3beta" reads as 3. A part with no digits, or one
            // too long for an int, fails to parse and counts as 0.
            return Integer.parseInt(s.replaceAll("\\D", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
