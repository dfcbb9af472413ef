/*
 * Downloads the new APK for an InitConfig_Upgrade while showing its progress, then lets the user
 * install it. setUpgrade must be called before showing. init starts the download through
 * DownLoadUtil with this dialog as the progress listener, derives forceUpgrade and sets up both
 * buttons. onProgress updates the bar and text as percentages and sets downloadFinished at 100,
 * which switches the sure button from opening the home screen to installing. Every dismissal
 * reports result code 104 to resultListener.
 */
package com.jaltarel.gchat.dialog;

import core.AppContext;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.netease.nim.demo.R;
import com.pingan.baselibs.base.BaseDialogFragment;
import com.dalretec.modellib.data.model.InitConfig_Upgrade;
import com.jaltarel.gchat.download.DownFileService;
import com.jaltarel.gchat.download.utils.DownLoadUtil;

/**
 * 下载apk弹窗
 */
public class UploadApkProgressDialog extends BaseDialogFragment implements DownFileService.ProgressListener {

    @BindView(R.id.cancel_tv)
    public TextView cancel_tv;
    @BindView(R.id.sure_tv)
    public TextView sure_tv;
    @BindView(R.id.cancel_view)
    public View cancel_view;
    @BindView(R.id.progress_bar)
    public ProgressBar progress_bar;
    @BindView(R.id.progress_tv)
    public TextView progress_tv;

    public InitConfig_Upgrade upgrade;
    public boolean forceUpgrade = false;  //是否强制升级
    public boolean downloadFinished = false; //下载是否完成

    public UploadApkProgressDialog setUpgrade(InitConfig_Upgrade upgrade) {
        this.upgrade = upgrade;
        return this;
    }

    @Override
    public boolean cancelOutside() {
        return !forceUpgrade;
    }

    @Override
    public int getLayoutID() {
        return R.layout.dialog_upload_apk_progress;
    }

    @Override
    public void init() {
        // A dialog the system recreated has lost its upgrade; the download it started goes on.
        if (upgrade == null) {
            dismiss();
            return;
        }
        //根据apk下载地址下载新版本
        DownLoadUtil.instance.setProgressListener(this).download(AppContext.getContext(), upgrade.realmGet$download());
        // An upgrade value of 2 makes the download forced: back dismissal is disabled, and the
        // cancel text and its view are hidden.
        forceUpgrade = upgrade.realmGet$upgrade() == 2;
        setCancelable(!forceUpgrade);
        cancel_tv.setVisibility(forceUpgrade ? View.GONE : View.VISIBLE);
        cancel_view.setVisibility(forceUpgrade ? View.GONE : View.VISIBLE);
        // A max of 100 lets the bar take the listener's value directly as a percent.
        progress_bar.setMax(100);
        cancel_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        sure_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Before completion the button only launches the home screen; after it,
                // DownLoadUtil installs the file.
                if(downloadFinished){
                    DownLoadUtil.instance.installApk(getContext());
                }else{
                    Intent intent = new Intent(Intent.ACTION_MAIN);
                    intent.addCategory(Intent.CATEGORY_HOME);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public void onProgress(final int progress) {
        // Progress that arrives after dismissal is ignored, since the views may be gone.
        if (dismissed) return;
        progress_bar.setProgress(progress);
        // Text updates are posted to run on the view's thread. A negative value shows the failure
        // text; 42 shows "42%"; 100 or more replaces the percent with the completion text and
        // relabels the sure button.
        progress_tv.post(new Runnable() {
            @Override
            public void run() {
                if (progress < 0) {
                    progress_tv.setText("下载失败");
                    return;
                }
                progress_tv.setText(progress + "%");
                if(progress >= 100){
                    progress_tv.setText("下载完成");
                    sure_tv.setText("点击安装");
                    downloadFinished = true;
                }
            }
        });
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Unlike UpdateApkDialog, this reports 104 on every dismissal, including the cancel button
        // and the early dismiss in init when there is no upgrade.
        if (resultListener != null) {
            resultListener.onDialogResult(104, null);
        }
        super.onDismiss(dialog);
    }
}
