/*
 * Shows one blog post: the author's avatar, name, age and gender badge, level, VIP and tag icons,
 * the text, a media list, and the praise, comment and flower counts. It also handles taps on
 * these. bindData must run first, because it stores the post, the comment-input helper and the
 * current user, which the click handlers, the flower popup and the media preview read later.
 * Praise, delete and flower taps each start an ApiRepository request. On success, the callbacks
 * update the shared DynamicModel and the matching TextView, or, for a deletion, finish the host
 * activity with a result. A flower tap either shows a confirmation popup, whose choice is saved
 * through FlowerPopInfo, or goes straight to the scale animation and flower request.
 */
package com.jaltarel.gchat.module.blogs;

import app.api.ApiRepository;
import app.api.ApiService;

import popup.CustomPopup;

import app.util.PictureSelectorUtils;
import app.util.ToastUtils2;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.entity.LocalMedia;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.common.ui.dialog.EasyAlertDialogHelper;
import com.dalretec.modellib.data.model.FlowerPopInfo;
import com.dalretec.modellib.data.model.IconInfo;
import com.dalretec.modellib.data.model.InitConfig;
import com.dalretec.modellib.data.model.UserFlower;
import com.dalretec.modellib.data.model.UserInfo;
import com.dalretec.modellib.data.model.dynamic.DynamicModel;
import com.jaltarel.gchat.ui.animor.HeartLayout;
import com.jaltarel.gchat.widget.GridNotOutDecoration;

import app.manager.IconConfigManager;
import app.manager.StatisticsUtil;

import app.config.UserDataStore;
import app.imagepicker.ScreenUtils;
import app.browser.ActivityRouter;
import app.net.BaseResponse;
import app.net.ResponseCallback;
import image.ImageLoader;
import reactive.ResultObserver;
import io.reactivex.BackpressureStrategy;
import io.reactivex.disposables.Disposable;

import io.realm.RealmList;

import java.util.ArrayList;
import java.util.Date;

/**
 * Also acts as the item-click listener of the media adapter that bindData installs, so taps on
 * pictures or the video come back to onItemClick.
 */
