/*
 * Fills a profile panel for one user from a UserInfo record: a guardian bar, a horizontal label
 * strip, a photo album strip, a live-status block, a user-tag strip and the city. The constructor
 * inflates the layout and binds the child views, so every bind method depends on that having run
 * first. bind is the entry point: it fills the guardian bar itself, then hands each sub-record to
 * bindLabels, bindAlbum, bindLive and bindUserTags. bindAlbum keeps the album and the isMe flag in
 * fields, because the album "more" click handler reads them later to build the list it sends to
 * the photo viewer.
 */
package com.jaltarel.gchat.module.home;

import app.api.AppInitRepository;
import app.browser.ActivityRouter;
import app.net.ResultCallback;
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.netease.nim.demo.R;
import com.netease.nim.uikit.rabbit.guard.GuardUtils;
import com.dalretec.modellib.data.model.InitConfig;
import com.dalretec.modellib.data.model.LabelInfo;
import com.dalretec.modellib.data.model.Plist;
import com.dalretec.modellib.data.model.UserAlbumInfo;
import com.dalretec.modellib.data.model.UserInfo;
import com.dalretec.modellib.data.model.UserInfo_Live;
import com.dalretec.modellib.data.model.UserTag;
import com.jaltarel.gchat.module.home.adapter.FriendUserTagAdapter;
import com.jaltarel.gchat.module.mine.ManagePhotoActivity;
import com.jaltarel.gchat.module.mine.PhotoViewActivity;
import com.jaltarel.gchat.module.mine.adapter.FriendInfoPhotoAdapter;

import app.manager.IconConfigManager;

import link.LinkRouter;

import io.realm.RealmList;

import java.util.ArrayList;
import java.util.List;

import image.ImageLoader;

public class FriendInfoViewHuawei extends FrameLayout {
    @BindView(R.id.guard_bar)
    public View guardBar;
    @BindView(R.id.iv_guard)
    public RoundedImageView ivGuard;
    @BindView(R.id.tv_guard_title)
    public TextView tvGuardTitle;
    @BindView(R.id.tv_guard_subtitle)
    public TextView tvGuardSubtitle;
    @BindView(R.id.tv_guard_score)
    public TextView tvGuardScore;
    @BindView(R.id.iv_guard_icon)
    public ImageView ivGuardIcon;

    @BindView(R.id.rv_label)
    public RecyclerView rv_label;

    @BindView(R.id.iv_live_label)
    public ImageView iv_live_label;
    @BindView(R.id.tv_live_level)
    public TextView tv_live_level;
    @BindView(R.id.tv_live_value)
    public TextView tv_live_value;
    @BindView(R.id.tv_live_state)
    public TextView tv_live_state;
    @BindView(R.id.ll_live)
    public LinearLayout ll_live;

    @BindView(R.id.ll_album)
    public LinearLayout ll_album;
    @BindView(R.id.tv_num_photo)
    public TextView tv_num_photo;
    @BindView(R.id.rv_photo)
    public RecyclerView rv_photo;

    @BindView(R.id.tags_rv)
    public RecyclerView tags_rv;

    @BindView(R.id.usertags_ll)
    public View usertags_ll;

    @BindView(R.id.tv_city)
    public TextView tv_city;

    /**
     * Host activity from the constructor; it inflates the layout, owns the RecyclerView layout
     * managers and starts every activity opened from this view.
     */
    public Activity activity;

    /**
     * Id of the user last passed to bind; set before anything else is filled in.
     */
    public String userId;
    /**
     * Copied from the latest bindAlbum call; onViewClicked forwards it to the photo viewer.
     */
    public boolean isMe;
    /**
     * Album from the latest bindAlbum call, kept even when null, so onViewClicked can return early
     * if there is no album.
     */
    public UserAlbumInfo albumInfo;

    /**
     * Replaced with a new adapter on every bindUserTags call.
     */
    public FriendUserTagAdapter userTagAdapter;


    public FriendInfoViewHuawei(@NonNull Activity activity) {
        super(activity);
        this.activity = activity;
        initView();
    }

