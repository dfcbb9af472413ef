/*
 * Shows a three-column grid of the gifts passed in the launching intent under the "gift" extra,
 * and adds a text button to the title bar that finishes the activity. initView creates the grid
 * and its adapter, and initDo reads the extra and hands the list to showGifts, which writes into
 * that adapter. So initDo and showGifts only work after initView has run.
 */
package com.jaltarel.gchat.module.home;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.nim.demo.R;
import com.pingan.baselibs.base.BaseActivity;
import com.dalretec.modellib.data.model.MyGift;

import java.util.List;

public class FriendGiftActivity extends BaseActivity {
    public RecyclerView recyclerView;
    public MyGiftListAdapter giftAdapter;

    public TextView closeView;

    @Override
    public int getContentViewId() {
        return R.layout.activity_my_gift;
    }

    @Override
    public void initDo() {
        List<MyGift> gifts = getIntent().getParcelableArrayListExtra("gift");
        showGifts(gifts);
    }

    @Override
    public void initView() {
        setBack();
        setTitle("礼物墙");
        setupCloseView();
        recyclerView = findViewById(R.id.pull_recycler_view);
        // The bottom padding of gift_bar_height, with clipping to padding turned off on the next
        // line, lets items scroll through the padded strip while the last row can still be
        // scrolled fully above it.
        recyclerView.setPadding(0, 0, 0, getResources().getDimensionPixelSize(R.dimen.gift_bar_height));
        recyclerView.setClipToPadding(false);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        giftAdapter = new MyGiftListAdapter();
        recyclerView.setAdapter(giftAdapter);
    }

    /**
     * Adds the close button only when getTitleBar returns a view. The RIGHT_OF and CENTER_VERTICAL
     * rules place it just right of the back button and centred in height, but they only take
     * effect if the title bar arranges its children as a RelativeLayout.
     */
    private void setupCloseView() {
        ViewGroup groupView = getTitleBar();
        if (null != groupView) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.RIGHT_OF, R.id.tv_title_back);
            params.addRule(RelativeLayout.CENTER_VERTICAL);
            params.leftMargin = getResources().getDimensionPixelSize(R.dimen.space_10);
            closeView = new TextView(this);
            closeView.setText(com.netease.nim.uikit.R.string.close);
            closeView.setTextSize(16);
            closeView.setTextColor(ContextCompat.getColor(this, R.color.text_black_666666));
            closeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            groupView.addView(closeView, params);
        }
    }

    /**
     * Replaces the adapter's whole data set with the given list, so giftAdapter must already
     * exist.
     */
    public void showGifts(List<MyGift> gifts) {
        //准备列表显示
        giftAdapter.setNewData(gifts);
    }

}
