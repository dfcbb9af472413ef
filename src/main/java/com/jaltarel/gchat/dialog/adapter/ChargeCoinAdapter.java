/*
 * Adapter for the coin goods in the recharge popup. It keeps one selected position, which starts
 * at the first item or at the first server-marked item. A tap moves the selection, redraws all
 * rows and passes the tapped goods to the listener. getSelectedGoodsId reads the selection for the
 * caller.
 */
package com.jaltarel.gchat.dialog.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalretec.modellib.data.model.GoodsListBean;
import com.jaltarel.gchat.R;

import java.util.List;

/**
 * Coin goods of the recharge popup; a tap selects one and tells the listener. With selectFirst
 * the first item starts selected, otherwise the one the server marked with isSelected "1".
 */
public class ChargeCoinAdapter extends BaseQuickAdapter<GoodsListBean, BaseViewHolder> {
    /**
     * Position within the data list, not counting headers; −1 means nothing is selected.
     */
    private int selectedPosition = -1;

    public interface OnGoodsClickListener {
        void onGoodsClick(GoodsListBean item);
    }

    public ChargeCoinAdapter(List<GoodsListBean> data, boolean selectFirst, final OnGoodsClickListener listener) {
        super(R.layout.item_recharge_coin, data);
        // With null or empty data, and also when no item is marked "1", the selection stays −1.
        if (data != null && !data.isEmpty()) {
            if (selectFirst) {
                selectedPosition = 0;
            } else {
                for (int i = 0; i < data.size(); i++) {
                    // The constant comes first, so a null isSelected simply fails to match. The
                    // break keeps the first marked item when several are marked.
                    if ("1".equals(data.get(i).realmGet$isSelected())) {
                        selectedPosition = i;
                        break;
                    }
                }
            }
        }
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                selectedPosition = position;
                // Rebinds every row, so the previously selected row goes back to the normal
                // background.
                notifyDataSetChanged();
                if (listener != null) {
                    listener.onGoodsClick(getItem(position));
                }
            }
        });
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsListBean item) {
        helper.setText(R.id.tv_title, item.realmGet$title())
                .setText(R.id.tv_sub_title, item.realmGet$subtitle())
                .setText(R.id.tv_price, item.realmGet$price_text());
        // The holder position includes header rows, so the header count is subtracted to compare
        // in the same data coordinates as selectedPosition. For example, with one header, data row
        // 0 sits at adapter position 1.
        boolean selected = helper.getAdapterPosition() - getHeaderLayoutCount() == selectedPosition;
        helper.setBackgroundRes(R.id.coin_layout, selected ? R.drawable.bg_recharge_item_selected : R.drawable.bg_recharge_item_normal);
    }

    /**
     * The id of the selected goods, or "0" while none is selected.
     */
    public String getSelectedGoodsId() {
        // With selectedPosition −1 this relies on BaseQuickAdapter.getItem returning null for an
        // out-of-range position.
        GoodsListBean item = getItem(selectedPosition);
        return item == null ? "0" : item.realmGet$id();
    }
}
