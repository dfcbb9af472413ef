/*
 * Shows one product's coin title and price, lists the payment ways it allows, and starts payment
 * for the way the user checks. initView builds the pay button, loading dialog and list layout;
 * initDo then reads the product from the intent, fills the texts and hangs the button under the
 * list as a footer, so initDo depends on initView having run first. A WxPay choice hands the
 * product to WXPayEntryActivity; any other choice creates an order through ChargeRepository, and
 * for AliPay the returned sign goes to AlipayHelper.
 */
package com.dalretec.apppublicmodule.module.mine;

import app.api.ChargeRepository;
import app.net.ResultCallback;
import app.util.ToastUtils2;
import app.dialog.LoadingDialog;
import pay.AlipayHelper;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.pingan.baselibs.base.BaseActivity;
import com.dalretec.apppublicmodule.R;
import com.dalretec.apppublicmodule.thirdparty.wx.WXPayEntryActivity;
import com.dalretec.modellib.data.model.Order;
import com.dalretec.modellib.data.model.Product;
import com.dalretec.modellib.enumdata.PayWayEnum;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 充值
 */
public class SelectChargeWayActivity extends BaseActivity {

    @BindView(R.id.tv_coin)
    public TextView tvCoin;
    @BindView(R.id.tv_money)
    public TextView tvMoney;
    @BindView(R.id.rcyclv_way)
    public RecyclerView rcyclvWay;

    /**
     * Read from the "product" extra in initDo; it stays null when the intent or extra is missing,
     * which leaves the screen unfilled and makes the pay button do nothing.
     */
    public Product product;
    /**
     * Built in code by initView rather than bound from the layout.
     */
    public Button payButton;

    public LoadingDialog payDialog;

    public PayWayAdapter adapter;

    @Override
    public int getContentViewId() {
        return R.layout.activity_select_charge_way;
    }

    @Override
    public void initDo() {
        Intent intent = getIntent();
        if (intent == null) return;
        product = (Product) intent.getSerializableExtra("product");
        if (product == null) return;
        tvCoin.setText(product.title);
        tvMoney.setText(getString(R.string.format_price_text,product.priceText));
        payButton.setText(getString(R.string.format_confirm_pay,product.priceText));
        List<PayWayEnum> list = new ArrayList<>();
        // payModes is a comma separated list of codes, and any code PayWayEnum.fromValue does not
        // recognize is dropped, so a string of only unknown codes gives an empty list. A null or
        // empty string falls back to WxPay then AliPay.
        if (!TextUtils.isEmpty(product.payModes)) {
            List<String> temp = Arrays.asList(product.payModes.split(","));
            for (int i = 0; i < temp.size(); i++) {
                PayWayEnum payWay = PayWayEnum.fromValue(temp.get(i));
                if (payWay != null) list.add(payWay);
            }
        }else{
            list.add(PayWayEnum.WxPay);
            list.add(PayWayEnum.AliPay);
        }
        adapter = new PayWayAdapter(list);
        rcyclvWay.setAdapter(adapter);
        rcyclvWay.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Stores the tapped row and redraws every row, so the old checkbox clears and only
                // the new one is checked.
                SelectChargeWayActivity.this.adapter.setSelectedPosition(position);
                SelectChargeWayActivity.this.adapter.notifyDataSetChanged();
            }
        });
        // As a footer, the button sits below the last way and is not one of the adapter's data
        // items.
        adapter.addFooterView(payButton);
    }

    @Override
    public void initView() {
        setBack();
        setTitle(R.string.charge_coin);
        payDialog = new LoadingDialog(this);
        rcyclvWay.setLayoutManager(new LinearLayoutManager(this));
        rcyclvWay.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        payButton = new Button(this);
        payButton.setBackgroundResource(R.mipmap.bg_pay);
        payButton.setTextColor(Color.WHITE);
        payButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        payButton.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                getResources().getDimensionPixelSize(R.dimen.pay_btn_height));
        params.setMargins(getResources().getDimensionPixelSize(R.dimen.pay_btn_left_margin),
                getResources().getDimensionPixelSize(R.dimen.pay_btn_top_margin),
                getResources().getDimensionPixelSize(R.dimen.pay_btn_left_margin), 0);
        payButton.setLayoutParams(params);
        payButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // selectedPosition starts at 0, so the first listed way is used until the user
                // taps another; BaseQuickAdapter.getItem gives null for a position outside the
                // data, such as 0 on an empty list.
                PayWayEnum selected = adapter.getItem(adapter.getSelectedPosition());
                if (product == null || selected == null) return;
                // No order is created for WxPay here; the product is passed on instead.
                if (selected == PayWayEnum.WxPay) {
                    startActivity(new Intent(SelectChargeWayActivity.this, WXPayEntryActivity.class)
                            .putExtra("product",product));
                    return;
                }
                payDialog.show();
                // Every remaining way other than HwPay is sent with the AliPay code.
                String payWayCode = selected == PayWayEnum.HwPay ?
                        PayWayEnum.HwPay.getValue() : PayWayEnum.AliPay.getValue();
                createOrder(payWayCode, selected);
            }
        });
    }

    /**
     * payDialog, shown by the caller, is dismissed on both outcomes. On success only an AliPay
     * selection with a non-empty alipaySign reaches AlipayHelper, while a null order or any other
     * way just closes the dialog. On error a failure toast is shown and the screen is closed.
     */
    private void createOrder(String payWayCode, PayWayEnum selected) {
        ChargeRepository.createOrder(product.id, payWayCode, 1, null, null).
                subscribe(new ResultCallback<Order>() {
                    @Override
                    public void onSuccess(Order data) {
                        payDialog.dismiss();
                        if (data == null) return;
                        if (selected == PayWayEnum.AliPay && !TextUtils.isEmpty(data.alipaySign)) {
                            AlipayHelper helper = new AlipayHelper(SelectChargeWayActivity.this);
                            helper.pay(data.alipaySign);
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        payDialog.dismiss();
                        ToastUtils2.showToastRes(R.string.pay_failed);
                        SelectChargeWayActivity.this.finish();
                    }
                });
    }

    /**
     * Shows each way with its name and icon, and checks the checkbox only on the row whose adapter
     * position equals selectedPosition.
     */
    public static class PayWayAdapter extends BaseQuickAdapter<PayWayEnum, BaseViewHolder> {
        public int selectedPosition;

        public PayWayAdapter(List<PayWayEnum> data) {
            super(R.layout.list_item_pay_way, data);
        }

        public void setSelectedPosition(int selectedPosition) {
            this.selectedPosition = selectedPosition;
        }

        @Override
        public void convert(BaseViewHolder helper, PayWayEnum item) {
            helper.setText(R.id.tv_title, mContext.getString(item.getNameResId())).
                    setImageResource(R.id.iv_ic, item.getIconResId()).
                    setChecked(R.id.cbx_pay, selectedPosition == helper.getAdapterPosition());

        }

        public int getSelectedPosition() {
            return selectedPosition;
        }
    }
}
