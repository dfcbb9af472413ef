/*
 * Asks the user to open notification settings. init attaches the listener to btn_open. A tap calls
 * PermissionUtils.openNotificationSettings, keeps the code it returns, and closes the dialog.
 * onDismiss then hands that code to resultListener.
 */
package com.jaltarel.gchat.dialog;

import com.jaltarel.gchat.R;

import app.util.PermissionUtils;

import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;

import com.pingan.baselibs.base.BaseDialogFragment;

public class NotifyPermissionDialog extends BaseDialogFragment implements View.OnClickListener {
    @BindView(R.id.btn_open)
    public Button btn_open;

    /**
     * This value is reported when the dialog is dismissed before btn_open has replaced it with a
     * code.
     */
    public int resultCode = 103;

    @Override
    public boolean cancelOutside() {
        return false;
    }

    @Override
    public int getLayoutID() {
        return R.layout.dialog_notify_permission;
    }

    @Override
    public void init() {
        btn_open.setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {
        // A detached fragment ignores the tap, and resultCode stays unchanged.
        if (getActivity() == null) return;
        resultCode = PermissionUtils.openNotificationSettings(getActivity());
        dismiss();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (resultListener != null) {
            resultListener.onDialogResult(resultCode, null);
        }
        super.onDismiss(dialog);
    }

}
