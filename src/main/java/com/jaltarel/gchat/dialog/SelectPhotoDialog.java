/*
 * Shows a full-width dialog aligned to the bottom with two choices. Choosing a photo reports
 * result code 1 to resultListener and then closes the dialog. Cancel closes it without reporting
 * anything.
 */
package com.jaltarel.gchat.dialog;

import com.jaltarel.gchat.R;

import app.imagepicker.ScreenUtils;

import android.view.Gravity;
import android.view.View;

import butterknife.OnClick;

import com.pingan.baselibs.base.BaseDialogFragment;

public class SelectPhotoDialog extends BaseDialogFragment{

    @Override
    public int getDialogWidth() {
        return ScreenUtils.screenWidth;
    }

    @Override
    public int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    public int getLayoutID() {
        return R.layout.dialog_select_photo;
    }

    @Override
    public void init() {

    }

    /**
     * Only these two ids are bound to this method, and any other id falls through the switch
     * without effect.
     */
    @OnClick({R.id.tv_select_photo, R.id.tv_select_cancel})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.tv_select_photo:
                if (resultListener != null) {
                    // The result is sent before dismiss, while the dialog is still showing.
                    resultListener.onDialogResult(1, null);
                }
                dismiss();
                break;
            case R.id.tv_select_cancel:
                dismiss();
                break;
        }
    }
}
