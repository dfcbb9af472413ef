/*
 * Binds a home feed of three view types to their layouts: a banner header (type 0), type 1 friend
 * rows and type 2 friend rows. convert sends each item either to bindBanner or to bindFriendItem.
 * A friend row builds icon tag strips, coloured text tags, avatar and video sizing, and a greet
 * button. The greet button's click either opens a chat session or reports the row's data index
 * through the callback given to setCallback. A flag read once in the constructor switches type 1
 * to a simplified layout and turns off tags, video rate and the live badge. State shared between
 * calls is the two popup fields, the callback, gradeShow from the init config, and dataLoaded,
 * which setNewData sets.
 */
package com.jaltarel.gchat.module.home.adapter;

import popup.CustomPopup;

import app.imagepicker.ScreenUtils;

import app.util.ProxyCacheManager;
import app.util.PicassoUtils;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import app.config.UserDataStore;
import app.config.RealmManager;

import app.browser.ActivityRouter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.netease.nim.demo.session.SessionHelper;
import com.netease.nim.uikit.R;
import com.pingan.baselibs.utils.PropertiesUtil;
import com.pingan.baselibs.widget.MPVideoView;
import com.dalretec.modellib.data.model.BannerInfo;
import com.dalretec.modellib.data.model.BannerInfo_Gallery;
import com.dalretec.modellib.data.model.Friend;
import com.dalretec.modellib.data.model.IconInfo;
import com.dalretec.modellib.data.model.InitConfig;
import com.dalretec.modellib.data.model.UserTag;
import com.dalretec.modellib.data.model.home.BaseMultiItem;
import com.jaltarel.gchat.module.home.ItemClickStateCallback;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;

import app.manager.StatisticsUtil;

import link.LinkRouter;

import image.ImageLoader;

import java.util.List;

public class HomListAdapter extends BaseMultiItemQuickAdapter<BaseMultiItem, BaseViewHolder> {
    /**
     * Fixed for the adapter's lifetime, so rows built before and after a change to the stored user
     * flag cannot disagree.
     */
    public final boolean isSimpleMode;
    /**
     * Avatar height in pixels for type 2 rows and for every row in simple mode.
     */
    public int avatarSize = ScreenUtils.dp2px(74);
    /**
     * Avatar height for type 1 rows in normal mode; the video and shadow views are sized to match.
     */
    public int avatarSizeVideo = ScreenUtils.dp2px(233);
    /**
     * Gap between three avatar cells across the screen: for example (1080 - 3 * 300) / 2 = 90 px
     * for a 1080 px screen and a 300 px cell.
     */
    public int tagSpacing = (ScreenUtils.screenWidth - core.AppContext.getContext().getResources().getDimensionPixelSize(R.dimen.cell_avatar) * 3) / 2;
    /**
     * Stays false until the first setNewData call, whatever that call's data is.
     */
    public boolean dataLoaded = false;
    /**
     * Read once at construction and applied only to type 2 rows, where it hides the greet button.
     */
    public boolean hideGreet = UserDataStore.getInstance().isLimited();
    /**
     * Each showTipPopup call replaces this field; the close-button listener reads it at click time
     * to dismiss the current popup.
     */
    public CustomPopup tipPopup;
    public CustomPopup greetPopup;

    /**
     * Registers one layout per item type key. If the init config or its inner config is missing,
     * gradeShow stays 0 and the name badge strip never shows.
     */
    public HomListAdapter(List<BaseMultiItem> data) {
        super(data);
        isSimpleMode = UserDataStore.getInstance().isHuaweiLimited();
        addItemType(0, R.layout.cell_hom_top);
        addItemType(1, isSimpleMode ? R.layout.xcell_hom_list : R.layout.cell_hom_list);
        addItemType(2, R.layout.cell_hom_topmessage);
        InitConfig initConfig = UserDataStore.getInstance().getInitConfig();
        if (initConfig != null && initConfig.realmGet$config() != null) {
            gradeShow = initConfig.realmGet$config().realmGet$grade_show();
        }
    }

