/*
 * Panel whose layout id, view_mine_man, is returned to BaseFrameView, with its text and label
 * fields filled by MineManView_ViewBinding. Taps on five container views reach onViewClicked
 * through ButterKnife's @OnClick wiring. Each tap opens recharge, the task-centre page, the VIP
 * page, the earnings page or real-name verification.
 */
package com.jaltarel.gchat.module.mine.view;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.netease.nim.demo.R;
import com.pingan.baselibs.base.BaseFrameView;
import com.jaltarel.gchat.module.face.RealVerifyAct;

import app.browser.ActivityRouter;

public class MineManView extends BaseFrameView {


    /**
     * Bound by ButterKnife to the matching id in the layout, and set back to null when the binding
     * is unbound.
     */
    @BindView(R.id.tv_coin_num)
    public TextView tvCoinNum;
    @BindView(R.id.tv_vip_tips)
    public TextView tvVipTips;
    @BindView(R.id.tv_earnings_tips)
    public TextView tvEarningsTips;
    @BindView(R.id.rl_earning_label)
    public RelativeLayout rlEarningLabel;
    @BindView(R.id.tv_earning_label)
    public TextView tvEarningLabel;
    @BindView(R.id.tv_task_tips)
    public TextView tvTaskTips;
    @BindView(R.id.tv_real_tips)
    public TextView tv_real_tips;
    @BindView(R.id.tv_real_status)
    public TextView tv_real_status;


    public MineManView(@NonNull Context context) {
        super(context);
    }

    public MineManView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MineManView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getViewId() {
        // Returned to the base class as this view's layout resource.
        return R.layout.view_mine_man;
    }

    @Override
    public void destroyView() {
        super.destroyView();
    }


    @OnClick({R.id.ll_pay, R.id.ll_vip, R.id.ll_earnings, R.id.ll_real_verify, R.id.ll_task_label})
    public void onViewClicked(View view) {
        // Only the five ids listed in @OnClick are routed here; any other id falls through and
        // does nothing.
        switch (view.getId()) {
            case R.id.ll_pay://充值
                ActivityRouter.openChargeCoin(getContext());
                break;
            case R.id.ll_task_label://任务中心
                ActivityRouter.openBrowserSimple(getContext(), "https://app.example/user/task_center.php", getContext().getString(R.string.task_center), true);
                break;
            case R.id.ll_vip://vip
                // Appends the device manufacturer as a brand query parameter and passes null as
                // the page title, unlike the other pages here.
                String url = String.format("%s?brand=%s", "https://app.example/pay/vipshop.php", Build.MANUFACTURER);
                ActivityRouter.openBrowserSimple(getContext(), url, null, true);
                break;
            case R.id.ll_earnings://收益中心
                ActivityRouter.openBrowserSimple(getContext(), "https://app.example/pay/income.php", getContext().getString(R.string.my_earnings), true);
                break;
            case R.id.ll_real_verify://实名认证
                // Unlike the menu-row version, this opens verification whatever the user's current
                // status.
                getContext().startActivity(new Intent(getContext(), RealVerifyAct.class));
                break;
        }
    }

}
