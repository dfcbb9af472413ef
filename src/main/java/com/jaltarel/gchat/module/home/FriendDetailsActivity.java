/*
 * Shows a user's profile page. It reads the target id from the launching intent, paints any cached
 * Friend record at once, and then loadData fetches full user info followed by that user's gifts.
 * bindUserInfo fills the header, the video or blurred background, the tabs, the tags and the
 * counts. Bottom-bar clicks drive chat, follow, gifts, greetings and video calls, and each is
 * guarded by userInfo having loaded. The title-bar menu drives reporting and blocking. The
 * needRefresh and videoCallPending flags make onResume reload, and loadData clears them. Greeting
 * replies are written into local chat history; audio ones go through AudioSendTask on a worker
 * thread.
 */
package com.jaltarel.gchat.module.home;

import app.api.ApiRepository;
import app.api.ApiService;
import app.api.GiftRepository;

import jp.wasabeef.blurry.Blurry;

import app.util.PicassoUtils;
import app.util.StatusBarUtil;
import app.util.ToastUtils2;

import io.reactivex.functions.Function;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.netease.nim.demo.session.SessionHelper;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.session.SessionCustomization;
import com.netease.nim.uikit.common.ui.widget.GrowingItemView;
import com.netease.nim.uikit.rabbit.GiftShopListener;
import com.netease.nim.uikit.rabbit.GlobalAnimView;
import com.netease.nim.uikit.rabbit.custommsg.msg.CommonTextMsg;
import com.netease.nim.uikit.rabbit.custommsg.msg.GiftChatMsg;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.pingan.baselibs.base.BaseActivity;
import com.pingan.baselibs.base.ViewPagerAdapter;
import com.pingan.baselibs.widget.ActionSheetDialog;
import com.pingan.baselibs.widget.MPVideoView;
import com.pingan.baselibs.widget.TitleLayout;
import com.dalretec.modellib.data.model.Friend;
import com.dalretec.modellib.data.model.HomeAdapterRefreshEvent;
import com.dalretec.modellib.data.model.IconInfo;
import com.dalretec.modellib.data.model.InitConfig;
import com.dalretec.modellib.data.model.MsgUserInfo;
import com.dalretec.modellib.data.model.MyGift;
import com.dalretec.modellib.data.model.UserInfo;
import com.dalretec.modellib.data.model.UserInfo_Growing;
import com.dalretec.modellib.net.ApiError;
import com.jaltarel.gchat.R;
import com.jaltarel.gchat.module.blogs.FriendBlogView;
import com.jaltarel.gchat.module.home.adapter.FriendUserTagAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import image.ImageLoader;

import io.reactivex.ObservableSource;
import reactive.ResultObserver;

import app.net.ResultCallback;
import app.net.BaseResponse;

import app.dialog.LoadingDialog;
import app.ui.recharge.CommonDialog;
import app.browser.ActivityRouter;
import app.manager.StatisticsUtil;
import app.imagepicker.ScreenUtils;
import app.config.UserDataStore;
import app.session.CallHelper;
import com.flyco.tablayout.listener.OnTabSelectListener;
import org.greenrobot.eventbus.EventBus;
import io.reactivex.disposables.Disposable;

/**
 * 个人信息页
 */
public class FriendDetailsActivity extends BaseActivity {


