/*
 * Renders one row of the personal-centre menu and acts on taps, with its behaviour chosen by the
 * MenuEntity tag. setEntity must come first. It stores the entity, inflates one of two layouts
 * into this frame, caches the current user and calls initViews. initViews finds the child views,
 * loads the icon off the main thread, sets per-tag visibility and installs the click handler.
 * refreshData later fills values from a UserExtInfo, and onMenuItemClick routes each tap by tag,
 * sending unlisted tags to LinkRouter. The "disturb" row shares systemSettings, settingsLoaded and
 * loadingDialog across initViews, refreshData and updateCallAccept, so its toggle works only after
 * a settings fetch has succeeded.
 */
package com.jaltarel.gchat.module.mine.view;

import app.api.ApiService;

import app.api.FeeRateApi;

import app.imagepicker.ScreenUtils;

import app.util.ToastUtils2;

import app.browser.ActivityRouter;

import app.config.UserDataStore;

import image.ImageLoader;

import link.LinkRouter;

import guide.GuideComponent;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.binioter.guideview.Guide;
import com.binioter.guideview.GuideBuilder;
import com.netease.nim.demo.R;
import com.netease.nim.demo.session.SessionHelper;
import com.pingan.baselibs.base.BaseDialogFragment;
import com.pingan.baselibs.utils.PropertiesUtil;
import com.dalretec.modellib.data.model.InitConfig;
import com.dalretec.modellib.data.model.MenuEntity;
import com.dalretec.modellib.data.model.SystemSettings;
import com.dalretec.modellib.data.model.UserExtInfo;
import com.dalretec.modellib.data.model.UserInfo;
import com.jaltarel.gchat.dialog.BeautyTipsConfirmDialog;
import com.jaltarel.gchat.module.MainActivity;
import com.jaltarel.gchat.module.face.RealVerifyAct;
import com.jaltarel.gchat.module.mine.VipCenterActivity;

import app.dialog.LoadingDialog;

import app.net.ResultCallback;
import app.net.BaseResponse;

import app.net.ResponseCallback;

/**
 * @description: 个人中心自定义菜单
 **/
public class MineBaseView extends FrameLayout {

    /**
     * Set from inflate with this view as root, so it refers to this view itself, and child lookups
     * search the inflated layout through it.
     */
    public View itemView;
    public TextView labelView;
    public ImageView iconView;
    public TextView valueText;
    /**
     * Supplies the tag that every switch here dispatches on. It is read directly, so setEntity
     * must run before any other method.
     */
    public MenuEntity entity;
    public ImageView arrowView;
    public View extraView;
    /**
     * Current user from ApiService, cached in setEntity and re-read on each refreshData; its
     * gender and verification fields drive several branches.
     */
    public UserInfo userInfo;

    public RelativeLayout earningLayout;
    public TextView speedText;
    public TextView tipView;

    public LoadingDialog loadingDialog;
    /**
     * For the "disturb" row, holds the call-accept value: a placeholder until refreshData replaces
     * it with fetched settings, then updated locally after each successful change.
     */
    public SystemSettings systemSettings;
    public InitConfig initConfig;

    /**
     * Becomes true only when the settings fetch in refreshData succeeds, and nothing resets it.
     * While it is false, the disturb toggle shows a failure toast instead of sending a request.
     */
    private boolean settingsLoaded;

    public MineBaseView(Context context) {
        this(context, null);
    }

