/*
 * Binds the mine-page menu as a multi-type list. Type 0 rows show a grid cell with an HTML tip,
 * and type 1 rows show the VIP block that holds the do-not-disturb switch. Clicks are routed by
 * each item's tag to screens, web pages, chat or links, using the user and config captured when
 * the adapter is created. The disturb state is fetched from system settings on the first type 1
 * bind and cached in disturbEnabled. Clicks on the disturb item hand that state to an
 * OnMenuActionListener instead of changing it here.
 */
package com.jaltarel.gchat.adapter;

import app.api.ApiService;
import app.api.FeeRateApi;

import app.browser.ActivityRouter;

import app.config.UserDataStore;

import link.LinkRouter;

import app.net.ResponseCallback;

import app.util.ClickThrottle;
import app.util.ToastUtils2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.netease.nim.demo.R;
import com.netease.nim.demo.session.SessionHelper;
import com.pingan.baselibs.utils.PropertiesUtil;
import com.dalretec.modellib.data.model.InitConfig;
import com.dalretec.modellib.data.model.InitConfig_Beauty;
import com.dalretec.modellib.data.model.MenuEntity;
import com.dalretec.modellib.data.model.SystemSettings;
import com.dalretec.modellib.data.model.UserInfo;
import com.jaltarel.gchat.module.face.RealVerifyAct;
import com.jaltarel.gchat.module.mine.VipCenterActivity;

import java.util.List;

import image.ImageLoader;

/**
 * 我的菜单列表适配器
 */
public class MineContentMenuAdapter extends BaseMultiItemQuickAdapter<MenuEntity, BaseViewHolder> {
    /**
     * Set from fetched settings in bindDisturbSwitch or through setDisturbEnabled, and read both
     * when rebinding the switch and when a disturb click is reported.
     */
    public boolean disturbEnabled;//是否开启免打扰
    /**
     * May be null, in which case disturb clicks do nothing.
     */
    public OnMenuActionListener menuListener;
    /**
     * Only the first bind of a type-1 item fetches settings. Later binds reuse the cached flag,
     * and a failed fetch is tried again on the next bind.
     */
    public boolean needsBinding = true;//是否需要首次绑定开关状态
    public UserInfo userInfo;
    public InitConfig initConfig;

    public MineContentMenuAdapter(List<MenuEntity> data) {
        super(data);
        addItemType(0, R.layout.item_gridview);
        addItemType(1, R.layout.item_mine_vip);
        // User and config are read once here; later changes to either are not seen by click
        // handling until a new adapter is made.
        userInfo = ApiService.getCurrentUser();
        initConfig = UserDataStore.getInstance().getInitConfig();
    }

    public void clearMenuListener() {
        menuListener = null;
    }

    /**
     * 绑定免打扰开关
     *
     * @param view 开关item布局view
     */
    public final void bindDisturbSwitch(final View view) {
        // 获取用户配置信息
        FeeRateApi.getSystemSettings(PropertiesUtil.getInstance().getBooleanByKey(PropertiesUtil.SpKey.READ_CACHE, false))
                .subscribe(new ResponseCallback<SystemSettings>() {
                    @Override
                    public void onSafeNext(SystemSettings data) {
                        // A null result counts as disturb off. callaccept 1 also means off and any
                        // other value means on, and the switch view's selected state mirrors the
                        // flag.
                        setDisturbEnabled(data != null && data.realmGet$callaccept() != 1);
                        view.setSelected(disturbEnabled);
                    }

                    @Override
                    public void onError(String err) {
                        // Clearing the flag lets the next type 1 bind fetch again; the view keeps
                        // its current state.
                        needsBinding = true;
                    }
                });
    }

    public Context getContext() {
        return mContext;
    }

