/*
 * Binds each product to a list row. The first row gets a hot icon, and the selected row gets a
 * check icon and a highlighted background. selectedPosition starts at 0, so the first product is
 * shown as selected before any tap.
 */
package com.dalretec.apppublicmodule;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalretec.modellib.data.model.InitConfig_Product;

public class NewFastChargeListAdapter extends BaseQuickAdapter<InitConfig_Product, BaseViewHolder> {

    public int selectedPosition = 0;

    public NewFastChargeListAdapter() {
        super(R.layout.list_item_fast_charge_product);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        // Rebinds every row so the old row loses its check and the new row gains it.
        notifyDataSetChanged();
    }

    @Override
    public void convert(BaseViewHolder helper, InitConfig_Product item) {
        // Title and subtitle are joined by one space. An empty or null usable text is shown as an
        // empty string.
        helper.setText(R.id.tv_coin, String.format("%s %s", item.title, item.subtitle))
                .setText(R.id.tv_desc, item.description)
                .setText(R.id.tv_money, item.priceText)
                .setText(R.id.tv_coupon, TextUtils.isEmpty(item.usable) ? "" : item.usable);

        TextView tvCoin = helper.getView(R.id.tv_coin);
        tvCoin.setCompoundDrawablesWithIntrinsicBounds(
                0,
                0,
                helper.getAdapterPosition() == 0 ? R.mipmap.ic_hot : 0,
                0);

        TextView tvMoney = helper.getView(R.id.tv_money);
        tvMoney.setCompoundDrawablesWithIntrinsicBounds(
                0,
                0,
                selectedPosition == helper.getAdapterPosition() ? R.mipmap.ic_check : R.mipmap.ic_uncheck,
                0);

        helper.itemView.setBackgroundResource(selectedPosition == helper.getAdapterPosition() ?
                R.drawable.bg_fast_charge_product_item_check :
                R.drawable.bg_fast_charge_product_item_uncheck);

        // Hides the whole description block when the description is empty, not just its text.
        helper.getView(R.id.layout_desc).setVisibility(
                TextUtils.isEmpty(item.description) ? View.GONE : View.VISIBLE);
    }
}
