/*
 * Shows one group of gifts as swipeable pages of up to eight, with a circle indicator under the
 * pager. bindGifts cuts the list into chunks of eight and hands each chunk to a
 * GiftPagerItemRecyclerView page, reusing page views that already exist. Each page reports clicks
 * back through onItemSelected, which adds this group's index and the pager's current page before
 * passing them to selectListener. Pages call dataListener to remove gifts or to refresh. Removing
 * gifts re-runs bindGifts on the reduced list. init must create pagerAdapter before bindGifts is
 * first called.
 */
package com.jaltarel.gchat.dialog.gift;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.netease.nim.demo.R;
import com.pingan.baselibs.base.BaseFrameView;
import com.pingan.baselibs.base.ViewPagerAdapter;
import com.dalretec.modellib.data.model.gift.Gift;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 礼物滑动item
 */
public class GiftPageItemView extends BaseFrameView implements GiftPagerItemRecyclerView.PageItemSelectListener {
    @BindView(R.id.pager_item)
    public ViewPager         pager_item;
    @BindView(R.id.indicator)
    public CirclePageIndicator indicator;
    /**
     * Index of this gift group, passed on as rootIndex in onGiftSelected.
     */
    public int                  pageIndex;
    public ViewPagerAdapter     pagerAdapter;
    /**
     * Points at the list last passed to bindGifts, not at a copy of it.
     */
    public List<Gift>           gifts           = new ArrayList<>();
    public GiftSelectListener   selectListener;
    public String               giftTag;
    public GiftDataListener     dataListener    = new GiftDataListener() {
        @Override
        public void onGiftsChanged(List<Gift> sourceGifts) {
            // Removes the given gifts from the list that bindGifts split into pages, then rebuilds
            // the pages from what remains.
            gifts.removeAll(sourceGifts);
            List<String> bids = new ArrayList<>();
            for (Gift gift : sourceGifts) {
                bids.add(gift.realmGet$bid());
            }

            // Selection is cleared upward at most once, as soon as any page's selected id matches
            // a removed gift's bid.
            for (View view : pagerAdapter.getViews()) {
                String selectedId = ((GiftPagerItemRecyclerView) view)
                        .getListAdapter().getSelectedId();
                if (bids.contains(selectedId)) {
                    //清除当前正选择的id
                    selectListener.onSelectionCleared();
                    break;
                }
            }
            // Repeats the current tag and group index, so only the page split changes.
            bindGifts(gifts, pageIndex, giftTag);
        }

        @Override
        public void onDataChanged() {
            // Redraws each page without re-splitting the gifts.
            for (View view : pagerAdapter.getViews()) {
                ((GiftPagerItemRecyclerView) view).getListAdapter().notifyDataSetChanged();
            }
        }
    };

    public GiftPageItemView(@NonNull Context context) {
        super(context);
    }

    public GiftPageItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public GiftPageItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * Example: 19 gifts give chunks [0,8), [8,16) and [16,19), so three pages. A null list only
     * stores the index and tag. An empty list leaves the adapter with no pages.
     */
    public GiftPageItemView bindGifts(List<Gift> sourceGifts, int pageIndex, String tag) {
        this.pageIndex = pageIndex;
        this.gifts = sourceGifts;
        this.giftTag = tag;
        if (sourceGifts == null) {
            return this;
        }
        List<List<Gift>> giftListForPager = new ArrayList<>();
        List<Gift> gifts = null;
        // On the last pass j is clamped to the list size, so the final page may hold fewer than
        // eight gifts.
        for (int i = 0; i < sourceGifts.size(); i = i + 8) {
            int j = i + 8;
            if (j >= sourceGifts.size()) {
                j = sourceGifts.size();
            }
            // subList gives a view backed by sourceGifts, so pages share that list rather than
            // copying it.
            gifts = sourceGifts.subList(i, j);
            giftListForPager.add(gifts);
        }

        if (pagerAdapter.getViews() != null && pagerAdapter.getViews().size() > 0) {
            // With the same page count, the existing views are just rebound and the adapter is not
            // replaced.
            if (giftListForPager.size() == pagerAdapter.getViews().size()) {
                //如果页数一致，则直接设置数据源即可
                for (int i = 0; i < giftListForPager.size(); i++) {
                    gifts = giftListForPager.get(i);
                    GiftPagerItemRecyclerView view = (GiftPagerItemRecyclerView) pagerAdapter
                            .getViews().get(i);
                    view.bindGifts(gifts, tag, dataListener);
                }
            } else {
                List<View> views = new ArrayList<>();
                for (int i = 0; i < giftListForPager.size(); i++) {
                    gifts = giftListForPager.get(i);

                    GiftPagerItemRecyclerView view;
                    // Existing views are reused for the leading pages. Any extra old views are
                    // dropped when the new list replaces them.
                    if (i < pagerAdapter.getViews().size()) {
                        view = (GiftPagerItemRecyclerView) pagerAdapter
                                .getViews().get(i);
                    } else {
                        // more pages than before: create the missing page views
                        view = new GiftPagerItemRecyclerView(getContext());
                        // Only newly created pages get this view as their click listener here.
                        view.setItemSelectListener(this);
                    }
                    view.bindGifts(gifts, tag, dataListener);
                    views.add(view);
                }
                pagerAdapter.setViewsAndTitles(views, null);
            }
        } else {
            // First bind: every page is new, and the adapter is attached to the pager and the
            // indicator only on this path.
            List<View> views = new ArrayList<>();
            for (int i = 0; i < giftListForPager.size(); i++) {
                gifts = giftListForPager.get(i);

                GiftPagerItemRecyclerView view = new GiftPagerItemRecyclerView(getContext());
                view.bindGifts(gifts, tag, dataListener);
                view.setItemSelectListener(this);
                views.add(view);
            }
            pagerAdapter.setViewsAndTitles(views, null);

            pager_item.setAdapter(pagerAdapter);
            // The indicator reads its page count from pager_item, so the adapter is set first.
            indicator.setViewPager(pager_item);
        }
        return this;
    }


    /**
     * Pages past the end of the adapter's views are ignored.
     */
    public void resetPageSelection(int pageIndex) {
        if (pagerAdapter != null && pagerAdapter.getViews() != null && pagerAdapter.getViews().size() > pageIndex) {
            ((GiftPagerItemRecyclerView) pagerAdapter.getViews().get(pageIndex)).resetSelection();
        }
    }

    @Override
    public void onItemSelected(Gift gift) {
        if (selectListener != null) {
            // The second index is the visible page within this group, taken from the pager when
            // the click arrives.
            selectListener.onGiftSelected(gift, pageIndex, pager_item.getCurrentItem());
        }
    }

    @Override
    public int getViewId() {
        return R.layout.dialog_gift_shop_pager_item;
    }

    @Override
    public void init() {
        super.init();
        // Every bindGifts path dereferences pagerAdapter, so this must run before the first bind.
        pagerAdapter = new ViewPagerAdapter();
    }

    public void setSelectListener(GiftSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    /**
     * Implemented by dataListener above and handed to each page's list adapter.
     */
    public interface GiftDataListener {
        void onGiftsChanged(List<Gift> soureGifts);

        void onDataChanged();
    }

    public interface GiftSelectListener {
        //每页上每个礼物被选择时的回调
        void onGiftSelected(Gift gift, int rootIndex, int pageIndex);

        //当前页不包含之前选中的礼物时，会回调此方法，通知上一级清除已选中的礼物
        void onSelectionCleared();
    }
}
