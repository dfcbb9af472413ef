/*
 * Shows the VIP purchase screen: the user's profile and VIP state, a grid of priced plans and a
 * grid of membership benefits. requestBuyInfo fetches VipBuyNoInfo off the main thread, and
 * bindBuyInfo fills the header and both adapters from the first tab; it runs from initDo and again
 * on later resumes. Tapping a plan stores its target in buyTarget, which the buy button opens in
 * the browser unless teenager mode is on. Tapping a benefit shows its open_info in a popup.
 * Subscriptions collect in buyInfoDisposables and are cleared on destroy.
 */
package com.jaltarel.gchat.module.mine;

import app.api.ChargeRepository;

import app.util.StatusBarUtil;
import app.util.ToastUtils2;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.netease.nim.demo.R;
import com.pingan.baselibs.base.BaseActivity;
import com.pingan.baselibs.utils.PropertiesUtil;
import com.dalretec.modellib.data.model.ListVipBean;
import com.dalretec.modellib.data.model.VipBuyNoInfo;
import com.dalretec.modellib.data.model.VipGoodListBean;
import com.dalretec.modellib.data.model.VipLegalRightListBean;
import com.dalretec.modellib.data.model.VipOpenInfoBean;
import com.jaltarel.gchat.module.mine.adapter.VipActionAdapter;
import com.jaltarel.gchat.module.mine.adapter.VipPriceAdapter;

import java.util.List;

import image.ImageLoader;

import popup.OpenInfoPopup;

import app.browser.ActivityRouter;

import reactive.ResultObserver;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.schedulers.Schedulers;

