/*
 * Income screen: sets the back button and the title "我的收益", inflates activity_my_income, and in
 * initDo looks up the balance and income text views into public fields.
 */
package com.jaltarel.gchat.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.netease.nim.demo.R;
import com.pingan.baselibs.base.BaseActivity;

public class MyInComeActivity extends BaseActivity{
    public TextView incomeView, balanceView;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBack();
        setTitle("我的收益");
    }

    @Override
    public View getContentView() {
        return null;
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_my_income;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initDo() {
        // These lookups succeed only after the layout from getContentViewId has been inflated.
        balanceView = findViewById(R.id.tv_balance);
        incomeView = findViewById(R.id.tv_income);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        view.getId();
    }
}