    public void onMenuItemClick(View view, MenuEntity item, int position) {
        // Repeated taps within the ClickThrottle window are ignored.
        if (ClickThrottle.isFastClick()) {
            return;
        }
        switch (item.getTag()) {
            case "my_say_hello": // 常用语
                ActivityRouter.openUsefulLanguage(getContext());
                break;
            case "task": // 任务
                ActivityRouter.openBrowserSimple(getContext(), "https://service.example/user/task_center.php", getContext().getString(R.string.my_task), true);
                break;
            case "invitation": // 邀请
                ActivityRouter.openBrowserSimple(getContext(), "https://service.example/pay/share.php", getContext().getString(R.string.my_invitation), true);
                break;
            case "send_kefu": // 联系客服
                // Casts the adapter's context to Activity, so it must come from an Activity; the
                // link cases below need the same.
                SessionHelper.startP2PSession((Activity) getContext(), "10000");
                break;
            case "income": // 收入
                ActivityRouter.openBrowserSimple(getContext(), "https://service.example/pay/income.php", getContext().getString(R.string.my_earnings), true);
                break;
            case "pay": // 充值
                ActivityRouter.openChargeCoin(getContext());
                break;
            case "vip": // 贵族
                getContext().startActivity(new Intent(getContext(), VipCenterActivity.class));
                break;
            case "setskin": // 美颜
                if (initConfig != null) {
                    InitConfig_Beauty beauty = initConfig.realmGet$beauty();
                    // Beauty counts as disabled only when the config's default value is the string
                    // -1.
                    if (beauty != null && "-1".equals(beauty.realmGet$defaultSe())) {
                        ToastUtils2.showToast("美颜功能暂未开启");
                        return;
                    }
                }
                break;
            case "privacy_set_up": // 隐私设置
                ActivityRouter.openBrowserSimple(getContext(), "https://service.example/setting/setprivacy.php", getContext().getString(R.string.privacy), true);
                break;
            case "face_auth": // 人脸认证
                // Verification opens only for a known user whose flag is 0; a missing user or any
                // other value shows the already-verified toast.
                if (userInfo != null && userInfo.realmGet$is_real_verifty() == 0) {
                    getContext().startActivity(new Intent(getContext(), RealVerifyAct.class));
                } else {
                    ToastUtils2.showToast("你已认证过了");
                    return;
                }
                break;
            case "charge_set_up": // 价格设置
                ActivityRouter.openPriceSetting(getContext());
                break;
            case "blacklist": // 黑名单
            case "agreement": // 服务协议
                // Both tags open the link held in the item's target.
                LinkRouter.openLink((Activity) getContext(), item.getTarget());
                break;
            case "set_up": // 设置
                ActivityRouter.openSettings(getContext());
                break;
            case "disturb": // 设置免打扰
                if (menuListener != null) {
                    // Passes action 1 when disturb is on and 2 when it is off, with a null item;
                    // the adapter's own flag is not changed here.
                    menuListener.onItemAction(null, disturbEnabled ? 1 : 2, position);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void convert(BaseViewHolder helper, MenuEntity item) {
        // needsBinding turns false as soon as the request starts, so a second type 1 bind before
        // the response arrives shows the old flag.
        if (helper.getItemViewType() == 1) {
            if (needsBinding) {
                bindDisturbSwitch(helper.getView(R.id.iv_disturb));
                needsBinding = false;
            } else {
                helper.getView(R.id.iv_disturb).setSelected(disturbEnabled);
            }
        } else {
            // An empty description is replaced by a single space.
            helper.setText(R.id.tip, !TextUtils.isEmpty(item.realmGet$desc()) ? Html.fromHtml(item.realmGet$desc()) : " ");
        }
        ImageLoader.loadImage(item.getIcon(), helper.getView(R.id.iv_icon), ImageView.ScaleType.CENTER_INSIDE);
        helper.setText(R.id.tv_name, item.getLabel());
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The position is read at click time, so it stays correct after items move.
                onMenuItemClick(v, item, helper.getLayoutPosition());
            }
        });
    }

    public void setDisturbEnabled(boolean enabled) {
        this.disturbEnabled = enabled;
    }

    /**
     * Callback for disturb clicks; onMenuItemClick always passes a null item.
     */
    public interface OnMenuActionListener {
        void onItemAction(Integer item, Integer action, int position);
    }

    public void setOnMenuActionListener(OnMenuActionListener listener) {
        this.menuListener = listener;
    }
}
