/*
 * Binds feed posts (DynamicModel) to list rows: avatar, profile badges, description with expand or
 * collapse, a nested picture or video list, up to three comment previews, and a send-flower
 * button. The chosen view type decides whether the nested list is one column or a three-column
 * grid, and onCreateDefViewHolder builds that list once per holder. convert then fills each row on
 * every bind. The expandStates list holds one Boolean per data item and is rebuilt by setNewData
 * and extended by addData, so it stays aligned with adapter positions. Sending a flower may first
 * show a confirmation popup whose choice is stored per user and is consulted on later clicks.
 */
package com.jaltarel.gchat.module.blogs;

import app.api.ApiService;

import popup.CustomPopup;

import app.util.PictureSelectorUtils;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Activity;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import app.config.UserDataStore;
import app.browser.ActivityRouter;
import app.imagepicker.ScreenUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.luck.picture.lib.entity.LocalMedia;
import com.netease.nim.demo.R;
import com.dalretec.modellib.data.model.FlowerPopInfo;
import com.dalretec.modellib.data.model.IconInfo;
import com.dalretec.modellib.data.model.InitConfig;
import com.dalretec.modellib.data.model.UserFlower;
import com.dalretec.modellib.data.model.UserInfo;
import com.dalretec.modellib.data.model.dynamic.BlogCommentInfo;
import com.dalretec.modellib.data.model.dynamic.DynamicModel;
import com.jaltarel.gchat.mvp.presenter.BlogPresenter;
import com.jaltarel.gchat.ui.animor.HeartView;
import com.jaltarel.gchat.widget.GridNotOutDecoration;

import app.manager.IconConfigManager;

import image.ImageLoader;

import io.realm.RealmList;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;

public class BlogAdapter extends BaseQuickAdapter<DynamicModel, BaseViewHolder> {

    /**
     * Not read or written anywhere in this class.
     */
    public int selectedIndex = -1;
    /**
     * Check box inside the most recently built flower popup; the popup's confirm listener reads
     * its selected state.
     */
    public View checkView;
    /**
     * Most recent flower popup; its cancel and confirm listeners dismiss it through this field.
     */
    public CustomPopup popupWindow;
    /**
     * Captured once at construction and compared with each post's author to decide on the chat
     * button and the delete action.
     */
    public final UserInfo currentUser;
    public BlogPresenter presenter;
    /**
     * Parallel to getData(): index i holds whether post i's description is expanded. It is only
     * created by setNewData, so setNewData has to run before addData or convert.
     */
    public List<Boolean> expandStates;
    /**
     * Copied from the init config's grade_show; 1 turns on the wealth or charm badge in convert,
     * and it stays 0 when the config is missing.
     */
    public int gradeShowMode;
    /**
     * Mirrors UserDataStore.isLimited() at construction; it hides the flower button and the chat
     * button, and matches the item_my_blog layout choice.
     */
    public boolean isSelfMode;
    /**
     * Only the two-argument constructor sets this; the one-argument form leaves it false, so that
     * adapter never shows the chat button.
     */
    public boolean chatEnabled = false;

    /**
     * Returns the live list rather than a copy, so a caller can flip an entry and rebind that row
     * to toggle it.
     */
    public List<Boolean> getExpandStates() {
        return expandStates;
    }

    public BlogAdapter(BlogPresenter presenter, boolean chatEnabled) {
        super(UserDataStore.getInstance().isLimited() ? R.layout.item_my_blog : R.layout.item_blog);
        InitConfig config = UserDataStore.getInstance().getInitConfig();
        if (config != null && config.realmGet$config() != null) {
            gradeShowMode = config.realmGet$config().realmGet$grade_show();
        }
        this.currentUser = ApiService.getCurrentUser();
        this.presenter = presenter;
        isSelfMode = UserDataStore.getInstance().isLimited();
        this.chatEnabled = chatEnabled;
    }

    public BlogAdapter(BlogPresenter presenter) {
        super(UserDataStore.getInstance().isLimited() ? R.layout.item_my_blog : R.layout.item_blog);
        InitConfig config = UserDataStore.getInstance().getInitConfig();
        if (config != null && config.realmGet$config() != null) {
            gradeShowMode = config.realmGet$config().realmGet$grade_show();
        }
        this.currentUser = ApiService.getCurrentUser();
        isSelfMode = UserDataStore.getInstance().isLimited();
        this.presenter = presenter;
    }

    public ObjectAnimator heartAnimator;

