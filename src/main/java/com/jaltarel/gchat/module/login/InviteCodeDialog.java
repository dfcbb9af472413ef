/*
 * Shows a dialog with cancel and OK buttons, built from dialog_invite. Cancel only closes it. OK
 * first reports result 1 with null data to the inherited resultListener, when one is set, and then
 * closes it. init has no setup to do.
 */
package com.jaltarel.gchat.module.login;

import android.view.View;

import butterknife.OnClick;

import com.netease.nim.demo.R;
import com.pingan.baselibs.base.BaseDialogFragment;

public class InviteCodeDialog extends BaseDialogFragment {


    @Override
    public int getLayoutID() {
        return R.layout.dialog_invite;
    }

    @Override
    public void init() {

    }

    @OnClick({R.id.btn_cancel, R.id.btn_ok})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_cancel:
                dismiss();
                break;
            case R.id.btn_ok:
                if (resultListener != null)
                    resultListener.onDialogResult(1, null);
                dismiss();
                break;
            default:
                break;
        }
    }

}
