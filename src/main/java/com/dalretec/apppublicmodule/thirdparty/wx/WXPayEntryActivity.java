/*
 * Drives one WeChat Pay payment inside a short-lived activity and reports how it ended. On start,
 * if WeChat has sent a result intent and an API object exists, the intent goes to the shared
 * IWXAPI, which calls onResp. Otherwise a PayReq is built and sent. Its arguments come either from
 * a server order created for a Product extra or straight from a WxpayArgs extra. The static wxApi
 * links the instance that sends the request with the one that receives the result, and onDestroy
 * clears it. payPending and isPaused together let onResume treat a return with no result as a
 * cancellation.
 */
package com.dalretec.apppublicmodule.thirdparty.wx;

import app.util.ToastUtils2;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.pingan.baselibs.base.BaseActivity;
import com.dalretec.apppublicmodule.R;
import com.dalretec.modellib.data.model.Order;
import com.dalretec.modellib.data.model.Product;
import com.dalretec.modellib.data.model.WxpayArgs;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.api.ChargeRepository;

import core.AppContext;

import app.net.ResultCallback;

import app.dialog.LoadingDialog;

import event.BusEvent;

import logging.ErrorReporter;

import app.router.ActionRouter;
import router.RouterHolder;

import org.greenrobot.eventbus.EventBus;