public class VipCenterActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.price_rv)
    public RecyclerView price_rv;
    @BindView(R.id.action_rv)
    public RecyclerView action_rv;
    @BindView(R.id.iv_head)
    public ImageView iv_head;
    @BindView(R.id.nick_name_tv)
    public TextView nick_name_tv;
    @BindView(R.id.ic_vip)
    public ImageView ic_vip;
    @BindView(R.id.tip_tv)
    public TextView tip_tv;
    @BindView(R.id.buy_tv)
    public TextView buy_tv;
    @BindView(R.id.price_tv)
    public TextView price_tv;
    @BindView(R.id.days_tv)
    public TextView days_tv;
    @BindView(R.id.info_ll)
    public RelativeLayout info_ll;
    public OpenInfoPopup openInfoPopup;

    public VipPriceAdapter priceAdapter;
    public VipActionAdapter actionAdapter;
    /**
     * Plans of the first tab, replaced on each bind; onItemClick indexes it by adapter position,
     * so it must stay the list given to priceAdapter.
     */
    public List<VipGoodListBean> goodList;
    public List<VipLegalRightListBean> legalRightList;

    /**
     * Set only when a plan is tapped; until then it stays null and is passed unchanged to
     * openBrowser.
     */
    public String buyTarget;

    /**
     * onResume refetches only while this is false; initDo sets it false after making its own
     * request.
     */
    public boolean isFirstResume = true;

    private final CompositeDisposable buyInfoDisposables = new CompositeDisposable();

    @Override
    public int getContentViewId() {
        this.isStatusBarTextBlack = false;
        StatusBarUtil.setSemiTransparentStatusBar(this);
        StatusBarUtil.setStatusBarDarkMode(true, this);
        return R.layout.activity_vip_center;
    }

    @Override
    public void initView() {
        findViewById(R.id.back_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Benefits use a fixed three-column grid; the adapter starts empty and bindBuyInfo fills
        // it.
        action_rv.setLayoutManager(new GridLayoutManager(getMContext(), 3));
        actionAdapter = new VipActionAdapter();
        action_rv.setAdapter(actionAdapter);
    }

    @Override
    public void initDo() {
        requestBuyInfo();
        isFirstResume = false;
    }

    @Override
    public boolean showTitleBar() {
        return false;
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
        if (adapter == priceAdapter) {
            VipGoodListBean goodListBean = goodList.get(i);
            days_tv.setText(goodListBean.title);
            // Example: a plan with price "30" shows as "￥30".
            price_tv.setText("￥" + goodListBean.price);
            buyTarget = goodListBean.target;
            for (VipGoodListBean good : goodList) {
                // Stops when it reaches the tapped item if that item is already checked, so
                // tapping the current selection skips the refresh; otherwise every plan is
                // unchecked and the tapped one is marked "1".
                if ("1".equals(good.checked) && i == goodList.indexOf(good)) return;
                good.checked = "0";
            }
            goodListBean.checked = "1";
            adapter.notifyDataSetChanged();
        } else if (adapter == actionAdapter) {//显示开通权益弹窗
            // A new popup is created on every tap and shown anchored to action_rv only when the
            // benefit has open_info.
            openInfoPopup = new OpenInfoPopup(getMContext());
            VipLegalRightListBean legalRightListBean = (VipLegalRightListBean) adapter.getItem(i);
            VipOpenInfoBean openInfoBean = legalRightListBean.open_info;
            if (openInfoBean != null) openInfoPopup.show(action_rv, openInfoBean);
        }
    }

    public void bindBuyInfo(VipBuyNoInfo buyNoInfo) {
        VipBuyNoInfo.UserinfoBean userinfoBean = buyNoInfo.userinfo;
        if (userinfoBean != null) {
            ImageLoader.loadImage(userinfoBean.avatar, iv_head);
            nick_name_tv.setText(userinfoBean.nickname);
            // An is_vip of "1" selects the header and makes the button read renew; any other
            // value, including null, shows buy.
            info_ll.setSelected("1".equals(userinfoBean.is_vip));
            buy_tv.setText("1".equals(userinfoBean.is_vip) ? "立即续费" : "立即购买");
            VipBuyNoInfo.VipIconBean vipIcon = userinfoBean.vip_icon;
            if (vipIcon != null)
                ImageLoader.loadImageWithSize(vipIcon.getImage(), ic_vip, userinfoBean.vip_icon.getW(), userinfoBean.vip_icon.getH());
            tip_tv.setText(userinfoBean.sub_title);
        }

        List<ListVipBean> tabList = buyNoInfo.tab_list;
        if (tabList != null && tabList.size() > 0) {
            ListVipBean tab = tabList.get(0);
            goodList = tab.good_list;
            if (goodList != null && goodList.size() > 0) {
                // The column count follows the plan count up to three: two plans give a two-column
                // grid, and five plans give three columns over two rows.
                if (goodList.size() < 3) {
                    price_rv.setLayoutManager(new GridLayoutManager(getMContext(), goodList.size()));
                } else {
                    price_rv.setLayoutManager(new GridLayoutManager(getMContext(), 3));
                }
                // A new adapter is built on every bind, so a refetch replaces the plans and the
                // shown selection with what the new data holds.
                priceAdapter = new VipPriceAdapter();
                price_rv.setAdapter(priceAdapter);
                priceAdapter.setOnItemClickListener(this);
                priceAdapter.setNewData(goodList);
            }
            legalRightList = tab.legal_right_list;
            // When the tab has no benefits, actionAdapter keeps its previous list.
            if (legalRightList != null && legalRightList.size() > 0) {
                actionAdapter.setNewData(legalRightList);
                actionAdapter.setOnItemClickListener(this);
            }
        }

    }

    @OnClick(R.id.buy_tv)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.buy_tv) {
            // TeenagerModeSetPasswordActivity writes this flag as true after a successful save;
            // while it is set, the purchase page is not opened.
            if (PropertiesUtil.getInstance().getBooleanByKey(PropertiesUtil.SpKey.TEENAGER_MODE_OPEN, false)) {
                ToastUtils2.showToast("未成年人，禁止充值开通");
                return;
            }
            ActivityRouter.openBrowser(getMContext(), buyTarget, null, true, null, true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isFirstResume) requestBuyInfo();
    }

    @Override
    public void onDestroy() {
        // Disposes any pending fetch so its observer does not run after destroy.
        buyInfoDisposables.clear();
        super.onDestroy();
    }

    public void requestBuyInfo() {
        // The fetch runs on the io scheduler and delivers on the main thread, where bindBuyInfo
        // touches views; errors are ignored, leaving the last shown data in place.
        ChargeRepository.fetchVipBuyInfo().subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {

                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<VipBuyNoInfo>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        buyInfoDisposables.add(d);
                    }

                    @Override
                    public void onSuccess(VipBuyNoInfo buyNoInfo) {
                        bindBuyInfo(buyNoInfo);
                    }

                    @Override
                    public void onError(Throwable throwable) {

                    }
                });
    }
}
