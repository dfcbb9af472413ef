package com.jaltarel.gchat.module.dynamic;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Spacing for list rows: a vertical gap between rows and a margin on the left and right.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    public final int verticalSpace;
    public final int horizontalSpace;

    public SpaceItemDecoration(int verticalSpace, int horizontalSpace) {
        this.verticalSpace = verticalSpace;
        this.horizontalSpace = horizontalSpace;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.left = horizontalSpace;
        outRect.right = horizontalSpace;
        outRect.top = parent.getChildAdapterPosition(view) == 0 ? verticalSpace : 0;
        outRect.bottom = verticalSpace;
    }
}
