/*
 * Shows the screen that introduces teenager mode and leads into setting a guardian password.
 * initView sets up the title bar, and onClick, wired through the view binding, either goes back or
 * opens TeenagerModeSetPasswordActivity.
 */
package com.jaltarel.gchat.module.mine;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.netease.nim.demo.R;
import com.pingan.baselibs.base.BaseActivity;
import com.pingan.baselibs.widget.TitleLayout;

/**
 * 未成年模式开启页面
 */
public class TeenagerModeOpenActivity extends BaseActivity {
    @BindView(R.id.btn_teenagermode)
    public TextView btn_teenagermode;
    @BindView(R.id.content_1)
    public TextView content_1;
    @BindView(R.id.content_2)
    public TextView content_2;

    @Override
    public int getContentViewId() {
        return R.layout.activity_teenagermode_open;
    }

    @Override
    public void initView() {
        TitleLayout titleBar = getTitleBar();
        if (null != titleBar) {
            titleBar.setLeftButton(0, R.mipmap.ic_back, this);
            titleBar.setTitle(R.string.teenager_mode_open_title);
            titleBar.setTitleColor(R.color.black_1A1A1A);
        }
    }

    @Override
    public void initDo() {
    }

    @OnClick({R.id.btn_teenagermode, R.id.tv_title_back})
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_title_back) {
            onBackPressed();
        } else if (view.getId() == R.id.btn_teenagermode) {
            Intent intent = new Intent(this, TeenagerModeSetPasswordActivity.class);
            // The extra is a string resource id passed as an int; TeenagerModeSetPasswordActivity
            // reads it with getIntExtra under the same "title_content" key to set its title, so
            // both sides must keep the key identical or the title falls back to 0.
            intent.putExtra("title_content", R.string.teenager_set_password_title);
            startActivity(intent);
        }
    }
}
