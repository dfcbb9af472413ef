/*
 * Shows a fixed-width dialog from the dialog_underage layout and forwards its cancel and ok taps
 * to an ActionListener supplied through setListener. Back press and outside taps are both
 * disabled, and the buttons themselves do not dismiss it here, so closing it is left to whoever
 * handles the listener calls.
 */
package com.jaltarel.gchat.dialog;

import app.util.ClickThrottle;
import app.imagepicker.ScreenUtils;

import android.view.View;

import butterknife.OnClick;

import com.netease.nim.demo.R;
import com.pingan.baselibs.base.BaseDialogFragment;

/**
 * 未成年人模式弹窗
 */

public class UnderageDialog extends BaseDialogFragment {

    public ActionListener listener;

    public void setListener(ActionListener listener) {
        this.listener = listener;
    }

    @Override
    public int getLayoutID() {
        return R.layout.dialog_underage;
    }

    @Override
    public void init() {
        setCancelable(false);
    }

    @Override
    public int getDialogWidth() {
        // Leaves a 43dp margin on each side; for example, if dp2px(43) yields 129 px on a 1080 px
        // wide screen, the width is 1080 - 258 = 822 px.
        return ScreenUtils.screenWidth - ScreenUtils.dp2px(43.0F)*2;
    }

    @Override
    public boolean cancelOutside() {
        return false;
    }

    @OnClick({R.id.btn_cancel, R.id.btn_ok})
    public void click(View view){
        // Rapid repeat taps are dropped before any listener call, and with no listener set a tap
        // does nothing.
        if(ClickThrottle.isFastClick()){
            return;
        }
        switch (view.getId()){
            case R.id.btn_cancel:
                if (listener != null) {
                    listener.doCancelAction();
                }
                break;
            case R.id.btn_ok:
                if (listener != null) {
                    listener.doOkAction();
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public interface ActionListener {
        void doOkAction();
        void doCancelAction();
    }
}
