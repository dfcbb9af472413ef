/*
 * Builds the profile tab: the current user's avatar, name, id, age badge, level and tag icons,
 * guardian counts, two menu panels and a banner. refreshUserInfo runs on every resume. It reads
 * the cached user from ApiService, fills the header, creates the two MineControlView panels once
 * and asks MinePresenter for extended info, which showUserExtInfo passes to both panels. The menu
 * is requested in initDo, and showMineMenu splits it by group index between the panels and the
 * banner. userInfo is the shared state that label building, the profile and message clicks and
 * onHiddenChanged depend on, and they do nothing while it is null.
 */
package com.jaltarel.gchat.module.mine;

import app.api.ApiService;
import app.imagepicker.ScreenUtils;
import app.util.PicassoUtils;
import app.manager.IconConfigManager;
import app.browser.ActivityRouter;
import link.LinkRouter;
import image.ImageLoader;
import popup.CustomPopup;
import app.dialog.LoadingDialog;
import app.social.view.MineView;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.netease.nim.uikit.R;
import com.dalretec.modellib.data.model.IconInfo;
import com.dalretec.modellib.data.model.MenuEntity;
import com.dalretec.modellib.data.model.MineMenuEntity;
import com.dalretec.modellib.data.model.SystemSettings;
import com.dalretec.modellib.data.model.UserExtInfo;
import com.dalretec.modellib.data.model.UserInfo;
import com.dalretec.modellib.data.model.UserInfo_Guardstat;
import com.jaltarel.gchat.base.BaseMainFragment;
import com.jaltarel.gchat.module.mine.view.MineControlView;
import com.jaltarel.gchat.mvp.presenter.MinePresenter;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.config.IndicatorConfig;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;

import io.realm.RealmList;

import java.util.List;

public class MineFragment extends BaseMainFragment implements MineView {

    @BindView(R.id.tv_vip)
    public TextView tvVip;
    @BindView(R.id.iv_head)
    public ImageView ivHead;
    @BindView(R.id.tv_name)
    public TextView tvName;
    @BindView(R.id.tv_id)
    public TextView tvId;
    @BindView(R.id.tv_iguard_num)
    public TextView tvIGuardNum;
    @BindView(R.id.tv_guardme_num)
    public TextView tvGuardMeNum;
    @BindView(R.id.tv_age)
    public TextView tv_age;
    @BindView(R.id.tv_arrow_right)
    public TextView tv_arrow_right;

    @BindView(R.id.ll_label) public LinearLayout ll_label;
    @BindView(R.id.content_rl)
    public FrameLayout content_rl;
    @BindView(R.id.function_rl)
    public FrameLayout function_rl;
    @BindView(R.id.bannerView)
    public Banner bannerView;

    // data
    public MinePresenter presenter;
    /**
     * Last user read from ApiService. It stays null until a refresh finds a current user.
     */
    public UserInfo userInfo;
    public SystemSettings systemSettings = new SystemSettings();
    /**
     * Both panels are created lazily in refreshUserInfo and kept from then on. Menu or ext-info
     * replies that arrive before the first refresh find them null, and those parts are skipped.
     */
    public MineControlView functionControlView;
    public MineControlView contentControlView;
    public LoadingDialog loadingDialog;

    /**
     * Tip popup currently shown. Each showTips call replaces it, and its close button dismisses
     * it.
     */
    public CustomPopup popupDialog;

    @Override
    public View getContentView() {
        return null;
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_mine;
    }

    /**
     * Creates the presenter with this fragment as its view and requests the menu. Its reply is
     * handled by showMineMenu.
     */
    @Override
    public void initDo() {
        presenter = new MinePresenter(this);
        loadingDialog = new LoadingDialog(getActivity());
        presenter.loadMineMenu();
    }

    @Override
    public void initView() {
    }

    @Override
    public boolean shouldShowTitleBar() {
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshUserInfo();
    }

    /**
     * When the tab becomes visible again, only the extended info is reloaded, using the user id
     * from the last refresh. A visibility change before any refresh is ignored.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if(!hidden && presenter != null && userInfo != null) {
            presenter.loadUserExtInfo(userInfo.realmGet$userid());
        }
    }

    /**
     * Detaches the presenter from this view before the base teardown. The presenter is null if
     * initDo never ran.
     */
    @Override
    public void onDestroy() {
        if (presenter != null) {
            presenter.detachView();
        }
        super.onDestroy();
    }

