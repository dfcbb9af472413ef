/*
 * Shows the teenager mode dialog with two actions. Setting a password opens
 * TeenagerModeSetPasswordActivity and closes the dialog, while confirming only closes it.
 */
package com.jaltarel.gchat.dialog;

import com.jaltarel.gchat.R;

import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import com.pingan.baselibs.base.BaseDialogFragment;
import com.jaltarel.gchat.module.mine.TeenagerModeSetPasswordActivity;

public class TeenagerModeDialog extends BaseDialogFragment {

    @OnClick({R.id.tv_teenager_set_password, R.id.btn_ok_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_teenager_set_password:
                Intent intent = new Intent(getContext(), TeenagerModeSetPasswordActivity.class);
                // The title is passed under "title_content" as a string resource id, an int, not
                // as text.
                intent.putExtra("title_content", R.string.teenager_set_password_title);
                // startActivity runs before dismiss, while the fragment is still attached to its
                // host.
                startActivity(intent);
                dismiss();
                break;
            case R.id.btn_ok_confirm:
                dismiss();
                break;
        }
    }

    @Override
    public boolean cancelOutside() {
        return false;
    }

    @Override
    public int getLayoutID() {
        return R.layout.dialog_teenager_mode;
    }

    @Override
    public void init() {

    }
}
