/*
 * Drives a bottom recharge popup. init stores the context, requests charge-pop info in the
 * background, builds and shows the popup in its loading state, and arms a ten-second fallback.
 * Whichever source arrives first fills popInfo: the server reply goes through showCharge and the
 * cached init config through showInsufficientGold. The other path then does nothing, because
 * popInfo is no longer null. The confirm button hands the selected pay mode and goods id to
 * startPay, which submits the order and opens the returned payment link. PayPauseEvent clears the
 * paying state, and the instance stays on the event bus until the popup is dismissed.
 */
package app.ui.recharge;

import app.api.ApiService;
import app.api.ChargeRepository;
import app.browser.ActivityRouter;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.EventBus;
import app.config.UserDataStore;
import app.dialog.LoadingDialog;
import io.reactivex.disposables.Disposable;
import app.event.PayPauseEvent;
import io.reactivex.functions.Consumer;
import image.ImageLoader;
import app.imagepicker.ScreenUtils;
import link.LinkRouter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import reactive.ResultObserver;
import popup.CustomPopup;
import io.reactivex.schedulers.Schedulers;
import app.manager.SignUtil;
import app.util.ToastUtils2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.yunxin.nertc.nertcvideocall.R;
import com.pingan.baselibs.utils.PropertiesUtil;
import org.greenrobot.eventbus.ThreadMode;
import com.dalretec.modellib.data.model.AdEntity;
import com.dalretec.modellib.data.model.ChargePopInfo;
import com.dalretec.modellib.data.model.GoodsListBean;
import com.dalretec.modellib.data.model.InitConfig;
import com.dalretec.modellib.data.model.MyAccount;
import com.dalretec.modellib.data.model.PayListBean;
import com.dalretec.modellib.net.ApiError;
import com.jaltarel.gchat.dialog.adapter.ChargeCoinAdapter;
import com.jaltarel.gchat.dialog.adapter.ChargePayAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class RechargeDialog {
    public CustomPopup popup;
    public TextView titleView;
    public TextView descView;
    public TextView balanceView;
    public TextView payTitleView;
    public ImageView adImage;
    public TextView confirmButton;
    public RecyclerView coinRecyclerView;
    public RecyclerView payRecyclerView;
    public ImageView goldIcon;

    public ChargePayAdapter payAdapter;
    public ChargeCoinAdapter coinAdapter;

    public Context context;
    public ChargePopInfo popInfo;
    public View anchorView;
    public View loadingView;
    public View contentView;
    public View chargeView;
    public LoadingDialog loadingDialog;

    /**
     * Set false when the popup is dismissed or the server answers with error code 207.
     */
    public boolean popupEnabled = true;
    /**
     * Guards startPay against repeated clicks. It is set true before submitting and reset only by
     * openPause.
     */
    public boolean isPaying = false;

    /**
     * Registers on the default event bus so posted PayPauseEvents reach openPause. The matching
     * unregister happens in the popup's dismiss listener.
     */
    public RechargeDialog() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Teenager mode blocks payment before any state changes. A pay mode or goods id of "0" is
     * rejected: the button first shows the paying text and is then reset through openPause. Both
     * arguments must be non-null, since equals is called on them directly.
     */
    public void startPay(String payMode, String goodsId) {
        if (PropertiesUtil.getInstance().getBooleanByKey(PropertiesUtil.SpKey.TEENAGER_MODE_OPEN, false)) {
            ToastUtils2.showToast("未成年人，禁止充值");
            return;
        }

        if (isPaying) return;
        isPaying = true;
        updatePayButton();

        if (payMode.equals("0") || goodsId.equals("0")) {
            ToastUtils2.showToast("充值错误");
            openPause(new PayPauseEvent());
            return;
        }

        // The loading dialog is closed again only through openPause.
        loadingDialog.show();
        // The timestamp is sent in whole seconds; for example, 12345678 ms becomes "12345".
        ChargeRepository.submitForm(payMode, goodsId, ApiService.getCurrentUser().realmGet$userid(),
                        SignUtil.getUserAgent(), popInfo.url, System.currentTimeMillis() / 1000 + "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<Object>() {
                    @Override
                    public void onError(Throwable e) {
                        openPause(new PayPauseEvent());
                        ToastUtils2.showToast("付款失败，请重试");
                    }

                    @Override
                    public void onSuccess(Object entity) {
                        // The response is cast to a string map, and its "url" entry is the payment
                        // link.
                        Map<String,String> map = (Map<String,String>) entity;
                        String url=map.get("url");
                        if (!LinkRouter.openLink((Activity) context, url)) {
                            if (url.startsWith("weixin://") || url.startsWith("alipays://")) {
                                try {
                                    Intent intent = new Intent();
                                    intent.setAction(Intent.ACTION_VIEW);
                                    intent.setData(Uri.parse(url));
                                    context.startActivity(intent);
                                } catch (Exception e) {
                                    if(url.startsWith("weixin://")){
                                        ToastUtils2.showToast("无法打开微信客户端，请检查是否已安装微信");
                                    }else if(url.startsWith("alipays://")){
                                        ToastUtils2.showToast("无法打开支付宝客户端，请检查是否已安装支付宝");
                                    }else{
                                        ToastUtils2.showToast("无法启动支付");
                                    }
                                }
                                openPause(new PayPauseEvent());
                            }
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                    }
                });
    }

    /**
     * Keeps the entries of popInfo.pay_list whose pay mode appears as a substring of payModes, in
     * list order. For example, "1,3" keeps modes "1" and "3" and drops "2". Because the match is
     * by substring, "13" would also keep mode "1".
     */
    public List<PayListBean> filterPayModes(String payModes) {
        List<PayListBean> list = popInfo.pay_list;
        List<PayListBean> newList = new ArrayList<>();
        for (PayListBean bean : list) {
            if (payModes.contains(bean.realmGet$pay_mode())) {
                newList.add(bean);
            }
        }
        return newList;
    }

    /**
     * Switches from the loading layout to the charge layout and binds the server's popInfo: HTML
     * texts, coins in one column and pay modes in two. Picking a goods item rebuilds the pay
     * adapter with only the modes that item allows. The confirm listener reads whichever
     * payAdapter is current at click time.
     */
    public void showCharge() {
        loadingView.setVisibility(View.GONE);
        chargeView.setVisibility(View.VISIBLE);

        setHtmlText(titleView, popInfo.title);
        setHtmlText(descView, popInfo.desc);
        setHtmlText(balanceView, popInfo.gold_balance);
        setHtmlText(payTitleView, popInfo.pay_title);

        ImageLoader.loadImage(popInfo.gold_icon, goldIcon);

        coinRecyclerView.setLayoutManager(new GridLayoutManager(context, 1));
        payAdapter = new ChargePayAdapter(popInfo.pay_list, false);
        payRecyclerView.setLayoutManager(new GridLayoutManager(context, 2));
        payRecyclerView.setAdapter(payAdapter);

        coinAdapter = new ChargeCoinAdapter(popInfo.goods_list, false, new ChargeCoinAdapter.OnGoodsClickListener() {
            @Override
            public void onGoodsClick(GoodsListBean item) {
                payAdapter = new ChargePayAdapter(filterPayModes(item.realmGet$pay_modes()), true);
                payRecyclerView.setAdapter(payAdapter);
            }
        });

        coinRecyclerView.setAdapter(coinAdapter);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startPay(payAdapter.getSelectedPayMode(), coinAdapter.getSelectedGoodsId());
            }
        });

        // The ad image is loaded whenever popInfo.ad exists but shown only when is_show is "1".
        // The click listener is attached either way.
        AdEntity ad = popInfo.ad;
        if (ad == null) {
            adImage.setVisibility(View.GONE);
        } else {
            ImageLoader.loadImage(ad.image, adImage, ImageView.ScaleType.CENTER_CROP);
            if ("1".equals(popInfo.ad.is_show)) {
                adImage.setVisibility(View.VISIBLE);
            } else {
                adImage.setVisibility(View.GONE);
            }

            adImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ActivityRouter.openBrowserSimple(context, popInfo.ad.url, null, true);
                }
            });
        }

        // Limit the coin list to at most three rows of 62dp.
        coinRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                // Posting lets this run after the list has been measured. The cap is three times
                // the pixel height of 62dp; a shorter list keeps its own height.
                ViewGroup.LayoutParams params = coinRecyclerView.getLayoutParams();
                int maxHeight = ScreenUtils.dp2px(context, 62) * 3;
                if (coinRecyclerView.getMeasuredHeight() > maxHeight) {
                    params.height = maxHeight;
                }
                coinRecyclerView.setLayoutParams(params);
            }
        });
    }

    /**
     * Inflates the recharge layout and builds a full-width (-1), wrap-height popup, then looks up
     * every view before showing it. The popup appears at the bottom of the anchor's window or,
     * with no anchor, of the Activity's decor view, which requires the context to be an Activity.
     * Dismissing turns popupEnabled off and unregisters from the event bus, so no later
     * PayPauseEvent reaches this instance.
     */
    public void initPopup() {
        contentView = LayoutInflater.from(context).inflate(R.layout.dialog_recharge, (ViewGroup) null, false);
        popup = new CustomPopup.PopupDialogBuilder(context).setDimBackground(true).setBackgroundAlpha(0.5F).setContentView(contentView).setSize(-1, -2).setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                popupEnabled = false;
                EventBus.getDefault().unregister(RechargeDialog.this);
            }
        }).build();
        titleView = (TextView) contentView.findViewById(R.id.title_tv);
        descView = (TextView) contentView.findViewById(com.netease.nim.demo.R.id.tip_tv);
        balanceView = (TextView) contentView.findViewById(R.id.balance_tv);
        payTitleView = (TextView) contentView.findViewById(R.id.select_title_tv);
        confirmButton = (TextView) contentView.findViewById(R.id.confirm_tv);
        coinRecyclerView = (RecyclerView) contentView.findViewById(R.id.recyclerView);
        payRecyclerView = (RecyclerView) contentView.findViewById(R.id.recyclerView1);
        adImage = (ImageView) contentView.findViewById(R.id.ad_iv);
        goldIcon = (ImageView) contentView.findViewById(R.id.gold_iv);
        loadingView = contentView.findViewById(R.id.loadingLayout);
        chargeView = contentView.findViewById(R.id.chargeLayout);

        if (anchorView != null) {
            popup.showAtLocation(anchorView, Gravity.BOTTOM, 0, 0);
        } else {
            popup.showAtLocation(((Activity) context).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        }

        // Tapping this row opens the coin charge screen; it does not dismiss the popup itself.
        contentView.findViewById(R.id.closebtn_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityRouter.openChargeCoin(context);
            }
        });
    }

    /**
     * This needs initPopup to have run first, because confirmButton is set there.
     */
    public void updatePayButton() {
        if (isPaying) {
            confirmButton.setText("支付中...");
        } else {
            confirmButton.setText("确定充值");
        }
    }

    /**
     * The anchor is stored before init, because initPopup reads it to place the popup.
     */
    public void show(View anchorView, Context activity) {
        this.anchorView = anchorView;
        init(activity);
    }

    public void setHtmlText(TextView viewText, String text) {
        // From API 24 on, the two-argument form is used with flags 0 (legacy mode); older releases
        // only have the one-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            viewText.setText(Html.fromHtml(text, 0));
        } else {
            viewText.setText(Html.fromHtml(text));
        }
    }

    /**
     * Fallback screen built from fixed texts, the locally held account balance, and the cached
     * goods and pay lists. Both adapters get true as their second argument here, while showCharge
     * passes false for its initial ones. The popup is placed at the bottom again, and the ad image
     * is hidden.
     */
    public void showInsufficientGold() {
        loadingView.setVisibility(View.GONE);
        chargeView.setVisibility(View.VISIBLE);

        setHtmlText(titleView, "金币余额不足");
        setHtmlText(descView, "充值金币，继续进行送礼、视频、聊天等操作");
        MyAccount account = ChargeRepository.getAccount();
        setHtmlText(balanceView, "当前余额：" + account.realmGet$gold());
        setHtmlText(payTitleView, "选择支付方式");

        goldIcon.setImageResource(R.drawable.bg_currency);

        if (anchorView != null) {
            popup.showAtLocation(anchorView, Gravity.BOTTOM, 0, 0);
        } else {
            popup.showAtLocation(((Activity) context).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        }


        coinRecyclerView.setLayoutManager(new GridLayoutManager(context, 1));
        payAdapter = new ChargePayAdapter(popInfo.pay_list, true);
        payRecyclerView.setLayoutManager(new GridLayoutManager(context, 2));
        payRecyclerView.setAdapter(payAdapter);

        coinAdapter = new ChargeCoinAdapter(popInfo.goods_list, true, new ChargeCoinAdapter.OnGoodsClickListener() {
            @Override
            public void onGoodsClick(GoodsListBean item) {
                payAdapter = new ChargePayAdapter(filterPayModes(item.realmGet$pay_modes()), true);
                payRecyclerView.setAdapter(payAdapter);
            }
        });

        coinRecyclerView.setAdapter(coinAdapter);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startPay(payAdapter.getSelectedPayMode(), coinAdapter.getSelectedGoodsId());
            }
        });

        adImage.setVisibility(View.GONE);
    }

    // If no pop info has arrived after 10 seconds, fall back to the cached init config.
    public void scheduleInfoLoad() {
        // The no-argument Handler binds to the calling thread's looper, so init must run on a
        // thread that has one, normally the main thread, and the check runs there too.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (popInfo == null) {
                    // Cleared by the 207 error or a dismiss, so a closed popup or finishing
                    // activity gets no fallback either.
                    if (!popupEnabled || ((Activity) context).isFinishing()) {
                        return;
                    }

                    // A missing cached config leaves the popup in its loading state.
                    InitConfig config = UserDataStore.getInstance().getInitConfig();
                    if (config == null) {
                        return;
                    }

                    // Only the goods and pay lists are copied from the config.
                    popInfo=new ChargePopInfo();
                    popInfo.goods_list=config.realmGet$products();
                    popInfo.pay_list=config.realmGet$paymode();

                    showInsufficientGold();
                }
            }
        }, 10000);
    }

    /**
     * Ends a payment attempt by closing the loading dialog if it is open and restoring the confirm
     * text. It runs on the main thread when posted through EventBus, and startPay also calls it
     * directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void openPause(PayPauseEvent event) {
        if (loadingDialog.isShowing()) loadingDialog.dismiss();
        isPaying = false;
        updatePayButton();
    }

    /**
     * When init runs on the main thread, the reply is delivered after init returns. By then
     * initPopup has built the popup and views that showCharge and the 207 dismiss need.
     */
    public void init(Context activity) {
        context = activity;

        loadingDialog = new LoadingDialog(activity);

        ChargeRepository.fetchChargePopInfo().subscribeOn(Schedulers.io()).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResultObserver<ChargePopInfo>() {
            @Override
            public void onSuccess(ChargePopInfo entity) {
                // The null check lets whichever of this reply and the ten-second fallback arrives
                // first win; a later reply is ignored.
                if (popInfo == null) {
                    popInfo = entity;
                    showCharge();
                }
            }

            @Override
            public void onError(Throwable e) {
                // Code 207 turns the recharge popup off.
                if (e instanceof ApiError) {
                    // Any other error leaves the loading layout showing until the fallback timer
                    // fills it.
                    if (((ApiError) e).getCode() == 207) {
                        popupEnabled = false;
                        popup.dismiss();
                    }
                }
            }

            @Override
            public void onSubscribe(Disposable disposable) {
            }
        });

        initPopup();

        scheduleInfoLoad();
    }
}
