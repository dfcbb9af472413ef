/*
 * Bottom-anchored share sheet for a live room: parseBundle reads a LiveShareInfo from the "data"
 * argument, and onClick maps each button to a share type from 0 to 3, which shareByType handles.
 * Types 0 and 1 need the picture as a local file. The image URL is cached under the app's external
 * Pictures directory, downloaded first with a loading dialog shown when the file is absent, and
 * then handed to shareLocalImage. Types 2 and 3 pass the remote URL straight to the QQ route.
 * Every share path that runs ends by dismissing the dialog, and the cancel button only dismisses.
 */
package com.jaltarel.gchat.module.live.dialog;

import app.api.AppInitRepository;
import app.browser.ActivityRouter;
import app.dialog.LoadingDialog;
import app.net.ResponseCallback;
import app.imagepicker.ScreenUtils;
import app.util.ToastUtils2;

import android.os.Bundle;
import android.os.Environment;
import android.util.Base64;
import android.view.Gravity;
import android.view.View;

import butterknife.OnClick;

import com.netease.nim.demo.R;
import com.pingan.baselibs.base.BaseDialogFragment;
import com.dalretec.modellib.data.model.live.LiveShareInfo;
import com.jaltarel.gchat.thirdparty.wx.ShareInfo;

import java.io.File;

import okhttp3.ResponseBody;

/**
 * 直播间分享的弹窗
 */
public class LiveShareDialog extends BaseDialogFragment {

    /**
     * Set only by parseBundle; while it is null, shareByType does nothing.
     */
    public LiveShareInfo shareInfo;

    @Override
    public void parseBundle(Bundle bundle) {
        super.parseBundle(bundle);
        // An absent "data" key leaves shareInfo null, which shareByType treats as nothing to
        // share.
        shareInfo = (LiveShareInfo) bundle.getSerializable("data");
    }

    @Override
    public int getDialogStyle() {
        return R.style.easy_dialog_style;
    }

    @Override
    public int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    public int getLayoutID() {
        return R.layout.dialog_live_share;
    }

    @Override
    public void init() {

    }

    @OnClick
    public void onClick(View view) {
        // Each share button maps to a fixed type (wechat 0, moment 1, qq 2, qzone 3), and
        // shareByType's switch branches on these numbers; any other clicked id is ignored.
        switch (view.getId()) {
            case R.id.tv_share_wechat:
                shareByType(0);
                break;
            case R.id.tv_share_moment:
                shareByType(1);
                break;
            case R.id.tv_share_qq:
                shareByType(2);
                break;
            case R.id.tv_share_qzone:
                shareByType(3);
                break;
            case R.id.tv_cancel:
                dismiss();
                break;
        }
    }

    /**
     * 按照分享类型处理
     */
    public final void shareByType(int shareType) {
        //没有数据直接返回
        if (shareInfo == null) {
            // Returning here leaves the dialog open, unlike every share path below.
            return;
        }

        //构建分享数据
        ShareInfo info = new ShareInfo();
        info.type = 2;
        info.shareType = shareType;
        // Copied field by field from shareInfo; for types 0 and 1, shareLocalImage later
        // overwrites imageUrl with the local file path.
        info.imageUrl = shareInfo.imgurl;
        info.content = shareInfo.body;
        info.targetUrl = shareInfo.url;
        info.title = shareInfo.title;

        switch (shareType) {
            case 0:
            case 1:
                //先把图片下载到本地再分享
                String fileName = Base64.encodeToString(info.imageUrl.getBytes(), Base64.NO_WRAP | Base64.URL_SAFE);
                //文件存在外部存储器的Pictures目录中的Base64字符串（保证不会命名重复）
                File file = new File(getActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES), fileName);
                // The same URL always yields the same name, so an earlier download is reused and a
                // repeat share of that image skips the network; URL_SAFE keeps '/' out of the
                // name, which would otherwise be read as a subdirectory.
                String localPath = file.getAbsolutePath();
                //如果文件不存在，先下载，再分享
                if (!file.exists()) {
                    //下载时显示正在加载弹窗
                    LoadingDialog loadingDialog = new LoadingDialog(getActivity());
                    // The loading dialog is dismissed in both onError and onComplete, so it is
                    // closed whichever way the download ends.
                    loadingDialog.show();
                    AppInitRepository
                            .downloadFile(info.imageUrl, localPath)
                            .subscribe(new ResponseCallback<ResponseBody>() {
                                @Override
                                public void onError(String error) {
                                    ToastUtils2.showToastRes(R.string.cl_share_image_failed);
                                    // A failed download shows a toast and closes the share sheet
                                    // without sharing anything.
                                    loadingDialog.dismiss();
                                    LiveShareDialog.this.dismiss();
                                }

                                @Override
                                public void onComplete() {
                                    // Only onComplete moves on to sharing; shareLocalImage then
                                    // dismisses this dialog, after which the loading dialog is
                                    // closed too.
                                    super.onComplete();
                                    //分享刚存在的本地图片
                                    shareLocalImage(info, localPath);
                                    loadingDialog.dismiss();
                                }
                            });
                } else {
                    //文件存在，分享本地图片
                    shareLocalImage(info, localPath);
                }
                break;
            case 2:
            case 3:
                // QQ and Qzone get the remote imageUrl unchanged, with no download step.
                ActivityRouter.shareToQQDefault(getActivity(), info, 0);
                dismiss();
                break;
        }
    }

    /**
     * 分享本地图片到微信
     *
     * @param info      分享信息
     * @param localPath 本地路径
     */
    public final void shareLocalImage(ShareInfo info, String localPath) {
        // This mutates the ShareInfo passed in, so the caller's object now holds the file path
        // rather than the remote URL.
        info.imageUrl = localPath;
        ActivityRouter.shareToWeChat(getActivity(), info, 0);
        dismiss();
    }

    @Override
    public int getDialogWidth() {
        // Full screen width, so the sheet spans the bottom edge.
        return ScreenUtils.screenWidth;
    }
}
