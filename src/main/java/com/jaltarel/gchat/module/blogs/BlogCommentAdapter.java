/*
 * Renders each comment of a post into item_blog_comment: avatar, nickname, time, an age badge
 * styled by gender, content, and an optional quoted reply block, plus level and VIP icons looked
 * up by key in IconConfigManager. Whether the level icon is drawn is read once from the init
 * config in the constructor into showGrade. convert then passes each looked-up icon to bindIcon,
 * which hides the view when the icon is missing or sizes and loads it through applyIconSize.
 */
package com.jaltarel.gchat.module.blogs;

import image.ImageLoader;
import app.config.UserDataStore;
import app.imagepicker.ScreenUtils;

import app.manager.IconConfigManager;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.netease.nim.uikit.business.session.emoji.MoonUtil;
import com.netease.yunxin.nertc.nertcvideocall.R;
import com.dalretec.modellib.data.model.IconInfo;
import com.dalretec.modellib.data.model.InitConfig;
import com.dalretec.modellib.data.model.dynamic.BlogCommentInfo;

/**
 * 帖子评论
 */
public class BlogCommentAdapter extends BaseQuickAdapter<BlogCommentInfo, BaseViewHolder> {
    /**
     * Copied from the init config's grade_show at construction, and only the value 1 turns on the
     * wealth or charm label; it stays 0 when the config or its inner config is missing.
     */
    public int showGrade;

    public BlogCommentAdapter() {
        super(R.layout.item_blog_comment);
        final InitConfig initConfig = UserDataStore.getInstance().getInitConfig();
        if (initConfig != null && initConfig.realmGet$config() != null) {
            showGrade = initConfig.realmGet$config().realmGet$grade_show();
        }
    }

    /**
     * 图标，为空时隐藏
     */
    public final void bindIcon(IconInfo icon, ImageView imageView) {
        if (icon == null) {
            imageView.setVisibility(View.GONE);
        } else {
            imageView.setVisibility(View.VISIBLE);
            applyIconSize(icon, imageView, imageView.getLayoutParams());
        }
    }

    @Override
    public void convert(BaseViewHolder holder, BlogCommentInfo entity) {
        ImageView iv_head = holder.getView(R.id.iv_head);


        ImageLoader.loadImage(entity.realmGet$avatar(), iv_head);
        TextView tv_age = holder.getView(R.id.tv_age);
        // Gender 1 picks the male background and icon, and any other value picks the female ones.
        // setGone shows ll_reply only when replyto_userid is non-empty, while the reply texts are
        // filled either way.
        holder.setText(R.id.tv_nick, entity.realmGet$nickname())
                .setText(R.id.tv_time, entity.realmGet$dateline())
                .setText(R.id.tv_age, entity.realmGet$age())
                .setBackgroundRes(R.id.tv_age, entity.realmGet$gender() == 1 ? com.netease.nim.uikit.R.drawable.bg_male_age : com.netease.nim.uikit.R.drawable.bg_female_age)
                .setText(R.id.tv_content, entity.realmGet$content())
                .addOnClickListener(R.id.iv_head)
                .setGone(R.id.ll_reply, !TextUtils.isEmpty(entity.realmGet$replyto_userid()))
                .setText(R.id.tv_reply_user, String.format("回复@%s:", entity.realmGet$replyto_nickname()))
                .setText(R.id.tv_reply_content, entity.realmGet$replyto_content());
        TextView tv_content = holder.getView(R.id.tv_content);
        TextView tv_reply_content = holder.getView(R.id.tv_reply_content);
        tv_age.setCompoundDrawablesWithIntrinsicBounds(1 == entity.realmGet$gender() ? com.netease.nim.uikit.R.drawable.ic_sex_male : com.netease.nim.uikit.R.drawable.ic_sex_female, 0, 0, 0);
        MoonUtil.identifyFaceExpression(mContext, tv_content, entity.realmGet$content(), 0);
        MoonUtil.identifyFaceExpression(mContext, tv_reply_content, entity.realmGet$replyto_content(), 0);
        if (showGrade == 1) {
            String lableName = "";
            // A gender 1 user with wealth data gets wealth_<level>; everyone else gets
            // charm_<level> when charm data exists, so charm level 3 gives the key charm_3. With
            // neither, the key stays empty.
            if (entity.realmGet$gender() == 1 && entity.realmGet$tuhao() != null) {//财富等级
                lableName = String.format("wealth_%s", entity.realmGet$tuhao().realmGet$level());
            } else if (entity.realmGet$charm() != null) {//魅力等级
                lableName = String.format("charm_%s", entity.realmGet$charm().realmGet$level());
            }
            bindIcon(IconConfigManager.getInstance().findIcon(lableName),
                    holder.getView(com.netease.nim.demo.R.id.iv_label));
        }
        ImageView iv_vip = holder.getView(com.netease.nim.demo.R.id.iv_vip);
        // The VIP key is built from the raw vip value, so vip 2 looks up vip_2; this lookup runs
        // on every row regardless of showGrade.
        String vipKey = String.format("vip_%s", entity.realmGet$vip());
        bindIcon(IconConfigManager.getInstance().findIcon(vipKey),
                iv_vip);
    }

    /**
     * Fixes the icon height at 16dp and scales the width by the icon's w/h ratio before loading
     * its url: w=48 and h=16 give ratio 3 and a 48dp width. A zero h would make the ratio infinite
     * or NaN, so that case uses a 40dp width instead.
     */
    public final void applyIconSize(IconInfo icon, ImageView imageView, ViewGroup.LayoutParams layoutParams) {
        float ratio = ((float) icon.realmGet$w()) / icon.realmGet$h();
        layoutParams.height = ScreenUtils.dp2px(16);
        //h=0时使用默认宽
        layoutParams.width = ScreenUtils.dp2px(icon.realmGet$h() == 0 ? 40 : 16 * (ratio));
        ImageLoader.loadImage(icon.realmGet$url(), imageView);
    }

}
