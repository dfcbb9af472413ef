/*
 * Offers an app upgrade described by an InitConfig_Upgrade and, if the user accepts, hands off to
 * UploadApkProgressDialog for the download. setUpgrade must be called before showing, since the
 * forceUpgrade flag it sets controls back dismissal, outside taps and whether the dismiss button
 * appears. Title and description are filled in init; without an upgrade the dialog stays empty and
 * ignores taps. Dismissal reports result code 104 to resultListener unless the upgrade option was
 * chosen, in which case the progress dialog reports it instead.
 */
package com.jaltarel.gchat.dialog;

import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.netease.nim.demo.R;
import com.pingan.baselibs.base.BaseDialogFragment;
import com.dalretec.modellib.data.model.InitConfig_Upgrade;

/**
 * apk更新弹窗
 */
public class UpdateApkDialog extends BaseDialogFragment {

    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(com.netease.yunxin.nertc.nertcvideocall.R.id.tv_content)
    public TextView tvContent;
    @BindView(R.id.tv_dismiss)
    public Button tvDismiss;

    public boolean forceUpgrade = false;  //是否强制升级
    public String version = "1.0.0";

    public InitConfig_Upgrade upgrade;
    public boolean optionSelected;

    public UpdateApkDialog setUpgrade(InitConfig_Upgrade upgrade) {
        this.upgrade = upgrade;
        // An upgrade value of 2 means forced; any other value, such as 1, leaves the dialog
        // cancellable.
        forceUpgrade = upgrade.realmGet$upgrade() == 2;
        setCancelable(!forceUpgrade);
        return this;
    }

    @Override
    public boolean cancelOutside() {
        return !forceUpgrade;
    }

    @Override
    public void init() {
        if (upgrade == null) {
            return;
        }
        tvTitle.setText(upgrade.realmGet$title());
        tvContent.setText(upgrade.realmGet$description());
        version = upgrade.realmGet$version();
        // A forced upgrade hides the dismiss button, so only the upgrade option remains.
        tvDismiss.setVisibility(forceUpgrade?View.GONE:View.VISIBLE);
    }

    @Override
    public int getLayoutID() {
        return R.layout.dialog_update_apk;
    }

    @OnClick({R.id.tv_dismiss, R.id.tv_option})
    public void onClick(View v) {
        if (upgrade == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.tv_dismiss:
                dismiss();
                break;
            case R.id.tv_option:
                // Set before dismiss so onDismiss skips its own 104 report; the same
                // resultListener is passed to the progress dialog, which reports when it closes.
                optionSelected = true;
                dismiss();
                (new UploadApkProgressDialog())
                        .setUpgrade(upgrade)
                        .setResultListener(resultListener)
                        .show(getFragmentManager(), null);
                break;
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (resultListener != null && !optionSelected) {
            resultListener.onDialogResult(104, null);
        }
        super.onDismiss(dialog);
    }
}
