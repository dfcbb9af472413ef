/*
 * Shows a dialog built from an ErrorDialogInfo: an avatar, a content text, an optional not-passed
 * label, and one button for each ButtonInfo, styled from the info's colour strings. setInfo has to
 * be called before init runs, because init returns early while info is null. A button click either
 * just closes the dialog or first opens the button's tag through LinkRouter, and it records which
 * path was taken in resultCode. onDismiss then reports that code to resultListener.
 */
package com.jaltarel.gchat.dialog;

import app.imagepicker.ScreenUtils;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.netease.nim.demo.R;
import com.pingan.baselibs.base.BaseDialogFragment;
import com.dalretec.modellib.data.model.ButtonInfo;
import com.dalretec.modellib.data.model.ErrorDialogInfo;

import java.util.List;

import image.ImageLoader;
import link.LinkRouter;

public class HeadTipsDialog extends BaseDialogFragment {
    @BindView(R.id.iv_head)
    public ImageView iv_head;
    @BindView(R.id.tv_not_pass)
    public TextView tv_not_pass;
    @BindView(R.id.tv_content)
    public TextView tv_content;
    @BindView(R.id.ll_option)
    public LinearLayout ll_option;
  public boolean notPass;

  /**
   * This is the code reported on dismiss. It is 103 when the dialog closes without opening a link,
   * which is also the default for a dismissal that no button made. It is 102 after a link has been
   * opened.
   */
  public int resultCode = 103;

  public ErrorDialogInfo info;

  public HeadTipsDialog setInfo(boolean notPass, ErrorDialogInfo info) {
    this.info = info;
    this.notPass = notPass;
    return this;
  }

    @Override
    public int getDialogWidth() {
        // Full screen width minus 70 dp.
        return ScreenUtils.screenWidth - ScreenUtils.dp2px(70f);
    }

    @Override
    public int getLayoutID() {
        return R.layout.dialog_head_tips;
    }

    @Override
    public void init() {
        // Skips all setup when no info was given or the fragment has no context. The context is
        // needed below to build the buttons.
        if (info == null || getContext() == null) return;
        ImageLoader.loadImage(info.avatar, iv_head);
        tv_content.setText(info.content);
        tv_not_pass.setVisibility(notPass ? View.VISIBLE : View.GONE);
        // Removes buttons left over from an earlier init, so running init again does not duplicate
        // them.
        ll_option.removeAllViews();
        List<ButtonInfo> list = info.button;
        if (null == list) return;
        for (int i = 0; i < list.size(); i++) {
            ButtonInfo buttonInfo = list.get(i);
            if (null == buttonInfo) continue;
            Button button = new Button(getContext());
            // Each button fills the row width, is 40 dp tall, and has a 10 dp margin below it.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.dp2px(40f));
            layoutParams.bottomMargin = ScreenUtils.dp2px(10f);
            button.setLayoutParams(layoutParams);
            // Color.parseColor throws on a string it cannot read, and the catch falls back to the
            // pink drawable. For example, "#FF4081" gives a fill with a 25 dp corner radius, while
            // "not-a-colour" lands in the catch.
            try {
                if (TextUtils.isEmpty(buttonInfo.background_color)) {
                    button.setBackgroundResource(R.drawable.common_bg_pink_round10_sp);
                } else {
                    int radius = ScreenUtils.dp2px(25f);
                    int color = Color.parseColor(buttonInfo.background_color);
                    GradientDrawable drawable = new GradientDrawable();
                    drawable.setColor(color);
                    drawable.setCornerRadius(radius);
                    button.setBackground(drawable);
                }
            } catch (Exception e) {
                button.setBackgroundResource(R.drawable.common_bg_pink_round10_sp);
            }
            try {
                // An empty or unparsable text_color gives white text, through the same kind of
                // fallback.
                button.setTextColor(TextUtils.isEmpty(buttonInfo.text_color) ? ContextCompat.getColor(getContext(), R.color.white) : Color.parseColor(buttonInfo.text_color));
            } catch (Exception e) {
                button.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
            }
            // The two-argument Html.fromHtml exists only from API 24 (N), so older devices use the
            // one-argument form. Either way, markup in the text styles the label.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                button.setText(Html.fromHtml(buttonInfo.text, 0));
            } else {
                button.setText(Html.fromHtml(buttonInfo.text));
            }
            button.setTextSize(16f);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tag that contains "closepopup" anywhere only closes the dialog. Any other
                    // tag, null included, is passed to LinkRouter.openLink before the dialog
                    // closes.
                    if (buttonInfo.tag != null && buttonInfo.tag.contains("closepopup")) {
                        resultCode = 103;
                        dismiss();
                    } else {
                        LinkRouter.openLink(getActivity(), buttonInfo.tag);
                        resultCode = 102;
                        dismiss();
                    }
                }
            });
            ll_option.addView(button);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The result is reported before the base class handles the dismiss. Without a listener,
        // the code is discarded.
        if (resultListener != null) {
            resultListener.onDialogResult(resultCode, null);
        }
        super.onDismiss(dialog);
    }

}
