/*
 * Shows a full-screen, vertically paged feed of posts passed in through the launching intent, one
 * post per page, and tracks which page is current. Each settled scroll updates currentPosition,
 * currentView and currentModel, moves the one shared video player into the new page's media
 * container, and re-fetches that post from the server. Praise, unlock, report, delete and block
 * read that current state, while gift, follow and call act on the tapped row. Server callbacks
 * patch the adapter list and the visible page's views. A pending gift combo message is cached in
 * pendingGiftMsg and passed between the gift dialog and the countdown callbacks.
 */
package com.jaltarel.gchat.module.dynamic;

import app.api.ApiRepository;
import app.api.ApiService;

import app.util.DiceAnimUtils;
import util.CountDownManager;
import app.util.ToastUtils2;

import app.net.BaseResponse;
import app.net.ResultCallback;

import app.browser.ActivityRouter;
import app.session.CallHelper;
import app.config.UserDataStore;

import gift.GiftComboManager;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import android.view.View.OnClickListener;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.netease.nim.demo.R;
import com.netease.nim.uikit.rabbit.GiftShopListener;
import com.netease.nim.uikit.rabbit.GlobalAnimView;
import com.netease.nim.uikit.rabbit.custommsg.NimCustomMsgManager;
import com.netease.nim.uikit.rabbit.custommsg.msg.GiftChatMsg;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.pingan.baselibs.base.BaseActivity;
import com.pingan.baselibs.utils.PropertiesUtil;
import com.pingan.baselibs.widget.ActionSheetDialog;
import com.dalretec.modellib.data.model.InitConfig;
import com.dalretec.modellib.data.model.MsgUserInfo;
import com.dalretec.modellib.data.model.dynamic.DynamicDetailModel;
import com.dalretec.modellib.data.model.dynamic.DynamicModel;
import com.dalretec.modellib.net.ApiError;
import com.jaltarel.gchat.dialog.gift.GiftShopDialog;
import com.jaltarel.gchat.module.dynamic.adapter.DynamicDetailAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own listener for adapter child clicks, title-bar clicks, the combo countdown and the
 * adapter's touch and title callbacks, so every interaction runs through the current-page fields
 * below.
 */
public class DynamicDetailActivity extends BaseActivity implements BaseQuickAdapter.OnItemChildClickListener, OnClickListener, CountDownManager.CountDownListener, DynamicDetailAdapter.AdapterListener {

    @BindView(R.id.parent)
    public RelativeLayout parent;
    @BindView(R.id.tv_report)
    public TextView tv_report;
    @BindView(R.id.tv_title_back)
    public TextView tv_title_back;
    @BindView(R.id.tv_title_name)
    public TextView tv_title_name;
    @BindView(R.id.recyclerView)
    public VerticalRecyclerView recyclerView;
    @BindView(R.id.iv_praise_anim)
    public RelativeLayout iv_praise_anim;
    @BindView(R.id.globalAnimView)
    public GlobalAnimView globalAnimView;
    /**
     * One player view reused for every video page; refreshMediaLayout takes it out of the previous
     * container and adds it to the current page's video_layout.
     */
    public DynamicVideoLayout videoLayout;
    /**
     * True when the current post has a non-empty video URL, set in refreshMediaLayout; it gates
     * play toggling on single tap and resuming in onResume.
     */
    public boolean isVideo = false;
    /**
     * Container the shared player was last added to; it is emptied on the next page switch so the
     * player is never added to a second parent.
     */
    public FrameLayout videoContainer = null;
    /**
     * Fed raw touches by handleTouchEvent; its double-tap listener tells a confirmed single tap
     * (play or unlock) from a double tap (praise).
     */
    public GestureDetector gestureDetector;
    //当前动态列表数据
    public List<DynamicModel> dataList;
    //当前播放位置
    public int currentPosition;
    //当前动态对象
    public DynamicModel currentModel;
    //上次播放位置
    public int lastPosition;
    //当前View对象
    public View currentView;
    //缓存礼物项目
    public GiftChatMsg pendingGiftMsg;

    public DynamicDetailAdapter adapter;

    @Override
    public boolean showTitleBar() {
        return false;
    }

    @Override
    public void initDo() {
    }

    @Override
    public void onCountDownTicks(long millisUntilFinished) {

    }

