/*
 * Spaces the cells of a mixed list by looking each one up in the adapter's data. Full-row items of
 * type 0 get no insets and restart the column count, so the cells after each of them form a fresh
 * grid with its own first row.
 */
package com.jaltarel.gchat.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * Grid spacing for the home list: header views and full-row items (type 0) get none; the
 * other cells are spaced by their column.
 */
public class HomeItemDecoration extends RecyclerView.ItemDecoration {
    private final BaseQuickAdapter adapter;
    private final int spanCount;
    private final int left;
    private final int top;
    private final int right;
    private final int bottom;
    private int headerCount;

    public HomeItemDecoration(BaseQuickAdapter adapter, int spanCount, int spacing) {
        this(adapter, spanCount, spacing, spacing, spacing, spacing);
    }

    public HomeItemDecoration(BaseQuickAdapter adapter, int spanCount, int left, int top, int right, int bottom) {
        this.adapter = adapter;
        this.spanCount = spanCount;
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    public void setHeaderCount(int headerCount) {
        this.headerCount = headerCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view) - headerCount;
        // Headers come off the position first. Positions past the data, such as footer views, get
        // no insets.
        if (position < 0 || position >= adapter.getData().size()) {
            return;
        }
        Object item = adapter.getData().get(position);
        if (item instanceof MultiItemEntity && ((MultiItemEntity) item).getItemType() == 0) {
            return;
        }
        int index = cellIndex(position);
        int column = index % spanCount;
        // This is the same split as an edged grid: with spanCount 2 and 20 px, column 0 gets 20/10
        // and column 1 gets 10/20.
        outRect.left = left - column * left / spanCount;
        outRect.right = (column + 1) * right / spanCount;
        if (index < spanCount) {
            outRect.top = top;
        }
        outRect.bottom = bottom;
    }

    /**
     * Counts the items back to the nearest type-0 item or to the start of the data. For data [type
     * 0, a, b, c, type 0, d] and spanCount 2, c has index 2 (column 0, no top inset) and d has
     * index 0 (column 0, top inset).
     */
    private int cellIndex(int position) {
        int index = 0;
        for (int i = position - 1; i >= 0; i--) {
            Object prev = adapter.getData().get(i);
            if (prev instanceof MultiItemEntity && ((MultiItemEntity) prev).getItemType() == 0) {
                break;
            }
            index++;
        }
        return index;
    }
}
