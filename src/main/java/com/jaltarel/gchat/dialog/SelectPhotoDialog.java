package com.jaltarel.gchat.dialog;

import app.imagepicker.ScreenUtils;

import android.view.Gravity;
import android.view.View;

import butterknife.OnClick;

import com.pingan.baselibs.base.BaseDialogFragment;

/**
 * A full-width dialog anchored to the bottom of the screen.
 */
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
        return 2131493548;
    }

    @Override
    public void init() {

    }

    /**
     * The first id reports result 1 and then dismisses. The second only dismisses, so the listener
     * hears nothing for it.
     */
    @OnClick({2131297634, 2131297635})
    public void click(View v) {
        switch (v.getId()) {
            case 2131297634:
                if (resultListener != null) {
                    resultListener.onDialogResult(1, null);
                }
                dismiss();
                break;
            case 2131297635:
                dismiss();
                break;
        }
    }
}
