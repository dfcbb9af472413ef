/*
 * Shows one user's profile as a full-screen, horizontally paged gallery of photos and videos, with
 * a thumbnail strip, tag icons, name and age, and a button that starts a video call. initDo reads
 * the friend id from the intent, wires both lists and asks the presenter to load the user. The
 * presenter's callback, showGiftSender, stores the user, and bindUserInfo then feeds the same
 * album list to both adapters. A scroll listener plays the video of whichever page is fully
 * visible and tears down the previous one. The click, pause, resume and destroy handlers share the
 * currentVideoView and playIcon fields that this listener sets.
 */
package com.jaltarel.gchat.module.home;

import app.ui.ActivityStack;

import app.api.ApiService;

import app.util.StatusBarUtil;
import app.util.PicassoUtils;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.netease.nim.uikit.R;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.pingan.baselibs.base.BaseActivity;
import com.pingan.baselibs.widget.MPVideoView;
import com.dalretec.modellib.data.model.IconInfo;
import com.dalretec.modellib.data.model.MyGift;
import com.dalretec.modellib.data.model.Plist;
import com.dalretec.modellib.data.model.UserInfo;
import com.jaltarel.gchat.module.home.adapter.FriendPhotoVideoAdapter;
import com.jaltarel.gchat.module.home.adapter.FriendvidoAdapter;
import com.jaltarel.gchat.module.home.manager.HorizontalRecyclerView;
import com.jaltarel.gchat.mvp.presenter.FriendPresenter;

import logging.ErrorReporter;

import java.util.List;

import app.social.view.MyGiftView;

import app.browser.ActivityRouter;
import app.session.CallHelper;
import app.config.UserDataStore;
import image.ImageLoader;
import app.imagepicker.ScreenUtils;

/**
 * Implements SwipeListener through onSwipeUp, which the swipe-up button in onClick also calls.
 */
public class FriendVideoActivity extends BaseActivity implements MyGiftView, BaseQuickAdapter.OnItemChildClickListener, HorizontalRecyclerView.SwipeListener {

    @BindView(R.id.iv_hander)
    public RoundedImageView ivHander;
    @BindView(R.id.tv_name)
    public TextView tvName;
    @BindView(com.netease.yunxin.nertc.nertcvideocall.R.id.tv_age)
    public TextView tvAge;
    @BindView(R.id.friend_vieorlview)
    public RecyclerView friendVieorlview;
    @BindView(R.id.iv_vido)
    public TextView ivVido;
    @BindView(com.netease.nim.demo.R.id.iv_close)
    public ImageView ivClose;
    @BindView(R.id.recyclerView)
    public HorizontalRecyclerView recyclerView;
    @BindView(com.netease.yunxin.nertc.nertcvideocall.R.id.flag_layout)
    public LinearLayout flagLayout;
    @BindView(R.id.rl_hander)
    public RelativeLayout rlHander;
    public FriendvidoAdapter thumbAdapter;
    public FriendPhotoVideoAdapter photoVideoAdapter;
    public FriendPresenter presenter;
    public String friendId;
    public UserInfo userInfo;
    /**
     * Static, so one throttle window is shared by every instance of this screen.
     */
    public static long lastClickTime = 0;
    @BindView(R.id.iv_mute)
    public ImageView iv_mute;
    /**
     * -1 means no page has been handled yet, so the first settled position, 0, still passes the
     * equality check in onScrolled.
     */
    public int currentPosition = -1;
    /**
     * currentVideoView and playIcon belong to the page now showing a video; both are null when
     * that page has no video.
     */
    public MPVideoView currentVideoView;
    public ImageView playIcon;
    /**
     * Keeps the last page's player, play icon and cover so that the next page change can stop the
     * player and restore the page's cover and icon.
     */
    public MPVideoView previousVideoView;
    public ImageView previousPlayIcon;
    public ImageView previousCover;


