/*
 * Handles a share deep link. fromUri takes the "content" query parameter, and the constructor
 * turns it into a ShareConfig by Base64-decoding it, XOR-decrypting it with SignUtil.KEY and
 * parsing the result as JSON. execute makes sure the share image exists as a local file,
 * downloading it with a loading dialog if it is not cached, and then calls showShareDialog. The
 * dialog sends that local image to WeChat or QQ, depending on which button is tapped. The
 * shareConfig field is shared state: execute overwrites its image field with the local path, and
 * the dialog reads it back from there.
 */
package com.jaltarel.gchat.tag.action;

import app.api.AppInitRepository;

import com.google.gson.Gson;

import app.util.PicassoUtils;
import app.util.ToastUtils2;
import app.util.XorCipher;

import android.app.Activity;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.netease.nim.demo.R;
import com.dalretec.modellib.data.model.ShareConfig;
import com.jaltarel.gchat.thirdparty.wx.ShareInfo;

import app.browser.ActivityRouter;
import app.deeplink.DeepLinkAction;
import app.dialog.LoadingDialog;
import app.net.ResponseCallback;

import app.manager.SignUtil;

import java.io.File;

import okhttp3.ResponseBody;

public class ShareAction extends DeepLinkAction {

  public ShareConfig shareConfig;

  public ShareAction(Activity activity, String encryptedContent) {
    super(activity);
    try {
      shareConfig = new Gson().fromJson(new String(XorCipher.decrypt(Base64.decode(encryptedContent,
          Base64.DEFAULT),
          SignUtil.KEY)), ShareConfig.class);
    } catch (RuntimeException e) {
      shareConfig = null;
    }
  }

  public static ShareAction fromUri(Activity activity, Uri uri) {
    // getQueryParameter returns null when "content" is absent; the constructor then leaves
    // shareConfig null.
    String content = uri.getQueryParameter("content");
    return new ShareAction(activity, content);
  }

  @Override
  public void execute() {
    if (shareConfig != null && !TextUtils.isEmpty(shareConfig.image)) {
      // URL_SAFE with NO_WRAP turns the URL into a name with no '/', '+' or line breaks, so the
      // same URL always maps to the same cache file.
      String encodeImageUrl = Base64.encodeToString(shareConfig.image.getBytes(), Base64.NO_WRAP | Base64.URL_SAFE);
      File cacheFile = new File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), encodeImageUrl);
      final String path = cacheFile.getAbsolutePath();
      if (cacheFile.exists()) {
        // The remote URL is replaced by the local path, because showShareDialog treats image as a
        // file path.
        shareConfig.image = path;
        showShareDialog();
      }else {
        final LoadingDialog dialog = new LoadingDialog(activity);
        dialog.show();
        AppInitRepository.downloadFile(shareConfig.image, path)
            .subscribe(new ResponseCallback<ResponseBody>() {
          @Override
          public void onComplete() {
            super.onComplete();
            // The path is swapped in only after a successful download. On error, image keeps the
            // remote URL and no share dialog opens.
            shareConfig.image = path;
            showShareDialog();
            dialog.dismiss();
          }

          @Override
          public void onError(String message) {
            ToastUtils2.showToastRes(R.string.cl_share_image_failed);
            dialog.dismiss();
          }
        });
      }
    }
  }

  /**
   * Builds the share dialog from the bound holder and attaches one listener that decides what to
   * do from the tapped view's id.
   */
  public final void showShareDialog() {
    View dialogView = activity.getLayoutInflater().inflate(R.layout.wl_dialog_share_image, null);
    final ViewHolder holder = new ViewHolder(dialogView);
    final AlertDialog dialog = new AlertDialog.Builder(activity).setView(dialogView).create();
    View.OnClickListener onClickListener = new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        ShareInfo shareInfo = new ShareInfo();
        // shareType defaults to 0 and each button sets its own value: tv_weixin 0, tv_weixinCircle
        // 1, tv_qq 2, tv_qzone 3.
        shareInfo.type = 0;
        shareInfo.imageUrl = shareConfig.image;
        shareInfo.shareType = 0;
        switch (v.getId()) {
          case R.id.tv_weixinCircle:
            // If the matching platform config is missing, the tap does nothing and the dialog
            // stays open; the same holds for the other share buttons.
            if (shareConfig.weixin != null) {
              shareInfo.shareType = 1;
              ActivityRouter.openWeChatAction(activity, shareConfig.weixin.appid, shareInfo, 0);
              dialog.dismiss();
            }
            break;
          case R.id.tv_weixin:
            if (shareConfig.weixin != null) {
              shareInfo.shareType = 0;
              ActivityRouter.openWeChatAction(activity, shareConfig.weixin.appid, shareInfo, 0);
              dialog.dismiss();
            }
            break;
          case R.id.tv_qzone:
            if (shareConfig.qq != null) {
              shareInfo.shareType = 3;
              ActivityRouter.shareToQQ(activity, shareConfig.qq.appid, shareInfo, 0);
              dialog.dismiss();
            }
            break;
          case R.id.tv_qq:
            if (shareConfig.qq != null) {
              shareInfo.shareType = 2;
              ActivityRouter.shareToQQ(activity, shareConfig.qq.appid, shareInfo, 0);
              dialog.dismiss();
            }
            break;
          case R.id.btn_close:
            dialog.dismiss();
            break;
        }

      }
    };
    // One listener is shared by all five controls, and the switch on v.getId() tells them apart.
    holder.btnClose.setOnClickListener(onClickListener);
    holder.tvQq.setOnClickListener(onClickListener);
    holder.tvQzone.setOnClickListener(onClickListener);
    holder.tvWeixin.setOnClickListener(onClickListener);
    holder.tvWeixinCircle.setOnClickListener(onClickListener);
    PicassoUtils.loadImage(Uri.fromFile(new File(shareConfig.image)).toString(), holder.image);
    dialog.show();
    //设置dialog的宽度
    WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
    attributes.width = activity.getResources().getDimensionPixelSize(R.dimen.wl_share_dialog_width);
    dialog.getWindow().setAttributes(attributes);
    //设置透明背景，去掉dialog默认边距
    dialog.getWindow().setBackgroundDrawable(null);
  }

  /**
   * Holds the dialog's views. ButterKnife.bind fills them through the generated
   * ShareAction$ViewHolder_ViewBinding.
   */
  public static class ViewHolder {
    @BindView(R.id.image)
    public ImageView  image;
    @BindView(R.id.tv_weixin)
    public TextView   tvWeixin;
    @BindView(R.id.tv_weixinCircle)
    public TextView   tvWeixinCircle;
    @BindView(R.id.tv_qq)
    public TextView   tvQq;
    @BindView(R.id.tv_qzone)
    public TextView   tvQzone;
    @BindView(R.id.btn_close)
    public ImageButton btnClose;

    public ViewHolder(View view) {
      // Throws if the inflated layout lacks any of the required ids.
      ButterKnife.bind(this, view);
    }
  }
}
