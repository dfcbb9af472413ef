package com.jaltarel.gchat.dialog.gift;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalretec.modellib.data.model.gift.Gift;
import com.netease.nim.demo.R;

import java.util.List;

import image.ImageLoader;

/**
 * The gifts of one panel page. The selected gift is keyed by bid for backpack gifts and by id for
 * the others; "-1" means none.
 */
public class GiftListAdapter extends BaseQuickAdapter<Gift, BaseViewHolder> {
    private String selectedId = "-1";

    public GiftListAdapter() {
        super(R.layout.item_gift_shop_gift);
    }

    /**
     * Shows the page's gifts; the page tag and the group's data listener are held by the page view.
     */
    public void bindGifts(List<Gift> gifts, String tag, GiftPageItemView.GiftDataListener dataListener) {
        setNewData(gifts);
    }

    public String getSelectedId() {
        return selectedId;
    }

    public void setSelectedId(String selectedId) {
        this.selectedId = selectedId;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, Gift item) {
        boolean backpack = "backpack".equals(item.realmGet$gift_type());
        String key = backpack ? item.realmGet$bid() : item.realmGet$id();
        ImageLoader.loadImage(item.realmGet$image(), (ImageView) helper.getView(R.id.iv_gift));
        helper.setText(R.id.tv_gift_name, item.realmGet$name())
                .setText(R.id.tv_gift_price, String.valueOf(item.realmGet$price()))
                .setText(R.id.tv_gift_number, backpack && !TextUtils.isEmpty(item.realmGet$number()) ? "x" + item.realmGet$number() : "")
                .setBackgroundRes(R.id.gift_layout, selectedId.equals(key) ? R.drawable.bg_gift_item_selected : R.drawable.bg_gift_item_normal);
    }
}
