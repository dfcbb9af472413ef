/*
 * Adapter for the pay modes in the recharge popup. It shows a known mode with its name and icon
 * and an unknown mode as its raw text. A tap selects a row, and getSelectedPayMode reads the
 * selection.
 */
package com.jaltarel.gchat.dialog.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalretec.modellib.data.model.PayListBean;
import com.dalretec.modellib.enumdata.PayWayEnum;
import com.jaltarel.gchat.R;

import java.util.List;

/**
 * Pay modes of the recharge popup; a tap selects one. With selectFirst the first mode starts
 * selected, otherwise none is until a tap.
 */
public class ChargePayAdapter extends BaseQuickAdapter<PayListBean, BaseViewHolder> {
    /**
     * Data-list position of the selected mode, or −1 for none.
     */
    private int selectedPosition;

    public ChargePayAdapter(List<PayListBean> data, boolean selectFirst) {
        super(R.layout.item_recharge_pay, data);
        // Only selectFirst with at least one mode starts at 0; in every other case it starts at
        // −1.
        selectedPosition = selectFirst && data != null && !data.isEmpty() ? 0 : -1;
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Unlike the coin adapter, no listener is told; the caller reads the choice later
                // through getSelectedPayMode.
                selectedPosition = position;
                notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void convert(BaseViewHolder helper, PayListBean item) {
        // When fromValue finds no enum constant, the row falls back to the raw pay_mode string and
        // hides the icon.
        PayWayEnum payWay = PayWayEnum.fromValue(item.realmGet$pay_mode());
        if (payWay != null) {
            helper.setText(R.id.tv_pay_name, mContext.getString(payWay.getNameResId()))
                    .setImageResource(R.id.iv_pay_icon, payWay.getIconResId());
        } else {
            helper.setText(R.id.tv_pay_name, item.realmGet$pay_mode());
        }
        helper.setGone(R.id.iv_pay_icon, payWay != null);
        // Subtracts the header rows so the holder position matches the data-list index in
        // selectedPosition.
        boolean selected = helper.getAdapterPosition() - getHeaderLayoutCount() == selectedPosition;
        helper.setBackgroundRes(R.id.pay_layout, selected ? R.drawable.bg_recharge_item_selected : R.drawable.bg_recharge_item_normal);
    }

    /**
     * The pay_mode of the selected row, or "0" while none is selected.
     */
    public String getSelectedPayMode() {
        // For −1 this relies on getItem returning null out of range, which gives "0".
        PayListBean item = getItem(selectedPosition);
        return item == null ? "0" : item.realmGet$pay_mode();
    }
}
