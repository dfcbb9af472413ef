/*
 * Shows the teenager-mode screen that SettingsActivity opens when the mode is on, with a button to
 * turn it off, a back action and a contact button. initDo reads type, userInfo and isRefresh from
 * the launching intent, and onClick passes type and userInfo on to
 * TeenagerModeClosePasswordActivity. Back always ends on the main screen, and when isRefresh was
 * set it first finishes every activity in the stack.
 */
package com.jaltarel.gchat.module.mine;

import app.browser.ActivityRouter;

import app.ui.ActivityStack;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.netease.nim.demo.R;
import com.netease.nim.demo.session.SessionHelper;
import com.pingan.baselibs.base.BaseActivity;
import com.pingan.baselibs.widget.TitleLayout;
import com.dalretec.modellib.data.model.TPUserInfo;

public class TeenagerModeCloseActivity extends BaseActivity {

    @BindView(R.id.btn_teenagermode_close)
    public TextView btn_teenagermode;
    /**
     * Defaults to 0 when the intent lacks it, and is passed unchanged to the password screen,
     * which acts differently for 1 and 2.
     */
    public int type;
    public TPUserInfo userInfo;
    public boolean isRefresh;

    @Override
    public void initDo() {
        Intent intent = getIntent();
        if (intent != null) {
            type = intent.getIntExtra("type", 0);
            // Null when the intent carries no userInfo; it is still forwarded as is.
            userInfo = (TPUserInfo) getIntent().getSerializableExtra("userInfo");
            isRefresh = intent.getBooleanExtra("isRefresh", false);
        }
    }

    @Override
    public void initView() {
        TitleLayout titleBar = getTitleBar();
        if (titleBar != null) {
            titleBar.setLeftButton(0, R.mipmap.ic_back, this);
            titleBar.setTitle(R.string.title_teenager_mode);
            titleBar.setTitleColor(R.color.black_1A1A1A);
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_teenagermode_close;
    }

    @OnClick({R.id.tv_title_back, R.id.btn_teenagermode_close, R.id.btn_contact})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_teenagermode_close:
                Intent intent = new Intent(this, TeenagerModeClosePasswordActivity.class);
                intent.putExtra("type", type);
                intent.putExtra("userInfo", userInfo);
                startActivity(intent);
                break;
            case R.id.tv_title_back:
                onBackPressed();
                break;
            case R.id.btn_contact:
                // Starts a peer-to-peer session with a fixed id, the same one the password
                // screen's title bar uses.
                String customId = "10000";
                SessionHelper.startP2PSession(this, customId);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // With isRefresh true the whole stack is finished before main opens; with the default
        // false only this screen is closed.
        if(isRefresh) {
            ActivityStack.getInstance().finishAll();
        }
        // finish removes this screen, so back from main cannot return to it.
        ActivityRouter.openMain(this);
        finish();
    }

}