public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler {

    /**
     * Static so that an instance started later by WeChat's result intent can reuse the API the
     * paying instance created. Null means no request has been set up, or onDestroy has cleared it.
     */
    public static IWXAPI wxApi;
    public LoadingDialog loadingDialog;

    /**
     * 支付回调
     */
    public ActionRouter payCallback;

    /**
     * 跳转
     */
    public String goCoin;

    /**
     * payPending becomes true only after sendReq succeeds, and onResp or onResume clears it.
     * onPause sets isPaused. Both being true in onResume means the user came back from WeChat
     * before any onResp arrived.
     */
    public boolean payPending;
    public boolean isPaused;

    /**
     * After a successful payment with no goCoin, this is passed to payCallback.isSpecialUrl. Only
     * setReturnUrl assigns it, so it stays null unless a caller sets it.
     */
    public String returnUrl;

    public void setReturnUrl(String returnUrl) {
        this.returnUrl = returnUrl;
    }

    @Override
    public void initDo() {

        loadingDialog = new LoadingDialog(this);
        // A result intent that handleIntent accepts is sent on to onResp, and no new payment
        // starts. With no API, or an intent it does not accept, the extras are read as a new
        // payment request.
        if (wxApi != null && wxApi.handleIntent(getIntent(), this)) {
            return;
        }

        startPay();
    }

    @Override
    public void initView() {

    }

    @Override
    public int getContentViewId() {
        return 0;
    }

    @SuppressLint("CheckResult")
    public final void startPay() {
        // Captured now so onResp can use the same router after the asynchronous result arrives.
        payCallback = RouterHolder.getRouter();

        Intent intent = getIntent();
        Product prod = (Product) intent.getSerializableExtra("product");
        WxpayArgs wxpayArgs = (WxpayArgs) intent.getSerializableExtra("payargs");
        goCoin = intent.getStringExtra("gocoin");
        // With neither extra there is nothing to pay, so listeners get a BusEvent and the screen
        // closes. When both extras are present, the Product branch wins.
        if (prod == null && wxpayArgs == null) {
            EventBus.getDefault().post(new BusEvent());
            finish();
            return;
        }
        loadingDialog.show();
        if (prod != null) {
            // Asynchronous call: the server creates an order for the product id on the "wxpay"
            // channel, and the returned Order carries the WxpayArgs. The loading dialog stays up
            // until onResp, onResume or a failure closes it.
            ChargeRepository.createOrder(prod.id, "wxpay", 1, null, null).subscribe(new ResultCallback<Order>() {
                @Override
                public void onSuccess(Order data) {

                    // The API is created and registered with the appid from the order before
                    // sendReq, because the request has to go through a registered app id.
                    wxApi = WXAPIFactory.createWXAPI(AppContext.getContext(), data.wxpayArgs.appid, true);
                    wxApi.registerApp(data.wxpayArgs.appid);

                    PayReq req = new PayReq();
                    req.appId = data.wxpayArgs.appid;
                    req.partnerId = data.wxpayArgs.partnerid;
                    req.prepayId = data.wxpayArgs.prepayid;
                    req.packageValue = data.wxpayArgs.packageX;
                    req.nonceStr = data.wxpayArgs.noncestr;
                    req.timeStamp = data.wxpayArgs.timestamp;
                    req.sign = data.wxpayArgs.sign;

                    // A true result only means WeChat accepted the request. The outcome comes
                    // later through onResp, so the activity stays open with payPending set.
                    if (wxApi.sendReq(req)) {
                        payPending = true;
                    } else {
                        getLoadingDialog(WXPayEntryActivity.this).dismiss();
                        ToastUtils2.showToastRes(R.string.pay_failed);
                        finish();
                    }
                }

                @Override
                public void onError(String msg) {
                    getLoadingDialog(WXPayEntryActivity.this).dismiss();
                    ToastUtils2.showToastRes(R.string.pay_failed);
                    finish();
                }
            });

        } else {
            // Same request as the order callback, but built at once from the arguments the caller
            // supplied.
            wxApi = WXAPIFactory.createWXAPI(AppContext.getContext(), wxpayArgs.appid, true);
            wxApi.registerApp(wxpayArgs.appid);

            PayReq req = new PayReq();
            req.appId = wxpayArgs.appid;
            req.partnerId = wxpayArgs.partnerid;
            req.prepayId = wxpayArgs.prepayid;
            req.packageValue = wxpayArgs.packageX;
            req.nonceStr = wxpayArgs.noncestr;
            req.timeStamp = wxpayArgs.timestamp;
            req.sign = wxpayArgs.sign;

            if (wxApi.sendReq(req)) {
                payPending = true;
            } else {
                loadingDialog.dismiss();
                ToastUtils2.showToastRes(R.string.pay_failed);
                finish();
            }
        }
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Cleared first so the check in onResume cannot report a cancellation for a payment that
        // has already answered.
        payPending = false;
        int errCode = baseResp.errCode;
        ErrorReporter.log("onPayFinish, errCode = %s", errCode);
        // Only pay responses get a toast or an event. Any other response type still falls through
        // to the dismiss and finish below.
        if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            switch (errCode) {
                case BaseResp.ErrCode.ERR_OK:

                    if (goCoin != null) {
                        // For example, a goCoin of "…/page?isused=1" closes the current browser
                        // and then opens goCoin. Without that parameter, or with another value,
                        // goCoin just opens.
                        if ("1".equals(Uri.parse(goCoin).getQueryParameter("isused"))) {
                            RouterHolder.getRouter().closeBrowser();
                        }
                        RouterHolder.getRouter().openBrowser(this, goCoin, null, true, null);
                    } else {
                        Toast.makeText(this, R.string.pay_success, Toast.LENGTH_SHORT).show();
                        EventBus.getDefault().post(new BusEvent());
                        if (payCallback != null) {
                            payCallback.isSpecialUrl(this, returnUrl);
                        }
                    }
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    EventBus.getDefault().post(new BusEvent());
                    Toast.makeText(this, R.string.pay_cancel, Toast.LENGTH_SHORT).show();
                    break;
                default:
                    EventBus.getDefault().post(new BusEvent());
                    Toast.makeText(this, R.string.pay_failed, Toast.LENGTH_SHORT).show();
                    break;
            }
        }
        // Runs for every response type, so the activity always closes once a response arrives.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        finish();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // With no API nothing can read the new intent, so it is handled like an empty request.
        if (wxApi != null) {
            wxApi.handleIntent(intent, this);
        } else {
            EventBus.getDefault().post(new BusEvent());
            finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Trace: sendReq succeeds, so payPending is true; WeChat opens and onPause sets isPaused;
        // the user comes back with no onResp; this branch then reports a cancel. The first
        // onResume after launch has isPaused false, so it never fires there.
        if (payPending && isPaused) {
            EventBus.getDefault().post(new BusEvent());
            Toast.makeText(this, R.string.pay_cancel, Toast.LENGTH_SHORT).show();
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
            isPaused = false;
            payPending = false;
            finish();
        }
        // Reset so that only a real pause and resume cycle counts.
        isPaused = false;
    }

    @Override
    public void onPause() {
        super.onPause();
        isPaused = true;
    }

    public static IWXAPI getWxApi() {
        return wxApi;
    }


    public static LoadingDialog getLoadingDialog(WXPayEntryActivity activity) {
        return activity.loadingDialog;
    }

    /**
     * Sets the flag on the given instance and returns the same value.
     */
    public static boolean setPayPending(WXPayEntryActivity activity, boolean isPending) {
        activity.payPending = isPending;
        return isPending;
    }

    public static IWXAPI setWxApi(IWXAPI w) {
        wxApi = w;
        return wxApi;
    }

    @Override
    public void onDestroy() {
        // The dialog is closed while the activity is still alive, before super.onDestroy runs.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        super.onDestroy();
        // Tears down the shared API. After this, a later intent finds wxApi null, so initDo falls
        // back to startPay.
        if (wxApi != null) {
            wxApi.unregisterApp();
            wxApi.detach();
            wxApi = null;
        }
    }
}