    public MineBaseView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MineBaseView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Tap dispatcher installed by the setOnClickListener override; the clicked view is ignored and
     * only the entity tag matters. Branches that cast getContext() need an Activity context, or a
     * FragmentActivity for the dialog.
     */
    private void onMenuItemClick(View v) {
        switch (entity.getTag()) {
            case "set_up":
                ActivityRouter.openSettings(getContext());
                break;
            case "income":
                ActivityRouter.openBrowserSimple(getContext(), "https://app.example/pay/income.php", getContext().getString(R.string.my_earnings), true);
                break;
            case "send_kefu":
                // Opens a chat with a fixed account id; the cast requires an Activity context.
                SessionHelper.startP2PSession((Activity) getContext(), "10000");
                break;
            case "pay":
                ActivityRouter.openChargeCoin(getContext());
                break;
            case "task":
                ActivityRouter.openBrowserSimple(getContext(), "https://app.example/user/task_center.php", getContext().getString(R.string.task_center), true);
                break;
            case "invitation":
                ActivityRouter.openBrowserSimple(getContext(), "https://app.example/pay/share.php", getContext().getString(R.string.share), true);
                break;
            case "vip":
                getContext().startActivity(new Intent(getContext(), VipCenterActivity.class));
                break;
            case "charge_set_up":
                // 自定义调价
                ActivityRouter.openPriceSetting(getContext());
                break;
            case "privacy_set_up":
                ActivityRouter.openBrowserSimple(getContext(), "https://app.example/setting/setprivacy.php", getContext().getString(R.string.privacy_setup), true);
                break;
            case "disturb":
                // 女性用户首次切换免打扰时先弹出提示
                if (!PropertiesUtil.getInstance().getBooleanByKey(PropertiesUtil.SpKey.DIALOG_NOTIFY_SETTING, false)
                        && getContext() instanceof Activity && userInfo != null && userInfo.realmGet$gender() == 2) {
                    BeautyTipsConfirmDialog tipsConfirmDialog = new BeautyTipsConfirmDialog();
                    // Confirming stores the flag, so later taps skip the dialog and reach the
                    // toggle below.
                    tipsConfirmDialog.setOkListener(() -> confirmBeautyTips(tipsConfirmDialog));

                    BaseDialogFragment.showDialogFragment((FragmentActivity) getContext(), tipsConfirmDialog);
                } else {
                    // A stored value of 1 becomes 2, and anything else becomes 1. The toggle waits
                    // until refreshData has fetched the real settings.
                    if (!settingsLoaded) {
                        ToastUtils2.showToastRes(R.string.set_failed);
                    } else {
                        // The price argument is passed as null. Example: a stored callaccept of 1
                        // sends 2, and the success callback then writes 2 back into
                        // systemSettings.
                        updateCallAccept(null, systemSettings.realmGet$callaccept() == 1 ? 2 : 1);
                    }
                }
                break;
            case "auto_say_hello":
                ActivityRouter.openSetSayHello(getContext());
                break;
            case "setskin":
                ToastUtils2.showToast("美颜功能暂未开启");
                break;
            case "face_auth":
                // Only an unverified user (value 0) is sent to verification; a verified or pending
                // state, or a null user, makes the tap do nothing.
                if (userInfo != null && userInfo.realmGet$is_real_verifty() == 0) {
                    getContext().startActivity(new Intent(getContext(), RealVerifyAct.class));
                }
                break;
            case "my_say_hello":
                ActivityRouter.openUsefulLanguage(getContext());
                break;
            default:
                // Any tag not listed above opens the entity's target through LinkRouter, again
                // requiring an Activity context.
                LinkRouter.openLink((Activity) getContext(), entity.getTarget());
                break;
        }
    }

    /**
     * Persists the tip-seen flag before dismissing, so the check in onMenuItemClick finds it true
     * on later taps.
     */
    public static void confirmBeautyTips(BeautyTipsConfirmDialog tipsConfirmDialog) {
        PropertiesUtil.getInstance().putBooleanByKey(PropertiesUtil.SpKey.DIALOG_NOTIFY_SETTING, true);
        tipsConfirmDialog.dismiss();
    }

