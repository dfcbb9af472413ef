/*
 * Stand-in for BaseRecyclerViewAdapterHelper 2.x (not served by a registry): an item-click
 * listener added to a RecyclerView with addOnItemTouchListener. It watches the touches that reach
 * the list and, on a single tap on a data row of a BaseQuickAdapter, calls onSimpleItemClick with
 * the row's view and the item's index in the data.
 */
package com.chad.library.adapter.base.listener;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

public abstract class OnItemClickListener implements RecyclerView.OnItemTouchListener {

    private GestureDetector detector;
    private RecyclerView detectorList;

    public abstract void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position);

    @Override
    public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent event) {
        gestures(recyclerView).onTouchEvent(event);
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView recyclerView, MotionEvent event) {
        gestures(recyclerView).onTouchEvent(event);
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    private GestureDetector gestures(final RecyclerView recyclerView) {
        if (detector == null || detectorList != recyclerView) {
            detectorList = recyclerView;
            detector = new GestureDetector(recyclerView.getContext(), new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    tapped(recyclerView, e);
                    return false;
                }
            });
        }
        return detector;
    }

    private void tapped(RecyclerView recyclerView, MotionEvent e) {
        if (!(recyclerView.getAdapter() instanceof BaseQuickAdapter)) return;
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) recyclerView.getAdapter();
        View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
        if (child == null) return;
        int row = recyclerView.getChildAdapterPosition(child);
        if (row == RecyclerView.NO_POSITION) return;
        int index = row - adapter.getHeaderLayoutCount();
        if (index < 0 || index >= adapter.getData().size()) return;
        // Only data rows: header, footer, empty and load-more rows have no item behind them.
        if (adapter.getItemCount() == 1 && adapter.getData().isEmpty()) return;
        onSimpleItemClick(adapter, child, index);
    }
}