    /**
     * The profile and message clicks need a loaded user. The two guard labels open fixed web pages
     * in the in-app browser with localized titles and work without one.
     */
    @OnClick({R.id.ll_user_layout, R.id.iv_msg_new, R.id.tv_iguard_label, R.id.tv_guardme_label})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_user_layout:
                if (userInfo == null) return;
                ActivityRouter.openEditMain(getActivity());
                break;
            case R.id.iv_msg_new:
                if (userInfo == null) return;
                ActivityRouter.openFriendChat(getActivity(), userInfo.realmGet$userid());
                break;
            case R.id.tv_iguard_label:
                ActivityRouter.openBrowserSimple(getActivity(), "https://service.example/user/myguardian.php", getString(R.string.txt_guard_who), true);
                break;
            case R.id.tv_guardme_label:
                ActivityRouter.openBrowserSimple(getActivity(), "https://service.example/user/guardlist.php", getString(R.string.txt_guard_me), true);
                break;
        }
    }

    /**
     * Reads the user again on every call and returns early when there is none, leaving the
     * previous header in place.
     */
    public final void refreshUserInfo() {
        userInfo = ApiService.getCurrentUser();
        if(userInfo == null){
            return;
        }
        PicassoUtils.loadImage(userInfo.realmGet$avatar(), ivHead);
        tvName.setText(userInfo.realmGet$nickname());
        tvId.setText(getString(com.netease.nim.demo.R.string.format_id, userInfo.realmGet$username()));

        // Gender 1 gets the male badge background and icon, and any other value gets the female
        // ones.
        tv_age.setBackgroundResource((1 == userInfo.realmGet$gender()) ? R.drawable.bg_male_age : R.drawable.bg_female_age );
        tv_age.setCompoundDrawablesWithIntrinsicBounds((1 == userInfo.realmGet$gender()) ? R.drawable.ic_sex_male : R.drawable.ic_sex_female, 0, 0, 0);
        tv_age.setText(String.valueOf(userInfo.realmGet$age()));

        refreshLabels();

        UserInfo_Guardstat guardstat = userInfo.realmGet$guardstat();
        if (guardstat != null) {
            tvIGuardNum.setText(String.valueOf(guardstat.realmGet$iguard()));
            tvGuardMeNum.setText(String.valueOf(guardstat.realmGet$guardme()));
        }

        // removeAllViews before the first add clears whatever the layout put in the container, so
        // it holds only the one panel.
        if(contentControlView == null){
            content_rl.removeAllViews();
            contentControlView = new MineControlView(getActivity());
            content_rl.addView(contentControlView);
        }

        if(functionControlView == null) {
            function_rl.removeAllViews();
            functionControlView = new MineControlView(getActivity());
            function_rl.addView(functionControlView);
        }

        if(presenter != null){
            presenter.loadUserExtInfo(userInfo.realmGet$userid());
        }
    }

    @Override
    public void showUserExtInfo(UserExtInfo extInfo){
        // A null reply, or a finishing activity, is dropped; the next resume or show asks again.
        if(extInfo == null || getActivity() == null || getActivity().isFinishing()){
            return;
        }
        // Both panels receive the same ext info, and a panel that has not been created yet is
        // skipped.
        if(contentControlView != null){
            contentControlView.refreshItems(extInfo);
        }
        if(functionControlView != null){
            functionControlView.refreshItems(extInfo);
        }
    }

    /**
     * menu is a list of groups picked by index: groups 0 and 1 are both passed to the content
     * panel, group 2 to the banner and group 3 to the function panel. Indexes past the list size
     * are skipped. A null or empty group leaves its target as it was, except the banner, which is
     * hidden.
     */
    @Override
    public void showMineMenu(MineMenuEntity menuEntity) {
        List<List<MenuEntity>> menu = menuEntity.menu;
        if(menu == null){
            return;
        }
        int size = menu.size();
        if(size>=1){
            List<MenuEntity> list = menu.get(0);
            if(list!=null && list.size()>0){
                if(contentControlView != null){
                    contentControlView.setMenuData(list);
                }
            }
        }
        if(size>=2){
            List<MenuEntity> list = menu.get(1);
            if(list!=null && list.size()>0){
                if(contentControlView != null){
                    contentControlView.setMenuData(list);
                }
            }
        }
        // With fewer than three groups the banner's visibility is left as it was.
        if(size >=3){
            if(bannerView != null){
                List<MenuEntity> list = menu.get(2);
                if(list!=null && list.size()>0){
                    setupBanner(list);
                    bannerView.setVisibility(View.VISIBLE);
                }else{
                    bannerView.setVisibility(View.GONE);
                }
            }
        }
        if(size >=4){
            List<MenuEntity> list = menu.get(3);
            if(list!=null && list.size()>0){
                if(functionControlView != null){
                    functionControlView.setMenuData(list);
                }
            }
        }
    }

    /**
     * Sets a centered circle indicator and loads each image with radius 5 through ImageLoader. A
     * click opens the item's link through LinkRouter, and a null item is ignored. The banner
     * starts once it is set up.
     */
    public final void setupBanner(List<MenuEntity> banners){
        bannerView.setIndicatorGravity(IndicatorConfig.Direction.CENTER)
                .setIndicator(new CircleIndicator(getActivity()))
                .setAdapter(new BannerImageAdapter<MenuEntity>(banners) {
                    @Override
                    public void onBindView(BannerImageHolder holder, MenuEntity item, int position, int size) {
                        ImageLoader.loadRoundedImage(item.getImg_src(), holder.imageView, 5);
                    }
                })
                .setOnBannerListener(new OnBannerListener<MenuEntity>() {
                    @Override
                    public void OnBannerClick(MenuEntity menuEntity, int position) {
                        if (menuEntity == null) {
                            return;
                        }
                        LinkRouter.openLink(getActivity(), menuEntity.getImg_link());
                    }
                })
                .start();
        // The banner itself takes focus in touch mode, and its child views never receive focus.
        bannerView.setFocusableInTouchMode(true);
        bannerView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
    }

    /**
     * Adds one 14dp icon with a 5dp right margin to ll_label. A null labelInfo adds nothing, so
     * the caller's ImageView is dropped. Status "2" and status "1" each attach a different tip
     * popup, and any other status, null included, clears the click listener.
     */
    public final void addLabelIcon(IconInfo labelInfo, ImageView iv) {
        if (labelInfo != null) {
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.rightMargin = ScreenUtils.dp2px(5.0F); //单位转换
            iv.setLayoutParams(lp);
            ImageLoader.loadImageWithSize(labelInfo.realmGet$url(), iv, ScreenUtils.dp2px(14.0F), ScreenUtils.dp2px(14.0F));
            ll_label.addView(iv);
            if (labelInfo.realmGet$status()!=null && labelInfo.realmGet$status().equals("2")) {
                iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showTips(getString(R.string.new_star_tips));
                    }
                });
            } else if (labelInfo.realmGet$status()!=null && labelInfo.realmGet$status().equals("1")) {
                iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showTips(getString(R.string.face_star_tips));
                    }
                });
            } else{
                iv.setOnClickListener(null);
            }

        }
    }

    /**
     * Rebuilds the label row from scratch on each call, so removeAllViews keeps icons from
     * doubling. The first icon is the level tag. A user with gender 1 and wealth data gets
     * "wealth_<level>"; otherwise charm data gives "charm_<level>", so charm level 4 looks up
     * "charm_4". A gender-1 user without wealth data falls through to the charm branch. A null
     * lookup result adds no icon.
     */
    public final void refreshLabels() {
        if (userInfo == null) return;

        ll_label.removeAllViews();

        String totalTag = "";
        IconInfo totalTagInfo = null;
        if (userInfo.realmGet$gender() == 1 && userInfo.realmGet$tuhao() != null) {
            totalTag = String.format("wealth_%s", userInfo.realmGet$tuhao().realmGet$level());
        } else if (userInfo.realmGet$charm() != null) {
            totalTag = String.format("charm_%s", userInfo.realmGet$charm().realmGet$level());
        }
        totalTagInfo = IconConfigManager.getInstance().findIcon(totalTag);
        ImageView iconView = new ImageView(getContext());
        addLabelIcon(totalTagInfo, iconView);


        // VIP tags come first and top-right tags after them, each as its own icon following the
        // level icon. Either list may be null.
        RealmList<IconInfo> top_leftIcons = new RealmList<>();
        if (userInfo.realmGet$tags_vips() != null) {
            top_leftIcons.addAll(userInfo.realmGet$tags_vips());
        }
        if (userInfo.realmGet$tags_top_right() != null) {
            top_leftIcons.addAll(userInfo.realmGet$tags_top_right());
        }
        if (top_leftIcons.size() > 0) {
            for (int i = 0; i < top_leftIcons.size(); i++) {
                ImageView iv = new ImageView(getContext());
                addLabelIcon(top_leftIcons.get(i), iv);
            }
        }
    }

    /**
     * Each call inflates a new tip view and popup, as wide as the screen minus 30dp, with the
     * background dimmed at alpha 0.5. The popup is centered over the label row, and its close text
     * dismisses it.
     */
    public void showTips(String content) {
        View inflate = getLayoutInflater().inflate(R.layout.dialog_simple_tips, null, false);
        TextView content_tv = inflate.findViewById(R.id.content_tv);
        popupDialog = new CustomPopup.PopupDialogBuilder(getContext()).setDimBackground(true).setBackgroundAlpha(0.5f)
                .setContentView(inflate)
                .setSize(ScreenUtils.getScreenWidth(getContext()) - ScreenUtils.dp2px(getContext(), 30), ViewGroup.LayoutParams.WRAP_CONTENT)
                .build();

        inflate.findViewById(R.id.close_txt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupDialog.dismiss();
            }
        });
        content_tv.setText(content);
        popupDialog.showAtLocation(ll_label, Gravity.CENTER, 0, 0);
    }
}