    @BindView(R.id.appbar_layout)
    public AppBarLayout appbar_layout;

    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.collapsing_toolbar)
    public CollapsingToolbarLayout collapsing_toolbar;

    @BindView(R.id.title_bar)
    public TitleLayout mTitleBar;

    @BindView(R.id.btn_follow)
    public ImageView mBtnFollow;

    @BindView(R.id.bottom_bar)
    public View mBottomBar;


    @BindView(R.id.iv_head)
    public ImageView ivHead;
    @BindView(R.id.tv_name)
    public TextView tvName;
    @BindView(R.id.tv_video_price)
    public TextView tvVideoPrice;
    @BindView(R.id.tv_audio_price)
    public TextView tvAudioPrice;
    @BindView(R.id.flag_layout)
    public LinearLayout flagLayout;
    @BindView(R.id.tv_gender_age)
    public TextView tvGenderAge;

    @BindView(R.id.btn_gift)
    public View btn_gift;
    @BindView(R.id.btn_greet)
    public ImageView btn_greet;

    @BindView(R.id.giv_l)
    public View giv_l;
    @BindView(R.id.giv_rich_value)
    public GrowingItemView givRichValue;
    @BindView(R.id.giv_charm_value)
    public GrowingItemView givCharmValue;
    @BindView(R.id.giv_fans_value)
    public GrowingItemView givFansValue;

    @BindView(R.id.tabLayout)
    public SlidingTabLayout tabLayout;
    @BindView(R.id.vp_content)
    public ViewPager vp_content;

    @BindView(R.id.scrollView)
    public JudgeNestedScrollView scrollView;

    @BindView(R.id.ll_blog_send)
    public View ll_blog_send;


    @BindView(R.id.grass_rl)
    public RelativeLayout grass_rl;
    @BindView(R.id.grass_bg_img)
    public ImageView grass_bg_img;

    @BindView(R.id.fans_number)
    public TextView fans_number;
    @BindView(R.id.follow_number)
    public TextView follow_number;
    @BindView(R.id.top_detail_rl)
    public RelativeLayout top_detail_rl;
    @BindView(R.id.view_bg)
    public View view_bg;

    @BindView(R.id.tags_rv)
    public RecyclerView tags_rv;
    @BindView(R.id.usertags_ll)
    public View usertags_ll;

    @BindView(R.id.v_glob_anim)
    public GlobalAnimView vGlobAnim;

    /**
     * The two pages, in order: the gift/"about" view at position 0 and the blog view at position
     * 1. getPageTitle and the tab-title updates rely on this order.
     */
    public ViewPagerAdapter pagerAdapter;
    public FriendGiftView giftView;
    public FriendBlogView blogView;
    /**
     * The tab captions are kept in fields because the adapter's getPageTitle reads them live.
     * bindUserInfo rewrites them once the gender and blog count are known.
     */
    public String aboutTabTitle;
    public String blogTabTitle;
    /**
     * Copied from the init config's grade_show. The value 1 shows the rich/charm/fans growing row
     * and hides the plain fans/follow counts; any other value, including the default 0, does the
     * opposite.
     */
    public int gradeShow;


    public LoadingDialog loadingDialog;
    /**
     * Comes from the "friendid" intent extra. It stays null if the intent is missing, and then
     * loadData returns before any request.
     */
    public String friendId = null;
    /**
     * Filled only by bindUserInfo, so the rich and charm page links carry a null id until the
     * first load succeeds.
     */
    public String userId;
    public boolean isSelf;
    /**
     * Set from outside through setNeedRefresh. On resume it triggers a reload, but only on one's
     * own profile.
     */
    public boolean needRefresh = false;


    /**
     * Full profile from the last successful load. It is null until then, and most click handlers
     * return early while it is null.
     */
    public UserInfo userInfo;

    public MPVideoView videoView;
    /**
     * Cached lightweight record used for the first paint. When one was found, onDestroy removes
     * the cache entry for this id.
     */
    public Friend friend;

    /**
     * Builds a custom IM message carrying the given attachment. The argument order here differs
     * from the builder's, which takes the sender before the attachment.
     */
    @NonNull
    public static IMMessage createMessage(String account, MsgAttachment attachment, SessionTypeEnum type, String from, CustomMessageConfig config) {
        return MessageBuilder.createCustomMessage(account, type, from, attachment, config);
    }

    @Override
    public int getContentViewId() {
        // The status bar is made translucent with dark-mode styling before the layout id is handed
        // back.
        StatusBarUtil.setStatusBarTranslucent(this, 0);
        StatusBarUtil.setStatusBarDarkMode(true, this);
        return R.layout.activity_friend_details;
    }

    @Override
    public void initDo() {
        Intent intent = getIntent();
        if (null != intent) {
            friendId = intent.getStringExtra("friendid");
        }
        // The logged-in user decides three things here: whether this is one's own profile, the
        // title-bar action, and the gift-versus-greet choice below.
        UserInfo current = ApiService.getCurrentUser();
        // isSelf is true only when a logged-in user exists and their id equals friendId. A null
        // friendId never counts as the own profile.
        isSelf = (null != current && null != friendId && friendId.equals(current.realmGet$userid()));
        // Own profile shows an Edit text action and the post-blog entry. Other profiles show the
        // more-options icon and the bottom action bar, and also request that user's info for the
        // IM user cache.
        if (isSelf) {
            mTitleBar.setRightText(R.string.edit, this);
        } else {
            mTitleBar.setRightIcon(R.mipmap.ic_more_option, this);
            NimUIKit.getUserInfoProvider().getUserInfoAsync(friendId, null);
        }
        mBottomBar.setVisibility(isSelf ? View.GONE : View.VISIBLE);
        ll_blog_send.setVisibility(isSelf ? View.VISIBLE : View.GONE);

        // A cached Friend, when present, fills the avatar, name, price, gender/age and icons
        // immediately, while loadData fetches the full profile.
        friend = UserDataStore.getInstance().getFriend(friendId);
        if (friend != null) {
            bindFriend(friend);
        }
        loadingDialog = new LoadingDialog(this);
        loadData();
        // A logged-in user whose gender is 1 gets the gift button. Everyone else, including no
        // logged-in user, gets the greet button instead.
        if (null == current || current.realmGet$gender() != 1) {
            btn_gift.setVisibility(View.GONE);
            btn_greet.setVisibility(View.VISIBLE);
        } else {
            btn_gift.setVisibility(View.VISIBLE);
            btn_greet.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean showTitleBar() {
        return false;
    }

    @Override
    public void initView() {
        StatisticsUtil.trackPage("detail");
        // A missing init config or config section leaves gradeShow at 0, which selects the
        // fans/follow-count layout in bindUserInfo.
        InitConfig initConfig = UserDataStore.getInstance().getInitConfig();
        if (null != initConfig && null != initConfig.realmGet$config()) {
            gradeShow = initConfig.realmGet$config().realmGet$grade_show();
        }
        isStatusBarTextBlack = false;
        mTitleBar.setLeftButton(0, R.mipmap.ic_back_white, this);
        mTitleBar.setTitleMode(0);
        // The video view is created here but only placed on screen by bindUserInfo, when the
        // profile has an avatar video.
        videoView = new MPVideoView(this);
        RelativeLayout.LayoutParams mlayoutParamm = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        videoView.setLayoutParams(mlayoutParamm);
        setSupportActionBar(toolbar);
        scrollView.setNeedScroll(false);
        scrollView.setFocusable(true);
        scrollView.requestFocus();
        pagerAdapter = new ViewPagerAdapter();
        List<View> list = new ArrayList<>();
        giftView = new FriendGiftView(this);
        blogView = new FriendBlogView(this);
        aboutTabTitle = "关于TA";
        // This is a placeholder caption ("动态0") until bindUserInfo writes the real dynamics count.
        blogTabTitle = "动态" + 0;
        pagerAdapter = new ViewPagerAdapter() {
            @Override
            public CharSequence getPageTitle(int position) {
                return position == 0 ? aboutTabTitle : blogTabTitle;
            }
        };
        list.add(giftView);
        list.add(blogView);
        // The pages go in with a null title list, so captions come only from the overridden
        // getPageTitle.
        pagerAdapter.setViewsAndTitles(list, null);
        vp_content.setAdapter(pagerAdapter);
        tabLayout.setViewPager(vp_content);
        vp_content.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {


            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The title bar starts in its light-on-transparent look, with white back and more icons,
        // over the header image.
        updateTitleBarStyle(false);
        vp_content.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // Keeps the selected tab caption at 22sp and the others at 16sp. The 'about' tab
            // starts bold, and leaving it resets it to the default typeface. Example: going from
            // page 0 to page 1 un-bolds tab 0, shrinks it to 16, enlarges tab 1 to 22, then
            // records 1 in currentTab.
            @Override
            public void onPageSelected(int position) {
                if (currentTab == 0) {
                    tabLayout.getTitleView(0).setTypeface(Typeface.DEFAULT);
                }
                tabLayout.getTitleView(currentTab).setTextSize(16);
                tabLayout.getTitleView(position).setTextSize(22);
                currentTab = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // This sets the initial look of tab 0 to match currentTab's start value of 0.
        final TextView textAbout = tabLayout.getTitleView(0);
        textAbout.setTextSize(22);
        textAbout.setTypeface(Typeface.DEFAULT_BOLD);
        // A tab click resizes the captions right away but leaves currentTab alone. The page change
        // that follows updates it through onPageSelected.
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                tabLayout.getTitleView(currentTab).setTextSize(16);
                tabLayout.getTitleView(position).setTextSize(22);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        tabLayout.setCurrentTab(0);
        tabLayout.setSelected(true);


        // The rich and charm items open in-app browser pages keyed by userId, titled with the
        // matching label. The fans item opens the fans list only on one's own profile.
        givRichValue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = "https://app.example/user/caifu_desc.php?userid=" + userId;
                ActivityRouter.openBrowserSimple(FriendDetailsActivity.this, url, getString(R.string.rich_value), true);
            }
        });
        givCharmValue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = "https://app.example/user/meili_desc.php?userid=" + userId;
                ActivityRouter.openBrowserSimple(FriendDetailsActivity.this, url, getString(R.string.charm_value), true);
            }
        });
        givFansValue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isSelf) {//查看粉丝
                    String url = "https://app.example/user/funslist.php";
                    ActivityRouter.openBrowserSimple(FriendDetailsActivity.this, url, null, true);
                }
            }
        });
        // User tags scroll in a single horizontal row. bindUserInfo fills the adapter.
        tags_rv.setLayoutManager(new LinearLayoutManager(getMContext(), RecyclerView.HORIZONTAL, false));
        userTagAdapter = new FriendUserTagAdapter(R.layout.item_user_tag);
        tags_rv.setAdapter(userTagAdapter);
    }

    public FriendUserTagAdapter userTagAdapter;


    /**
     * true gives black icons and text on a white bar with a divider line; false gives white icons
     * and text on a transparent bar.
     */
    public final void updateTitleBarStyle(boolean showBlackTitle) {
        mTitleBar.setLeftIcon(showBlackTitle ? R.mipmap.icon_back : R.mipmap.ic_back_white);
        mTitleBar.setRightIcon(showBlackTitle ? R.mipmap.ic_more_black_option : R.mipmap.ic_more_option);
        mTitleBar.setBackgroundResource(showBlackTitle ? R.color.white : R.color.transparent);
        mTitleBar.setLineColor(showBlackTitle ? R.color.common_window_background : R.color.transparent);
        mTitleBar.titleText.setTextColor(ContextCompat.getColor(this, showBlackTitle ? R.color.black : R.color.white));
    }

    /**
     * The flag row is always cleared first, so a null or empty list leaves it empty. Each icon is
     * loaded at its own w×h in dp, with a 5dp gap to its right. For w 30 and h 15 at density 2,
     * the image is requested at 60×30 px.
     */
    public final void showFixedSizeIcons(List<IconInfo> icons) {
        flagLayout.removeAllViews();
        if (icons == null || icons.isEmpty()) {
            return;
        }

        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        for (int i = 0; i < icons.size(); i++) {
            ImageView imageView = new ImageView(this);
            IconInfo tag = icons.get(i);
            int width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, tag.realmGet$w(), displayMetrics);
            int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, tag.realmGet$h(), displayMetrics);
            PicassoUtils.loadImageResized(tag.realmGet$url(), imageView, width, height);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );
            layoutParams.rightMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, displayMetrics);
            flagLayout.addView(imageView, layoutParams);
        }
    }

    /**
     * Same row as showFixedSizeIcons, but every icon gets a fixed 16dp height and a width scaled
     * to keep its aspect ratio. Null tags and tags with zero width or height are skipped, which
     * also keeps the division below from dividing by zero.
     */
    public final void showScaledIcons(List<IconInfo> icons) {
        flagLayout.removeAllViews();
        if (icons == null || icons.isEmpty()) {
            return;
        }

        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();

        for (int i = 0; i < icons.size(); i++) {
            IconInfo tag = icons.get(i);

            // 跳过空标签和宽高为0的标签
            if (tag == null) {
                continue;
            }
            if (tag.realmGet$w() == 0 || tag.realmGet$h() == 0) {
                continue;
            }
            ImageView imageView = new ImageView(this);

            // 高度固定为16dp，宽度按原始宽高比计算
            int widthPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, tag.realmGet$w() * 16 / tag.realmGet$h(), displayMetrics);
            int heightPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, displayMetrics);

            ImageLoader.loadImage(tag.realmGet$url(), imageView, ImageView.ScaleType.FIT_CENTER);

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    widthPx,
                    heightPx
            );
            layoutParams.rightMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, displayMetrics);
            flagLayout.addView(imageView, layoutParams);
        }
    }

    public final void showTopRightTags(List<IconInfo> icons) {
    }


    @Override
    public void onResume() {
        super.onResume();
        // Reloads when a refresh was requested for one's own profile, or when a video call was
        // started from this page. loadData clears both flags, so one resume triggers at most one
        // reload.
        if ((needRefresh && isSelf) || videoCallPending) {
            loadData();
        }
        if (null != videoView) {
            videoView.resume();
        }
    }

    public int currentTab = 0;

    public boolean videoCallPending = false;

    @OnClick({R.id.iv_title_right, R.id.tv_title_right})
    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The right-hand icon shows on other people's profiles and opens the report/block sheet.
        // The right-hand text shows on one's own profile and opens the profile editor.
        switch (v.getId()) {

            case R.id.iv_title_right:
                report();
                break;
            case R.id.tv_title_right:
                ActivityRouter.openEditMain(this);
                break;
        }
    }

    @OnClick({R.id.btn_chat, R.id.btn_follow, R.id.btn_gift, R.id.btn_greet, R.id.btn_video, R.id.fans_number, R.id.iv_friend_video, R.id.follow_number, R.id.ll_blog_send})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.btn_chat:
                if (userInfo == null) return;
                StatisticsUtil.onEvent(this, "DetailsPage_ChatClick");
                // When the page was reached from a chat (the ISP2P_JUMP extra is true), finishing
                // returns to that chat instead of opening a second session.
                if (getIntent().getBooleanExtra("ISP2P_JUMP", false)){//返回
                    finish();
                    return;
                }
                SessionHelper.startP2PSession(this, userInfo.realmGet$userid());
                break;
            case R.id.btn_follow:
                toggleFollow();
                break;
            case R.id.btn_gift:
                if (userInfo == null) return;
                // The gift panel is owned by the shared P2P session customization. The last gift
                // message and giftShopListener are passed in, so the result comes back to this
                // page through that listener.
                SessionCustomization p2pCustom = SessionHelper.getP2pCustomization();
                if (null != p2pCustom) {
                    if (p2pCustom.onSendGiftButtonClickListener != null) {
                        p2pCustom.onSendGiftButtonClickListener.onClick(getMContext(), userInfo.realmGet$userid(), pendingGiftMsg, MsgUserInfo.from(userInfo), giftShopListener);
                    }
                }
                break;
            case R.id.btn_greet:
                if (userInfo == null) return;
                // A selected greet button means the greeting was already sent, so repeat taps do
                // nothing.
                if (!v.isSelected()) {
                    greetUser(userInfo.realmGet$userid());
                }
                break;
            case R.id.btn_video:
                StatisticsUtil.onEvent(this, "DetailsPage_VideoClick");
                if (userInfo != null) {
                    CallHelper.startCallThrottled(this, userInfo.realmGet$userid(), AVChatType.VIDEO);
                    // Marks that a call was started so the next onResume reloads the profile.
                    videoCallPending = true;
                }
                break;
            case R.id.fans_number:
                if (isSelf) {//查看粉丝
                    String url = "https://app.example/user/funslist.php";
                    ActivityRouter.openBrowserSimple(this, url, null, true);
                }
                break;
            case R.id.iv_friend_video:
                ActivityRouter.openFriendVideo(getMContext(), friendId);
                break;
            case R.id.follow_number:
                if (isSelf) {
                    String url = "https://app.example/user/followlist.php";
                    ActivityRouter.openBrowserSimple(this, url, null, true);
                }
                break;
            case R.id.ll_blog_send:
                ActivityRouter.openPostImgDynamic(this, 2);
                break;
            default:
                break;
        }
    }

    /**
     * The block state is read once when the sheet opens. The second item's label and action both
     * follow that snapshot: "拉黑" asks for confirmation first, while "取消拉黑" unblocks at once.
     */
    public final void report() {
        if (userInfo == null) return;
        boolean blocked = userInfo.realmGet$blocked() == 1;
        final boolean finalBlocked = blocked;
        new ActionSheetDialog(FriendDetailsActivity.this)
                .build()
                .addItem("举报", ActionSheetDialog.SheetItemColor.Black, new ActionSheetDialog.OnItemClickListener2() {
                            @Override
                            public void onClick(int which) {

                                FriendDetailsActivity.this.startReport();

                            }
                        }
                )
                .addItem(blocked ? "取消拉黑" : "拉黑", ActionSheetDialog.SheetItemColor.Black, new ActionSheetDialog.OnItemClickListener2() {
                    @Override
                    public void onClick(int which) {
                        FriendDetailsActivity.this.toBlackList(finalBlocked);
                    }
                })
                .show();
    }

    public final void startReport() {
        if (null == userInfo) return;
        ActivityRouter.openReportReason(FriendDetailsActivity.this, userInfo.realmGet$userid());

    }

    public final void toBlackList(boolean isBlack) {
        if (isBlack) {
            removeFromBlack();
        } else {
            showConfirmDialog();
        }
    }


    /**
     * Only the positive button blocks the user. Cancel, or dismissing the cancelable dialog,
     * leaves the state unchanged.
     */
    public final void showConfirmDialog() {
        new AlertDialog.Builder(this)
                .setMessage(R.string.black_list_tip)
                .setCancelable(true)
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        FriendDetailsActivity.this.addToBlack();
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * On success the local blocked flag becomes 1, so the next report sheet offers the unblock
     * item. On failure, only a toast is shown.
     */
    public final void addToBlack() {
        ApiRepository.blockUser(userInfo.realmGet$userid()).subscribe(new ResultCallback<BaseResponse>() {

            @Override
            public void onSuccess(BaseResponse data) {
                ToastUtils2.showToast("加入黑名单成功");
                userInfo.realmSet$blocked(1);
            }

            @Override
            public void onError(String message) {
                ToastUtils2.showToast("加入黑名单失败");
            }
        });
    }

    /**
     * Mirror of addToBlack: success resets the local flag to 0, and failure only shows a toast.
     */
    public final void removeFromBlack() {
        ApiRepository.unblockUser(userInfo.realmGet$userid()).subscribe(new ResultCallback<BaseResponse>() {

            @Override
            public void onSuccess(BaseResponse data) {
                ToastUtils2.showToast("移除黑名单成功");
                userInfo.realmSet$blocked(0);
            }

            @Override
            public void onError(String message) {
                ToastUtils2.showToast("移除黑名单失败");
            }
        });
    }


    public void greetUser(String userId) {
        // The server receives the greeting time in whole seconds, for example 1700000000123 ms
        // becomes "1700000000".
        long timeStamp = System.currentTimeMillis() / 1000;
        ApiRepository.accostUser(userId, String.valueOf(timeStamp)).subscribe(new ResultObserver<Object>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(Object result) {
                // The reply's info map chooses the greeting form. When text_ext is "shouye_audio",
                // msg holds an audio URL and duration is its length, and both go to
                // sendAudioIfPresent. For any other text_ext, msg is wrapped in a CommonTextMsg
                // and saved locally as an outgoing, read message that leaves the unread count
                // unchanged.
                Map response = (Map) result;
                if (null != response && response.containsKey("info")) {
                    Map<String, String> info = (Map<String, String>) response.get("info");
                    String ext = info.get("text_ext");
                    if (!"shouye_audio".equals(ext)) {
                        CommonTextMsg commonTextMsg = new CommonTextMsg();
                        commonTextMsg.text_ext = ext;
                        commonTextMsg.msg = info.get("msg");
                        IMMessage message = createMessage(userId, commonTextMsg, SessionTypeEnum.P2P, null, null);
                        CustomMessageConfig config = new CustomMessageConfig();
                        config.enableUnreadCount = false;
                        message.setConfig(config);
                        message.setDirect(MsgDirectionEnum.Out);
                        message.setStatus(MsgStatusEnum.read); // already read.
                        NIMClient.getService(MsgService.class).saveMessageToLocal(message, false);
                        sendAudioIfPresent(null, null, null);
                    } else {
                        String audioUrl = info.get("msg");
                        String duration = info.get("duration");
                        sendAudioIfPresent(audioUrl, duration, userId);
                    }
                }
                // The button is marked greeted whether or not the reply carried an info map. The
                // event carries the greeted user's id so other lists can refresh that entry.
                btn_greet.setImageResource(R.mipmap.ic_greeted);
                btn_greet.setSelected(true);

                HomeAdapterRefreshEvent event = new HomeAdapterRefreshEvent();
                event.id = userId;
                EventBus.getDefault().post(event);
            }

            @Override
            public void onError(Throwable throwable) {
                if (throwable instanceof ApiError) {
                    ApiError error = (ApiError) throwable;
                    // Error codes 200 and 205 show the server's message in a dialog. Only 205 also
                    // marks the button as greeted. Other errors, and non-ApiError failures, are
                    // ignored.
                    if (error.getCode() == 200 || error.getCode() == 205) {
                        String msg = error.getMsg();
                        new CommonDialog(getMContext())
                                .setTitle("温馨提示")
                                .setContent(msg)
                                .setConfirm("我知道了", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                    }
                                }).show(scrollView);
                        if (error.getCode() == 205) {
                            btn_greet.setImageResource(R.mipmap.ic_greeted);
                            btn_greet.setSelected(true);
                        }
                    }

                }
            }
        });
    }


    /**
     * An empty or null URL means there is no audio greeting, and the call does nothing.
     */
    public void sendAudioIfPresent(String audioUrl, String duration, String account) {
        if (TextUtils.isEmpty(audioUrl)) {
            return;
        }
        sendAudioInBackground(audioUrl, duration, account);
    }


    /**
     * The file check and message save in AudioSendTask run on a fresh thread, off the UI thread.
     */
    public void sendAudioInBackground(final String audioUrl, final String duration, final String account) {
        new Thread(new AudioSendTask(this, audioUrl, account, duration)).start();
    }


    public final void showGiftAnim(GiftChatMsg giftChatMsg) {
        if (vGlobAnim != null) {
            vGlobAnim.showGiftAnim(giftChatMsg);
        }

    }

    /**
     * 关注或取消关注用户
     */
    public final void toggleFollow() {
        // The action follows the locally cached isfollowed flag: 0 follows, anything else
        // unfollows. The follow and unfollow callbacks keep this flag in step.
        if (userInfo == null) return;
        if (userInfo.realmGet$isfollowed() == 0) {
            follow();
        } else {
            unfollow();
        }
    }


    /**
     * 取消关注用户
     */

    public final void unfollow() {
        // The loading dialog is dismissed on both success and error.
        loadingDialog.show();
        ApiService.removeFollow(userInfo.realmGet$userid()).subscribe(new ResultCallback<BaseResponse>() {
            @Override
            public void onError(String message) {
                ToastUtils2.showToast(message);
                loadingDialog.dismiss();
            }

            @Override
            public void onSuccess(BaseResponse data) {
                // On success the follow icon is switched back and the displayed fans value drops
                // by one, but never below 0. Example: 1 becomes 0, and 0 stays 0.
                ToastUtils2.showToastRes(R.string.del_follow_success);
                userInfo.realmSet$isfollowed(0);
                mBtnFollow.setImageResource(R.mipmap.ic_follow);
                UserInfo_Growing growing = givFansValue.getGrowing();
                if (growing != null) {
                    if (growing.realmGet$value() > 0) {
                        growing.realmSet$value(growing.realmGet$value() - 1);
                    }
                }
                givFansValue.setGrowing(growing);
                loadingDialog.dismiss();
            }
        });
    }


    /**
     * 关注用户
     */
    public final void follow() {
        loadingDialog.show();
        ApiService.addFollow(userInfo.realmGet$userid()).subscribe(new ResultCallback<BaseResponse>() {
            @Override
            public void onError(String message) {
                ToastUtils2.showToast(message);
                loadingDialog.dismiss();
            }

            @Override
            public void onSuccess(BaseResponse data) {
                // On success the displayed fans value rises by one, for example 5 becomes 6,
                // without reloading the profile.
                ToastUtils2.showToastRes(R.string.follow_success);
                userInfo.realmSet$isfollowed(1);
                mBtnFollow.setImageResource(R.mipmap.ic_followed);
                UserInfo_Growing growing = givFansValue.getGrowing();
                if (growing != null) {
                    growing.realmSet$value(growing.realmGet$value() + 1);
                }
                givFansValue.setGrowing(growing);
                loadingDialog.dismiss();
            }
        });
    }


    /**
     * Both callbacks keep the latest gift message in pendingGiftMsg, which the next gift-button
     * click passes back in. A sent gift also plays the full-screen gift animation, while a null
     * sent gift is ignored.
     */
    public GiftShopListener giftShopListener = new GiftShopListener() {
        @Override
        public void onGiftDismiss(GiftChatMsg giftChatMsg) {

            pendingGiftMsg = giftChatMsg;
        }

        @Override
        public void onSendGiftMsg(GiftChatMsg giftChatMsg) {
            if (giftChatMsg == null) return;
            pendingGiftMsg = giftChatMsg;
            showGiftAnim(pendingGiftMsg);
        }

        @Override
        public int getSpend() {
            return 0;
        }
    };

    public GiftChatMsg pendingGiftMsg;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The cached Friend entry for this id is deleted only if one was found at start-up. The
        // video player is then released and dropped.
        if (friend != null) {
            UserDataStore.getInstance().deleteFriendsByUserId(friendId);
        }
        if (null != videoView) {
            videoView.pause();
            videoView.release();
        }
        videoView = null;

    }

    @Override
    public void onPause() {
        super.onPause();
        if (null != videoView) {
            videoView.pause();
            // The player is always paused here, and released only while its play state is 1.
            if (videoView.getCurrentPlayState() == 1) {
                videoView.release();
            }
        }
    }

    public void setNeedRefresh(boolean refresh) {
        needRefresh = refresh;
    }

    /**
     * The first paint uses cached data. The avatar is decoded on a worker thread, and the blur is
     * then applied on the UI thread into the header background. The growing items are reset to
     * empty entries carrying only their labels until the full profile arrives.
     */
    public final void bindFriend(Friend fx) {
        ImageLoader.loadRoundedImage(fx.realmGet$avatar(), ivHead, 5);
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = ImageLoader.loadBitmap(fx.realmGet$avatar());
                if (bitmap != null) {
                    FriendDetailsActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Blurry.with(FriendDetailsActivity.this.getMContext()).radius(8).sampling(8).color(Color.argb(66, 255, 255, 255)).async().from(bitmap).into(FriendDetailsActivity.this.grass_bg_img);
                        }
                    });
                }
            }
        }).start();
        givRichValue.setGrowing(new UserInfo_Growing(getString(R.string.rich_value)));
        givCharmValue.setGrowing(new UserInfo_Growing(getString(R.string.charm_value)));
        givFansValue.setGrowing(new UserInfo_Growing(getString(R.string.fans)));
        tvName.setText(fx.realmGet$nickname());
        tvVideoPrice.setText(fx.realmGet$videoRateText());
        tvGenderAge.setCompoundDrawablesWithIntrinsicBounds(fx.realmGet$gender() == 1 ? R.mipmap.ic_gender_male : R.mipmap.ic_gender_female, 0, 0, 0);
        tvGenderAge.setText(getString(R.string.age_format, fx.realmGet$age()));
        showFixedSizeIcons(fx.realmGet$tags());
    }

    public final void bindUserInfo(UserInfo userInfo) {
        // The field is set before the null check, so a null profile also clears the stored one.
        this.userInfo = userInfo;
        if (userInfo == null) {
            return;
        }
        userId = userInfo.realmGet$userid();

        String avatarVideo = userInfo.realmGet$avatar_video();
        // The avatar video is set up only while the player has no URL, so a later reload keeps the
        // running video. The header is enlarged to 420dp and the details block pushed down 310dp
        // to sit over it. Playback loops muted, and tapping the header opens the video page.
        // Without an avatar video, or on a reload, the avatar is blurred into the background
        // instead.
        if (!TextUtils.isEmpty(avatarVideo) && TextUtils.isEmpty(videoView.getUrl())) {
            videoView.pause();
            videoView.release();
            grass_rl.removeAllViews();
            grass_rl.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams gra = grass_rl.getLayoutParams();
            gra.height = ScreenUtils.dp2px(getMContext(), 420);
            grass_rl.setLayoutParams(gra);
            grass_rl.addView(videoView);
            grass_rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActivityRouter.openFriendVideo(FriendDetailsActivity.this.getMContext(), friendId);
                }
            });
            LinearLayout.LayoutParams mlayoutParam = (LinearLayout.LayoutParams) top_detail_rl.getLayoutParams();
            mlayoutParam.topMargin = ScreenUtils.dp2px(getMContext(), 310);
            top_detail_rl.setLayoutParams(mlayoutParam);
            videoView.setUrl(avatarVideo);
            videoView.start();
            videoView.setLooping(true);
            videoView.setMute(true);
        } else {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Bitmap bitmap = ImageLoader.loadBitmap(FriendDetailsActivity.this.userInfo.realmGet$avatar());
                    if (bitmap != null) {
                        FriendDetailsActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Blurry.with(FriendDetailsActivity.this.getMContext()).radius(8).sampling(8).color(Color.argb(66, 255, 255, 255)).async().from(bitmap).into(FriendDetailsActivity.this.grass_bg_img);
                            }
                        });
                    }
                }
            }).start();

        }
        if (this.giftView != null) {
            this.giftView.bindUserInfo(userInfo, isSelf);
        }
        if (this.blogView != null) {
            this.blogView.showUserDynamics(userInfo, isSelf);
        }
        ImageLoader.loadRoundedImage(userInfo.realmGet$avatar(), ivHead, 5);
        mBtnFollow.setImageResource(this.userInfo.realmGet$isfollowed() == 0 ? R.mipmap.ic_follow : R.mipmap.ic_followed);
        String genser = userInfo.realmGet$gender() == 1 ? "他" : "她";
        this.aboutTabTitle = "关于" + genser;
        // The dynamics tab shows the size of the blog's dynamics list, for example "动态12". A
        // profile without a blog object would fail here.
        this.blogTabTitle = "动态" + userInfo.realmGet$blog().realmGet$dynamicModels().size();
        tabLayout.getTitleView(0).setText(this.aboutTabTitle);
        tabLayout.getTitleView(1).setText(this.blogTabTitle);
        tvVideoPrice.setText(userInfo.realmGet$videoRateText());
        tvAudioPrice.setText(userInfo.realmGet$audioRateText());
        tvName.setText(userInfo.realmGet$nickname());
        tvGenderAge.setCompoundDrawablesWithIntrinsicBounds(userInfo.realmGet$gender() == 1 ? R.mipmap.ic_gender_male : R.mipmap.ic_gender_female, 0, 0, 0);
        tvGenderAge.setText(getString(R.string.age_format, userInfo.realmGet$age()));
        // 等级
        giv_l.setVisibility(gradeShow == 1 ? View.VISIBLE : View.GONE);
        fans_number.setVisibility(gradeShow == 1 ? View.GONE : View.VISIBLE);
        follow_number.setVisibility(gradeShow == 1 ? View.GONE : View.VISIBLE);
        RelativeLayout.LayoutParams mlayoutParamm = (RelativeLayout.LayoutParams) view_bg.getLayoutParams();
        // The first up to three growing entries go to the rich, charm and fans items in that
        // order, and any extras are ignored. This happens only when the growing row is visible,
        // and then the background block is 157dp high.
        if (userInfo.realmGet$growing() != null && !userInfo.realmGet$growing().isEmpty() && giv_l.getVisibility() == View.VISIBLE) {
            GrowingItemView[] v = new GrowingItemView[]{givRichValue, givCharmValue, givFansValue};
            for (int i = 0; i < userInfo.realmGet$growing().size() && i < v.length; i++) {
                UserInfo_Growing ug = userInfo.realmGet$growing().get(i);
                v[i].setGrowing(ug);
            }
            mlayoutParamm.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 157, getResources().getDisplayMetrics());
        }
        showScaledIcons(userInfo.realmGet$tags());
        showTopRightTags(userInfo.realmGet$tags_top_right());
        // Any value other than "0", including null, counts as already greeted.
        btn_greet.setSelected(!"0".equals(userInfo.realmGet$index_say_hello()));
        if (btn_greet.isSelected()) {
            btn_greet.setImageResource(R.mipmap.ic_greeted);
            btn_greet.setSelected(true);
        }
        if (userInfo.realmGet$user_tags() != null && !userInfo.realmGet$user_tags().isEmpty()) {
            usertags_ll.setVisibility(View.VISIBLE);
            userTagAdapter.setNewData(userInfo.realmGet$user_tags());
        } else {
            usertags_ll.setVisibility(View.GONE);
        }
        // Each count is drawn with its number in dark grey followed by a label. Example: 1234 fans
        // gives "1234 粉丝" with the first 4 characters coloured. A missing guardstat shows "0".
        // This layout sets the background block to 75dp.
        if (fans_number.getVisibility() == View.VISIBLE || follow_number.getVisibility() == View.VISIBLE) {
            SpannableStringBuilder upperLimit = new SpannableStringBuilder();
            upperLimit.append(userInfo.realmGet$guardstat() != null ? userInfo.realmGet$guardstat().realmGet$funs() + "" : "0").append(" 粉丝");
            int le = userInfo.realmGet$guardstat() != null ? (userInfo.realmGet$guardstat().realmGet$funs() + "").length() : "0".length();
            upperLimit.setSpan(new ForegroundColorSpan(Color.parseColor("#1A1A1A")), 0, le, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            this.fans_number.setText(upperLimit);
            upperLimit.clear();
            upperLimit.append(userInfo.realmGet$guardstat() != null ? userInfo.realmGet$guardstat().realmGet$follows() + "" : "0").append(" 关注");
            int ls = userInfo.realmGet$guardstat() != null ? (userInfo.realmGet$guardstat().realmGet$follows() + "").length() : "0".length();
            upperLimit.setSpan(new ForegroundColorSpan(Color.parseColor("#1A1A1A")), 0, ls, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            this.follow_number.setText(upperLimit);
            mlayoutParamm.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 75, getResources().getDisplayMetrics());
        }
    }

    public final void loadData() {
        // The flags are cleared before the id check, so a page with no friendId still stops
        // onResume from retrying.
        if (isDestroyed() || isFinishing()) {
            return;
        }
        needRefresh = false;
        videoCallPending = false;
        if (TextUtils.isEmpty(friendId)) {
            return;
        }
        loadingDialog.show();
        (isSelf ? ApiService.loadUserInfo(friendId) : ApiService.fetchUserInfo(friendId)).flatMap(new Function<UserInfo, ObservableSource<List<MyGift>>>() {
            @Override
            public ObservableSource<List<MyGift>> apply(@NonNull UserInfo info) throws Exception {
                bindUserInfo(info);
                return GiftRepository.fetchMyGifts(friendId);
            }
        }).subscribe(new ResultCallback<List<MyGift>>() {
            @Override
            public void onSuccess(List<MyGift> data) {
                if (null != giftView) {
                    FriendDetailsActivity.this.giftView.setGifts(data);
                }
                loadingDialog.dismiss();
            }

            @Override
            public void onError(String message) {
                ToastUtils2.showToast(message);
                loadingDialog.dismiss();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        // Only request code 101 with RESULT_OK is forwarded, and it goes to the blog view.
        if (requestCode == 101) {
            if (this.blogView != null) {
                blogView.onActivityResult(requestCode, resultCode, data);
            }
        }
    }


}
