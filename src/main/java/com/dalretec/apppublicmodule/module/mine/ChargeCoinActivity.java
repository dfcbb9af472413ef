/*
 * Drives the coin recharge screen. It shows the current user's avatar, nickname and VIP badge, the
 * coin balance, a coupon summary, an optional banner and ad image, and a list of products to buy.
 * initView builds the product list with rounded top and bottom strips, and initDo fills the user
 * header and asks the presenter to load. The ChargeCoinView callback showChargeInfo then stores
 * the account and fills the list, and setBanner rebuilds the list headers around the banner. Taps
 * are handed to the app router or to SelectChargeWayActivity, and messages passed to onTipMsg
 * appear as toasts.
 */
package com.dalretec.apppublicmodule.module.mine;

import contract.ChargeCoinView;

import app.api.ApiService;

import app.dialog.LoadingDialog;

import app.imagepicker.ScreenUtils;
import app.util.StatusBarUtil;
import app.util.ToastUtils2;

import mvp.ChargeCoinPresenter;

import app.router.ActionRouter;
import router.RouterHolder;

import com.dalretec.modellib.data.model.ChargeInfo;

import image.ImageLoader;

import app.manager.IconConfigManager;
import app.manager.StatisticsUtil;

import android.content.Intent;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.pingan.baselibs.base.BaseActivity;
import com.pingan.baselibs.utils.PropertiesUtil;
import com.dalretec.apppublicmodule.R;
import com.dalretec.apppublicmodule.module.mine.adapter.ProductListAdapter;
import com.dalretec.modellib.data.model.BannerInfo;
import com.dalretec.modellib.data.model.BannerInfo_Gallery;
import com.dalretec.modellib.data.model.IconInfo;
import com.dalretec.modellib.data.model.MyAccount;
import com.dalretec.modellib.data.model.Product;
import com.dalretec.modellib.data.model.UserInfo;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.config.IndicatorConfig;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;

public class ChargeCoinActivity extends BaseActivity implements ChargeCoinView {

    @BindView(R.id.tv_rest_money)
    public TextView tvRestMoney;
    @BindView(R.id.rcyclv_product)
    public RecyclerView rcyclvProduct;
    @BindView(R.id.tv_account_detail)
    public TextView tv_account_detail;
    @BindView(R.id.iv_head)
    public ImageView ivHead;
    @BindView(R.id.tv_nick)
    public TextView tvNick;
    @BindView(R.id.iv_vip)
    public ImageView ivVip;
    @BindView(R.id.tv_to_vip)
    public TextView tvToVip;
    @BindView(R.id.tv_coupon_desc)
    public TextView tvCouponDesc;
    @BindView(R.id.iv_charge_action)
    public ImageView iv_charge_action;
    public ChargeCoinPresenter presenter;
    public ProductListAdapter adapter;
    /**
     * Set only by showChargeInfo, so it is null until data arrives; the coupon row click checks
     * for that and does nothing before then.
     */
    public MyAccount account;
    public LoadingDialog loadingDialog;
    /**
     * The rounded top strip. It is kept as a field because setBanner removes every header and must
     * add this one back after the banner.
     */
    public View headerView;

    @Override
    public boolean showTitleBar() {
        return false;
    }

    @Override
    public int getContentViewId() {
        isStatusBarTextBlack = false;
        StatusBarUtil.setSemiTransparentStatusBar(this);
        return R.layout.activity_charge_coin;
    }


    /**
     * The binding class attaches this to the root view; the empty body makes taps on the
     * background do nothing.
     */
    @OnClick
    public void onClick() {
        //根布局点击不做处理
    }

    @Override
    public void initDo() {
        UserInfo user = ApiService.getCurrentUser();
        if (null != user) {
            ImageLoader.loadImage(user.avatar, ivHead);
            tvNick.setText(user.nickname);
            // The icon key is built from the VIP level, for example level 3 gives "vip_3_big". If
            // no icon matches, ivVip keeps whatever visibility the layout gave it.
            IconInfo vipIcon = IconConfigManager.getInstance().findIcon(String.format("vip_%s_big", user.vip));
            if (vipIcon != null) {
                ivVip.setVisibility(View.VISIBLE);
                ViewGroup.LayoutParams layoutParams = ivVip.getLayoutParams();
                // The badge keeps its aspect ratio at a fixed 16dp height. For example w=60 and
                // h=20 give ratio 3, so the width is 48dp. When h is 0 the ratio is not used and
                // the width falls back to 40dp.
                final float ratio = (((float) vipIcon.w / vipIcon.h));
                layoutParams.height = ScreenUtils.dp2px(16);
                layoutParams.width = ScreenUtils.dp2px(vipIcon.h == 0 ? 40 : ratio * 16);

                ImageLoader.loadImage(vipIcon.url, ivVip);

            }
            // Users with vip 0 or below see the become-VIP prompt; any positive level hides it.
            tvToVip.setVisibility(user.vip > 0 ? View.GONE : View.VISIBLE);
        }

        loadingDialog = new LoadingDialog(this);
        presenter = new ChargeCoinPresenter(this);
        presenter.loadData();
    }