    /**
     * Sends the flower request before animating, so the request goes out even if the view is gone.
     * The scale keyframes 1 → 0.1 → 1 → 0.6 → 1 over 1200 ms give a shrink-and-bounce on the
     * iv_like child of the clicked view.
     */
    public void animateLike(DynamicModel model, View view, int position) {
        presenter.sendFlower(model.getBlogid(), position);
        PropertyValuesHolder propertyValuesHolder = PropertyValuesHolder.ofFloat("scaleX", 1f, 0.1f, 1f, 0.6f, 1f);
        PropertyValuesHolder propertyValuesHolder2 = PropertyValuesHolder.ofFloat("scaleY", 1f, 0.1f, 1f, 0.6f, 1f);

        heartAnimator = ObjectAnimator.ofPropertyValuesHolder(view.findViewById(R.id.iv_like), propertyValuesHolder, propertyValuesHolder2).setDuration(1200);
        heartAnimator.setInterpolator(new DecelerateInterpolator(1f));

        heartAnimator.start();
    }

    /**
     * Fixes the icon at 16dp high and scales its width by the source aspect ratio. For example,
     * w=60 and h=20 give ratio 3 and a width of 48dp. A zero height falls back to a 40dp width
     * instead of using the ratio. The caller's layout params object is changed in place.
     */
    public final void loadIconWithSize(IconInfo iconInfo, ImageView iconView, ViewGroup.LayoutParams layoutParams) {
        int width, height;
        float ratio = ((float) iconInfo.realmGet$w()) / ((float) iconInfo.realmGet$h());
        height = ScreenUtils.dp2px(16);
        width = ScreenUtils.dp2px(iconInfo.realmGet$h() == 0 ? 40 : ratio * 16);
        layoutParams.height = height;
        layoutParams.width = width;
        ImageLoader.loadImage(iconInfo.realmGet$url(), iconView);
    }