    /**
     * Fully rebinds a recycled holder. Every container is cleared or hidden on each bind so that
     * views from the previous friend do not leak into this one.
     */
    public final void bindFriendItem(BaseViewHolder helper, final Friend item, int itemType) {
        helper.itemView.setOnClickListener(v -> {
            openProfile(item);
        });


        ((TextView) helper.getView(com.netease.yunxin.nertc.nertcvideocall.R.id.tv_age)).setCompoundDrawablesWithIntrinsicBounds(item.realmGet$gender() == 1 ? R.drawable.ic_sex_male
                : R.drawable.ic_sex_female, 0, 0, 0);
        // Children are removed before the visibility decision, so even a hidden strip holds no
        // stale icons.
        LinearLayout tagsContainer = helper.getView(com.netease.nim.demo.R.id.ll_tags);
        tagsContainer.removeAllViews();
        // Only type 1 rows in normal mode with a non-empty tags list show this strip.
        if (!isSimpleMode && item.realmGet$tags() != null && !item.realmGet$tags().isEmpty() && (itemType == 1)) {
            DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
            for (int i = 0; i < item.realmGet$tags().size(); i++) {
                IconInfo iconInfo = item.realmGet$tags().get(i);
                if (iconInfo == null) continue;

                ImageView imageView = new ImageView(mContext);
                // Keeps the icon's aspect ratio at a 14dp height, with integer division before the
                // dp conversion: w=40, h=20 gives 40*14/20 = 28dp. A zero w or h falls back to a
                // 70dp width.
                int width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (iconInfo.realmGet$w() != 0 && iconInfo.realmGet$h() != 0 ? iconInfo.realmGet$w() * 14 / iconInfo.realmGet$h() : 70), dm);
                int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, dm);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
                // Only type 1 rows reach this branch, so the top margin is always 5dp here.
                params.topMargin = itemType == 1 ? ScreenUtils.dp2px(5) : 0;
                imageView.setLayoutParams(params);
                PicassoUtils.loadImage(iconInfo.realmGet$url(), imageView);
                // An icon whose status matches neither branch, including a null status, is added
                // without an id or a click handler.
                if (iconInfo.realmGet$status() != null && iconInfo.realmGet$status().equals("")) {
                    imageView.setId(R.id.tag_vip);
                    imageView.setOnClickListener(v -> showTipPopup(mContext.getString(R.string.tag_vip_tip), tagsContainer));
                } else if (iconInfo.realmGet$status() != null && iconInfo.realmGet$status().equals("")) {
                    imageView.setId(R.id.tag_zan);
                    imageView.setOnClickListener(v -> showTipPopup(mContext.getString(R.string.tag_zan_tip), tagsContainer));
                }
                tagsContainer.addView(imageView);
            }
            tagsContainer.setVisibility(View.VISIBLE);
        } else {
            tagsContainer.setVisibility(View.GONE);
        }

        // Text tag pills. Old pills are removed only when new ones are built; the else branch just
        // hides the layout.
        LinearLayout userTagsLayout = helper.getView(R.id.ll_user_tags);

        if (!isSimpleMode && item.realmGet$user_tags() != null && !item.realmGet$user_tags().isEmpty() && (itemType == 1)) {
            userTagsLayout.removeAllViews();
            for (int i = 0; i < item.realmGet$user_tags().size(); i++) {
                UserTag userTag = item.realmGet$user_tags().get(i);
                // Horizontal padding of each pill; its height is fixed at 14dp by the layout
                // params below.
                int padding = ScreenUtils.dp2px(mContext, 7);

                TextView textView = new TextView(mContext);
                //设置参数
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, ScreenUtils.dp2px(mContext, 14));
                lp.bottomMargin = ScreenUtils.dp2px(5);
                lp.topMargin = 0;
                textView.setPadding(padding, 0, padding, 0);
                textView.setTextSize(9);
                textView.setTextColor(Color.WHITE);
                textView.setText(userTag.realmGet$tag());
                // bg_color must be a string Color.parseColor accepts, such as #RRGGBB; otherwise
                // parseColor throws and binding of this row stops.
                textView.setBackgroundDrawable(createCornerBackground(Color.parseColor(userTag.realmGet$bg_color())));

                userTagsLayout.addView(textView, lp);

            }
            userTagsLayout.setVisibility(View.VISIBLE);

        } else {
            if (userTagsLayout != null) userTagsLayout.setVisibility(View.GONE);
        }

        LinearLayout tagsNameContainer = helper.getView(com.netease.nim.demo.R.id.ll_tags_name);
        tagsNameContainer.removeAllViews();
        // Name badges can appear on both friend types, but only when the config's grade_show
        // equals 1.
        if (!isSimpleMode && gradeShow == 1 && item.realmGet$tags_name() != null && !item.realmGet$tags_name().isEmpty()) {
            DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
            for (int i = 0; i < item.realmGet$tags_name().size(); i++) {
                IconInfo iconInfo = item.realmGet$tags_name().get(i);
                if (iconInfo == null) continue;

                ImageView imageView = new ImageView(mContext);
                // Same aspect-ratio rule as above, with a 14dp square fallback: w=30, h=10 gives
                // 42dp wide.
                int width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (iconInfo.realmGet$w() != 0 && iconInfo.realmGet$h() != 0 ? iconInfo.realmGet$w() * 14 / iconInfo.realmGet$h() : 14), dm);
                int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, dm);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
                // The right margin spaces the badges along the row.
                params.rightMargin = ScreenUtils.dp2px(5);
                imageView.setLayoutParams(params);
                PicassoUtils.loadImage(iconInfo.realmGet$url(), imageView);
                tagsNameContainer.addView(imageView);
            }
            tagsNameContainer.setVisibility(View.VISIBLE);
        } else {
            tagsNameContainer.setVisibility(View.GONE);
        }

        ImageView ivhead = helper.getView(com.netease.yunxin.nertc.nertcvideocall.R.id.iv_head);
        ViewGroup.LayoutParams params = ivhead.getLayoutParams();
        // Type 1 in normal mode gets 233dp; type 2 gets 74dp, and simple mode forces 74dp for type
        // 1 as well.
        int avatarHeight = itemType == 1 ? avatarSizeVideo : avatarSize;
        avatarHeight = isSimpleMode ? avatarSize : avatarHeight;

        params.height = avatarHeight;
        ivhead.setLayoutParams(params);
        ImageLoader.loadImage(item.realmGet$avatar(), ivhead);

        // The shadow overlay and the video view are sized to the avatar so all three stay stacked
        // exactly.
        helper.getView(R.id.shadowImage).getLayoutParams().height = avatarHeight;
        MPVideoView videoView = helper.getView(com.netease.yunxin.nertc.nertcvideocall.R.id.videoView);
        videoView.getLayoutParams().height = avatarHeight;

        // Stores the proxy URL in the video view's tag instead of starting playback here. Type 1
        // rows without a video get a null tag, while type 2 rows always get getProxyUrl's result.
        if (itemType == 1 && TextUtils.isEmpty(item.realmGet$avatar_video())) {
            videoView.setTag(null);
        } else {
            videoView.setTag(ProxyCacheManager.getInstance().getProxyUrl(mContext, item.realmGet$avatar_video()));
        }
        // The city text is set only when present, and setGone shows tv_info only in that case, so
        // an empty city never shows a previous row's text.
        if (itemType == 1) {
            if (!TextUtils.isEmpty(item.realmGet$city())) {
                helper.setText(R.id.tv_info, item.realmGet$city());
            }
            helper.setGone(R.id.tv_info, !TextUtils.isEmpty(item.realmGet$city()));
            // In simple mode the greet button is hidden, but bindGreetButton still sets its
            // selected state, text and click handler.
            if (isSimpleMode) {
                helper.getView(com.netease.nim.demo.R.id.greet_ll).setVisibility(View.GONE);
                bindGreetButton(helper, item);
            } else {
                helper.getView(com.netease.nim.demo.R.id.greet_ll).setVisibility(View.VISIBLE);

                if ("".equals(item.realmGet$index_say_hello())) {
                    helper.getView(com.netease.nim.demo.R.id.greet_ll).setSelected(false);

                } else if ("".equals(item.realmGet$index_say_hello())) {
                    helper.getView(com.netease.nim.demo.R.id.greet_ll).setSelected(true);
                } else {
                    // Values matching neither comparison hide the greet button instead of choosing
                    // a state.
                    helper.getView(com.netease.nim.demo.R.id.greet_ll).setVisibility(View.GONE);
                }
                // Text and colour follow the selected state the branches above just set.
                if (helper.getView(com.netease.nim.demo.R.id.greet_ll).isSelected()) {
                    helper.setText(R.id.tv_greet, "");
                    helper.setTextColor(R.id.tv_greet, ContextCompat.getColor(mContext, R.color.hm_greet_done));
                } else {
                    helper.setText(R.id.tv_greet, "");
                    helper.setTextColor(R.id.tv_greet, ContextCompat.getColor(mContext, R.color.hm_greet));
                }
                // Selected opens a chat. Otherwise, on the very first unselected click ever, a
                // persisted flag is set and the greet popup is shown without reporting. Later
                // clicks report to the callback. With no callback, nothing happens, not even the
                // popup.
                helper.getView(com.netease.nim.demo.R.id.greet_ll).setOnClickListener(v -> {
                    if (v.isSelected()) {
                        SessionHelper.startP2PSession(mContext, item.realmGet$userid());
                    } else {
                        if (callback != null) {
                            if (!PropertiesUtil.getInstance().getBooleanByKey(PropertiesUtil.SpKey.DIALOG_GREET, false)) {
                                PropertiesUtil.getInstance().putBooleanByKey(PropertiesUtil.SpKey.DIALOG_GREET, true);
                                showGreetPopup(v);

                            } else {
                                // Subtracts header views from the adapter position to get the data
                                // index: position 3 with 1 header reports index 2.
                                callback.onSelectionChanged(helper.getPosition() - getHeaderLayoutCount(), item.realmGet$userid());
                            }
                        }
                    }
                });
            }
        } else {
            // Type 2 rows show city_online and use the plain greet binding. When hideGreet is
            // true, setGone(..., false) then sets the button to GONE.
            helper.getView(com.netease.nim.demo.R.id.greet_ll).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_info, item.realmGet$city_online());
            bindGreetButton(helper, item);
            if (hideGreet) helper.setGone(com.netease.nim.demo.R.id.greet_ll, false);
        }
        // A non-empty nickname_color is parsed with Color.parseColor; otherwise the colour comes
        // from gender, where 1 picks the male colour (with a simple-mode variant). setVisible on
        // the live badge uses INVISIBLE, so the badge keeps its space, and a live friend's
        // signature is replaced by the is_living string.
        helper.setText(R.id.tv_name, item.realmGet$nickname())
                .setTextColor(R.id.tv_name, TextUtils.isEmpty(item.realmGet$nickname_color()) ? ContextCompat.getColor(mContext, item.realmGet$gender() == 1 ? (isSimpleMode ? R.color.hm_nick_male_simple : R.color.hm_nick_male) : R.color.hm_nick_female) : Color.parseColor(item.realmGet$nickname_color()))
                .setText(com.netease.yunxin.nertc.nertcvideocall.R.id.tv_age, String.valueOf(item.realmGet$age()))
                .setBackgroundRes(com.netease.yunxin.nertc.nertcvideocall.R.id.tv_age, item.realmGet$gender() == 1 ? R.drawable.bg_male_age : R.drawable.bg_female_age)
                .setText(R.id.tv_video_rate, TextUtils.isEmpty(item.realmGet$videoRateText()) ? "" : item.realmGet$videoRateText())
                .setGone(R.id.tv_video_rate, !isSimpleMode && !TextUtils.isEmpty(item.realmGet$videoRateText()) && itemType == 1)
                .setVisible(R.id.iv_livetag, !isSimpleMode && item.realmGet$live() != null)
                .setText(R.id.tv_signature, item.realmGet$live() != null ? mContext.getString(R.string.is_living) : item.realmGet$signtext());

    }

    /**
     * Writes the friend into Realm with a blocking executeTransaction before routing. An empty
     * avatar_video routes to the chat screen, and any other value routes to the video screen.
     */
    public void openProfile(Friend item) {

        RealmManager.getRealm().executeTransaction(realm -> realm.insertOrUpdate(item));
        StatisticsUtil.onEvent(mContext, "");
        if (TextUtils.isEmpty(item.realmGet$avatar_video()))
            ActivityRouter.openFriendChat(mContext, item.realmGet$userid());
        else
            ActivityRouter.openFriendVideo(mContext, item.realmGet$userid());

    }

    /**
     * Items of type 0 carry a banner list; every other type carries a Friend plus its own
     * itemType, which picks the friend layout rules.
     */
    @Override
    public void convert(BaseViewHolder helper, BaseMultiItem item) {
        if (item.getItemType() == 0) {
            bindBanner(helper, item.banner);
        } else
            bindFriendItem(helper, item.item, item.itemType);
    }

    /**
     * Every entry that passes the container and non-empty gallery filters reconfigures the same
     * single Banner view, so the last matching entry wins. A null or empty list returns early and
     * leaves the previous banner content in place.
     */
    public final void bindBanner(BaseViewHolder helper, List<BannerInfo> banners) {
        if (banners == null || banners.isEmpty()) return;
        for (BannerInfo bannerInfo : banners) {
            if (!"".equals(bannerInfo.realmGet$container())) continue;
            if (bannerInfo.realmGet$gallery() == null || bannerInfo.realmGet$gallery().isEmpty())
                continue;
            Banner banner = helper.getView(com.netease.nim.demo.R.id.banner);
            banner.setIndicator(new CircleIndicator(mContext));
            banner.setIndicatorGravity(1);
            banner.setAdapter(new BannerImageAdapter<BannerInfo_Gallery>(bannerInfo.realmGet$gallery()) {
                @Override
                public void onBindView(BannerImageHolder holder, BannerInfo_Gallery data, int position, int size) {
                    // Each slide is loaded with rounded corners of radius 5.
                    ImageLoader.loadRoundedImage(data.realmGet$src(), holder.imageView, 5);
                }
            });
            banner.setOnBannerListener(new OnBannerListener<BannerInfo_Gallery>() {
                @Override
                public void OnBannerClick(BannerInfo_Gallery data, int position) {
                    // The callback is told before navigation. The cast requires mContext to be an
                    // Activity; any other context throws ClassCastException here.
                    if (callback != null) callback.onItemClickPrepare();
                    String link = data.realmGet$href();
                    LinkRouter.openLink((Activity) mContext, link);
                }

            });
            banner.start();
            // Focus is blocked for the banner's children, so its slides cannot take focus.
            banner.setFocusableInTouchMode(false);
            banner.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        }
    }

    /**
     * May be null; greet reporting and banner click preparation are then skipped.
     */
    public ItemClickStateCallback callback;

    public void setCallback(ItemClickStateCallback callback) {
        this.callback = callback;
    }

    /**
     * Builds a new dimmed popup on every call, 30dp narrower than the screen, centred in the
     * window that holds parent.
     */
    public void showTipPopup(String content, View parent) {
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_tip, null, false);
        TextView contentTv = contentView.findViewById(R.id.content_tv);
        tipPopup = new CustomPopup.PopupDialogBuilder(mContext)
                .setDimBackground(true)
                .setBackgroundAlpha(0.5f)
                .setContentView(contentView)
                .setSize(ScreenUtils.getScreenWidth(mContext) - ScreenUtils.dp2px(mContext, 30), ViewGroup.LayoutParams.WRAP_CONTENT)
                .build();
        contentView.findViewById(R.id.close_vip_ll).setOnClickListener(v -> tipPopup.dismiss());
        contentTv.setText(content);
        tipPopup.showAtLocation(parent, Gravity.CENTER, 0, 0);
    }

    public void showGreetPopup(View parent) {
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_greet, null, false);
        // The listener is attached before greetPopup is assigned, but it reads the field only when
        // clicked, by which time the popup is already built.
        contentView.findViewById(R.id.close_iv).setOnClickListener(v -> greetPopup.dismiss());
        greetPopup = new CustomPopup.PopupDialogBuilder(mContext)
                .setDimBackground(true)
                .setBackgroundAlpha(0.5f)
                .setContentView(contentView)
                .setSize(ScreenUtils.getScreenWidth(mContext) - ScreenUtils.dp2px(mContext, 30), ViewGroup.LayoutParams.WRAP_CONTENT)
                .build();
        greetPopup.showAtLocation(parent, Gravity.CENTER, 0, 0);
    }

    /**
     * Sets the selected state from index_say_hello. An unselected click reports straight to the
     * callback, without the one-time popup used by type 1 in normal mode.
     */
    public final void bindGreetButton(BaseViewHolder helper, Friend item) {
        boolean greeted = !"".equals(item.realmGet$index_say_hello());
        helper.getView(com.netease.nim.demo.R.id.greet_ll).setSelected(greeted);
        if (helper.getView(com.netease.nim.demo.R.id.greet_ll).isSelected()) {
            helper.setText(R.id.tv_greet, "");
        } else {
            helper.setText(R.id.tv_greet, "");
        }
        helper.getView(com.netease.nim.demo.R.id.greet_ll).setOnClickListener(v -> {
            if (v.isSelected()) {
                SessionHelper.startP2PSession(mContext, item.realmGet$userid());
            } else {
                if (callback != null)
                    callback.onSelectionChanged(helper.getPosition() - getHeaderLayoutCount(), item.realmGet$userid());
            }
        });
    }


    /**
     * Rounded rectangle filled with one solid colour; the eight radii are x/y pairs for the four
     * corners, all set to 10dp.
     */
    public GradientDrawable createCornerBackground(int colorInt) {
        int dp = ScreenUtils.dp2px(mContext, 10);
        float radius = dp;
        GradientDrawable gd = new GradientDrawable();       //创建drawable
        gd.setShape(GradientDrawable.RECTANGLE);
        gd.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        float[] radii = new float[]{radius, radius, radius, radius, radius, radius, radius, radius};
        gd.setCornerRadii(radii);
        gd.setColor(colorInt);
        return gd;
    }

    /**
     * dataLoaded becomes true even when data is null or empty.
     */
    @Override
    public void setNewData(@Nullable List<BaseMultiItem> data) {
        super.setNewData(data);
        dataLoaded = true;
    }

    /**
     * Set from the init config's grade_show in the constructor; only the value 1 enables the name
     * badge strip.
     */
    public int gradeShow;
}
