/*
 * Shows a red-packet popup for one packet and lets the user open it through the API. The packet
 * and opened flag come from the setters or from the bundle in parseBundle. init() then picks a
 * state: the packet's content as an error when money is empty, the stored amount when already
 * opened, or the views as laid out. Open calls ApiService.openRedPacket and swaps in the returned
 * amount. Close and the detail link dismiss the dialog, and any dismissal reports result 103 to
 * the result listener when one is set.
 */
package com.jaltarel.gchat.module.login;

import app.api.ApiService;

import app.imagepicker.ScreenUtils;
import app.util.PicassoUtils;
import app.util.ToastUtils2;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.netease.nim.demo.R;
import com.pingan.baselibs.base.BaseDialogFragment;
import com.dalretec.modellib.data.model.RedpacketMoney;
import com.dalretec.modellib.data.model.UserUpdateResp;

import app.net.ResultCallback;

import link.LinkRouter;

public class RedPacketDialog extends BaseDialogFragment {

    @BindView(R.id.iv_header) public ImageView ivHeader;
    @BindView(R.id.tv_name) public TextView tvName;
    @BindView(R.id.tv_remark) public TextView tv_remark;
    @BindView(R.id.tv_error) public TextView tvError;
    @BindView(R.id.btn_open) public Button btnOpen;
    @BindView(R.id.tv_opened) public TextView tvOpened;
    @BindView(R.id.btn_close) public ImageButton btnClose;
    @BindView(R.id.layout_opened) public View layoutOpened;
    @BindView(R.id.tv_detail_tips) public TextView tv_detail_tips;

    public UserUpdateResp.Redpacket redPacket;
    /**
     * Starts false, so without setOpened(true) or the red_opened bundle key a packet with money
     * shows the views as laid out.
     */
    public boolean opened = false;

    public RedPacketDialog setOpened(boolean opened) {
        this.opened = opened;
        return this;
    }

    public RedPacketDialog setRedPacket(UserUpdateResp.Redpacket redPacket) {
        this.redPacket = redPacket;
        return this;
    }

    @Override
    public int getDiaLogHeight() {
        return ScreenUtils.dp2px(350.0F);
    }

    @Override
    public int getDialogWidth() {
        // Width shrinks with a fixed margin: if dp2px maps 150 dp to 450 px, a 1080 px screen
        // gives a 630 px dialog.
        return ScreenUtils.screenWidth - ScreenUtils.dp2px(150.0F);
    }

    @Override
    public int getLayoutID() {
        return R.layout.dialog_red_packet;
    }

    @Override
    public void init() {
        // Without a packet nothing is filled, so header, name, remark and tips keep their layout
        // content.
        if (redPacket == null) return;
        // TextUtils.isEmpty is true for null or "", and in both cases the open button and amount
        // are hidden in favor of the packet's content text.
        if (TextUtils.isEmpty(redPacket.money)) {
            btnOpen.setVisibility(View.GONE);
            layoutOpened.setVisibility(View.GONE);
            tvError.setVisibility(View.VISIBLE);
            tvError.setText(redPacket.content);
        } else if (opened) {
            showOpenedMoney(redPacket.money);
        }

        // The button part is optional; without it the tips text stays as laid out.
        if (redPacket.button != null) {
            tv_detail_tips.setText(redPacket.button.realmGet$text());
        }

        PicassoUtils.loadImage(redPacket.avatar, ivHeader);
        tvName.setText(getString(R.string.format_red_packet_of, redPacket.nickname));
        tv_remark.setText(redPacket.description);
    }

    /**
     * Shared by init() and the API success callback, so both paths leave the same state: open
     * button and error hidden, amount visible.
     */
    public final void showOpenedMoney(String money) {
        btnOpen.setVisibility(View.GONE);
        layoutOpened.setVisibility(View.VISIBLE);
        tvError.setVisibility(View.GONE);
        tvOpened.setText(money);
    }

    @Override
    public void parseBundle(Bundle bundle) {
        super.parseBundle(bundle);
        if (bundle != null) {
            redPacket = (UserUpdateResp.Redpacket) bundle.getSerializable("red_packet");
            // A missing red_opened key yields false.
            opened = bundle.getBoolean("red_opened", false);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // result code reported to the listener when the dialog closes
        if (resultListener != null) {
            resultListener.onDialogResult(103, null);
        }
        super.onDismiss(dialog);
    }

    @OnClick({R.id.btn_open, R.id.btn_close, R.id.tv_detail_tips})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_open:
                openPacket();
                break;
            case R.id.btn_close:
                dismiss();
                break;
            case R.id.tv_detail_tips:
                // Only a packet with a button gives the tips text a link. Otherwise the click does
                // nothing and the dialog stays open.
                if (redPacket != null && redPacket.button != null) {
                    LinkRouter.openLink(getActivity(), redPacket.button.realmGet$tag());
                    dismiss();
                }
                break;
        }
    }

    private void openPacket() {
        if (redPacket == null) return;
        // On failure only a toast appears and the open button stays, so the user can try again. On
        // success the returned money replaces the button.
        ApiService.openRedPacket(redPacket.redpacketId, null)
                  .subscribe(new ResultCallback<RedpacketMoney>() {
                      @Override
                      public void onError(String errorMessage) {
                          ToastUtils2.showToast(errorMessage);
                      }

                      @Override
                      public void onSuccess(RedpacketMoney data) {
                          showOpenedMoney(data.money);
                      }
                  });
    }
}
