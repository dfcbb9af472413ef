/*
 * Gives each grid cell left and right insets from its column, so neighbouring cells split the
 * horizontal spacing between them, and gives it top and bottom insets from its row. Header views
 * set through setHeaderCount are skipped.
 */
package com.jaltarel.gchat.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Even spacing between the cells of a grid, optionally also on its outer edges.
 */
public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
    private final int spanCount;
    private final int left;
    private final int top;
    private final int right;
    private final int bottom;
    private final boolean includeEdge;
    /** Leading header views, which get no spacing. */
    private int headerCount;

    public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
        this(spanCount, spacing, spacing, spacing, spacing, includeEdge);
    }

    /**
     * left/right give the horizontal spacing, top/bottom the vertical spacing.
     */
    public GridSpacingItemDecoration(int spanCount, int left, int top, int right, int bottom, boolean includeEdge) {
        this.spanCount = spanCount;
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        this.includeEdge = includeEdge;
    }

    public void setHeaderCount(int headerCount) {
        this.headerCount = headerCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Headers are subtracted so the first cell counts as position 0. A negative result,
        // including RecyclerView.NO_POSITION for a view being removed, leaves the offsets at zero.
        int position = parent.getChildAdapterPosition(view) - headerCount;
        if (position < 0) return;
        int column = position % spanCount;
        if (includeEdge) {
            // With edges, spanCount 3 and 30 px, the columns get left/right 30/10, 20/20 and
            // 10/30, so the outer edges are 30 and each inner gap is 10 + 20 = 30.
            outRect.left = left - column * left / spanCount;
            outRect.right = (column + 1) * right / spanCount;
            if (position < spanCount) {
                outRect.top = top;
            }
            outRect.bottom = bottom;
        } else {
            // Without edges, the same numbers give 0/20, 10/10 and 20/0, so the outer edges stay 0
            // and each gap is still 30; only rows after the first get a top inset.
            outRect.left = column * left / spanCount;
            outRect.right = right - (column + 1) * right / spanCount;
            if (position >= spanCount) {
                outRect.top = top;
            }
        }
    }
}