    /**
     * 初始化views
     */
    public void initViews() {
        // Needs itemView and entity already set, which setEntity guarantees by calling this last.
        // Label and icon lookups may return null when the inflated layout lacks those ids, hence
        // the checks below.
        labelView = itemView.findViewById(R.id.tv_label);
        iconView = itemView.findViewById(R.id.iv_icon);
        arrowView = itemView.findViewById(R.id.iv_right_arrow);

        if (labelView != null) labelView.setText(entity.getLabel());
        // The icon is fetched on a plain background thread and applied on the UI thread, since
        // views may only be touched there; the cast requires an Activity context.
        new Thread() {
            @Override
            public void run() {
                Drawable drawable = ImageLoader.loadDrawable(entity.getIcon());
                ((Activity) getContext()).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (drawable != null) {
                            // A 24dp square bound is set because setCompoundDrawables draws with
                            // the drawable's existing bounds; a null drawable simply clears the
                            // left drawable.
                            drawable.setBounds(0, 0, ScreenUtils.dp2px(getContext(), 24), ScreenUtils.dp2px(getContext(), 24));
                        }
                        // A label, when present, takes the icon as its left drawable; the separate
                        // icon view is used only when there is no label.
                        if (labelView != null) {
                            labelView.setCompoundDrawables(drawable, null, null, null);
                        } else if (iconView != null) {
                            iconView.setImageDrawable(drawable);
                        }
                    }
                });
            }
        }.start();


        // Looked up for every row but used only by the tags that need them, so a layout missing
        // one of these ids matters only for those tags.
        valueText = itemView.findViewById(R.id.tv_value);
        extraView = itemView.findViewById(R.id.view_divider_vertical);

        earningLayout = itemView.findViewById(R.id.rl_earning_label);
        speedText = itemView.findViewById(R.id.tv_earning_label);
        tipView = itemView.findViewById(R.id.tv_task_tips);
        switch (entity.getTag()) {

            case "face_auth":
            case "task":
            case "my_say_hello":
                extraView.setVisibility(View.VISIBLE);
                break;
            case "income":
                // The income value is marked selected for any gender other than 1, and the pay
                // value below only for gender 1; both require a cached user.
                valueText.setSelected(userInfo.realmGet$gender() != 1);
                valueText.setVisibility(View.VISIBLE);
                break;
            case "pay":
                valueText.setSelected(userInfo.realmGet$gender() == 1);
                valueText.setVisibility(View.VISIBLE);
                break;

            case "auto_say_hello":
                if (itemView == null) {
                    return;
                }
                // The guide is deferred to a later main-thread message via post rather than shown
                // during setup.
                itemView.post(this::showGuide);
                valueText.setVisibility(View.VISIBLE);
                break;

            case "disturb":
                // Placeholder settings stand in until the fetch in refreshData. loadingDialog is
                // created only here, and updateCallAccept is reached only from this tag.
                systemSettings = new SystemSettings();
                loadingDialog = new LoadingDialog(getContext());
                break;

            default:
                valueText.setVisibility(View.VISIBLE);
                break;
        }
        // The override at the bottom of the class ignores the argument; this call is what installs
        // the tap dispatcher.
        setOnClickListener(null);
    }

    /**
     * 隐藏不需要的布局
     */
    public void hideUnusedViews() {
        // Both ids must exist in whichever layout setEntity inflated, because the lookup results
        // are used directly.
        findViewById(R.id.view_divider).setVisibility(View.GONE);
        findViewById(R.id.view_item_device).setVisibility(View.GONE);
    }

    /**
     * 设置在线免打扰状态
     */
    public void updateCallAccept(final Integer videoPrice, final Integer callaccept) {
        // Requires loadingDialog, which exists only for the "disturb" row; the dialog is dismissed
        // in both callbacks.
        loadingDialog.show();
        FeeRateApi.updateSettings(videoPrice, callaccept, null, null)
                .subscribe(new ResultCallback<BaseResponse>() {
                    @Override
                    public void onError(String errorMsg) {
                        ToastUtils2.showToastRes(R.string.set_failed);
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onSuccess(BaseResponse data) {
                        ToastUtils2.showToastRes(com.netease.nim.uikit.R.string.set_success);
                        // A null callaccept leaves local state, arrow and online status untouched.
                        // Example: a callaccept of 2 selects the arrow and passes false to
                        // MainActivity, while 1 clears the selection and passes true. The context
                        // must be a MainActivity.
                        if (callaccept != null) {
                            systemSettings.realmSet$callaccept(callaccept);
                            // 更新箭头
                            arrowView.setSelected(systemSettings.realmGet$callaccept() != 1);
                            // 更新在线状态
                            ((MainActivity) getContext()).updateOnlineStatus(systemSettings.realmGet$callaccept() == 1);
                        }
                        loadingDialog.dismiss();
                    }
                });
    }

    /**
     * 刷新数据显示
     */
    public void refreshData(UserExtInfo userExtInfo) {
        // Re-reads the current user so the face_auth branch sees the latest verification state.
        // userExtInfo must be non-null for the vip, income, pay, task and my_say_hello tags.
        userInfo = ApiService.getCurrentUser();

        switch (entity.getTag()) {
            case "vip":
                // A null or empty field becomes an empty string, so setHtmlText always receives a
                // non-null value.
                setHtmlText(valueText, TextUtils.isEmpty(userExtInfo.is_vip) ? "" : userExtInfo.is_vip);
                break;
            case "disturb":
                // The stored READ_CACHE flag is passed straight to the fetch. On success the
                // placeholder is replaced and the toggle is unlocked. Errors are ignored, so
                // settingsLoaded stays false and taps keep showing the failure toast.
                FeeRateApi.getSystemSettings(PropertiesUtil.getInstance().getBooleanByKey(PropertiesUtil.SpKey.READ_CACHE, false))
                        .subscribe(new ResponseCallback<SystemSettings>() {
                    @Override
                    public void onSafeNext(SystemSettings data) {
                        systemSettings = data;
                        settingsLoaded = true;
                        arrowView.setSelected(systemSettings.realmGet$callaccept() != 1);
                    }

                    @Override
                    public void onError(String errorMsg) {

                    }
                });
                break;
            case "income":
                if (userExtInfo.myEarning != null) {
                    setHtmlText(valueText, TextUtils.isEmpty(userExtInfo.myEarning.shell) ? "" : userExtInfo.myEarning.shell);

                    if (userExtInfo.myEarning.speed != null) {
                        // Selected only when the speed text is non-empty and lacks the 暂无 marker;
                        // a null speed (below) gives the same unselected result.
                        earningLayout.setSelected(!(TextUtils.isEmpty(userExtInfo.myEarning.speed) || userExtInfo.myEarning.speed.contains("暂无")));
                    } else {
                        earningLayout.setSelected(false);
                    }
                    // The same test picks the text: a speed that is empty or contains 暂无 shows the
                    // fallback 无加速 instead.
                    setHtmlText(speedText, !TextUtils.isEmpty(userExtInfo.myEarning.speed) && !userExtInfo.myEarning.speed.contains("暂无") ? userExtInfo.myEarning.speed : "无加速");

                } else {
                    earningLayout.setSelected(false);
                    speedText.setText("无加速");
                }
                // Shown in both branches, whether or not earnings data arrived.
                earningLayout.setVisibility(View.VISIBLE);

                break;

            case "pay":
                setHtmlText(valueText, TextUtils.isEmpty(userExtInfo.gold_balance) ? "" : userExtInfo.gold_balance);
                break;

            case "task":
                // Shown only for the exact string "1"; null or any other value hides the tip.
                tipView.setVisibility("1".equals(userExtInfo.taskCenterTip) ? View.VISIBLE : View.GONE);
                break;

            case "my_say_hello":
                // Shown only when my_say_hello_dot equals 1, and hidden for any other value.
                tipView.setVisibility(1 == userExtInfo.my_say_hello_dot ? View.VISIBLE : View.GONE);
                break;

            case "face_auth":
                // Any value other than 1 or 2, including 0, takes the default branch, which hides
                // the status text and shows the extra view. A cached user is required here.
                switch (userInfo.realmGet$is_real_verifty()) {
                    default: // 未认证
                        valueText.setVisibility(GONE);
                        extraView.setVisibility(VISIBLE);
                        break;
                    case 1: // 已认证
                        valueText.setVisibility(VISIBLE);
                        extraView.setVisibility(GONE);
                        valueText.setText("已认证");
                        break;
                    case 2: // 审核中
                        valueText.setVisibility(VISIBLE);
                        extraView.setVisibility(GONE);
                        valueText.setText("审核中");
                        break;
                }
                break;
        }
    }

    /**
     * 设置html
     *
     * @param tv 文本
     * @param s  文本
     */
    @SuppressWarnings("deprecation")
    public void setHtmlText(TextView tv, String s) {
        // Html.fromHtml with a flags argument exists from API 24 (N). Older releases use the
        // one-argument form, which is why the deprecation warning is suppressed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            tv.setText(Html.fromHtml(s, Html.FROM_HTML_MODE_LEGACY));
        } else {
            tv.setText(Html.fromHtml(s));
        }
    }

    /**
     * 指引布局
     */

    public void showGuide() {
        // Returns early when there is no context or no inflated row to point at.
        if (getContext() == null || itemView == null) return;
        // Shown only while the stored guide flag is false. The flag is set right after show, so
        // later calls return without showing the guide again.
        if (!PropertiesUtil.getInstance().getBooleanByKey(PropertiesUtil.SpKey.AUTO_SET_SAY_HELLO_GUIDE, false)) {

            GuideBuilder builder = new GuideBuilder();
            // Dims the screen with an alpha of 150; with outside touch and auto-dismiss off,
            // touches on the overlay do not close it.
            builder.setTargetView(itemView)//设置目标组件
                    .setAlpha(150)
                    .setOverlayTarget(false)
                    .setOutsideTouchable(false)
                    .setAutoDismiss(false);

            GuideBuilder.OnVisibilityChangedListener listener = new GuideBuilder.OnVisibilityChangedListener() {
                @Override
                public void onShown() {
                }

                @Override
                public void onDismiss() {

                }
            };
            builder.setOnVisibilityChangedListener(listener);

            GuideComponent component = new GuideComponent();
            builder.addComponent(component);

            Guide guide = builder.createGuide();
            // The guide exists only after createGuide, which uses the component added above, so
            // the component can be handed its guide only afterwards.
            component.setGuide(guide);
            guide.show((Activity) getContext());

            PropertiesUtil.getInstance().putBooleanByKey(PropertiesUtil.SpKey.AUTO_SET_SAY_HELLO_GUIDE, true);
        }
    }

    /**
     * 设置实体
     *
     * @param entity 实体
     */
    public void setEntity(MenuEntity entity) {
        // Single entry point for a row: it stores the entity, inflates, caches the user and
        // config, then runs initViews, which depends on all of these.
        this.entity = entity;
        // The disturb row uses its own layout; every other tag shares the generic menu item
        // layout.
        if (!"disturb".equals(entity.getTag())) {
            itemView = LayoutInflater.from(getContext()).inflate(R.layout.item_menu_mine, this);
        } else {
            itemView = LayoutInflater.from(getContext()).inflate(R.layout.item_menu_mine_disturb_mode, this);
        }
        userInfo = ApiService.getCurrentUser();
        initConfig = UserDataStore.getInstance().getInitConfig();

        initViews();
    }

    @Override
    public void setOnClickListener(@Nullable OnClickListener l) {
        // Whatever listener is passed is discarded and every click goes to onMenuItemClick, so
        // callers cannot replace the menu behaviour through this method.
        super.setOnClickListener(v -> onMenuItemClick(v));
    }
}
