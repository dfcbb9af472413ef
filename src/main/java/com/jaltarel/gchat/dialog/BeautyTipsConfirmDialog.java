/*
 * Shows a non-cancellable confirmation dialog whose text embeds a tappable download link for the
 * beauty feature. init takes the link from the cached init config, falling back to a built-in
 * address, and wraps it in a clickable span that opens a browser and copies the link to the
 * clipboard. The confirm button is throttled against rapid taps and only notifies the
 * OkActionListener set by the caller. That listener is dropped in onDestroy.
 */
package com.jaltarel.gchat.dialog;

import util.AppInfoUtils;
import app.util.ClickThrottle;
import app.imagepicker.ScreenUtils;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.netease.nim.demo.R;
import com.netease.nim.uikit.common.util.sys.ClipboardUtil;
import com.pingan.baselibs.base.BaseDialogFragment;
import com.dalretec.modellib.data.model.InitConfig;
import com.dalretec.modellib.data.model.InitConfig_Beauty;

/**
 * 下载提示弹窗
 */
public class BeautyTipsConfirmDialog extends BaseDialogFragment {

    @BindView(R.id.tv_download_link)
    public TextView tv_download_link;

    public OkActionListener okListener;

    public void setOkListener(OkActionListener okListener) {
        this.okListener = okListener;
    }

    @OnClick(R.id.btn_ok_confirm)
    public void click(View v) {
        if (ClickThrottle.isFastClick()) {
            return;
        }
        if (v.getId() == R.id.btn_ok_confirm) {
            if (okListener != null) {
                okListener.doOkAction();
            }
        }
    }

    @Override
    public int getLayoutID() {
        return R.layout.dialog_beauty_tips_confirm;
    }

    @Override
    public boolean cancelOutside() {
        return false;
    }

    @Override
    public int getDialogWidth() {
        // Leaves a 43dp margin on each side: on a 1080px-wide screen at density 3 that is 1080 -
        // 129 * 2 = 822px.
        return ScreenUtils.screenWidth - ScreenUtils.dp2px(43) * 2;
    }

    @Override
    public void init() {
        // Back and outside taps are both disabled (see cancelOutside), and the confirm button
        // itself does not dismiss, so closing depends on what the OK listener does.
        setCancelable(false);
        String downloadUrl = "https://sj.qq.com/appdetail/com.example.app";
        InitConfig initConfig = app.config.UserDataStore.getInstance().getInitConfig();
        if (initConfig != null) {
            InitConfig_Beauty ib = initConfig.realmGet$beauty();
            // The configured address replaces the fallback only when beauty settings exist and
            // their upload_url is non-empty.
            if (ib != null && !TextUtils.isEmpty(ib.realmGet$upload_url())) {
                downloadUrl = ib.realmGet$upload_url();
            }
        }
        SpannableStringBuilder builder = new SpannableStringBuilder();
        SpannableString link = new SpannableString(downloadUrl);
        link.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                if (getContext() == null) {
                    return;
                }
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                // Rebuilt from the span's own text, which is the chosen download address.
                Uri uri = Uri.parse(link.toString());
                intent.setData(uri);
                startActivity(intent);
                String format = String.format("%s下载链接", AppInfoUtils.getAppName(BeautyTipsConfirmDialog.this.getContext()));
                // The link is copied after the browser intent is started, under a clipboard label
                // formed from the app name.
                ClipboardUtil.clipboardCopyText(BeautyTipsConfirmDialog.this.getContext(), format, link.toString());
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#FF861D"));
                ds.setUnderlineText(false);
            }
        }, 0, downloadUrl.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append("更新美颜功能可点击链接：").append(link).append("进行下载！");
        tv_download_link.setText(builder);
        // Without LinkMovementMethod the TextView would not deliver taps to the ClickableSpan.
        tv_download_link.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void onDestroy() {
        okListener = null;
        super.onDestroy();
    }

    public interface OkActionListener {
        void doOkAction();
    }
}
