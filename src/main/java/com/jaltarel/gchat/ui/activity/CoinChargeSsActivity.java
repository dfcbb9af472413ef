/*
 * Shows the result page after a coin recharge. The message uses the optional "success_tip" extra,
 * prefixed to the success text when non-empty.
 */
package com.jaltarel.gchat.ui.activity;

import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;

import com.netease.nim.demo.R;
import com.pingan.baselibs.base.BaseActivity;

public class CoinChargeSsActivity extends BaseActivity {
    @BindView(R.id.tv_hint)
    public TextView tv_hint;

    @Override
    public int getContentViewId() {
        return R.layout.activity_wallet_charge_coin_ss;
    }

    @Override
    public void initDo() {
        // A missing or empty extra falls back to the plain success message.
        String tip = getIntent().getStringExtra("success_tip");
        if (!TextUtils.isEmpty(tip)) {
            tv_hint.setText(String.format("%s金币充值成功", tip));
        } else {
            tv_hint.setText("金币充值成功");
        }
    }

    @Override
    public void initView() {
        getTitleBar().setTitleText("充值金币");
        setBack();
    }
}
