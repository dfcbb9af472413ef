/*
 * Shows the coin-recharge confirmation screen. It sets the layout ID, a back action and a title,
 * and has no logic of its own; getContentView returns null while getContentViewId supplies the
 * layout.
 */
package com.jaltarel.gchat.ui.activity;

import android.os.Bundle;
import android.view.View;

import com.netease.nim.demo.R;
import com.pingan.baselibs.base.BaseActivity;

public class ConfirmPayActivity extends BaseActivity {
    @Override
    public int getContentViewId() {
        return R.layout.activity_confirm_pay;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBack();
        setTitle("充值金币");
    }

    @Override
    public void initDo() {

    }

    @Override
    public void initView() {

    }

    @Override
    public View getContentView() {
        return null;
    }
}
