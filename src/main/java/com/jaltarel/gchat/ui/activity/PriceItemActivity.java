/*
 * Shows the fee options for one paid service and lets the user switch the active one. The type
 * read in initDo drives the title, the footer tip and the fetch, and in selectRate it picks which
 * rate text of the cached user is updated. initDo uses the adapter that getContentView creates, so
 * getContentView has to run first. selectRate shows the dialog that initView creates, so initView
 * has to run before any click. selectedPosition is shared by the fetch callback and selectRate and
 * tracks the one row whose selected value is 2; rows marked 1 can be chosen, and rows marked 0
 * cannot.
 */
package com.jaltarel.gchat.ui.activity;

import app.api.ApiService;
import app.api.FeeRateApi;

import app.util.ClickThrottle;
import app.util.ToastUtils2;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.netease.nim.demo.R;
import com.pingan.baselibs.base.BaseActivity;
import com.pingan.baselibs.base.BaseDialogFragment;
import com.pingan.baselibs.utils.PropertiesUtil;
import com.dalretec.modellib.data.model.FeeRate;
import com.dalretec.modellib.data.model.UserInfo;
import com.jaltarel.gchat.dialog.BeautyTipsConfirmDialog;

import java.util.List;

import app.net.BaseResponse;
import app.net.ResponseCallback;
import app.net.ResultCallback;

import app.dialog.LoadingDialog;

public class PriceItemActivity extends BaseActivity {

    public RecyclerView recyclerView;
    public FeeRateAdapter adapter;
    /**
     * Service code taken from the intent's "type" extra; stays 0 when there is no intent or no
     * extra.
     */
    public int type = 0;
    /**
     * Index of the row whose selected value is 2, or -1 when none is known; onSafeNext and
     * selectRate both update it, so only one row keeps the check icon after a change.
     */
    public int selectedPosition = -1;
    public LoadingDialog loadingDialog;

    @Override
    public View getContentView() {
        recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new FeeRateAdapter();
        recyclerView.setAdapter(adapter);
        // Clicks come through a touch listener on the RecyclerView, so position counts every row,
        // including the footer tip added in initDo.
        recyclerView.addOnItemTouchListener(itemClickListener);
        return recyclerView;
    }

    @Override
    public int getContentViewId() {
        return 0;
    }

