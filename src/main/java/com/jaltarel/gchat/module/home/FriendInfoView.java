/*
 * Builds a profile header for a user. It inflates friend_info_view, binds its child views with
 * ButterKnife and fills each section from a UserInfo. bindUserInfo is the main entry: it records
 * userId, sets up the guardian bar, then calls the section binders for signature, labels, album,
 * VIP icons, medals and live status. Each binder hides or leaves its section when its data is null
 * or empty. setGiftSum is called from outside with a total that is already formatted. Construction
 * also starts an init-config load when no icon configuration is held yet.
 */
package com.jaltarel.gchat.module.home;

import app.api.AppInitRepository;

import app.imagepicker.ScreenUtils;
import app.util.GsonUtils;
import app.util.PicassoUtils;
import app.util.ToastUtils2;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.browser.ActivityRouter;
import app.manager.IconConfigManager;
import image.ImageLoader;
import link.LinkRouter;
import app.net.ResultCallback;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.netease.nim.demo.R;
import com.netease.nim.uikit.rabbit.guard.GuardUtils;
import com.dalretec.modellib.data.model.IconInfo;
import com.dalretec.modellib.data.model.InitConfig;
import com.dalretec.modellib.data.model.LabelInfo;
import com.dalretec.modellib.data.model.MedalModel;
import com.dalretec.modellib.data.model.MedalsInfo;
import com.dalretec.modellib.data.model.Plist;
import com.dalretec.modellib.data.model.UserAlbumInfo;
import com.dalretec.modellib.data.model.UserInfo;
import com.dalretec.modellib.data.model.UserInfo_Live;
import com.jaltarel.gchat.module.home.adapter.MedalAdapter;
import com.jaltarel.gchat.module.mine.ManagePhotoActivity;
import com.jaltarel.gchat.module.mine.PhotoViewActivity;
import com.jaltarel.gchat.module.mine.adapter.FriendInfoPhotoAdapter;

import java.util.ArrayList;
import java.util.List;

public class FriendInfoView extends FrameLayout {

    @BindView(R.id.tv_signature)
    public TextView tvSignature;
    @BindView(R.id.rv_label)
    public RecyclerView rv_label;
    @BindView(R.id.tv_num_photo)
    public TextView tv_num_photo;
    @BindView(R.id.rv_photo)
    public RecyclerView rv_photo;
    @BindView(R.id.ll_album)
    public LinearLayout ll_album;
    @BindView(R.id.vip_ll)
    public LinearLayout vip_ll;
    @BindView(R.id.guard_bar)
    public View guardBar;
    @BindView(R.id.vip_bar)
    public View vipBar;
    @BindView(R.id.vip_bar_divider)
    public View vipBarDivider;
    @BindView(R.id.iv_guard)
    public RoundedImageView ivGuard;
    @BindView(R.id.tv_guard_title)
    public TextView tvGuardTitle;
    @BindView(R.id.tv_guard_subtitle)
    public TextView tvGuardSubtitle;
    @BindView(R.id.iv_guard_icon)
    public ImageView ivGuardIcon;
    @BindView(R.id.tv_guard_score)
    public TextView tvGuardScore;
    @BindView(R.id.tv_gift_sum)
    public TextView tvGiftSum;
    @BindView(R.id.ll_medal)
    public LinearLayout ll_medal;
    @BindView(R.id.rv_medals)
    public RecyclerView rvMedals;
    @BindView(R.id.medal_title)
    public TextView medalTitle;
    @BindView(R.id.medal_subtitle)
    public TextView medalSubtitle;
    @BindView(R.id.ll_live)
    public LinearLayout ll_live;
    @BindView(R.id.tv_live_level)
    public TextView tv_live_level;
    @BindView(R.id.tv_live_value)
    public TextView tv_live_value;
    @BindView(R.id.iv_live_label)
    public ImageView iv_live_label;
    @BindView(R.id.tv_live_state)
    public TextView tv_live_state;


    /**
     * Null until bindUserInfo runs. The medal click handler reads it to build the medals page
     * link.
     */
    public String userId;