    @Override
    public void convert(final BaseViewHolder holder, final DynamicModel model) {

        ImageView head = holder.getView(R.id.iv_head);
        TextView tvFlower = holder.getView(R.id.tv_flower);
        TextView tvLike = holder.getView(R.id.tv_like);
        TextView tvAge = holder.getView(R.id.tv_age);
        TextView tvCleanFlower = holder.getView(R.id.tv_clean_flowers);
        ImageLoader.loadImage(model.getAvatar(), head);

        // In BaseViewHolder, setGone(id, true) leaves the view visible and false hides it. The
        // description and location are shown only when non-empty, and the flower button only
        // outside self mode.
        holder.setText(R.id.tv_nick, model.getNickname())
                .setText(R.id.tv_time, model.getLasttime())
                .setText(R.id.tv_like, String.valueOf(model.getPraises()))
                .setText(R.id.tv_age, model.getAge())
                .setGone(R.id.tv_desc, !TextUtils.isEmpty(model.getDescription()))
                .setText(R.id.tv_desc, model.getDescription())
                .setGone(R.id.ll_send_flower, !isSelfMode)
                .setText(R.id.tv_location, String.format(UserDataStore.getInstance().isLimited() ? " · %s" : "%s   |   ", model.getCity()))
                .setGone(R.id.tv_location, !TextUtils.isEmpty(model.getCity()))
                .setText(R.id.tv_comment, model.getComments())
                .setBackgroundRes(R.id.tv_age, model.getGender() == 1 ? com.netease.nim.uikit.R.drawable.bg_male_age : com.netease.nim.uikit.R.drawable.bg_female_age)
                .addOnClickListener(R.id.iv_head)
                .addOnClickListener(R.id.tv_like)
                .addOnClickListener(R.id.tv_clean_flowers)
                .addOnClickListener(R.id.btn_chat)
                .addOnClickListener(R.id.tv_action);
        final TextView tvAction = holder.getView(R.id.tv_desc);
        final TextView btnAction = holder.getView(R.id.tv_action);
        final View btnChat = holder.getView(R.id.btn_chat);
        if (isSelfMode) {
            // 隐藏打招呼按钮
            holder.setGone(R.id.btn_chat, false);
        } else {
            // The chat button needs chat enabled, a post author other than the current user, and
            // an author id longer than five characters.
            if (chatEnabled && !model.getUserid().equals(currentUser.realmGet$userid()) && model.getUserid().length() > 5) {
                btnChat.setVisibility(View.VISIBLE);
            } else {
                btnChat.setVisibility(View.GONE);
            }
        }
        // Posted so the check runs after the TextView has laid out; before layout, getLineCount
        // does not yet reflect the wrapped text.
        tvAction.post(new Runnable() {
            @Override
            public void run() {
                // moreOpen is set the first time the text exceeds six lines. Later binds then keep
                // the toggle button even while the text is clamped to six lines and the count
                // reads no more than six.
                if (tvAction.getLineCount() > 6 || model.isMoreOpen()) {
                    // The expand flag is read by holder position, so expandStates must have an
                    // entry for every row. A collapsed row shows six lines with "展开", an expanded
                    // one shows everything with "收起".
                    if (!expandStates.get(holder.getPosition())) {
                        tvAction.setMaxLines(6);
                        btnAction.setText("展开");
                    } else {
                        tvAction.setMaxLines(Integer.MAX_VALUE);
                        btnAction.setText("收起");
                    }
                    btnAction.setVisibility(View.VISIBLE);
                    model.setMoreOpen(true);
                } else {
                    // 设置最大行数为Integer.MAX_VALUE
                    tvAction.setMaxLines(Integer.MAX_VALUE);
                    btnAction.setVisibility(View.GONE);// 隐藏展开按钮
                }
            }
        });

        tvAge.setCompoundDrawablesWithIntrinsicBounds(model.getGender() == 1 ? com.netease.nim.uikit.R.drawable.ic_sex_male : com.netease.nim.uikit.R.drawable.ic_sex_female, 0, 0, 0);
        tvLike.setCompoundDrawablesWithIntrinsicBounds(model.getPraised() == 1 ? R.drawable.ic_like_r : (UserDataStore.getInstance().isLimited() ? R.drawable.ic_like_selector : R.drawable.ic_like_selector_other), 0, 0, 0);
        tvLike.setTextColor(ContextCompat.getColor(mContext, model.getPraised() == 1 ? com.netease.nim.uikit.R.color.pink : R.color.black_999999));
        ViewGroup container = holder.getView(R.id.ll_flower);
        // A recycled holder may still carry a HeartView as the first child of ll_flower; removing
        // it keeps a previous post's heart off this row. Only child 0 is checked.
        View v = container.getChildAt(0);
        if (v instanceof HeartView) {
            container.removeView(v);
        }
        holder.getView(R.id.ll_send_flower).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup shows when no record exists for this user. A record whose is_shown is
                // false (the box was ticked) or whose click_time is today skips the popup and
                // sends directly. An older record shows the popup again.
                UserFlower userFlower = FlowerPopInfo.getEntityById(currentUser.realmGet$userid());
                if (userFlower == null) {
                    showFlowerPopup(model, v, holder.getPosition());
                } else if (!userFlower.realmGet$is_shown() || FlowerPopInfo.isSameDay(userFlower.realmGet$click_time(), new Date())) {
                    animateLike(model, v, holder.getPosition());
                } else {
                    showFlowerPopup(model, v, holder.getPosition());
                }
            }
        });

        // Males with a wealth level get a wealth_<level> icon; anyone else with a charm level gets
        // charm_<level>. For example, a male at level 3 gives key wealth_3.
        if (gradeShowMode == 1) {
            String topIconKey = "";
            if (model.getGender() == 1 && model.getTuhao() != null) {
                topIconKey = String.format("wealth_%s", model.getTuhao().realmGet$level());
            } else if (model.getCharm() != null) {
                topIconKey = String.format("charm_%s", model.getCharm().realmGet$level());
            }
            bindIcon(IconConfigManager.getInstance().findIcon(topIconKey), holder.getView(R.id.iv_label));
        }

        ImageView vipBadge = holder.getView(R.id.iv_vip);
        String vipIconKey = String.format("vip_%s", model.getVip());
        bindIcon(IconConfigManager.getInstance().findIcon(vipIconKey), vipBadge);

        LinearLayout labelContainer = holder.getView(R.id.ll_tags);
        // Cleared first because recycled rows would otherwise keep the previous post's tag icons.
        labelContainer.removeAllViews();

        // A null tag list hides the container, but an empty list leaves it visible with no
        // children. Null entries are skipped.
        if (model.getTags() != null) {
            for (int i = 0; i < model.getTags().size(); i++) {
                IconInfo iconInfo = model.getTags().get(i);
                if (iconInfo == null) continue;
                ImageView iconView = new ImageView(mContext);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                );
                layoutParams.leftMargin = ScreenUtils.dp2px(5);
                iconView.setLayoutParams(layoutParams);
                bindIcon(iconInfo, iconView);
                ImageLoader.loadImage(iconInfo.realmGet$url(), iconView);
                labelContainer.addView(iconView);
            }
            labelContainer.setVisibility(View.VISIBLE);
        } else {
            labelContainer.setVisibility(View.GONE);
        }

        // 获取用于显示图片、视频的recyclerview
        RecyclerView rvPics = holder.getView(R.id.rv_list);

        // A video post with no pictures gets its video URL put into the picture list, so the
        // nested adapter has exactly one item to show. This changes the model itself, and the list
        // is only filled when it is empty.
        if (!TextUtils.isEmpty(model.getVideo_url())) {
            if (model.getPicturelist() == null) {
                model.setPicturelist(new RealmList<String>());
            }
            if (model.getPicturelist().isEmpty()) {
                model.getPicturelist().add(model.getVideo_url());
            }
        }
        // 刷新图片、视频资源
        ((BlogPicAdapter) rvPics.getAdapter()).refreshPictures(model.getVideo_url(), model.getPicturelist());

        ((BlogPicAdapter) rvPics.getAdapter()).setPictures(model.getMaster_map());

        LinearLayout layout_comments = holder.getView(R.id.layout_comments);

        // The comment icon shows when there is at least one comment, and the extra bar only when
        // there are more than three, which is the cap in showComments.
        holder.setGone(R.id.img_comment, (model.getBlog_comment() != null && !model.getBlog_comment().isEmpty()))
                .setGone(R.id.tv_comment_bar, (model.getBlog_comment() != null && model.getBlog_comment().size() > 3));
        showComments(layout_comments, model.getBlog_comment());

        tvCleanFlower.setVisibility(View.GONE);
        // The delete action is offered only on the current user's own posts.
        if (currentUser.realmGet$userid().equals(model.getUserid())) {
            tvCleanFlower.setVisibility(View.VISIBLE);
        }

        tvFlower.setText(model.getFlowers());
    }

    /**
     * The confirm button stores the user's choice: is_shown is the opposite of the check box, with
     * the current time as click_time. It then closes the popup and sends the flower. Cancel closes
     * the popup without sending. The popup is centred on the clicked view and is 30dp narrower
     * than the screen.
     */
    public void showFlowerPopup(final DynamicModel model, final View view, final int position) {
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_add_flower_confirm, null, false);
        checkView = contentView.findViewById(R.id.check_show);
        checkView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The check box is a plain View whose selected state acts as the checked flag.
                checkView.setSelected(!checkView.isSelected());
            }
        });
        contentView.findViewById(R.id.cancel_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        contentView.findViewById(R.id.confirm_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserFlower userFlower = new UserFlower();
                userFlower.realmSet$uid(currentUser.realmGet$userid());
                userFlower.realmSet$is_shown(!checkView.isSelected());
                userFlower.realmSet$click_time(new Date().getTime());
                FlowerPopInfo.saveUserFlower(userFlower);
                popupWindow.dismiss();
                animateLike(model, view, position);

            }
        });
        popupWindow = new CustomPopup.PopupDialogBuilder(mContext)
                .setDimBackground(true)
                .setBackgroundAlpha(0.5f)
                .setContentView(contentView)
                .setSize(ScreenUtils.getScreenWidth(mContext) - ScreenUtils.dp2px(mContext, 30), ViewGroup.LayoutParams.WRAP_CONTENT)
                .build();
        // 显示PopupWindow
        popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
    }


    @Override
    public void addData(@NonNull Collection<? extends DynamicModel> newData) {
        for (DynamicModel item : newData) {
            expandStates.add(false);
        }
        super.addData(newData);
    }

    @Override
    public int getDefItemViewType(int position) {
        List<DynamicModel> data = getData();
        if (data.isEmpty() || data.size() <= position) return super.getDefItemViewType(position);
        if (data.get(position) == null) return super.getDefItemViewType(position);
        DynamicModel model = getData().get(position);
        if (!TextUtils.isEmpty(model.getVideo_url()) || (model.getPicturelist() != null && model.getPicturelist().size() == 1)) {
            return 111;
        }
        return 222;
    }

    public final void bindIcon(IconInfo iconInfo, ImageView iconView) {
        if (iconInfo == null) {
            iconView.setVisibility(View.GONE);
        } else {
            iconView.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams layoutParams = iconView.getLayoutParams();
            loadIconWithSize(iconInfo, iconView, layoutParams);
        }
    }

    /**
     * A null container leaves the existing comment views untouched; a null list clears them.
     */
    public final void showComments(LinearLayout layout_comments, List<BlogCommentInfo> blog_comment) {
        if (layout_comments == null) {
            return;
        }
        layout_comments.removeAllViews();
        if (blog_comment == null) {
            return;
        }
        //指定展示条数
        int count = blog_comment.size() > 3 ? 3 : blog_comment.size();
        for (int i = 0; i < count; i++) {
            BlogCommentInfo info = blog_comment.get(i);
            // A null entry ends the loop, so comments after it are not shown either.
            if (info == null) return;
            TextView textView = new TextView(mContext);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Every line except the last gets 10dp of bottom padding, spacing the lines without
            // trailing space.
            if (count > i + 1) {
                textView.setPadding(0, 0, 0, ScreenUtils.dp2px(10));
            }
            textView.setMaxLines(1);
            textView.setTextSize(12);
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setTextColor(ContextCompat.getColor(mContext, R.color.black_333333));

            SpannableStringBuilder builder = new SpannableStringBuilder();

            // A plain comment reads "name：content". A reply reads "name 回复 replyName：content",
            // with both names styled as links.
            if (TextUtils.isEmpty(info.getReplyto_userid())) {
                appendClickableName(info.getNickname() + "：", info.getUserid(), builder);
                builder.append(info.getContent());
            } else {
                appendClickableName(info.getNickname(), info.getUserid(), builder);
                builder.append(" 回复 ");
                appendClickableName(info.getReplyto_nickname() + "：", info.getReplyto_userid(), builder);
                builder.append(info.getContent());
            }
            textView.setText(builder);
            layout_comments.addView(textView);
        }
    }

    /**
     * 添加可点击的文字
     */
    public final void appendClickableName(String name, final String uid, SpannableStringBuilder builder) {
        // An empty name appends nothing, so the line then starts with the connecting text or the
        // content.
        if (TextUtils.isEmpty(name)) {
            return;
        }

        if (!TextUtils.isEmpty(name)) {
            SpannableString nameSpan = new SpannableString(name);
            final int color = ContextCompat.getColor(mContext, R.color.black_999999);
            // The span only restyles the name, greyed and without underline; its click handler
            // does nothing.
            nameSpan.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(color);
                    ds.setUnderlineText(false);
                }
            }, 0, nameSpan.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            builder.append(nameSpan);
        }
    }

    /**
     * Builds the nested picture list once per holder, based on view type, so convert only has to
     * refresh its data. Layouts without rv_list skip this setup.
     */
    @Override
    public BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder viewHolder = super.onCreateDefViewHolder(parent, viewType);
        RecyclerView rvList = viewHolder.getView(R.id.rv_list);
        if (rvList != null) {
            // Turning off change animations stops the pictures from flashing when convert
            // refreshes them on each bind.
            rvList.setFocusable(false);
            // 重点：去除变化动画
            ((SimpleItemAnimator) rvList.getItemAnimator()).setSupportsChangeAnimations(false);

            BaseQuickAdapter<String, BaseViewHolder> quickAdapter;
            if (viewType == 111) {
                rvList.setLayoutManager(new LinearLayoutManager(mContext));
                quickAdapter = new BlogPicAdapter(1);
            } else {
                // The three-column grid gets 5dp spacing from GridNotOutDecoration, and its
                // adapter is built with 3.
                rvList.addItemDecoration(new GridNotOutDecoration(3, ScreenUtils.dp2px(5)));
                rvList.setLayoutManager(new GridLayoutManager(mContext, 3));
                quickAdapter = new BlogPicAdapter(3);
            }
            quickAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    BlogPicAdapter pictureAdapter = (BlogPicAdapter) adapter;
                    final String videoUrl = pictureAdapter.getVideoUrl();
                    // A video URL on the nested adapter opens the video preview. Otherwise every
                    // picture path becomes a LocalMedia and the preview opens at the clicked
                    // position.
                    if (!TextUtils.isEmpty(videoUrl)) {
                        // 跳转视频播放页面
                        ActivityRouter.openBlogVideoPreview(mContext, videoUrl);
                    } else {
                        // 点击图片放大预览
                        ArrayList<LocalMedia> selects = new ArrayList<>();
                        if (pictureAdapter.getPictures().isEmpty()) return;
                        for (int i = 0; i < pictureAdapter.getPictures().size(); i++) {
                            LocalMedia selectMedia = new LocalMedia();
                            selectMedia.setPath((String) pictureAdapter.getPictures().get(i));
                            selects.add(selectMedia);
                        }
                        // The cast needs mContext to be an Activity.
                        PictureSelectorUtils.openPreview((Activity) mContext, position, selects, false);
                    }
                }
            });
            rvList.setAdapter(quickAdapter);
        }
        return viewHolder;
    }

    @Override
    public void setNewData(@Nullable List<DynamicModel> data) {
        expandStates = new ArrayList<>();
        if (data != null) {
            for (DynamicModel dynamicModel : data) {
                expandStates.add(false);
            }
        }
        super.setNewData(data);
    }


}