    @Override
    public void onCountDownFinish() {
        // When the combo countdown ends, a combo-end message is sent for the cached gift and the
        // cache is cleared, so the next gift dialog opens with no pending combo.
        NimCustomMsgManager.sendComboEndMsg(pendingGiftMsg);
        pendingGiftMsg = null;
    }

    @Override
    public int getContentViewId() {
        //设置全屏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        return R.layout.activity_dynamic_list_detail;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        // A vertical list with a pager snap helper makes one post fill each page; change
        // animations are turned off so notifyItemChanged after a refresh swaps the page without
        // the default cross-fade.
        recyclerView.setLayoutManager(layoutManager);
        //设置RecyclerView自动滚动停靠
        new PagerSnapHelper().attachToRecyclerView(recyclerView);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);

        InitConfig initConfig = UserDataStore.getInstance().getInitConfig();
        // The foreground-play flag given to the adapter is true only when an init config exists
        // and its limited field equals 1; with no config it is false.
        boolean isPlayForeground = initConfig != null && initConfig.realmGet$config().realmGet$limited() == 1;
        adapter = new DynamicDetailAdapter(this, isPlayForeground);
        recyclerView.setAdapter(adapter);

        // The player is created before initData so the scroll listener and the tap handler can use
        // it.
        videoLayout = new DynamicVideoLayout(this);
        initData(layoutManager);
    }

    public final void initData(final LinearLayoutManager layoutManager) {
        // Starts as an empty list so it is not null when the extra is missing; Gson can still
        // return null for a JSON null, which the check below handles.
        dataList = new ArrayList<>();
        //删除上次连击礼物
        PropertiesUtil.getInstance().removeByKey(PropertiesUtil.SpKey.LAST_COMBO_GIFT);
        // Posts arrive as a JSON array string under the "data" extra, and the starting page index
        // arrives under "position", defaulting to 0.
        String json = getIntent().getStringExtra("data");
        if (json != null) {
            dataList = new Gson().fromJson(json, new TypeToken<List<DynamicModel>>() {
            }.getType());
        }
        currentPosition = getIntent().getIntExtra("position", 0);
        // Data is set and the list scrolled only when there are posts; with an empty list no page
        // becomes current and currentModel stays null, which the tap, praise and report paths
        // check.
        if (dataList != null && !dataList.isEmpty()) {
            adapter.setNewData(dataList);
            recyclerView.scrollToPosition(currentPosition);
        }
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Back and report accept clicks only while the list is idle, so they act on a
                // settled current page rather than one halfway through a swipe.
                tv_title_back.setClickable(newState == RecyclerView.SCROLL_STATE_IDLE);
                tv_report.setClickable(newState == RecyclerView.SCROLL_STATE_IDLE);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Uses the first fully visible page; while no page is fully visible this is -1,
                // which is ignored below, so state changes only once a page settles.
                int pos = layoutManager.findFirstCompletelyVisibleItemPosition();
                // Example: settling again on page 3 after page 3 was handled (lastPosition 3, pos
                // 3) returns early; moving from 3 to 4 goes on and sets lastPosition to 4.
                if (lastPosition != 0 && pos != 0 && lastPosition == pos) {
                    return;
                }
                if (pos < 0) {
                    return;
                }
                currentPosition = pos;
                // The page view can be null here, and refreshMediaLayout then returns without
                // touching the player.
                currentView = layoutManager.findViewByPosition(currentPosition);
                if (pos >= 0 && adapter != null) {
                    currentModel = adapter.getItem(pos);
                    if (currentModel == null) {
                        return;
                    }
                    // The media layout is set up from the list copy first, then refreshBlog
                    // fetches the server copy with forFetch false, so only a lock change or new
                    // counts are applied.
                    refreshMediaLayout();
                    refreshBlog(currentModel.realmGet$blogid(), false);
                    lastPosition = pos;
                }
            }
        });
        adapter.setOnItemChildClickListener(this);
        adapter.setListener(this);
        //手势处理
        gestureDetector = new GestureDetector(DynamicDetailActivity.this, new GestureDetector.SimpleOnGestureListener());
        gestureDetector.setOnDoubleTapListener(new GestureDetector.OnDoubleTapListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (currentModel == null) {
                    return false;
                }
                // A locked post shows the unlock prompt. Play is toggled only for an unlocked
                // video post, the only case with an attached player.
                if (currentModel.realmGet$locked() == 1) {
                    showUnlockDialog();
                }
                if (videoLayout != null && isVideo && currentModel.realmGet$locked() != 1) {
                    videoLayout.togglePlay();
                }
                return false;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // A double tap praises the current post, the same as the praise button.
                praiseBlog();
                return false;
            }

            @Override
            public boolean onDoubleTapEvent(MotionEvent e) {
                return false;
            }
        });
    }

    @Override
    public void handleTouchEvent(MotionEvent event) {
        // Touches reported through the listener interface go into the gesture detector, the only
        // source of single- and double-tap handling.
        gestureDetector.onTouchEvent(event);
    }

    @Override
    public void setTitleText(String text) {
        // A null or empty title hides the view; refreshMediaLayout passes null for video posts and
        // an "n/total" counter for picture posts.
        if (TextUtils.isEmpty(text)) {
            tv_title_name.setVisibility(View.GONE);
        } else {
            tv_title_name.setText(text);
            tv_title_name.setVisibility(View.VISIBLE);
        }
    }

    public final void showDeleteDialog() {
        // Confirming deletes the current post and closes the dialog.
        showConfirmDialog("删除后不可恢复，确认删除吗？", (dialog, which) -> {
            deleteBlog();
            dialog.dismiss();
        });
    }

    public final void showBlackListDialog() {
        showConfirmDialog(getString(com.netease.yunxin.nertc.nertcvideocall.R.string.black_list_tip), (dialog, which) -> {
            addToBlack();
            dialog.dismiss();
        });
    }

    public final void showUnlockDialog() {
        // The dialog is dismissed before the unlock request starts; cancel leaves the post locked.
        showConfirmDialog("确定花费20金币，解锁该动态吗？", (dialog, which) -> {
            dialog.dismiss();
            unlockBlog();
        });
    }

    public final void showConfirmDialog(String message, DialogInterface.OnClickListener listener) {
        // Shared confirm dialog: cancel only dismisses, while the positive button runs the
        // caller's listener, which must dismiss the dialog itself.
        new AlertDialog.Builder(this)
                .setMessage(message)
                .setCancelable(true)
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton("确定", listener)
                .show();
    }

    /**
     * 动态解锁
     */
    public void unlockBlog() {
        if (currentModel == null) {
            return;
        }
        // The detail request performs the unlock. On success the unlocked post replaces the one at
        // the position that was current when the request started.
        final int position = currentPosition;
        ApiRepository.unlockBlog(currentModel.realmGet$blogid())
                .subscribe(new ResultCallback<DynamicDetailModel>() {
                    @Override
                    public void onSuccess(DynamicDetailModel model) {
                        super.onSuccess(model);
                        ToastUtils2.showToast("解锁成功");
                        if (model != null && model.blog != null && adapter != null && adapter.getData() != null) {
                            // The reply replaces the entry at the captured index and the whole
                            // list is redrawn; the player is reattached only if that page is still
                            // current, otherwise a later scroll onto it reads the unlocked copy
                            // from the adapter.
                            adapter.getData().set(position, model.blog);
                            adapter.notifyDataSetChanged();
                            if (position == currentPosition) {
                                currentModel = model.blog;
                                refreshMediaLayout();
                            }
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        ToastUtils2.showToast(msg);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        if (throwable instanceof ApiError) {
                            ApiError error = (ApiError) throwable;
                            // An ApiError with code 501 shows the not-enough-gold tip; other
                            // failures get only the base callback and the message overload.
                            if (error.getCode() == 501) {
                                GiftComboManager.getInstance().showTip(getString(com.netease.yunxin.nertc.nertcvideocall.R.string.gold_not_enough), "sendgift", "user");
                            }
                        }
                    }
                });
    }

    public final void refreshMediaLayout() {
        FrameLayout mediaLayout = null;
        if (currentView != null) {
            mediaLayout = currentView.findViewById(R.id.video_layout);
        }
        // Without a laid-out page holding a video_layout container nothing changes, including
        // isVideo and the title.
        if (mediaLayout == null) {
            return;
        }
        if (videoContainer != null) {
            // The previous container is emptied first so the shared player is detached before it
            // is added elsewhere.
            videoContainer.removeAllViews();
        }
        // A post counts as video when its video URL is non-empty; the player is paused before any
        // change so switching pages stops the last video.
        isVideo = !TextUtils.isEmpty(currentModel.realmGet$video_url());
        if (videoLayout != null) {
            videoLayout.pause();
        }
        if (isVideo) {
            setTitleText(null);
            // A locked video gets no player: the page keeps what the adapter drew and
            // videoContainer still points at the emptied old container.
            if (currentModel.realmGet$locked() == 1) {
                return;
            }
            mediaLayout.removeAllViews();
            mediaLayout.addView(videoLayout);
            // The post's first picture is passed along with the URL, so a video post must have at
            // least one picture.
            videoLayout.setVideo(currentModel.realmGet$picturelist().get(0), currentModel.realmGet$video_url());
            videoContainer = mediaLayout;
        } else {
            ViewPager viewPager = currentView.findViewById(R.id.dot_viewPager);
            if (viewPager != null) {
                // Picture posts show the pager index as a 1-based counter, for example item 0 of 3
                // pictures shows "1/3".
                setTitleText(String.format("%s/%s", (viewPager.getCurrentItem() + 1), currentModel.realmGet$picturelist().size()));
            }
        }
    }


    /**
     * 加入黑名单
     */
    public final void addToBlack() {
        // Blocks the author of the current post; the result is only a toast and the list is left
        // as it is.
        ApiRepository.blockUser(currentModel.realmGet$userid())
                .subscribe(new ResultCallback<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse baseResponse) {
                        ToastUtils2.showToast("加入黑名单成功");
                    }

                    @Override
                    public void onError(String msg) {
                        ToastUtils2.showToast("加入黑名单失败");
                    }
                });
    }

    /**
     * 删除动态
     */
    public final void deleteBlog() {
        // On success the activity returns RESULT_OK with the deleted page's index under "position"
        // and closes, so the launching screen can tell which entry was removed.
        ApiRepository.deleteBlog(currentModel.realmGet$blogid())
                .subscribe(new ResultCallback<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse baseResponse) {
                        ToastUtils2.showToast("删除成功");
                        Intent intent = new Intent();
                        intent.putExtra("position", currentPosition);
                        setResult(RESULT_OK, intent);
                        finish();
                    }

                    @Override
                    public void onError(String msg) {
                        ToastUtils2.showToast("删除失败，请稍后重试~");
                    }
                });

    }

    /**
     * 关注用户
     */
    public final void followUser(DynamicModel model) {
        // Follows the given post's author; on success the model is marked followed and, when the
        // adapter exists, currentView is redrawn from that model.
        ApiService.addFollow(model.realmGet$userid())
                .subscribe(new ResultCallback<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse baseResponse) {
                        super.onSuccess(baseResponse);
                        ToastUtils2.showToast(getString(R.string.follow_success));
                        if (adapter != null) {
                            model.realmSet$isfollowed(1);
                            updatePraiseView(model);
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        ToastUtils2.showToast(TextUtils.isEmpty(msg) ? "关注失败" : msg);
                    }
                });
    }

    /**
     * 赠送礼物弹框
     */
    public final void showGiftDialog(DynamicModel model) {
        // Receiver info for the dialog is built from the post author's id, avatar and nickname.
        MsgUserInfo userInfo = new MsgUserInfo();
        userInfo.userid = model.realmGet$userid();
        userInfo.avatar = model.realmGet$avatar();
        userInfo.nickname = model.realmGet$nickname();
        //这里主要是为了暂停礼物连击的计时提示
        CountDownManager.getInstance().pause(this);
        new GiftShopDialog()
                .setSessionSource("user")
                .setForward(model.realmGet$userid())
                .setReceiver(userInfo)
                .setPendingMsg(pendingGiftMsg)
                .setListener(new GiftShopListener() {
                    @Override
                    public void onGiftDismiss(GiftChatMsg pendingMsg) {
                        // On dismiss the dialog hands back its pending combo message, which is
                        // cached while the countdown resumes, so onCountDownFinish later sends the
                        // combo end for it.
                        pendingGiftMsg = pendingMsg;
                        CountDownManager.getInstance().resume(DynamicDetailActivity.this);
                    }

                    @Override
                    public int getSpend() {
                        return 0;
                    }

                    @Override
                    public void onSendGiftMsg(GiftChatMsg msg) {
                        if (msg == null) {
                            return;
                        }
                        // Each sent gift replaces the cached combo message.
                        pendingGiftMsg = msg;
                        // A gift with a non-empty special_zip and no recipient info gets one
                        // holding only the author's nickname before the animation plays.
                        if (!TextUtils.isEmpty(msg.info.gift.realmGet$special_zip()) && msg.info.toUserInfo == null) {
                            MsgUserInfo toUserInfo = new MsgUserInfo();
                            toUserInfo.nickname = model.realmGet$nickname();
                            msg.info.toUserInfo = toUserInfo;
                        }
                        globalAnimView.showGiftAnim(msg);
                    }
                }).show(getSupportFragmentManager(), null);
    }

    /**
     * 动态点赞
     */
    public final void praiseBlog() {
        if (currentModel == null) {
            return;
        }
        ApiRepository.praiseBlog(currentModel.realmGet$blogid())
                .subscribe(new ResultCallback<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse baseResponse) {
                        super.onSuccess(baseResponse);
                        // On success the animation plays and the current page shows the praised
                        // icon and a count of praises plus one, computed from the local model,
                        // which itself is left unchanged.
                        playPraiseAnimation();
                        if (currentView != null) {
                            ImageView iv_action_praise = currentView.findViewById(R.id.iv_action_praise);
                            TextView tv_praise_count = currentView.findViewById(R.id.tv_praise_count);
                            iv_action_praise.setImageResource(R.mipmap.icon_bean);
                            tv_praise_count.setText(String.valueOf(currentModel.realmGet$praises() + 1));
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        // A failed praise still plays the animation but leaves the icon and count
                        // unchanged.
                        playPraiseAnimation();
                    }
                });
    }

    /**
     * 播放动画
     */
    public final void playPraiseAnimation() {
        // Each call adds a fresh image to the overlay, so quick repeated praises stack animations;
        // each image is removed when its own animation ends.
        final ImageView imageView = new ImageView(DynamicDetailActivity.this);
        imageView.setImageResource(R.mipmap.icon_bean);
        iv_praise_anim.addView(imageView);
        ObjectAnimator oa_iv_start = DiceAnimUtils.scaleAndFade(imageView, 1000, 1.0F, 1.0F, 0.0f, 2.5F, 1.8F, 2.0F);
        oa_iv_start.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                iv_praise_anim.removeView(imageView);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        oa_iv_start.start();
    }

    /**
     * 举报
     */
    public final void report() {
        if (currentModel == null) {
            return;
        }
        // Ownership comes from comparing the post's user id with the logged-in user's: the author
        // is offered only delete, others are offered report and block.
        boolean mineBlog = currentModel.realmGet$userid().equals(ApiService.getCurrentUser().realmGet$userid());
        ActionSheetDialog actionSheetDialog = new ActionSheetDialog(this)
                .build();
        if (!mineBlog) {
            actionSheetDialog.addItem("举报", ActionSheetDialog.SheetItemColor.Black, new ActionSheetDialog.OnItemClickListener2() {
                @Override
                public void onClick(int which) {
                    startReport();
                }
            }).addItem("拉黑", ActionSheetDialog.SheetItemColor.Black, new ActionSheetDialog.OnItemClickListener2() {
                @Override
                public void onClick(int which) {
                    showBlackListDialog();
                }
            });
        } else {
            actionSheetDialog.addItem("删除", ActionSheetDialog.SheetItemColor.Black, new ActionSheetDialog.OnItemClickListener2() {
                @Override
                public void onClick(int which) {
                    showDeleteDialog();
                }
            });
        }
        actionSheetDialog.show();

    }

    public final void startReport() {
        if (currentModel == null) {
            return;
        }
        // A post without a user id opens no report screen.
        if (TextUtils.isEmpty(currentModel.realmGet$userid())) {
            return;
        }
        ActivityRouter.openReportReason(this, currentModel.realmGet$userid());
    }

    @OnClick({R.id.tv_title_back, R.id.tv_report})
    @Override
    public void onClick(View v) {
        // Bound by the click annotation to the back and report views, whose clickability the
        // scroll listener switches off mid-scroll.
        switch (v.getId()) {
            case R.id.tv_title_back:
                finish();
                break;
            case R.id.tv_report:
                report();
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Child clicks use the clicked row's position, not currentPosition, so gift, call, chat
        // and follow act on the tapped post; praise still uses the current post.
        if (adapter == null) {
            return;
        }
        DynamicModel model = (DynamicModel) adapter.getItem(position);
        if (model == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_gift:
                showGiftDialog(model);
                break;
            case R.id.tv_video_call:
                if (!TextUtils.isEmpty(model.realmGet$userid())) {
                    // Calling your own id is refused with a toast; other calls go through the
                    // throttled helper as video calls.
                    if(model.realmGet$userid().equals(ApiService.getCurrentUser().realmGet$userid())){
                        ToastUtils2.showToast("亲，不可以呼叫自己哦~");
                        return;
                    }
                    CallHelper.startCallThrottled(this, model.realmGet$userid(), AVChatType.VIDEO);
                }
                break;
            //点赞按钮
            case R.id.ll_action_praise:
                praiseBlog();
                break;
            case R.id.iv_action_chat:
                ActivityRouter.openFriendChat(this, model.realmGet$userid());
                break;
            case R.id.iv_action_follow:
                followUser(model);
                break;
            default:
                break;
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        if (videoLayout != null) {
            // Playback resumes only when the current post was set up as an unlocked video, the
            // only case with an attached player.
            if (isVideo && currentModel != null && currentModel.realmGet$locked() != 1) {
                videoLayout.play();
            }
        }
        // Coming back to the screen reloads the current post with forFetch true, so the server
        // copy always replaces the list entry and changes made elsewhere show up.
        if (currentModel != null && !TextUtils.isEmpty(currentModel.realmGet$blogid())) {
            refreshBlog(currentModel.realmGet$blogid(), true);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (videoLayout != null) {
            // Pausing here pairs with the play in onResume so the video stops while the screen is
            // not in front.
            videoLayout.pause();
        }
    }

    /**
     * 更新点赞数据
     */
    public final void updatePraiseView(DynamicModel model) {
        // Redraws the counts, follow button and praise icon of the current page from the given
        // model; the follow button shows only on another user's post that is not yet followed.
        if (currentView != null && model != null) {
            TextView tv_praise_count = currentView.findViewById(R.id.tv_praise_count);
            TextView tv_look_count = currentView.findViewById(R.id.tv_look_count);
            ImageView iv_action_follow = currentView.findViewById(R.id.iv_action_follow);
            ImageView iv_action_praise = currentView.findViewById(R.id.iv_action_praise);
            tv_praise_count.setText(String.valueOf(model.realmGet$praises()));
            tv_look_count.setText(String.valueOf(model.realmGet$views()));
            iv_action_follow.setVisibility(!model.realmGet$userid().equals(ApiService.getCurrentUser().realmGet$userid())
                    && model.realmGet$isfollowed() != 1 ? View.VISIBLE : View.GONE);
            iv_action_praise.setImageResource(model.realmGet$praised() == 1 ? R.mipmap.icon_bean : R.mipmap.icon_share);
        }
    }

    /**
     * 刷新动态状态
     */
    public final void refreshBlog(final String blogId, boolean forFetch) {
        // Fetches the post and applies it only if it is still the current post when the reply
        // arrives, so a reply for a page already scrolled away is dropped.
        ApiRepository.getDynamicDetailById(blogId)
                .subscribe(new ResultCallback<DynamicDetailModel>() {
                    @Override
                    public void onSuccess(DynamicDetailModel model) {
                        super.onSuccess(model);
                        if (model != null && model.blog != null) {
                            if (adapter == null) {
                                return;
                            }
                            DynamicModel blogModel = model.blog;
                            if (currentModel == null || !TextUtils.equals(blogId, currentModel.realmGet$blogid())) {
                                return;
                            }
                            // Example: a post that was locked (1) and comes back unlocked (0) is a
                            // lock change, so it is swapped into the list and the player
                            // reattached; with forFetch false and no lock change only the counts
                            // on screen are redrawn.
                            boolean lookChange = currentModel.realmGet$locked() != blogModel.realmGet$locked();
                            if (forFetch || lookChange) {
                                adapter.getData().set(currentPosition, blogModel);
                                adapter.notifyItemChanged(currentPosition);
                                currentModel = blogModel;
                                if (lookChange) {
                                    refreshMediaLayout();
                                }
                            } else {
                                updatePraiseView(blogModel);
                            }
                        }
                    }

                    // Errors are ignored and the page keeps its current data.
                    @Override
                    public void onError(String msg) {

                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the player and the animation view, drops the cached combo message and pauses
        // the shared countdown for this activity.
        if (videoLayout != null) {
            videoLayout.release();
        }
        if (globalAnimView != null) {
            globalAnimView.destroy();
            globalAnimView = null;
        }
        pendingGiftMsg = null;
        CountDownManager.getInstance().pause(this);
    }
}
