/*
 * Confirms a delete by passing the user's choice to an ActionListener: cancel calls
 * doCancelAction, and submit calls doOkAction. Neither branch calls dismiss.
 */
package com.jaltarel.gchat.dialog;

import app.util.ClickThrottle;
import app.imagepicker.ScreenUtils;

import android.view.View;

import butterknife.OnClick;

import com.netease.nim.demo.R;
import com.pingan.baselibs.base.BaseDialogFragment;

/**
 * 删除问候语弹窗
 */
public class SetSayHelloDeleteDialog extends BaseDialogFragment {


    public interface ActionListener{
        void doOkAction();
        void doCancelAction();
    }

    public ActionListener listener;
    /**
     * The listener may be null, and both buttons then do nothing.
     */
    public void setListener(ActionListener listener) {
        this.listener=listener;
    }
    @Override
    public int getDialogWidth() {
        return ScreenUtils.screenWidth - ScreenUtils.dp2px(43f);
    }

    @Override
    public int getLayoutID() {
        return R.layout.dialog_set_say_hello_delete;
    }

    @Override
    public void init() {
    }

    @OnClick({R.id.btn_cancel,R.id.btn_submit})
    public void click(View v) {
        // A tap that the throttle reports as too fast is dropped before the switch, so it triggers
        // neither action.
        if(ClickThrottle.isFastClick()){
            return;
        }
        switch (v.getId()){
            case R.id.btn_cancel:
                if(listener!=null){
                    listener.doCancelAction();
                }
                break;
            case R.id.btn_submit:
                if(listener!=null){
                    listener.doOkAction();
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Once the dialog is destroyed, any later click reaches no listener.
        listener=null;
        super.onDestroy();
    }
}