    /**
     * 星光
     */
    public final void bindLive(UserInfo_Live live) {
        // A missing live record or a missing star-light sub-record hides the whole block, so the
        // text views below are never left with old data.
        if (live == null || live.realmGet$xingguang() == null) {
            ll_live.setVisibility(View.GONE);
            return;
        }
        ll_live.setVisibility(View.VISIBLE);
        // Wraps the title in a coloured font tag and appends a fixed suffix; the string is parsed
        // as HTML below, so markup inside the title is interpreted too.
        String htmlStr = String.format("<font color=\"#ff5c81\">%s</font>主播", live.realmGet$xingguang().realmGet$title());
        // Html.fromHtml with a flags argument exists only from API 24 (N); older devices use the
        // single-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            tv_live_level.setText(Html.fromHtml(htmlStr, Html.FROM_HTML_MODE_LEGACY));
        } else {
            tv_live_level.setText(Html.fromHtml(htmlStr));
        }
        tv_live_value.setText(String.format("%s星光", live.realmGet$xingguang().realmGet$value()));
        ImageLoader.loadImage(live.realmGet$xingguang().realmGet$icon(), iv_live_label, ImageView.ScaleType.CENTER_INSIDE);
        // Status 1 counts as live: a live_category of "voice" picks the chat-room text, and any
        // other category picks the streaming text. Every other status shows the not-live text.
        tv_live_state.setText(live.realmGet$status() == 1 ? ("voice".equals(live.realmGet$live_category()) ? "聊天室" : "正在直播中") : "未开播");
    }

    /**
     * 标签
     */
    public final void bindLabels(List<LabelInfo> data) {
        // Returns without hiding rv_label, so an empty or null list leaves whatever adapter and
        // visibility the strip already had.
        if (data == null || data.isEmpty())
            return;
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
        rv_label.setLayoutManager(layoutManager);
        BaseQuickAdapter<LabelInfo, BaseViewHolder> adapter = new FriendInfoLabelAdapter(R.layout.item_label_huawei);
        adapter.setNewData(data);
        rv_label.setAdapter(adapter);
    }

    /**
     * 相册
     */
    public final void bindAlbum(final UserAlbumInfo album, final boolean isMe) {
        // Both fields are stored before the null check, so a later null album also clears what
        // onViewClicked sees.
        this.isMe = isMe;
        this.albumInfo = album;
        if (album == null || album.realmGet$album() == null) {
            return;
        }
        // The count is taken before the owner's placeholder is added. For example, 3 photos show
        // "3张" while the adapter holds 4 entries when isMe is true.
        tv_num_photo.setText(String.format("%s张", album.realmGet$album().size()));
        if (isMe) {
            // For the owner, an empty Plist goes at index 0 of the album's own list, which the
            // adapter and the click handlers then read.
            album.realmGet$album().add(0, new Plist());
        }
        // The list can be empty only when isMe is false. An owner with no photos still sees the
        // strip, holding just the placeholder and a count of 0.
        if (album.realmGet$album().isEmpty()) {
            ll_album.setVisibility(View.GONE);
            return;
        } else {
            ll_album.setVisibility(View.VISIBLE);
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
        rv_photo.setLayoutManager(layoutManager);
        BaseQuickAdapter adapter = new FriendInfoPhotoAdapter();
        adapter.setNewData(album.realmGet$album());
        rv_photo.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only entries with a non-empty src go into the list sent to the next screen.
                List<Plist> dataList = new ArrayList<>();
                for (int i = 0; i < album.realmGet$album().size(); i++) {
                    if (TextUtils.isEmpty(album.realmGet$album().get(i).realmGet$src()))
                        continue;
                    dataList.add((Plist) album.realmGet$album().get(i));
                }
                // Every tap opens the viewer except a tap on position 0 by the owner, which opens
                // the photo-management screen.
                if (!isMe || position != 0) {
                    Intent intent = new Intent(activity, PhotoViewActivity.class);
                    intent.putExtra("type", 2);
                    intent.putExtra("position", position);
                    intent.putExtra("isMe", isMe);
                    intent.putExtra("dataList", GsonUtils.toJson(dataList));
                    // NEW_TASK makes the activity start as a new task rather than sit on the
                    // caller's back stack.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    activity.startActivity(intent);
                } else {
                    ActivityRouter.openActivityWithExtra(activity, ManagePhotoActivity.class, "album_photo", GsonUtils.toJson(dataList));
                }
            }
        });
    }

    /**
     * Both "more" controls land here. The view argument is ignored; the viewer always opens at
     * position 0 with the filtered photos from albumInfo.
     */
    @OnClick({R.id.tv_album_more, R.id.iv_album_more})
    public void onViewClicked(View view) {
        if (albumInfo == null || albumInfo.realmGet$album() == null)
            return;
        List<Plist> dataList = new ArrayList<>();
        for (int i = 0; i < albumInfo.realmGet$album().size(); i++) {
            if (TextUtils.isEmpty(albumInfo.realmGet$album().get(i).realmGet$src()))
                continue;
            dataList.add(albumInfo.realmGet$album().get(i));
        }
        Intent intent = new Intent(activity, PhotoViewActivity.class);
        intent.putExtra("type", 2);
        intent.putExtra("position", 0);
        intent.putExtra("isMe", isMe);
        intent.putExtra("dataList", GsonUtils.toJson(dataList));

        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }

    public final void initView() {
        // Passing this as the root attaches the inflated layout as a child of this FrameLayout,
        // and ButterKnife then fills the @BindView fields from it.
        View view = LayoutInflater.from(activity).inflate(R.layout.friend_info_view_huawei, this);
        ButterKnife.bind(this, view);

        // Load the init config if it has not been cached yet
        if (IconConfigManager.getInstance().getIcons() == null) {
            // onError is empty, so a failed load shows nothing to the user and is simply tried
            // again the next time a view is built while the icons are still null.
            AppInitRepository.loadInitConfig()
                    .subscribe(new ResultCallback<InitConfig>() {
                        @Override
                        public void onError(String msg) {
                        }
                    });
        }
    }

    /**
     * The layout manager and a fresh adapter are set before the null check, so the strip always
     * has an adapter, even when it is hidden.
     */
    public final void bindUserTags(RealmList<UserTag> user_tags) {
        tags_rv.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        userTagAdapter = new FriendUserTagAdapter(R.layout.item_user_tag_huawei);
        tags_rv.setAdapter(userTagAdapter);
        if (user_tags == null || user_tags.isEmpty()) {
            usertags_ll.setVisibility(GONE);
        } else {
            usertags_ll.setVisibility(VISIBLE);
            userTagAdapter.setNewData(user_tags);
        }
    }


    /**
     * A null user only shows a toast; every view keeps what it showed before.
     */
    public void bind(final UserInfo userInfo, boolean isMe) {
        if (userInfo == null) {
            ToastUtils2.showToast("初始化信息出错，请返回重试");
            return;
        }
        this.userId = userInfo.realmGet$userid();

        // A guardian whose isAngel is null counts as no guardian, and the bar is hidden.
        if (userInfo.realmGet$guardian() == null ||
                userInfo.realmGet$guardian().realmGet$isAngel() == null) {
            guardBar.setVisibility(View.GONE);
        } else {
            PicassoUtils.loadImage(userInfo.realmGet$guardian().realmGet$avatar(), ivGuard);
            tvGuardTitle.setText(userInfo.realmGet$guardian().realmGet$nickname());
            tvGuardSubtitle.setText(userInfo.realmGet$guardian().realmGet$description());
            if (userInfo.realmGet$guardian().realmGet$icon() != null &&
                    !TextUtils.isEmpty(userInfo.realmGet$guardian().realmGet$icon().realmGet$url())) {
                ivGuardIcon.setVisibility(View.VISIBLE);
                // Icon w and h are dp values, turned into pixels with the screen density and
                // truncated by the cast. For example, w = 20 at density 3.0 gives 60 px.
                DisplayMetrics dm = getResources().getDisplayMetrics();
                int width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                        userInfo.realmGet$guardian().realmGet$icon().realmGet$w(), dm);
                int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                        userInfo.realmGet$guardian().realmGet$icon().realmGet$h(), dm);
                PicassoUtils.loadImageResized(userInfo.realmGet$guardian().realmGet$icon().realmGet$url(), ivGuardIcon, width, height);
            } else {
                ivGuardIcon.setVisibility(View.GONE);
            }
            // The score is shown only when isAngel is exactly 1.
            if (userInfo.realmGet$guardian().realmGet$isAngel() == 1) {
                tvGuardScore.setVisibility(View.VISIBLE);
                tvGuardScore.setText(String.valueOf(userInfo.realmGet$guardian().realmGet$guardscore()));
            } else {
                tvGuardScore.setVisibility(View.GONE);
            }
            // The listener keeps a reference to userInfo and reads the guardian fields again at
            // click time.
            guardBar.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A non-empty guardian url wins. Otherwise angels open the guard detail page
                    // for this user id, and everyone else goes through
                    // GuardUtils.requestGuardCondition.
                    if (!TextUtils.isEmpty(userInfo.realmGet$guardian().realmGet$url())) {
                        // getContext() is the Activity passed to the constructor, so this cast
                        // holds for views built here.
                        LinkRouter.openLink((Activity) getContext(), userInfo.realmGet$guardian().realmGet$url());
                    } else if (userInfo.realmGet$guardian().realmGet$isAngel() == 1) {
                        ActivityRouter.openBrowserSimple(activity,
                                "https://guard.example/user/guarddetail.php?userid=" + userInfo.realmGet$userid(),
                                null,
                                true);
                    } else {
                        GuardUtils.requestGuardCondition(activity, userInfo.realmGet$userid());
                    }
                }
            });
            guardBar.setVisibility(View.VISIBLE);
        }

        // Each sub-binder does its own null handling, so a missing section hides itself or is
        // skipped without stopping the rest.
        bindLabels(userInfo.realmGet$profile());
        bindAlbum(userInfo.realmGet$album_photo(), isMe);
        bindLive(userInfo.realmGet$live());
        // Keeps the label strip from holding focus after it is filled.
        rv_label.setFocusable(false);
        rv_label.clearFocus();

        bindUserTags(userInfo.realmGet$user_tags());
        // The city text is set directly, with no null check of its own.
        tv_city.setText(userInfo.realmGet$city());
    }


}