    /**
     * The time is recorded only when a click is allowed, so rejected clicks don't extend the
     * window; clicks at 0, 600 and 1100 ms give true, false, true, since 600 - 0 < 1000 and 1100 -
     * 0 >= 1000.
     */
    public static boolean isClickAllowed() {
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastClickTime >= 1000) { // 1秒内的点击事件将被忽略
            lastClickTime = currentTime;
            return true;
        }
        return false;
    }

    @Override
    public void onSwipeUp() {
        // If the details screen is already on the stack, this one just closes with a bottom
        // slide-in transition; otherwise it opens details for friendId first.
        if (!ActivityStack.getInstance().hasActivity(FriendDetailsActivity.class)) {
            ActivityRouter.openFriendDetails(this, friendId);
            finish();
        } else {
            finish();
            overridePendingTransition(R.anim.push_bottom_in, 0);
        }

    }

    /**
     * Clears the row first so repeated binds don't stack icons. Each icon's w and h are in dp and
     * become pixels for the resized image load; for example, w = 20 at density 3 gives 60 px.
     * Icons are laid out as wrap_content with a 5 dp right margin.
     */
    public final void showFlags(List<IconInfo> flags) {
        flagLayout.removeAllViews();
        if (flags == null || flags.isEmpty()) return;
        int width;
        int height;
        DisplayMetrics display = getResources().getDisplayMetrics();
        for (int i = 0; i < flags.size(); i++) {
            ImageView flagImageView = new ImageView(this);
            IconInfo flageInfo = flags.get(i);
            width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, flageInfo.realmGet$w(), display);
            height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, flageInfo.realmGet$h(), display);
            PicassoUtils.loadImageResized(flageInfo.realmGet$url(), flagImageView, width, height);

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.rightMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, display);

            flagLayout.addView(flagImageView, params);
        }
    }

    /**
     * Fills the header and both lists, and edits the user's album list in place. Both adapters and
     * onScrolled index that same list, so positions line up across them.
     */
    @SuppressLint("SetTextI18n")
    public final void bindUserInfo(UserInfo userInfos) {

        showFlags(userInfos.realmGet$tags());

        ImageLoader.loadImage(userInfos.realmGet$avatar(), ivHander);

        //性别  年龄
        tvAge.setBackgroundResource((userInfos.realmGet$gender() == 1) ? R.drawable.bg_male_age : R.drawable.bg_female_age);
        tvName.setText(userInfos.realmGet$nickname());
        tvAge.setCompoundDrawablesWithIntrinsicBounds((userInfos.realmGet$gender() == 1) ? R.drawable.ic_sex_male : R.drawable.ic_sex_female, 0, 0, 0);
        tvAge.setText(String.valueOf(userInfos.realmGet$age()));

        tvAge.setVisibility(View.VISIBLE);


        //video
        if (UserDataStore.getInstance().isLimited()) {
            // Limited users see the button without the video rate.
            ivVido.setText("开始约会");
        } else {
            ivVido.setText("开始约会 （" + userInfos.realmGet$videoRateText() + "）");
        }

        ivVido.setVisibility(View.VISIBLE);

        // The call button is hidden on the viewer's own profile.
        if (ApiService.getCurrentUser().realmGet$userid().equals(userInfos.realmGet$userid())) {
            ivVido.setVisibility(View.GONE);
        }


        // The avatar video is prepended, so it becomes page 0 and is the first video played once
        // the pager settles.
        if (!TextUtils.isEmpty(userInfos.realmGet$avatar_video())) {
            Plist photo = new Plist();
            photo.realmSet$avatar_video(userInfos.realmGet$avatar_video());
            photo.realmSet$src(userInfos.realmGet$avatar_video_pictures());
            photo.realmSet$avatar(userInfos.realmGet$avatar());
            userInfos.realmGet$album_photo().realmGet$album().add(0, photo);
        }

        // Falls back to the avatar alone, so the gallery always has at least one page.
        if (userInfos.realmGet$album_photo().realmGet$album().isEmpty()) {
            Plist photo = new Plist();
            photo.realmSet$src(userInfos.realmGet$avatar());
            userInfos.realmGet$album_photo().realmGet$album().add(photo);
        }

        if (!userInfos.realmGet$album_photo().realmGet$album().isEmpty()) {
            thumbAdapter.setNewData(userInfos.realmGet$album_photo().realmGet$album());
            // With a single page there is nothing to pick, so the thumbnail strip is hidden.
            if (userInfos.realmGet$album_photo().realmGet$album().size() <= 1) {
                friendVieorlview.setVisibility(View.GONE);
            }
            photoVideoAdapter.setNewData(userInfos.realmGet$album_photo().realmGet$album());
        } else {
            friendVieorlview.setVisibility(View.GONE);
        }
    }

    /**
     * Stores the user before binding because onScrolled and the thumbnail click read the album
     * from userInfo.
     */
    @Override
    public void showGiftSender(UserInfo userInfo) {
        this.userInfo = userInfo;
        bindUserInfo(userInfo);
    }

    @Override
    public void showMyGifts(List<MyGift> myGifts) {

    }

    @Override
    public boolean showTitleBar() {
        return false;
    }

    @Override
    public int getContentViewId() {
        StatusBarUtil.setSemiTransparentStatusBar(this); //设置状态栏透明
        isStatusBarTextBlack=false;//状态栏字体白
        return R.layout.activity_friend_video;
    }


    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void initDo() {
        // friendId stays null when the extra is absent; the call button then does nothing.
        Intent intent = getIntent();
        if (intent != null) {
            friendId = intent.getStringExtra("friendid");
        }
        presenter = new FriendPresenter(this);
        //对方视频
        thumbAdapter = new FriendvidoAdapter();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        friendVieorlview.setLayoutManager(layoutManager);
        friendVieorlview.setAdapter(thumbAdapter);

        photoVideoAdapter = new FriendPhotoVideoAdapter();
        photoVideoAdapter.setOnItemChildClickListener(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setUpGlideListener(this);
        recyclerView.setAdapter(photoVideoAdapter);
        // Snapping leaves one page filling the list, which is what lets
        // findFirstCompletelyVisibleItemPosition identify the current page.
        PagerSnapHelper pagerSnapHelper = new PagerSnapHelper();
        pagerSnapHelper.attachToRecyclerView(recyclerView);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                ErrorReporter.log("onScrollStateChanged", newState + "");
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // This is -1 mid-swipe, when no page is fully visible, so work waits until the
                // snap settles.
                int position = linearLayoutManager.findFirstCompletelyVisibleItemPosition();
                if (position < 0) return;
                BaseViewHolder holder = (BaseViewHolder) recyclerView.findViewHolderForAdapterPosition(position);
                if (holder == null) return;
                // onScrolled fires many times per swipe; this guard makes the page switch run once
                // per new position.
                if (currentPosition == position) {
                    return;
                }
                // Stops and frees the old player and brings back its cover and play icon, so the
                // page shows its still image if the user scrolls back.
                if (previousVideoView != null && previousPlayIcon != null && previousCover != null) {// 隐藏并释放上一个位置的视频
                    previousVideoView.pause();
                    previousVideoView.release();
                    previousVideoView.setVisibility(View.GONE);
                    previousPlayIcon.setVisibility(View.VISIBLE);
                    previousCover.setVisibility(View.VISIBLE);
                    previousVideoView = null;
                    previousPlayIcon = null;
                    previousCover = null;
                }

                ImageView cover = null;
                // 播放新位置的视频
                if (userInfo != null && userInfo.realmGet$album_photo() != null &&userInfo.realmGet$album_photo().realmGet$album() != null &&  userInfo.realmGet$album_photo().realmGet$album().size()>position) {
                    Plist albumsInfo = userInfo.realmGet$album_photo().realmGet$album().get(position);
                    if (albumsInfo != null && !TextUtils.isEmpty(albumsInfo.realmGet$avatar_video())) {
                        currentVideoView = holder.getView(com.netease.yunxin.nertc.nertcvideocall.R.id.videoView);
                        playIcon = holder.getView(R.id.iv_video_status);
                        cover = holder.getView(R.id.iv_video_cover);
                        currentVideoView.setVisibility(View.VISIBLE);
                        String stringUrl = albumsInfo.realmGet$avatar_video();
                        currentVideoView.setCacheEnabled(true);
                        currentVideoView.setUrl(stringUrl);
                        currentVideoView.start();
                        currentVideoView.setScreenScaleType(5);
                        currentVideoView.setLooping(true);
                        // A selected mute button means sound on, so the player is muted when it is
                        // not selected.
                        currentVideoView.setMute(!iv_mute.isSelected());
                        playIcon.setVisibility(View.GONE);
                    } else {
                        // Clearing these stops the mute, tap and lifecycle handlers from acting on
                        // an old player; cover stays null here too, so the next page change skips
                        // the teardown block.
                        currentVideoView = null;
                        playIcon=null;
                    }

                }
                // Keeps the thumbnail highlight in step with the page after swipes as well as
                // thumbnail taps.
                thumbAdapter.setSelectedPosition(position);
                currentPosition = position;
                // The page just handled becomes the "previous" page for the next change.
                previousVideoView=currentVideoView;
                previousPlayIcon = playIcon;
                previousCover = cover;

            }
        });
        presenter.loadFriend(friendId, false);
        thumbAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (userInfo.realmGet$album_photo().realmGet$album().get(position) == null)
                    return;
                // A tap on the already selected thumbnail is ignored. Otherwise the pager jumps,
                // and RecyclerView reports a scroll after that layout, so onScrolled updates the
                // highlight and playback.
                if (thumbAdapter.getSelectedPosition() == position) {
                    return;
                }
                recyclerView.scrollToPosition(position);

            }
        });
        // All of these go through onClick and therefore through the one-second throttle.
        ivClose.setOnClickListener(this);
        rlHander.setOnClickListener(this);
        ivVido.setOnClickListener(this);
        iv_mute.setOnClickListener(this);
        findViewById(R.id.iv_swipe_up).setOnClickListener(this);


    }


    @Override
    public void initView() {
        // Pushes the header down by the status bar height, because the status bar is
        // semi-transparent and content is drawn beneath it.
        View tvUserId = findViewById(R.id.rl_tou);
        RelativeLayout.LayoutParams layoutParam = (RelativeLayout.LayoutParams) tvUserId.getLayoutParams();
        layoutParam.topMargin = ScreenUtils.getStatusBarHeight(getMContext());
        tvUserId.setLayoutParams(layoutParam);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (!isClickAllowed()) return;
        switch (v.getId()) {
            case com.netease.nim.demo.R.id.iv_close:
                finish();//关闭当前窗口
                break;
            case R.id.iv_mute:
                // Toggles the sound state, applies it to the playing video and to the thumbnail
                // adapter, then redraws the thumbnails.
                iv_mute.setSelected(!iv_mute.isSelected());
                if (currentVideoView != null) {
                    currentVideoView.setMute(!iv_mute.isSelected());
                }
                thumbAdapter.setMute(!iv_mute.isSelected());
                thumbAdapter.notifyDataSetChanged();
                break;
            case R.id.iv_vido:
                ApiService.getCurrentUser();
                if (friendId == null) return;
                CallHelper.startCallThrottled(FriendVideoActivity.this, friendId, AVChatType.VIDEO);
                break;
            case R.id.iv_swipe_up:
                onSwipeUp();
                break;
            case R.id.rl_hander:
                ActivityRouter.openFriendChat(this, friendId);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Frees the player when the screen is destroyed.
        if (currentVideoView != null) {
            currentVideoView.pause();
            currentVideoView.release();
        }
        currentVideoView = null;
    }


    /**
     * A tap on a video page toggles play and pause, using the play icon's visibility as the state.
     * It only acts when a current player and play icon exist.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (adapter == null) return;
        Plist albumsInfo = (Plist) adapter.getItem(position);
        if (albumsInfo == null) return;
        if (!TextUtils.isEmpty(albumsInfo.realmGet$avatar_video()) && currentVideoView != null) {
            if (playIcon != null) {
                if (playIcon.getVisibility() == View.VISIBLE) {
                    currentVideoView.resume();
                    playIcon.setVisibility(View.GONE);
                } else {
                    playIcon.setVisibility(View.VISIBLE);
                    currentVideoView.pause();
                }
            }
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        if (currentVideoView != null) {
            currentVideoView.pause();
            if (currentVideoView.getCurrentPlayState() == 1) {
                currentVideoView.release();
            }
        }
        // Shows the play icon while paused so the page matches the stopped player.
        if (playIcon != null && playIcon.getVisibility() == View.GONE) {
            playIcon.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes the current player and hides the play icon that onPause showed.
        if (currentVideoView != null) {
            currentVideoView.resume();
        }
        if (playIcon != null && playIcon.getVisibility() == View.VISIBLE) {
            playIcon.setVisibility(View.GONE);
        }
    }
}
