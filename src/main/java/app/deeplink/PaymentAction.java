/*
 * Deep-link action that starts a payment chosen by the paymode query parameter. The four cases are
 * WeChat Pay with ready-made arguments, Alipay with a signed order string, WeChat Pay through a
 * server request, and a generic server request. The constructor creates a PayPresenter and
 * attaches this object as its CallControlView, so the presenter's results come back through
 * showCallError, onTipMsg and onCallHangup. showCallError either launches a WeChat mini program,
 * when xcxId is set, or opens the returned text as a URI and falls back to a dialog. Several paths
 * post a PayFinishEvent on the default EventBus.
 */
package app.deeplink;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import org.greenrobot.eventbus.EventBus;
import pay.AlipayHelper;
import pay.PayFinishEvent;
import app.browser.ActivityRouter;
import app.util.GsonUtils;
import app.util.ToastUtils2;
import app.social.view.CallControlView;

import com.dalretec.modellib.data.model.WxpayArgs;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.jaltarel.gchat.mvp.presenter.PayPresenter;

public class PaymentAction extends DeepLinkAction implements CallControlView
{
    public String url;
    public String referer;
    public String payMode;
    public String alipaySign;
    public String body;
    public String method;
    public String head;
    public String xcxId;
    public String xcxPath;
    public String wxpayArgs;
    public String goCoin;
    /**
     * Created and attached in the constructor, so it exists before execute runs.
     */
    public PayPresenter presenter;

    public PaymentAction(Activity activity, String url, String referer, String payMode,
                         String alipaySign, String body, String method, String head,
                         String xcxId, String xcxPath, String wxpayArgs, String goCoin)
    {
        super(activity);
        this.url = url;
        this.referer = referer;
        this.payMode = payMode;
        this.alipaySign = alipaySign;
        this.body = body;
        this.method = method;
        this.head = head;
        this.xcxId = xcxId;
        this.xcxPath = xcxPath;
        this.wxpayArgs = wxpayArgs;
        this.goCoin = goCoin;
        presenter = new PayPresenter();
        presenter.attachView(this);
    }

    /**
     * Each string field is read from its own query parameter, and any parameter absent from the
     * URI becomes null.
     */
    public static PaymentAction createFromUri(Activity activity, Uri uri)
    {
        return new PaymentAction(activity
                , uri.getQueryParameter("url")
                , uri.getQueryParameter("referer")
                , uri.getQueryParameter("paymode")
                , uri.getQueryParameter("alipay_sign")
                , uri.getQueryParameter("body")
                , uri.getQueryParameter("method")
                , uri.getQueryParameter("head")
                , uri.getQueryParameter("xcxid")
                , uri.getQueryParameter("xcxpath")
                , uri.getQueryParameter("wxpay_args")
                , uri.getQueryParameter("gocoin"));
    }

    @Override
    public void execute()
    {
        // Branch order matters: wxpay with non-empty wxpay_args is tried first, so the later wxpay
        // branch runs only when those arguments are missing or empty. For example, paymode=wxpay
        // with no wxpay_args reaches presenter.requestWxPay.
        if ("wxpay".equals(payMode) && !TextUtils.isEmpty(wxpayArgs))
        {
            // wxpay_args is parsed as JSON into WxpayArgs and handed with goCoin to the WeChat Pay
            // entry screen. No PayFinishEvent is posted on this path.
            WxpayArgs args = GsonUtils.fromJson(wxpayArgs, WxpayArgs.class);
            ActivityRouter.openWxPayEntry(activity, args, goCoin);
        }
        else if ("alipay".equals(payMode))
        {
            //调用支付宝
            new AlipayHelper(activity).pay(alipaySign);
            // The event is posted as soon as pay returns; this code reads no payment result before
            // posting it.
            EventBus.getDefault().post(new PayFinishEvent());
        }
        else if ("wxpay".equals(payMode))
        {
            //调用微信
            presenter.requestWxPay(url, referer, payMode);
        }
        else
            presenter.requestPay(url, referer, payMode, head, body, method);
    }

    /**
     * Called by the presenter. Outside the mini-program case, errmsg is treated as a URI to open.
     * An empty message, or a missing or finishing activity, stops the method before any UI work.
     */
    @Override
    public void showCallError(final String errmsg)
    {
        if (TextUtils.isEmpty(errmsg) || activity == null || activity.isFinishing())
            return;

        // runOnUiThread makes the intent, the toast and the dialog run on the main thread,
        // whatever thread the presenter calls from.
        activity.runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                // When the link carried a mini program id, the WeChat mini program is launched and
                // errmsg is not used. Otherwise errmsg is opened as a view intent.
                if (!TextUtils.isEmpty(xcxId))
                {
                    //启动微信小程序

                    IWXAPI api = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID");
                    api.registerApp("YOUR_WECHAT_APP_ID");

                    WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                    req.userName = xcxId;
                    req.path = xcxPath;
                    // In the WeChat SDK, type 0 selects the release build of the mini program.
                    req.miniprogramType = 0;
                    // sendReq returns false when the request could not be handed to WeChat, and a
                    // toast reports it.
                    if (!api.sendReq(req))
                        ToastUtils2.showToast("启动微信失败");
                }
                else
                {
                    try
                    {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(errmsg));

                        activity.startActivity(intent);
                    }
                    catch (Exception e)
                    {
                        String message;

                        if (errmsg.startsWith("weixin://"))
                            message = "无法打开微信客户端，请检查是否已安装微信";
                        else if (errmsg.startsWith("alipays://"))
                            message = "无法打开支付宝客户端，请检查是否已安装支付宝";
                        else
                            message = "无法启动支付";

                        showMessageDialog(activity, message);
                    }
                }

                // Posted after either branch, including after a failure toast or dialog.
                EventBus.getDefault().post(new PayFinishEvent());
            }
        });
    }

    @Override
    public void onTipMsg(String errmsg)
    {
        ToastUtils2.showToast(errmsg);
    }

    /**
     * A hangup from the presenter ends the flow by posting PayFinishEvent, with no message shown.
     */
    @Override
    public void onCallHangup()
    {
        EventBus.getDefault().post(new PayFinishEvent());
    }

    /**
     * Shows a one-button dialog whose button only dismisses it; the caller passes the activity as
     * the context.
     */
    public final void showMessageDialog(Context context, String content)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(content).setPositiveButton("确定", new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                dialog.dismiss();
            }
        }).show();
    }

}
