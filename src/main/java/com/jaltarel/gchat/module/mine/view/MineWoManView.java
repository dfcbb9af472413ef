/*
 * Profile panel view that exposes its bound text fields for other code to fill and routes taps on
 * five rows to screens or in-app browser pages. The binding class fills the public view fields and
 * attaches the click listeners that call onViewClicked. userInfo is a public field the owner sets;
 * until it is set, taps on the verification row do nothing.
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
import com.dalretec.modellib.data.model.UserInfo;
import com.jaltarel.gchat.module.face.RealVerifyAct;

import app.browser.ActivityRouter;

public class MineWoManView extends BaseFrameView {

    /**
     * Filled by the binding class's constructor with required views and reset to null by its
     * unbind, so reading these after unbind gives null.
     */
    @BindView(R.id.mine_coin_num)
	public TextView tvCoinNum;
    @BindView(R.id.mine_vip_open)
	public TextView tvVipTips;
    @BindView(R.id.tvEarningsTips)
	public TextView tvEarningsTips;
    @BindView(R.id.rlEarningLabel)
    public RelativeLayout rlEarningLabel;
    @BindView(R.id.tvEarningLabel)
	public TextView tvEarningLabel;
    @BindView(R.id.tvTaskTips)
    public TextView tvTaskTips;
	@BindView(R.id.tv_real_tips)
	public TextView tv_real_tips;
	@BindView(R.id.tv_real_status)
	public TextView tv_real_status;

	public MineWoManView(@NonNull Context context) {
		super(context);
	}

	public MineWoManView(@NonNull Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
	}

	public MineWoManView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

    @Override
    public int getViewId() {
        // Layout resource given to the base frame view; the binding class requires every id it
        // looks up to exist in the view it binds against, so removing one from this layout breaks
        // binding.
        return R.layout.view_women_man;
    }

    @Override
    public void destroyView() {
        super.destroyView();
    }

	/**
	 * Set by the owner of this view; while it is null, taps on the verification row are ignored.
	 */
	public UserInfo userInfo;



    /**
     * The annotation lists no ids; clicks arrive through the listeners the binding class attaches
     * to five rows, each passing the tapped view here to be matched by id.
     */
    @OnClick
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mine_wallet:
            	ActivityRouter.openChargeCoin(getContext());
                break;
            case R.id.mine_vip_shop:
                // The device manufacturer is appended as the brand query parameter, so a device
                // reporting "X" gives "...vipshop.php?brand=X"; no title is passed for this page.
                String url = String.format("%s?brand=%s", "https://h5.example/pay/vipshop.php", Build.MANUFACTURER);
                ActivityRouter.openBrowserSimple(getContext(), url, null, true);
                break;
            case R.id.mine_earnings:
            	ActivityRouter.openBrowserSimple(getContext(), "https://h5.example/pay/income.php", getContext().getString(R.string.my_earnings), true);
                break;
            case R.id.mine_task_center:
				ActivityRouter.openBrowserSimple(getContext(), "https://h5.example/user/task_center.php", getContext().getString(R.string.task_center), true);
                break;
			case R.id.real_verifly:
				if(userInfo != null){
					// Only a flag of 0 opens the verification screen; any other value makes the
					// tap do nothing.
					if(userInfo.realmGet$is_real_verifty() == 0) {
						Intent intent = new Intent(getContext(), RealVerifyAct.class);
						getContext().startActivity(intent);
					}
				}
                break;
            default:
                break;

        }
    }

}
