package com.jaltarel.gchat.dialog;

import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import com.pingan.baselibs.base.BaseDialogFragment;
import com.jaltarel.gchat.module.mine.TeenagerModeSetPasswordActivity;

public class TeenagerModeDialog extends BaseDialogFragment {

    /**
     * The first id opens the password-setting screen, passing a title string resource id as an
     * extra, then closes. The second only closes. No result is reported either way.
     */
    @OnClick({2131296561, 2131296532})
    public void onClick(View view) {
        switch (view.getId()) {
            case 2131296561:
                Intent intent = new Intent(getContext(), TeenagerModeSetPasswordActivity.class);
                intent.putExtra("title_content", 2131821786);
                startActivity(intent);
                dismiss();
                break;
            case 2131296532:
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
        return 2131493068;
    }

    @Override
    public void init() {

    }
}
