/*
 * Binds a single-layout list of mine-page menu rows, each with an icon, a label and a divider that
 * is hidden on the last row. Taps go through onMenuItemClick, which throttles fast repeats and
 * dispatches by the item's tag to screens, web pages, a support chat or the item's target link.
 * The current user and init config are captured once in the constructor and used for the face
 * verification and beauty checks.
 */
package com.jaltarel.gchat.adapter;

import app.api.ApiService;

import app.browser.ActivityRouter;

import app.config.UserDataStore;

import link.LinkRouter;

import app.util.ClickThrottle;
import app.util.ToastUtils2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.netease.nim.demo.R;
import com.netease.nim.demo.session.SessionHelper;
import com.dalretec.modellib.data.model.InitConfig;
import com.dalretec.modellib.data.model.InitConfig_Beauty;
import com.dalretec.modellib.data.model.MenuEntity;
import com.dalretec.modellib.data.model.UserInfo;
import com.jaltarel.gchat.module.face.RealVerifyAct;
import com.jaltarel.gchat.module.mine.VipCenterActivity;

import image.ImageLoader;

/**
 * 我的菜单列表适配器
 */
public class MineMenuAdapter extends BaseQuickAdapter<MenuEntity, BaseViewHolder> {
    /**
     * Snapshot taken at construction; used only by the face_auth case.
     */
    public UserInfo userInfo;
    /**
     * Snapshot taken at construction; used only by the setskin case.
     */
    public InitConfig initConfig;

    public MineMenuAdapter() {
        super(R.layout.item_mine_menu);
        userInfo = ApiService.getCurrentUser();
        initConfig = UserDataStore.getInstance().getInitConfig();
    }

    /**
     * Unknown tags fall through to default and do nothing; the view argument is not used.
     */
    public void onMenuItemClick(View view, MenuEntity item) {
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
                    // Shows the disabled toast only when the beauty default value is the string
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
                // A null user or a flag other than 0 shows the already-verified toast instead of
                // opening verification.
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
                LinkRouter.openLink((Activity) getContext(), item.getTarget());
                break;
            case "set_up": // 设置
                ActivityRouter.openSettings(getContext());
                break;
            default:
                break;
        }
    }

    @Override
    public void convert(BaseViewHolder helper, final MenuEntity item) {
        // setGone keeps the divider visible when its argument is true, so the divider shows on
        // every row but the last; with 5 items, only position 4 hides it.
        helper.setGone(com.netease.nim.uikit.R.id.line, helper.getPosition() != getData().size() - 1);
        helper.setText(R.id.tv_name, item.getLabel());
        ImageLoader.loadImage(item.getIcon(), helper.getView(R.id.iv_icon), ImageView.ScaleType.FIT_CENTER);
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The item is captured per bind, so a recycled row dispatches the item it was last
                // bound to.
                onMenuItemClick(v, item);
            }
        });
    }

    public Context getContext() {
        return mContext;
    }
}
