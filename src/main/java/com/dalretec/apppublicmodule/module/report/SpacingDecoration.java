/*
 * Adds spacing around RecyclerView items, choosing the offsets by layout manager. Grid and
 * staggered grid layouts share applyGridOffsets, which splits the horizontal gap per column, while
 * linear layouts get fixed side and top/bottom offsets. spacing sets the horizontal gaps and
 * edgeSpacing the vertical ones. topSpacingApplied is kept across calls: it is set when a
 * full-width first item takes the top edge, and after that ordinary first-row items no longer get
 * one.
 */
package com.dalretec.apppublicmodule.module.report;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class SpacingDecoration extends RecyclerView.ItemDecoration {

    // 列表间隔
    public int spacing;
    // 列表顶部/底部的间隔
    public int edgeSpacing;
    // 列表四周是否都有间隔
    public boolean includeEdge;
    // 标记GridLayoutManager第一行是否为Header
    public boolean topSpacingApplied;

    public SpacingDecoration(int spacing, int edgeSpacing, boolean includeEdge) {
        this.spacing = spacing;
        this.edgeSpacing = edgeSpacing;
        this.includeEdge = includeEdge;
    }

    /**
     * With includeEdge, column c of n gets left (n - c) * spacing / n and right (c + 1) * spacing
     * / n, so the outer edges get the full spacing. For example, spacing 8 with three columns
     * gives left/right of 8/2, 5/5 and 2/8 under integer division, or 7 between neighbours.
     * Without includeEdge the outer edges get nothing: 0/5, 2/2 and 5/0.
     */
    public final void applyGridOffsets(Rect outRect, int position, int column,
                                      int spanCount, boolean fullSpan) {
        if (includeEdge) {
            // Full-width items skip the column split and take the whole spacing on both sides.
            if (fullSpan) {
                outRect.left = spacing;
                outRect.right = spacing;
            } else {
                outRect.left = (spanCount - column) * spacing / spanCount; // spacing - column * ((1f / spanCount) * spacing)
                outRect.right = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)
            }

            // Only positions in the first row can receive the top edge.
            if (position < spanCount) { // top edge
                if (fullSpan) {
                    if (position == 0) { // 为了兼容 GridLayoutManager 在第一个位置插入 Header 的情况
                        outRect.top = edgeSpacing;
                        topSpacingApplied = true;
                    }
                } else {
                    if (!topSpacingApplied) { // 适配 GridLayoutManager 将 Header 放到尾部的情况
                        outRect.top = edgeSpacing;
                    }
                }
            }
            // In this mode every item gets edgeSpacing below it, which is also the gap between
            // rows.
            outRect.bottom = edgeSpacing; // item bottom
        } else {
            if (fullSpan) {
                outRect.left = spacing;
                outRect.right = spacing;
            } else {
                outRect.left = column * spacing / spanCount; // column * ((1f / spanCount) * spacing)
                outRect.right = spacing * (spanCount - 1 - column) / spanCount; // spacing - (column + 1) * ((1f /    spanCount) * spacing)
            }

            // Without edges, the vertical gap goes above every row except the first.
            if (position >= spanCount) {
                outRect.top = edgeSpacing; // item top
            }
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        // item position
        int position = parent.getChildAdapterPosition(view);

        // GridLayoutManager is a subclass of LinearLayoutManager, so it must be tested before the
        // linear branch, or grids would get linear offsets.
        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            GridLayoutManager manager = (GridLayoutManager) parent.getLayoutManager();
            int spanCount = manager.getSpanCount();
            // An item is full width when its span size equals the span count. Its column is
            // position % spanCount, e.g. position 4 in three columns is column 1.
            boolean fullSpan = manager.getSpanSizeLookup().getSpanSize(position) == spanCount;
            applyGridOffsets(outRect, position, position % spanCount, spanCount, fullSpan);
        } else if (parent.getLayoutManager() instanceof StaggeredGridLayoutManager) {
            int spanCount = ((StaggeredGridLayoutManager) parent.getLayoutManager()).getSpanCount();
            StaggeredGridLayoutManager.LayoutParams params = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
            // Staggered grids take the column and the full-span flag from each view's layout
            // params.
            applyGridOffsets(outRect, position, params.getSpanIndex(), spanCount, params.isFullSpan());
        } else if (parent.getLayoutManager() instanceof LinearLayoutManager) {
            LinearLayoutManager manager = (LinearLayoutManager) parent.getLayoutManager();
            // Vertical lists get spacing on both sides. With edges, the first item also gets
            // edgeSpacing on top and every item gets it below; without edges, only items after the
            // first get it above them.
            if (manager.getOrientation() == LinearLayoutManager.VERTICAL) { // vertical
                outRect.right = spacing;
                outRect.left = spacing;

                if (includeEdge) {
                    if (position == 0) { // top edge
                        outRect.top = edgeSpacing;
                    }
                    outRect.bottom = edgeSpacing;
                } else {
                    if (position > 0) {
                        outRect.top = edgeSpacing;
                    }
                }
            }
            // Horizontal lists put spacing only to the right of each item, with edgeSpacing above
            // and below.
            if (manager.getOrientation() == LinearLayoutManager.HORIZONTAL) { // horizontal
                outRect.left = 0;
                outRect.right = spacing;
                outRect.bottom = edgeSpacing;
                outRect.top = edgeSpacing;
            }
       }
    }
}
