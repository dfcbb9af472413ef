/*
 * Binds VIP price plans to selectable rows showing price, title and subtitle. The row of any plan
 * whose checked flag is "1" is marked selected.
 */
package com.jaltarel.gchat.module.mine.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.netease.nim.demo.R;
import com.dalretec.modellib.data.model.VipGoodListBean;

public class VipPriceAdapter extends BaseQuickAdapter<VipGoodListBean, BaseViewHolder> {


    public VipPriceAdapter() {
        super(R.layout.item_vip_price);
    }

    @Override
    public void convert(BaseViewHolder helper, VipGoodListBean item) {

        helper.setText(R.id.tv_price, item.price);
        helper.setText(R.id.tv_try, item.title);
        helper.setText(R.id.tv_price_tip, item.subtitle);

        helper.itemView.setSelected("1".equals(item.checked));
        // A selected row clicks itself during binding. Any click listener on the row therefore
        // runs for a preselected plan as if it were tapped, and again each time that row is
        // rebound.
        if (helper.itemView.isSelected()){
            helper.itemView.performClick();
        }

    }

}