    @Override
    public void initView() {
        StatisticsUtil.onEvent(this, "GoldPage_Count");
        adapter = new ProductListAdapter();
        rcyclvProduct.setLayoutManager(new LinearLayoutManager(this));
        rcyclvProduct.setAdapter(adapter);
        rcyclvProduct.setNestedScrollingEnabled(true);
        rcyclvProduct.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // When the stored teenager-mode flag is set (it defaults to false), every product
                // tap is refused with a toast saying minors may not recharge.
                if (PropertiesUtil.getInstance().getBooleanByKey(PropertiesUtil.SpKey.TEENAGER_MODE_OPEN, false)) {
                    ToastUtils2.showToast("未成年人，禁止充值");
                    return;
                }

                Object obj = adapter.getItem(position);
                // Only Product items react to a tap. Header and footer positions, or other item
                // types, fall through without doing anything.
                if (obj != null && obj instanceof Product) {
                    Product product = (Product) obj;
                    StatisticsUtil.onEvent(ChargeCoinActivity.this, "GoldPage_Click");
                    // A product with no target opens the payment method screen with the product
                    // attached. Otherwise the target is handed to the router, and nothing happens
                    // if no router is registered.
                    if (TextUtils.isEmpty(product.target)) {
                        ChargeCoinActivity.this.startActivity(new Intent(ChargeCoinActivity.this, SelectChargeWayActivity.class).putExtra("product", product));
                    } else {
                        ActionRouter router = RouterHolder.getRouter();
                        if (router != null) {
                            router.isSpecialUrl(ChargeCoinActivity.this, product.target);
                        }
                    }
                }
            }
        });

        //列表上下两端的圆角背景
        headerView = new View(this);
        View footerView = new View(this);
        // One 10dp tall, full-width LayoutParams object is shared by both strips, so the white
        // card looks rounded above the first product and below the last.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.dp2px(this, 10));

        headerView.setBackgroundResource(R.drawable.bg_white_top_round10_sp);
        footerView.setBackgroundResource(R.drawable.bg_white_bottom_round10_sp);

        headerView.setLayoutParams(layoutParams);
        footerView.setLayoutParams(layoutParams);

        adapter.addHeaderView(headerView);
        adapter.addFooterView(footerView);

    }

    @Override
    public void showChargeInfo(ChargeInfo info) {
        if (loadingDialog != null) loadingDialog.dismiss();
        if (info != null) {
            account = info.account;
            // The coupon text is placed into the formatted resource string, with "0张" used when
            // the account has no coupon text. The result is then parsed as HTML so the string's
            // markup shows up in tvCouponDesc.
            String result = String.format(getString(R.string.str_coupon_can_use), TextUtils.isEmpty(account.coupon_text) ? "0张" : account.coupon_text);
            // From API 24 the mode-taking fromHtml overload is used. Older devices only have the
            // single-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                tvCouponDesc.setText(Html.fromHtml(result, Html.FROM_HTML_MODE_LEGACY));
            } else {
                tvCouponDesc.setText(Html.fromHtml(result));
            }

            // info.account is dereferenced directly here and in the coupon line above, so an info
            // without an account cannot reach the views safely.
            tvRestMoney.setText(String.valueOf(info.account.gold));
            setBanner(info.banner);

            //render products
            adapter.setNewData(info.products);

            // A missing ad hides the image. A present ad always loads its image and click handler,
            // but it is only visible when is_show is exactly "1".
            if (info.ad == null) {
                iv_charge_action.setVisibility(View.GONE);
            } else {
                ImageLoader.loadImage(info.ad.image, iv_charge_action, ImageView.ScaleType.CENTER_CROP);

                if ("1".equals(info.ad.is_show)) {
                    iv_charge_action.setVisibility(View.VISIBLE);
                } else {
                    iv_charge_action.setVisibility(View.GONE);
                }

                iv_charge_action.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        RouterHolder.getRouter().openBrowser(ChargeCoinActivity.this.getMContext(), info.ad.url, null, true, null);
                    }
                });

            }
        }
    }


    @Override
    public void onDestroy() {
        // The dialog is dismissed before super.onDestroy so its window does not outlive the
        // activity. The presenter is detached afterwards.
        if (loadingDialog != null) loadingDialog.dismiss();
        super.onDestroy();
        if (presenter != null) presenter.detachView();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // When an existing instance receives a new intent, the data is loaded again without
        // recreating the screen.
        if (presenter != null) presenter.loadData();
    }

    @Override
    public void onTipMsg(String msg) {
        if (loadingDialog != null) loadingDialog.dismiss();
        ToastUtils2.showToast(msg);
    }

    @OnClick({R.id.tv_back, R.id.tv_account_detail, R.id.iv_vip, R.id.tv_to_vip, R.id.cl_coupon})
    public void click(View view) {
        if (view.getId() == R.id.tv_back) {
            finish();
        } else if (view.getId() == R.id.tv_account_detail) {
            ActionRouter router = RouterHolder.getRouter();
            if (router != null) {
                router.openBrowser(this, "https://app.example/pay/history.php?type=gold", null, true, null);
            }
        } else if (view.getId() == R.id.iv_vip || view.getId() == R.id.tv_to_vip) {
            ActionRouter router = RouterHolder.getRouter();
            if (router != null) {
                router.openBrowser(this, String.format("%s?brand=%s", "https://app.example/pay/vipshop.php", Build.MANUFACTURER), null, true, null);
            }

        }
        // The coupon row is checked in a separate if rather than the else-if chain. Because the
        // ids differ, only one branch ever runs for a given tap.
        if (view.getId() == R.id.cl_coupon) {
            ActionRouter router = RouterHolder.getRouter();
            if (router != null && account != null) {
                router.isSpecialUrl(this, account.target);
            }

        }

    }

    /**
     * Replaces the list headers with an optional banner followed by the rounded top strip. It does
     * nothing if the banner is null or the adapter does not exist yet, and in that case the
     * headers set up by initView stay as they are.
     */
    public final void setBanner(BannerInfo banner) {
        if (banner == null) return;
        if (this.adapter == null) return;
        // Clearing every header first stops banners from piling up when data is loaded more than
        // once, for example after onNewIntent.
        this.adapter.removeAllHeaderView();
        View views = null;
        // The image carousel is used only for the "image" container type with at least one gallery
        // entry. An empty gallery adds no banner view, just the strip.
        if ("image".equals(banner.container) && banner.gallery != null && !banner.gallery.isEmpty()) {
            views = getLayoutInflater().inflate(R.layout.view_charge_banner, null);
            Banner mBanner = views.findViewById(R.id.banner);
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) mBanner.getLayoutParams();
            // The 10dp bottom margin separates the carousel from the rounded strip that is added
            // below it.
            params.setMargins(0, 0, 0, ScreenUtils.dp2px(this, 10));
            mBanner.setLayoutParams(params);

            mBanner.setIndicator(new CircleIndicator(getMContext()));
            mBanner.setIndicatorGravity(IndicatorConfig.Direction.CENTER);
            mBanner.setAdapter(new BannerImageAdapter<BannerInfo_Gallery>(banner.gallery) {
                @Override
                public void onBindView(BannerImageHolder holder, BannerInfo_Gallery data, int position, int size) {
                    ImageLoader.loadRoundedImage(data.src, holder.imageView, 5);
                }
            });
            mBanner.setOnBannerListener(new OnBannerListener<BannerInfo_Gallery>() {
                @Override
                public void OnBannerClick(BannerInfo_Gallery data, int position) {
                    if (data == null) return;
                    String href = data.href;
                    //跳转处理交给Route
                    ActionRouter router = RouterHolder.getRouter();
                    if (router != null) {
                        router.isSpecialUrl(ChargeCoinActivity.this, href);
                    }
                }
            });
            mBanner.start();
            // Blocking focus for the carousel and its children keeps it from taking focus away
            // from the list it sits in.
            mBanner.setFocusableInTouchMode(false);
            mBanner.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        } else if ("webview".equals(banner.container)) {
            ActionRouter router = RouterHolder.getRouter();
            if (router != null) {
                views = router.createBrowserView(ChargeCoinActivity.this, banner.url);
            }
        }

        if (views != null) {
            this.adapter.addHeaderView(views);
            this.adapter.notifyDataSetChanged();
        }

        // The strip is added last, so it always sits directly under the banner, or is the only
        // header when no banner view was made.
        this.adapter.addHeaderView(headerView);

    }
}