    @Override
    public void initDo() {
        Intent intent = getIntent();
        if (intent != null) {
            type = intent.getIntExtra("type", 0);
        }

        String title;
        // The title switch and the tip switch below use the same codes; any value other than 0 or
        // 1 gets the fixed title here and an empty tip.
        switch (type){
            case 0:
                title = getString(R.string.video_service_setting);
                break;
            case 1:
                title = getString(R.string.voice_service_setting);
                break;
            default:
                title = "私信收费";
                break;
        }
        setTitle(title);

        TextView tvTip = new TextView(this);
        String tip ;
        switch (type) {
            case 0 :
                tip = getString(R.string.video_rate_tip);
                break;
            case 1 :
                tip = getString(R.string.voice_rate_tip);
                break;
            default:
                tip = "";
        }
        tvTip.setText(tip);
        tvTip.setGravity(Gravity.CENTER);
        tvTip.setPadding(0,getResources().getDimensionPixelSize(R.dimen.space_15),0,0);
        // The tip sits after the data rows, so data indexes and adapter positions stay equal while
        // no header is added.
        adapter.addFooterView(tvTip);

        // The stored READ_CACHE flag, false when unset, is passed to fetchRates as is.
        FeeRateApi.fetchRates(type,PropertiesUtil.getInstance().getBooleanByKey(PropertiesUtil.SpKey.READ_CACHE,false))
                .subscribe(new ResponseCallback<List<FeeRate>>() {
                    @Override
                    public void onSafeNext(List<FeeRate> data) {
                        // Takes the first item marked 2. For [1, 2, 1], selectedPosition becomes
                        // 1; for an empty list, or a list with no 2, it keeps its previous value,
                        // which is -1 on a first load.
                        for (int i =0;i<data.size();i++) {
                            if (data.get(i).getSelected() == 2) {
                                selectedPosition =i;
                                break;
                            }
                        }
                        adapter.setNewData(data);
                    }

                    @Override
                    public void onError(String error) {
                        ToastUtils2.showToast(error);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void initView() {
        setBack();
        loadingDialog = new LoadingDialog(this);
    }

    public OnItemClickListener itemClickListener = new OnItemClickListener() {

        @Override
        public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {

            // DIALOG_PRICE only becomes true when the user confirms the tip dialog; until then, a
            // user whose gender value is 2 gets the dialog instead of a selection on every tap.
            boolean showDialog = PropertiesUtil.getInstance().getBooleanByKey(PropertiesUtil.SpKey.DIALOG_PRICE,false);
            UserInfo userInfo = ApiService.getCurrentUser();

            if (!showDialog
                    && userInfo != null
                    && userInfo.realmGet$gender() == 2) {
                BeautyTipsConfirmDialog okDailog = new BeautyTipsConfirmDialog();
                okDailog.setOkListener(() -> dismissTipForever(okDailog));
                BaseDialogFragment.showDialogFragment(PriceItemActivity.this, okDailog);
                return;
            }

            // Checked after the tip gate, so taps that only open the dialog are not throttled.
            if (ClickThrottle.isFastClick()) {
                return;
            }
            FeeRate feeRate = PriceItemActivity.this.adapter.getItem(position);
            // A tap on the footer tip gives a position past the data, and getItem returns null for
            // it.
            if (feeRate == null) {
                return;
            }
            // Only selectable rows act: tapping the current choice (2) or a row with no icon (0)
            // does nothing.
            if (feeRate.getSelected() == 1) {
                selectRate(feeRate, position);
            }
        }

        // Stores the flag before dismissing so the dialog is not shown again; closing the dialog
        // any other way leaves the flag false.
        private void dismissTipForever(BeautyTipsConfirmDialog okDailog) {
            PropertiesUtil.getInstance().putBooleanByKey(PropertiesUtil.SpKey.DIALOG_PRICE,true);
            okDailog.dismiss();
        }
    };

    /**
     * Sends the chosen rate's cid for the current type and changes the list only after the server
     * accepts it, so a failed call leaves the old selection and the cached user as they were.
     */
    public void selectRate(FeeRate rate, int position) {
        loadingDialog.show();
        FeeRateApi.setRate(type,rate.getCid())
                .subscribe(new ResultCallback<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse result) {
                        // 取消之前选中的收费项
                        if (selectedPosition >= 0) {
                            FeeRate old = adapter.getItem(selectedPosition);
                            if (old != null) {
                                old.setSelected(1);
                                adapter.notifyItemChanged(selectedPosition);
                            }
                        }
                        // Example: with selectedPosition 1 and a tap on row 3, row 1 goes back to
                        // 1, row 3 becomes 2 and selectedPosition becomes 3; only those two rows
                        // are rebound.
                        rate.setSelected(2);
                        adapter.notifyItemChanged(position);
                        selectedPosition = position;
                        UserInfo userInfo = ApiService.getCurrentUser();
                        if (userInfo != null) {
                            // type picks the rate text that changes: 0 video, 1 audio, 2 chat. Any
                            // other value changes none, but the user is still saved; the saved
                            // text is what PriceSettingActivity reads on resume.
                            if (type == 1) {
                                userInfo.realmSet$audioRateText(rate.getName());
                            }
                            if (type == 0) {
                                userInfo.realmSet$videoRateText(rate.getName());
                            }
                            if (type == 2) {
                                userInfo.realmSet$chat_rate_text(rate.getName());
                            }

                            ApiService.saveUserInfo(userInfo);
                        }
                        // The loading dialog is closed on both the success and the error path.
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onError(String error) {
                        ToastUtils2.showToast(error);
                        loadingDialog.dismiss();
                    }
                });
    }

    /**
     * Each row shows the item's name and desc; the check icon shows ic_check for 2 and ic_uncheck
     * for 1, and is hidden for 0.
     */
    public static class FeeRateAdapter extends BaseQuickAdapter<FeeRate, BaseViewHolder> {

        public FeeRateAdapter() {
            super(R.layout.item_fee_rate);
        }

        @Override
        public void convert(BaseViewHolder helper, FeeRate item) {
            // setGone takes a visible flag in this adapter library, so selected != 0 shows the
            // icon.
            helper.setText(R.id.tv_content,item.getName())
                    .setText(R.id.item_tv_remark,item.getDesc())
                    .setGone(R.id.item_iv_check,item.getSelected() != 0)
                    .setImageResource(R.id.item_iv_check,item.getSelected() == 2 ? R.mipmap.ic_check : R.mipmap.ic_uncheck);
        }
    }

}