public class BlogInfoView extends FrameLayout implements BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.v_line)
    public View v_line;
    @BindView(com.netease.yunxin.nertc.nertcvideocall.R.id.iv_head)
    public ImageView iv_head;
    @BindView(com.netease.yunxin.nertc.nertcvideocall.R.id.tv_nick)
    public TextView tv_nick;
    @BindView(com.netease.yunxin.nertc.nertcvideocall.R.id.tv_age)
    public TextView tv_age;
    @BindView(com.netease.yunxin.nertc.nertcvideocall.R.id.tv_desc)
    public TextView tv_desc;
    @BindView(com.netease.nim.demo.R.id.iv_label)
    public ImageView iv_label;
    @BindView(com.netease.nim.demo.R.id.iv_vip)
    public ImageView iv_vip;
    @BindView(com.netease.nim.demo.R.id.ll_tags)
    public LinearLayout ll_tags;
    @BindView(R.id.tv_location)
    public TextView tv_location;
    @BindView(com.netease.yunxin.nertc.nertcvideocall.R.id.tv_time)
    public TextView tv_time;
    @BindView(com.netease.nim.demo.R.id.rv_list)
    public RecyclerView rv_list;
    @BindView(R.id.ll_comment)
    public LinearLayout ll_comment;
    @BindView(R.id.tv_comment_more)
    public TextView tv_comment_more;

    @BindView(R.id.tv_praise)
    public TextView tv_praise;
    @BindView(R.id.tv_comment)
    public TextView tv_comment;
    @BindView(R.id.tv_delete)
    public TextView tv_delete;
    /**
     * One handler serves the avatar, praise, comment, delete and flower views, and picks the
     * action by view id.
     */
    @OnClick({com.netease.yunxin.nertc.nertcvideocall.R.id.iv_head, R.id.tv_praise, R.id.tv_comment, R.id.tv_delete, R.id.flower_ll})
    public void click(View view) {
        switch (view.getId()) {
            case com.netease.yunxin.nertc.nertcvideocall.R.id.iv_head:
                // The statistics event below is logged even when no post is bound yet; only the
                // chat navigation needs the post.
                if (dynamic != null)
                    ActivityRouter.openFriendChat(activity, dynamic.realmGet$userid());
                StatisticsUtil.onEvent(activity, "ForumDetails_Head_Click");
                break;
            // tv_praise
            case R.id.tv_praise:
                // Uses fromTag 0 rather than the stored fromTag field.
                if (dynamic != null)
                    praiseBlog(dynamic.realmGet$blogid(), 0);
                break;
            // tv_comment
            case R.id.tv_comment:
                // Passing null for both reply arguments before opening the keyboard means the
                // typed text is not tied to a particular earlier reply.
                listener.setReplyTo(null, null);
                listener.showKeyboard();
                break;
            // tv_delete
            case R.id.tv_delete:
                if (dynamic != null) {
                    // The confirmation text says the content cannot be recovered after deletion.
                    // The server request runs only from doOkAction, and cancelling does nothing.
                    EasyAlertDialogHelper.createOkCancelDiolag(activity, null, "该条内容删除后不可恢复，确定删除吗？", true, new EasyAlertDialogHelper.OnDialogActionListener() {
                        @Override
                        public void doOkAction() {
                            deleteBlog(dynamic.realmGet$blogid());
                        }

                        @Override
                        public void doCancelAction() {

                        }
                    }).show();
                }
                break;
            // flower_ll
            case R.id.flower_ll:
                // Reads currentUser, which bindData sets, so this branch depends on bindData
                // having run. A missing UserFlower record means the user has never confirmed, so
                // the popup is shown.
                UserFlower userFlower = FlowerPopInfo.getEntityById(currentUser.realmGet$userid());
                if (userFlower == null) {
                    showFlowerPopup(dynamic, view, 0);
                } else {
                    // The popup comes back only when the saved record allows showing it and the
                    // last confirmation was on a different day. Example: a record with is_shown
                    // false, or one confirmed earlier today, skips the popup and plays the
                    // animation at once.
                    if (userFlower.realmGet$is_shown() && !FlowerPopInfo.isSameDay(userFlower.realmGet$click_time(), new Date())) {
                        showFlowerPopup(dynamic, view, 0);
                    } else {
                        playFlowerAnimation(dynamic, view, 0);
                    }
                }
                break;
            default:
                break;
        }
    }
    @BindView(R.id.tv_flower_num)
    public TextView tv_flower_num;
    @BindView(R.id.iv_flower)
    public View iv_flower;
    @BindView(R.id.flower_ll)
    public View flower_ll;
    @BindView(R.id.heart_layout)
    public HeartLayout heart_layout;
    /**
     * The "do not show again" checkbox of the latest popup, read when confirm is pressed.
     */
    public View shownToggle;
    /**
     * Holds only the most recently built popup, and the cancel and confirm buttons dismiss through
     * this field.
     */
    public CustomPopup popupWindow;
    /**
     * Set by bindData from ApiService, used to decide delete visibility and to key the saved
     * flower-popup choice.
     */
    public UserInfo currentUser;
    /**
     * Kept in a field but restarted from scratch on every flower tap.
     */
    public ObjectAnimator flowerAnimator;
    /**
     * On success the whole screen closes through finishWithDeleted. On failure the error text is
     * shown as a toast and the view stays as it is.
     */
    public void deleteBlog(String blogid) {
        ApiRepository.deleteBlog(blogid).toFlowable(BackpressureStrategy.BUFFER).subscribe(new ResponseCallback<BaseResponse>() {
            @Override
            public void onError(String errorMsg) {
                showError(errorMsg);
            }

            @Override
            public void onSafeNext(BaseResponse response) {
                super.onSafeNext(response);
                finishWithDeleted();
            }
        });
    }

    public Activity activity;
    public DynamicModel dynamic;
    /**
     * Caller-supplied tag stored by bindData and sent back in the delete result as "from_tag".
     */
    public int fromTag;
    /**
     * Receives the reply target and keyboard requests from the comment button. It is null until
     * bindData is called.
     */
    public CommentInputHelper listener;
    /**
     * Stays 0 unless the init config supplies grade_show. Only the value 1 makes bindData show the
     * wealth or charm level icon.
     */
    public int gradeShow;
    /**
     * Created once, lazily, in bindData and reused, so repeated binds do not build new
     * decorations.
     */
    private GridNotOutDecoration itemDecoration;
    /**
     * Inflates view_blog_info with this view as its parent, then binds the annotated fields and
     * click handler to the inflated children.
     */
    public BlogInfoView(@NonNull Activity context) {
        super(context);
        activity = context;
        // view_blog_info layout
        ButterKnife.bind(LayoutInflater.from(context).inflate(R.layout.view_blog_info, this), this);
        InitConfig config = UserDataStore.getInstance().getInitConfig();
        if (config != null && config.realmGet$config() != null) {
            gradeShow = config.realmGet$config().realmGet$grade_show();
        }
    }

    /**
     * Builds a new popup on every call. The confirm button saves the user's choice and then plays
     * the animation with the same arguments, and cancel only closes the popup.
     */
    public void showFlowerPopup(final DynamicModel data, final View view, final int fromTag) {
        // flower popup layout
        View contentView = activity.getLayoutInflater().inflate(R.layout.dialog_add_flower_confirm, null, false);
        shownToggle = contentView.findViewById(R.id.check_show);
        shownToggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shownToggle.setSelected(!shownToggle.isSelected());
            }
        });
        contentView.findViewById(com.netease.yunxin.nertc.nertcvideocall.R.id.cancel_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        contentView.findViewById(R.id.confirm_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserFlower userFlower = new UserFlower();
                userFlower.realmSet$uid(BlogInfoView.this.currentUser.realmGet$userid());
                // A checked box is saved as is_shown false, which stops the popup from coming back
                // on later days.
                userFlower.realmSet$is_shown(!shownToggle.isSelected());
                userFlower.realmSet$click_time(new Date().getTime());
                FlowerPopInfo.saveUserFlower(userFlower);
                popupWindow.dismiss();
                playFlowerAnimation(data, view, fromTag);
            }
        });
        // Width is the screen width minus 30dp, height wraps the content, and the background
        // behind it is dimmed to half alpha. The popup is centred using the tapped view's window.
        popupWindow = new CustomPopup.PopupDialogBuilder(activity).
                setDimBackground(true).setBackgroundAlpha(0.5f).
                setContentView(contentView).
                setSize(ScreenUtils.getScreenWidth(activity) - ScreenUtils.dp2px(activity, 30), ViewGroup.LayoutParams.WRAP_CONTENT).
                build();
        popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);

    }

    /**
     * Starts the flower request first and then the animation, so the animation does not wait for
     * the server. The count text changes only when the request succeeds.
     */
    public void playFlowerAnimation(DynamicModel data, View view, int fromTag) {
        refreshFlowerCount(data.realmGet$blogid(), fromTag);

        // Keyframes shrink the icon to 10%, grow it back, dip to 60% and return to full size,
        // spread over 1200 ms with easing that slows toward the end.
        PropertyValuesHolder scaleXValuesHolder = PropertyValuesHolder
                .ofFloat("scaleX", 1.0f, 0.1f, 1.0f, 0.6f, 1.0f);
        PropertyValuesHolder scaleYValuesHolder = PropertyValuesHolder
                .ofFloat("scaleY", 1.0f, 0.1f, 1.0f, 0.6f, 1.0f);
        // iv_flower inside the clicked view
        flowerAnimator = ObjectAnimator
                .ofPropertyValuesHolder(view.findViewById(R.id.iv_flower), scaleXValuesHolder, scaleYValuesHolder)
                .setDuration(1200);
        flowerAnimator.setInterpolator(new DecelerateInterpolator(1f));
        flowerAnimator.start();
    }

    /**
     * On success the server's reply is handed to onFlowerCountLoaded. Errors are ignored, so a
     * failed request leaves the count unchanged while the animation still plays.
     */
    public void refreshFlowerCount(String blogid, final int fromTag) {
        ApiRepository.sendBlogFlowers(blogid).subscribe(new ResultObserver<Object>() {
            @Override
            public void onSuccess(Object data) {
                onFlowerCountLoaded(data, fromTag);
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onSubscribe(Disposable d) {

            }
        });
    }

    public void showError(String errorMsg) {
        ToastUtils2.showToast(errorMsg);
    }

    /**
     * 增加点赞数
     */
    public void increasePraise(int formTag) {
        // Updates the local model as well as the label, so later reads of the post see praised = 1
        // and the higher count. Example: 7 praises becomes 8.
        dynamic.realmSet$praised(1);
        dynamic.realmSet$praises(dynamic.realmGet$praises() + 1);
        tv_praise.setText(String.valueOf(dynamic.realmGet$praises()));
        tv_praise.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_like_r, 0, 0, 0);
        tv_praise.setTextColor(ContextCompat.getColor(activity, R.color.pink));
    }

    /**
     * Must be called before any tap is handled. It stores the post, the tag and the listener, and
     * loads the current user, and every later handler reads these fields.
     */
    public void bindData(DynamicModel dynamic, int fromTag, CommentInputHelper listener) {
        this.listener = listener;
        this.fromTag = fromTag;
        this.dynamic = dynamic;
        v_line.setVisibility(View.GONE);

        currentUser = ApiService.getCurrentUser();
        // Only the author of the post sees the delete button.
        boolean isMe = currentUser.realmGet$userid().equals(dynamic.realmGet$userid());
        tv_delete.setVisibility(isMe ? VISIBLE : GONE);
        ImageLoader.loadImage(dynamic.realmGet$avatar(), iv_head);
        tv_nick.setText(dynamic.realmGet$nickname());
        tv_time.setText(dynamic.realmGet$lasttime());
        tv_praise.setText(String.valueOf(dynamic.realmGet$praises()));
        tv_age.setText(dynamic.realmGet$age());
        tv_desc.setVisibility(TextUtils.isEmpty(dynamic.realmGet$description()) ? GONE : VISIBLE);
        tv_desc.setText(dynamic.realmGet$description());
        tv_comment.setText(dynamic.realmGet$comments());
        tv_flower_num.setText(dynamic.realmGet$flowers());
        // Gender value 1 selects the male background and icon, and any other value selects the
        // female ones.
        tv_age.setBackgroundResource(dynamic.realmGet$gender() == 1 ? R.drawable.bg_male_age : R.drawable.bg_female_age);
        tv_age.setCompoundDrawablesWithIntrinsicBounds(1 == dynamic.realmGet$gender() ? R.drawable.ic_sex_male : R.drawable.ic_sex_female, 0, 0, 0);
        // praised / not praised icons
        tv_praise.setCompoundDrawablesWithIntrinsicBounds(1 == dynamic.realmGet$praised() ?
                R.drawable.ic_like_r : R.drawable.ic_like_n, 0, 0, 0);
        tv_praise.setTextColor(ContextCompat.getColor(activity, 1 == dynamic.realmGet$praised() ?
                R.color.pink : com.netease.nim.demo.R.color.black_999999));

        //全局控制
        if (gradeShow == 1) {
            String icon_id = "";
            if (dynamic.realmGet$gender() == 1 && dynamic.realmGet$tuhao() != null) {
                icon_id = String.format("wealth_%s", dynamic.realmGet$tuhao().realmGet$level());
            } else if (dynamic.realmGet$charm() != null) {
                icon_id = String.format("charm_%s", dynamic.realmGet$charm().realmGet$level());
            }
            loadTagIcon(IconConfigManager.getInstance().findIcon(icon_id), iv_label);
        }
        loadTagIcon(IconConfigManager.getInstance().findIcon(String.format("vip_%s", dynamic.realmGet$vip())), iv_vip);
        // Cleared first so that binding the view again does not add the tag icons a second time.
        ll_tags.removeAllViews();
        if (dynamic.realmGet$tags() != null) {
            for (int i = 0; i < dynamic.realmGet$tags().size(); i++) {
                IconInfo icon = dynamic.realmGet$tags().get(i);
                if (icon != null) {
                    ImageView imageView = new ImageView(activity);
                    // Layout params are attached before loadTagIcon, because sizeTagIcon writes
                    // the size into the view's existing params.
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    params.leftMargin = ScreenUtils.dp2px(5);
                    imageView.setLayoutParams(params);
                    loadTagIcon(icon, imageView);
                    ImageLoader.loadImage(icon.realmGet$url(), imageView);
                    ll_tags.addView(imageView);
                }
            }
            ll_tags.setVisibility(VISIBLE);
        } else {
            ll_tags.setVisibility(GONE);
        }
        BaseQuickAdapter adapter;
        if (itemDecoration == null) {
            itemDecoration = new GridNotOutDecoration(3, ScreenUtils.dp2px(5));
        }
        // Three-column grid when there is no video and the picture count is anything but exactly
        // one, including no list. Example: 4 pictures fill a grid, while a single picture or a
        // video uses one full-width column.
        if (TextUtils.isEmpty(dynamic.realmGet$video_url()) && (dynamic.realmGet$picturelist() == null || dynamic.realmGet$picturelist().size() != 1)) {
            // Removing the decoration before adding it keeps repeated binds from stacking several
            // copies of the spacing.
            rv_list.removeItemDecoration(itemDecoration);
            rv_list.addItemDecoration(itemDecoration);
            rv_list.setLayoutManager(new GridLayoutManager(activity, 3));
            adapter = new BlogPicAdapter(dynamic.realmGet$video_url(), 3, dynamic.realmGet$picturelist());
        } else {
            if (!TextUtils.isEmpty( dynamic.realmGet$video_url())) {
                // For a video post with no pictures, the video URL is put into the picture list so
                // the single-column adapter has one item to show.
                if (dynamic.realmGet$picturelist() == null) {
                    dynamic.realmSet$picturelist(new RealmList<>());
                }
                if (dynamic.realmGet$picturelist().isEmpty()) {
                    dynamic.realmGet$picturelist().add(dynamic.realmGet$video_url());
                }
            }
            rv_list.setLayoutManager(new LinearLayoutManager(activity));
            adapter = new BlogPicAdapter(dynamic.realmGet$video_url(), 1, dynamic.realmGet$picturelist());
            ((BlogPicAdapter) adapter).setPictures(dynamic.realmGet$master_map());
            // The single-column layout takes no grid spacing, so a decoration left from an earlier
            // grid bind is removed.
            rv_list.removeItemDecoration(itemDecoration);
        }
        // Scrolling is left to the enclosing page instead of this list.
        rv_list.setNestedScrollingEnabled(false);
        rv_list.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
    }

    /**
     * A failed praise request is ignored, and only a success changes the count and icon.
     */
    public void praiseBlog(String blogId, final int fromTag) {
        ApiRepository.praiseBlog(blogId).toFlowable(BackpressureStrategy.BUFFER).subscribe(new ResponseCallback<BaseResponse>() {
            @Override
            public void onSafeNext(BaseResponse response) {
                super.onSafeNext(response);
                increasePraise(fromTag);
            }

            @Override
            public void onError(String errorMsg) {

            }
        });
    }

    /**
     * Keeps every tag icon 16dp tall and scales the width by the image's width-to-height ratio.
     * Example: 60x20 gives ratio 3 and a width of 48dp. A height of 0 falls back to 40dp. Float
     * division by zero does not throw, so computing the ratio first is harmless.
     */
    public final void sizeTagIcon(IconInfo icon, ImageView iv_tag, ViewGroup.LayoutParams params) {
        float scale = icon.realmGet$w() / (float) icon.realmGet$h();
        params.height = ScreenUtils.dp2px(16);
        params.width = ScreenUtils.dp2px(icon.realmGet$h() == 0 ? 40 : (16 * scale));
        ImageLoader.loadImage(icon.realmGet$url(), iv_tag);
    }

    /**
     * A null icon hides the view, so missing level or VIP icons take no space.
     */
    public final void loadTagIcon(IconInfo icon, ImageView iv_tag) {
        if (icon == null) {
            iv_tag.setVisibility(GONE);
        } else {
            iv_tag.setVisibility(VISIBLE);
            sizeTagIcon(icon, iv_tag, iv_tag.getLayoutParams());
        }
    }

    /**
     * Lets the host replace the comment count that bindData took from the post.
     */
    public void setCommentSize(int size) {
        tv_comment.setText(String.valueOf(size));
    }

    /**
     * Reports the deletion to the calling activity as RESULT_OK with type "blog_delete" and the
     * stored fromTag, then closes it.
     */
    public void finishWithDeleted() {
        Intent intent = new Intent();
        intent.putExtra("from_tag", fromTag);
        intent.putExtra("type", "blog_delete");
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }

    /**
     * Any tap on a video post opens the video preview, whatever the position. Otherwise the
     * preview gallery is built from master_map, not picturelist, and opened at the tapped
     * position.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (dynamic == null) return;
        if (!TextUtils.isEmpty(dynamic.realmGet$video_url())) {
            ActivityRouter.openBlogVideoPreview(activity, dynamic.realmGet$video_url());
        } else {
            ArrayList<LocalMedia> datas = new ArrayList<>();
            if (dynamic.realmGet$master_map() == null) return;
            for (int i = 0; i < dynamic.realmGet$master_map().size(); i++) {
                LocalMedia media = new LocalMedia();
                media.setPath(dynamic.realmGet$master_map().get(i));
                datas.add(media);
            }
            PictureSelectorUtils.openPreview(activity, position, datas, false);
        }
    }

    /**
     * The reply is cast to String, so the request must return the new count as text. The label
     * changes even when no post is bound, but the model and the heart effect need one.
     */
    public void onFlowerCountLoaded(Object data, int fromTag) {
        tv_flower_num.setText((String) data);

        if (dynamic == null) return;
        dynamic.realmSet$flowers((String) data);
        if (heart_layout != null)
            heart_layout.addHeart();
    }
}
