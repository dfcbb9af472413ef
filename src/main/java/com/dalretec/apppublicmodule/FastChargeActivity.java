/*
 * A window-styled activity that lists top-up products, read from a JSON array in the "data" extra,
 * and lets the user pick one and pay. The "source" extra picks which analytics events fire: one
 * when the screen opens and one when pay is tapped. Pay either opens the charge-way screen with
 * the chosen product or follows the product's link, then finishes. The footer link opens the full
 * coin screen instead. A new intent re-parses the extra and refreshes the list in place.
 */
package com.dalretec.apppublicmodule;

import app.imagepicker.ScreenUtils;
import app.util.GsonUtils;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dalretec.apppublicmodule.module.mine.ChargeCoinActivity;
import com.dalretec.apppublicmodule.module.mine.SelectChargeWayActivity;
import com.dalretec.modellib.data.model.InitConfig_Product;
import com.dalretec.modellib.data.model.Product;

import link.LinkRouter;

import app.manager.StatisticsUtil;

import java.util.List;

public class FastChargeActivity extends AppCompatActivity {

    public List<InitConfig_Product> products;
    public NewFastChargeListAdapter adapter;
    public String source;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be read before the first tracking call, since trackLackOfBalance picks event names
        // from it.
        source = getIntent().getStringExtra(StatisticsUtil.SOURCE);
        trackLackOfBalance(0);

        setContentView(R.layout.activity_fast_charge);
        getWindow().setBackgroundDrawable(null);

        Window win = getWindow();
        getWindowManager();
        //  desiredWidth等于屏幕宽度0.8倍
        int desiredWidth = (int) (0.8 * ScreenUtils.screenWidth);

        // Changes the window attributes so the window is centred and 80% of the screen width. For
        // example, 1080 px gives 864 px.
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.width = desiredWidth;
        lp.gravity = Gravity.CENTER;

        // When parsing yields null, setup stops here and the adapter stays null. onNewIntent
        // checks for that.
        if (parseProducts()) return;

        RecyclerView rvProduct = findViewById(R.id.rv_product);
        rvProduct.setLayoutManager(new LinearLayoutManager(this));
        DividerItemDecoration decoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL) ;
        GradientDrawable divider = new GradientDrawable() ;
        // A zero-width drawable whose height is space_10 acts as an empty gap between rows.
        divider.setSize(0 , getResources().getDimensionPixelSize(R.dimen.space_10)) ;
        decoration.setDrawable(divider);
        rvProduct.addItemDecoration(decoration);
        adapter = new NewFastChargeListAdapter();
        rvProduct.setAdapter(adapter);

        View footer = LayoutInflater.from(this).inflate(R.layout.footer_view_for_dialog_fast_charge, null);
        TextView tvMoreProduct = footer.findViewById(R.id.tv_more_product);
        tvMoreProduct.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // CLEAR_TOP reuses an existing coin screen in the task, and finish removes this
                // window.
                startActivity(new Intent(FastChargeActivity.this, ChargeCoinActivity.class)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                finish();
            }
        });

        Button btnPay = footer.findViewById(R.id.btn_pay);
        btnPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // -1 means nothing is selected. The adapter starts at 0, so the first product
                // counts as selected without a tap.
                if (adapter.getSelectedPosition() == -1) return;
                InitConfig_Product product = adapter.getItem(adapter.getSelectedPosition());
                trackLackOfBalance(1);

                // The null check covers a selected position that falls outside the current list.
                if (product != null) {
                    // A product with no target goes to charge-way selection as a converted
                    // Product; one with a target opens that link.
                    if (TextUtils.isEmpty(product.target)) {
                        startActivity(new Intent(FastChargeActivity.this, SelectChargeWayActivity.class)
                                .putExtra("product", Product.from(product)));
                    } else {
                        LinkRouter.openLink(FastChargeActivity.this, product.target);
                    }
                }
                // Finishes even when no product was found, so each tap that gets past the -1 check
                // closes the window.
                finish();
            }
        });
        adapter.addFooterView(footer);

        rvProduct.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                FastChargeActivity.this.adapter.setSelectedPosition(position);
            }
        });

        adapter.setNewData(products);
    }

    /**
     * Type 0 marks the screen opening and type 1 marks pay. Other sources or types log nothing.
     */
    public void trackLackOfBalance(int type) {
        if (type == 0) {
            if ("p2p".equals(source)) {
                StatisticsUtil.onEvent(this, "ChatPage_LackOfBalance");
            }else if ("detail".equals(source)) {
                StatisticsUtil.onEvent(this, "DetailsPage_LackOfBalance");
            }
        }else if (type == 1) {                                                                            //点充值按钮
            if ("p2p".equals(source)) {
                StatisticsUtil.onEvent(this, "ChatPage_LackOfBalance_Submit");
            }else if ("detail".equals(source)) {
                StatisticsUtil.onEvent(this, "DetailsPage_LackOfBalance_Submit");
            }
        }

    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so parseProducts reads the new extras and not the ones from
        // the first launch.
        setIntent(intent);
        if (parseProducts()) {
            return;
        }
        // The adapter is null when the first parse in onCreate failed. In that case the new list
        // is parsed but never shown.
        if (adapter != null) {
            adapter.setNewData(products);
        }
    }

    /**
     * Overwrites products even on failure and returns true when the result is null, so callers
     * stop when it returns true.
     */
    public final boolean parseProducts() {
        String jsonStr = getIntent().getStringExtra("data");
        products = GsonUtils.fromJsonArray(jsonStr, InitConfig_Product.class);
        return products == null;
    }
}
