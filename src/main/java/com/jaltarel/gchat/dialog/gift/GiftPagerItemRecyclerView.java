/*
 * Shows one page of gifts in a four-column grid, with a hint text above it. A tap marks the gift
 * as selected in GiftListAdapter, shows its tips and tells itemSelectListener. Backpack gifts are
 * keyed by bid and all other gifts by id. bindGifts passes a page's gifts, tag and data listener
 * straight to the list adapter.
 */
package com.jaltarel.gchat.dialog.gift;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.netease.nim.demo.R;
import com.pingan.baselibs.base.BaseFrameView;
import com.dalretec.modellib.data.model.gift.Gift;

import java.util.List;

/**
 * 礼物item
 */
public class GiftPagerItemRecyclerView extends BaseFrameView implements BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.tv_gift_hint)
    public TextView         tv_gift_hint;
    @BindView(R.id.rv_list)
    public RecyclerView     rv_list;
    public GiftListAdapter listAdapter;
    /**
     * Holds the adapter's selected id as it was before the most recent accepted click. It starts
     * at the "-1" value used for no selection.
     */
    public String selectedId    = "-1";
    public PageItemSelectListener     itemSelectListener;

    public GiftPagerItemRecyclerView(@NonNull Context context) {
        super(context);
    }

    public GiftPagerItemRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public GiftPagerItemRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * Clears the hint and sets the adapter to "-1" only when the adapter's selection differs from
     * the one saved before the last click.
     */
    public void resetSelection() {
        String selectedId = listAdapter.getSelectedId();
        if (!this.selectedId.equals(selectedId)) {
            tv_gift_hint.setText("");
            listAdapter.setSelectedId("-1");
        }
    }

    public GiftListAdapter getListAdapter() {
        return listAdapter;
    }

    @Override
    public int getViewId() {
        return R.layout.view_gift_pager_recycler;
    }

    @Override
    public void init() {
        super.init();
        listAdapter = new GiftListAdapter();
        GridLayoutManager giftGridLayoutManager;
        giftGridLayoutManager = new GridLayoutManager(getContext(), 4);
        rv_list.setLayoutManager(giftGridLayoutManager);
        rv_list.setAdapter(listAdapter);
        listAdapter.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        GiftListAdapter adapter1 = (GiftListAdapter) adapter;
        Gift item = adapter1.getItem(position);
        if (item == null) {
            return;
        }
        // Tapping the gift that is already selected, compared by bid for backpack gifts and by id
        // otherwise, does nothing.
        if ("backpack".equals(item.realmGet$gift_type())) {
            if (adapter1.getSelectedId().equals(item.realmGet$bid())) {
                return;
            }
        } else {
            if (adapter1.getSelectedId().equals(item.realmGet$id())) {
                return;
            }
        }
        // Saved before the new id is set, so resetSelection can later tell that a click changed
        // the selection.
        selectedId = adapter1.getSelectedId();
        if (adapter1.getItem(position) != null) {
            tv_gift_hint.setText(item.realmGet$tips());
        }
        // The listener runs before the adapter records the new selection.
        if (itemSelectListener != null) {
            itemSelectListener.onItemSelected(adapter1.getItem(position));
        }
        // The same key rule as above decides which id is stored as selected.
        if ("backpack".equals(item.realmGet$gift_type())) {
            adapter1.setSelectedId(item.realmGet$bid());
        } else {
            adapter1.setSelectedId(item.realmGet$id());
        }
    }

    public void setItemSelectListener(PageItemSelectListener itemSelectedListener) {
        this.itemSelectListener = itemSelectedListener;
    }

    public interface PageItemSelectListener {
        void onItemSelected(Gift gift);
    }

    public void bindGifts(List<Gift> gifts, String tag, GiftPageItemView.GiftDataListener dataListener) {
        // Does nothing until init has created the adapter.
        if (listAdapter != null) {
            listAdapter.bindGifts(gifts, tag, dataListener);
        }
    }

}