    /**
     * Used to inflate the layout, to build layout managers and to launch the album, photo and
     * browser screens.
     */
    public Activity activity;


    public FriendInfoView(@NonNull Activity activity) {
        super(activity);
        this.activity = activity;
        initViews();
    }

    public void setGiftSum(String sum) {
        tvGiftSum.setText(sum);
    }

    /**
     * The count text is taken before the placeholder is inserted, so viewing your own profile with
     * 3 photos shows "3张" while the list holds 4 items. The insert changes the caller's list in
     * place, so binding the same albumInfo twice adds a second empty entry. Because of the
     * placeholder, your own album is never empty and always stays visible.
     */
    public final void bindAlbum(UserAlbumInfo albumInfo, boolean isMySelf) {
        if (albumInfo != null && albumInfo.realmGet$album() != null) {
            tv_num_photo.setText(String.format("%s张", albumInfo.realmGet$album().size()));
            if (isMySelf) {//如果是查看自己信息，在相册最开始添加一个空项，作为相册管理入口
                Plist plist = new Plist();
                albumInfo.realmGet$album().add(0, plist);
            }
            if (albumInfo.realmGet$album().isEmpty()) {
                ll_album.setVisibility(GONE);
            } else {
                ll_album.setVisibility(VISIBLE);
                LinearLayoutManager layoutManager = new LinearLayoutManager(activity,LinearLayoutManager.HORIZONTAL,false);
                rv_photo.setLayoutManager(layoutManager);
                BaseQuickAdapter adapter = new FriendInfoPhotoAdapter();
                adapter.setNewData(albumInfo.realmGet$album());
                rv_photo.setAdapter(adapter);
                adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter quickAdapter, View view, int position) {
                        // Rebuilds the photo list on each tap and drops entries with an empty src,
                        // such as the placeholder. The position passed on is still the adapter
                        // position, so for your own profile it is one more than the photo's index
                        // in dataList.
                        List<Plist> albumList = new ArrayList<>();
                        for (int i = 0; i < albumInfo.realmGet$album().size(); i++) {
                            if (!TextUtils.isEmpty(albumInfo.realmGet$album().get(i).realmGet$src())) {//过滤掉图片地址为空的项，如相册管理入口
                                albumList.add(albumInfo.realmGet$album().get(i));
                            }
                        }
                        if (isMySelf && position == 0) {//点击相册的第一个时，跳转到相册管理
                            ActivityRouter.openActivityWithExtra(activity, ManagePhotoActivity.class, "album_photo", GsonUtils.toJson(albumList));
                        } else {//点击列表中的其他选项，放大图片
                            Intent intent = new Intent(activity, PhotoViewActivity.class);
                            intent.putExtra("type", 2);
                            intent.putExtra("position", position);
                            intent.putExtra("isMe", isMySelf);
                            intent.putExtra("dataList", GsonUtils.toJson(albumList));
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            activity.startActivity(intent);
                        }
                    }
                });
            }
        }
    }

    public final void initViews() {
        View v = LayoutInflater.from(activity).inflate(R.layout.friend_info_view, this);
        ButterKnife.bind(v, this);
        // 图标配置尚未加载时，请求初始化配置
        if (IconConfigManager.getInstance().getIcons() == null) {
            // The view does not wait for the result, and the error callback does nothing, so a
            // failed load leaves the icon configuration unset.
            AppInitRepository.loadInitConfig().subscribe(new ResultCallback<InitConfig>() {
                @Override
                public void onError(String err) {
                }
            });
        }
    }

    /**
     * A null MedalsInfo returns before touching visibility, so the section keeps its layout
     * default. A non-null MedalsInfo shows the section and its titles even when the medal list is
     * empty, but then no grid adapter is set. Tapping any medal opens the same medals page for
     * userId, whatever the position.
     */
    public final void bindMedals(MedalsInfo medals) {
        if (medals == null) {
            return;
        }
        ll_medal.setVisibility(VISIBLE);
        medalTitle.setText(medals.realmGet$title());
        medalSubtitle.setText(medals.realmGet$subtitle());
        List<MedalModel> medalList = medals.realmGet$medallist();
        if (medalList == null || medalList.isEmpty()) {
            return;
        }
        GridLayoutManager layoutManager = new GridLayoutManager(this.activity, 4);
        // Turning off nested scrolling keeps the four-column grid from scrolling by itself inside
        // its parent. setFocusable(false) stops the grid from taking focus when it is filled.
        rvMedals.setNestedScrollingEnabled(false);
        rvMedals.setLayoutManager(layoutManager);
        BaseQuickAdapter<MedalModel, BaseViewHolder> adapter = new MedalAdapter();
        adapter.setNewData(medalList);
        rvMedals.setAdapter(adapter);
        rvMedals.setFocusable(false);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter quickAdapter, View view, int position) {
                String url = "https://service.example/user/medals.php?userid=" + userId;
                ActivityRouter.openBrowserSimple(activity, url, medals.realmGet$title(), true);
            }
        });
    }

    /**
     * Clears previously added icons first so rebinding does not duplicate them. An empty or null
     * list hides the bar and its divider.
     */
    public final void bindVipIcons(List<IconInfo> vip_tag) {
        vip_ll.removeAllViews();
        if (vip_tag == null || vip_tag.size() == 0) {
            vipBar.setVisibility(View.GONE);
            vipBarDivider.setVisibility(View.GONE);
            return;
        }
        vipBar.setVisibility(View.VISIBLE);
        vipBarDivider.setVisibility(View.VISIBLE);

        for (int i = 0; i < vip_tag.size(); i++) {
            IconInfo iconInfo = vip_tag.get(i);
            ImageView img = new ImageView(getContext());
            // 高度固定14dp，宽度按图标宽高比计算，缺少宽高时取70dp
            int width = iconInfo.realmGet$w() == 0 || iconInfo.realmGet$h() == 0 ? 70 : 14 * iconInfo.realmGet$w() / iconInfo.realmGet$h();
            int widthDP = (int) ScreenUtils.dp2px(width);
            int heightDP = (int) ScreenUtils.dp2px(14);
            ImageLoader.loadImageWithSize(iconInfo.realmGet$url(), img, widthDP, heightDP);
            // The computed size goes only to the image loader, and the view itself wraps its
            // content. Every icon, including the last, gets a 5dp right margin.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics());
            layoutParams.rightMargin = margin;
            vip_ll.addView(img, layoutParams);
        }
    }

    /**
     * Hides the live section when there is no live info or no xingguang entry. Otherwise it shows
     * the titled level, the value, the icon and a state string.
     */
    public final void bindLive(UserInfo_Live live) {
        if (live == null || live.realmGet$xingguang() == null) {
            ll_live.setVisibility(GONE);
        } else {
            ll_live.setVisibility(VISIBLE);
            final String content = "<font color=\"#ff5c81\">%s</font>主播";
            String text = String.format(content, live.realmGet$xingguang().realmGet$title());
            // The two-argument fromHtml is used from Android N onward, and the single-argument
            // form is kept for older versions.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                tv_live_level.setText(Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY));
            } else {
                tv_live_level.setText(Html.fromHtml(text));
            }
            tv_live_value.setText(String.format("%s星光", live.realmGet$xingguang().realmGet$value()));
            ImageLoader.loadImage(live.realmGet$xingguang().realmGet$icon(), iv_live_label, ImageView.ScaleType.CENTER_INSIDE);
            String state = "未开播";

            // Only status 1 counts as live. A "voice" category shows "聊天室" and any other category
            // shows "正在直播中". Every other status keeps "未开播".
            if (live.realmGet$status() == 1) {
                state = "voice".equals(live.realmGet$live_category()) ? "聊天室" : "正在直播中";
            }
            tv_live_state.setText(state);
        }
    }

    /**
     * A null userInfo shows a toast and returns with nothing bound. userId is stored before the
     * section binders run, so the medal link built in bindMedals' click handler has an id.
     */
    public void bindUserInfo(final UserInfo userInfo, boolean isMySelf) {
        if (userInfo == null) {
            ToastUtils2.showToast("初始化信息出错，请返回重试");
            return;
        }
        userId = userInfo.realmGet$userid();
        // The guardian bar appears only when a guardian exists and its isAngel is non-null. This
        // check also makes the Integer comparisons with 1 further down safe from unboxing a null.
        if (userInfo.realmGet$guardian() == null || userInfo.realmGet$guardian().realmGet$isAngel() == null) {
            guardBar.setVisibility(GONE);
        } else {
            PicassoUtils.loadImage(userInfo.realmGet$guardian().realmGet$avatar(), ivGuard);
            tvGuardTitle.setText(userInfo.realmGet$guardian().realmGet$nickname());
            tvGuardSubtitle.setText(userInfo.realmGet$guardian().realmGet$description());
            if (userInfo.realmGet$guardian().realmGet$icon() != null && !TextUtils.isEmpty(userInfo.realmGet$guardian().realmGet$icon().realmGet$url())) {
                ivGuardIcon.setVisibility(VISIBLE);
                DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
                // The icon's w and h are treated as dp and converted to pixels before the resized
                // load.
                int w = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, userInfo.realmGet$guardian().realmGet$icon().realmGet$w(), displayMetrics);
                int h = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, userInfo.realmGet$guardian().realmGet$icon().realmGet$h(), displayMetrics);
                PicassoUtils.loadImageResized(userInfo.realmGet$guardian().realmGet$icon().realmGet$url(), ivGuardIcon, w, h);
            } else {
                ivGuardIcon.setVisibility(GONE);
            }


            if (userInfo.realmGet$guardian().realmGet$isAngel() == 1) {
                tvGuardScore.setVisibility(VISIBLE);
                tvGuardScore.setText(String.valueOf(userInfo.realmGet$guardian().realmGet$guardscore()));
            } else {
                tvGuardScore.setVisibility(GONE);
            }

            // On tap, a non-empty guardian url opens through LinkRouter first. Otherwise an
            // isAngel of 1 opens the guard detail page for this user. Any other value requests the
            // guard condition. getContext is cast to Activity, which holds because the constructor
            // passes an Activity to super.
            guardBar.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!TextUtils.isEmpty(userInfo.realmGet$guardian().realmGet$url())) {
                        LinkRouter.openLink((Activity) getContext(), userInfo.realmGet$guardian().realmGet$url());
                        return;
                    }

                    if (userInfo.realmGet$guardian().realmGet$isAngel() == 1) {
                        final String url = "https://service.example/user/guarddetail.php?userid=" + userInfo.realmGet$userid();
                        ActivityRouter.openBrowserSimple(activity, url, null, true);
                        return;
                    }

                    GuardUtils.requestGuardCondition(activity, userInfo.realmGet$userid());
                }
            });

            guardBar.setVisibility(VISIBLE);
        }


        tvSignature.setText(userInfo.realmGet$signtext());
        bindLabels(userInfo.realmGet$profile());
        bindAlbum(userInfo.realmGet$album_photo(), isMySelf);
        bindVipIcons(userInfo.realmGet$vip_tag());
        bindMedals(userInfo.realmGet$medals());
        bindLive(userInfo.realmGet$live());

        // Keeps the label list from taking or holding focus after binding.
        rv_label.setFocusable(false);
        rv_label.clearFocus();
    }

    /**
     * A null or empty list returns without clearing any earlier adapter, so labels from a previous
     * bind stay shown. Each non-empty call builds a new adapter using the item_label row layout.
     */
    public final void bindLabels(List<LabelInfo> labels) {
        if (labels == null || labels.isEmpty()) {
            return;
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        rv_label.setLayoutManager(layoutManager);
        BaseQuickAdapter adapter = new FriendInfoLabelAdapter(R.layout.item_label);
        adapter.setNewData(labels);
        rv_label.setAdapter(adapter);
    }
}
