/*
 * Binds FriendDetailsActivity to its layout. The constructor resolves each required view from the
 * source root into the activity's fields and attaches debounced listeners that call onViewClicked
 * or onClick. Compared with the Huawei binding, it also binds the flag layout, the video and audio
 * price labels, the tag list and two clickable counters, and it types btn_greet as ImageView. It
 * has no tv_greet, medal or gift frame. Every view with a listener is also held in a field here so
 * unbind can remove that listener after nulling the activity's fields; unbind may run only once.
 */
package com.jaltarel.gchat.module.home;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.netease.nim.demo.R;
import com.netease.nim.uikit.common.ui.widget.GrowingItemView;
import com.netease.nim.uikit.rabbit.GlobalAnimView;
import com.pingan.baselibs.widget.TitleLayout;

public class FriendDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Non-null between construction and unbind. Unbind nulls it and uses that as its
     * already-cleared check.
     */
    public FriendDetailsActivity target;

    public View llBlogSendView;
    public View btnGreetView;
    public View btnGiftView;
    public View btnFollowView;

    /**
     * Both counters are typed TextView fields on the activity and are also clickable, so they need
     * listener holders like the buttons.
     */
    public View fansNumberView;
    public View followNumberView;

    /**
     * These four views have no activity field. The binding's reference is the one unbind uses to
     * clear their listeners.
     */
    public View btnChatView;
    public View btnVideoView;
    public View tvTitleRightView;
    public View ivTitleRightView;

    /**
     * Call on the UI thread, with source a root that already contains every id below. A missing id
     * or wrong view type throws IllegalStateException at that lookup, with the quoted string
     * naming the field, and the fields after it stay unset.
     */
    @UiThread
    public FriendDetailsActivity_ViewBinding(final FriendDetailsActivity target, View source) {
        this.target = target;

        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleLayout.class);
        target.ivHead = Utils.findRequiredViewAsType(source, com.netease.yunxin.nertc.nertcvideocall.R.id.iv_head, "field 'ivHead'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, com.netease.nim.uikit.R.id.tv_name, "field 'tvName'", TextView.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SlidingTabLayout.class);
        // Unlike the Huawei binding, the scrollView id here comes from this app's R class.
        // JudgeNestedScrollView resolves from this same package.
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", JudgeNestedScrollView.class);
        target.vp_content = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vp_content'", ViewPager.class);
        target.toolbar = Utils.findRequiredViewAsType(source, com.netease.yunxin.nertc.nertcvideocall.R.id.toolbar, "field 'toolbar'", Toolbar.class);

        target.grass_bg_img = Utils.findRequiredViewAsType(source, R.id.grass_bg_img, "field 'grass_bg_img'", ImageView.class);
        target.grass_rl = Utils.findRequiredViewAsType(source, R.id.grass_rl, "field 'grass_rl'", RelativeLayout.class);
        target.tvGenderAge = Utils.findRequiredViewAsType(source, R.id.tv_gender_age, "field 'tvGenderAge'", TextView.class);
        // flag_layout comes from another module's R class. Only its int id matters, so a view with
        // that id must exist in this layout.
        target.flagLayout = Utils.findRequiredViewAsType(source, com.netease.yunxin.nertc.nertcvideocall.R.id.flag_layout, "field 'flagLayout'", LinearLayout.class);
        target.tvVideoPrice = Utils.findRequiredViewAsType(source, R.id.tv_video_price, "field 'tvVideoPrice'", TextView.class);
        target.tvAudioPrice = Utils.findRequiredViewAsType(source, R.id.tv_audio_price, "field 'tvAudioPrice'", TextView.class);

        target.givRichValue = Utils.findRequiredViewAsType(source, R.id.giv_rich_value, "field 'givRichValue'", GrowingItemView.class);
        target.givCharmValue = Utils.findRequiredViewAsType(source, R.id.giv_charm_value, "field 'givCharmValue'", GrowingItemView.class);
        target.givFansValue = Utils.findRequiredViewAsType(source, R.id.giv_fans_value, "field 'givFansValue'", GrowingItemView.class);


        // Plain View lookup without a cast.
        target.mBottomBar = Utils.findRequiredView(source, R.id.bottom_bar, "field 'mBottomBar'");
        // The local view is reused. Each clickable view is assigned to the activity, saved in a
        // binding field and given its listener before the next lookup replaces it.
        View view = Utils.findRequiredView(source, R.id.ll_blog_send, "field 'll_blog_send' and method 'onViewClicked'");
        target.ll_blog_send = view;
        llBlogSendView = view;
        // The listener captures the final target, which links the view to the activity until
        // unbind. Its debouncing base ignores further clicks on any debounced view until a task it
        // posts to the main thread runs, so a fast double tap calls the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.btn_greet, "field 'btn_greet' and method 'onViewClicked'");
        // Here btn_greet is cast to ImageView, so a layout that makes it another widget fails
        // binding at this line.
        target.btn_greet = Utils.castView(view, R.id.btn_greet, "field 'btn_greet'", ImageView.class);
        btnGreetView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        view = Utils.findRequiredView(source, com.netease.yunxin.nertc.nertcvideocall.R.id.btn_gift, "field 'btn_gift' and method 'onViewClicked'");
        target.btn_gift = view;
        btnGiftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        target.top_detail_rl = Utils.findRequiredViewAsType(source, R.id.top_detail_rl, "field 'top_detail_rl'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_follow, "field 'mBtnFollow' and method 'onViewClicked'");
        target.mBtnFollow = Utils.castView(view, R.id.btn_follow, "field 'mBtnFollow'", ImageView.class);
        btnFollowView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.vGlobAnim = Utils.findRequiredViewAsType(source, com.netease.yunxin.nertc.nertcvideocall.R.id.v_glob_anim, "field 'vGlobAnim'", GlobalAnimView.class);
        target.collapsing_toolbar = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar, "field 'collapsing_toolbar'", CollapsingToolbarLayout.class);
        target.appbar_layout = Utils.findRequiredViewAsType(source, R.id.appbar_layout, "field 'appbar_layout'", AppBarLayout.class);
        // tags_rv and usertags_ll get no listener, so unbind only nulls them.
        target.tags_rv = Utils.findRequiredViewAsType(source, R.id.tags_rv, "field 'tags_rv'", RecyclerView.class);
        target.usertags_ll = Utils.findRequiredView(source, R.id.usertags_ll, "field 'usertags_ll'");
        // Each counter is looked up as a View for the listener and cast to TextView for the
        // activity; both references are the same object.
        view = Utils.findRequiredView(source, R.id.fans_number, "field 'fans_number' and method 'onViewClicked'");
        target.fans_number = Utils.castView(view, R.id.fans_number, "field 'fans_number'", TextView.class);
        fansNumberView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.follow_number, "field 'follow_number' and method 'onViewClicked'");
        target.follow_number = Utils.castView(view, R.id.follow_number, "field 'follow_number'", TextView.class);
        followNumberView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.giv_l = Utils.findRequiredView(source, R.id.giv_l, "field 'giv_l'");
        target.view_bg = Utils.findRequiredView(source, R.id.view_bg, "field 'view_bg'");

        // The same onViewClicked serves all the body buttons and counters, so it can tell them
        // apart only through the view it receives.
        view = Utils.findRequiredView(source, R.id.btn_chat, "method 'onViewClicked'");
        btnChatView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.btn_video, "method 'onViewClicked'");
        btnVideoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        // The title-right text and icon both route to onClick.
        view = Utils.findRequiredView(source, R.id.tv_title_right, "method 'onClick'");
        tvTitleRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.iv_title_right, "method 'onClick'");
        ivTitleRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FriendDetailsActivity target = this.target;
        // A repeated unbind throws IllegalStateException rather than failing later on null view
        // fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleBar = null;
        target.ivHead = null;
        target.tvName = null;
        target.tabLayout = null;
        target.scrollView = null;
        target.vp_content = null;
        target.toolbar = null;

        target.grass_bg_img = null;
        target.grass_rl = null;
        target.tvGenderAge = null;
        target.flagLayout = null;
        target.tvVideoPrice = null;
        target.tvAudioPrice = null;

        target.givRichValue = null;
        target.givCharmValue = null;
        target.givFansValue = null;

        target.mBottomBar = null;
        target.ll_blog_send = null;
        target.btn_greet = null;
        target.btn_gift = null;
        target.top_detail_rl = null;
        target.mBtnFollow = null;
        target.vGlobAnim = null;
        target.collapsing_toolbar = null;
        target.appbar_layout = null;
        target.tags_rv = null;
        target.usertags_ll = null;
        target.fans_number = null;
        target.follow_number = null;
        target.giv_l = null;
        target.view_bg = null;

        // Removing each listener drops the anonymous class that captured the activity, so the view
        // no longer points back to it; the binding field is nulled right after.
        llBlogSendView.setOnClickListener(null);
        llBlogSendView = null;
        btnGreetView.setOnClickListener(null);
        btnGreetView = null;
        btnGiftView.setOnClickListener(null);
        btnGiftView = null;
        btnFollowView.setOnClickListener(null);
        btnFollowView = null;

        // The counters were given listeners, so they are cleared here too. Skipping one would
        // leave that view referencing the activity.
        fansNumberView.setOnClickListener(null);
        fansNumberView = null;
        followNumberView.setOnClickListener(null);
        followNumberView = null;

        btnChatView.setOnClickListener(null);
        btnChatView = null;
        btnVideoView.setOnClickListener(null);
        btnVideoView = null;
        tvTitleRightView.setOnClickListener(null);
        tvTitleRightView = null;
        ivTitleRightView.setOnClickListener(null);
        ivTitleRightView = null;
    }
}
