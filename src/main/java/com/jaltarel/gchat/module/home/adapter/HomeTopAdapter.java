/*
 * Binds friends to square grid cells sized so that five fit across the screen, each showing
 * avatar, nickname, city and at most one badge. The badge is looked up from the first tags_sift
 * entry and drawn at a 12dp height that keeps the icon's aspect ratio. It is hidden when tags_sift
 * is missing or empty, the lookup returns null, or the icon has a zero width or height.
 */
package com.jaltarel.gchat.module.home.adapter;

import app.imagepicker.ScreenUtils;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.config.UserDataStore;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.netease.nim.demo.R;
import com.dalretec.modellib.data.model.Friend;
import com.dalretec.modellib.data.model.IconInfo;

import app.manager.IconConfigManager;

import image.ImageLoader;

public class HomeTopAdapter extends BaseQuickAdapter<Friend, BaseViewHolder> {
    /**
     * Screen width minus 52dp of total margins, split five ways: at density 3 on a 1080 px screen,
     * (1080 - 156) / 5 = 184 px.
     */
    public int itemWidth = (ScreenUtils.screenWidth - ScreenUtils.dp2px(52)) / 5;

    public HomeTopAdapter() {
        super(R.layout.cell_hom_top_item);
    }

    @Override
    public void convert(BaseViewHolder helper, Friend item) {
        // The container and avatar are forced square at itemWidth, while the item view only fixes
        // its width and wraps its height for the text below.
        helper.getView(R.id.topContainer).setLayoutParams(new RelativeLayout.LayoutParams(itemWidth, itemWidth));
        helper.getView(R.id.itemView).setLayoutParams(new RelativeLayout.LayoutParams(itemWidth, RelativeLayout.LayoutParams.WRAP_CONTENT));
        ((ImageView) helper.getView(com.netease.yunxin.nertc.nertcvideocall.R.id.iv_head)).setLayoutParams(new RelativeLayout.LayoutParams(itemWidth, itemWidth));
        ImageLoader.loadImage(item.realmGet$avatar(), (ImageView) helper.getView(com.netease.yunxin.nertc.nertcvideocall.R.id.iv_head));
        helper.setText(com.netease.yunxin.nertc.nertcvideocall.R.id.tv_nick, item.realmGet$nickname()).setText(R.id.tv_info, item.realmGet$city());
        ((TextView) helper.getView(com.netease.yunxin.nertc.nertcvideocall.R.id.tv_nick)).setTextColor(Color.parseColor(UserDataStore.getInstance().isLimited() ? "" : ""));
        ImageView imageView = helper.getView(R.id.iv_tag);

        if (item.realmGet$tags_sift() != null && !item.realmGet$tags_sift().isEmpty()) {
            IconInfo iconInfo = IconConfigManager.getInstance().findIcon(item.realmGet$tags_sift().get(0));
            if (iconInfo != null && iconInfo.realmGet$w() != 0 && iconInfo.realmGet$h() != 0) {
                // Integer division happens before the dp conversion: w=60, h=20 gives 60*12/20 =
                // 36dp wide.
                int width = ScreenUtils.dp2px(iconInfo.realmGet$w() * 12 / iconInfo.realmGet$h());
                int height =  ScreenUtils.dp2px(12);
                // Edits the existing layout params instead of replacing them, so any layout rules
                // from the XML are kept.
                ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
                layoutParams.width = width;
                layoutParams.height = height;
                imageView.setLayoutParams(layoutParams);
                ImageLoader.loadImage(iconInfo.realmGet$url(), imageView);
                imageView.setVisibility(View.VISIBLE);
            } else {
                imageView.setVisibility(View.GONE);
            }
        } else {
            imageView.setVisibility(View.GONE);
        }
    }
}
