/*
 * Spaces items laid out in two alternating columns. Every item gets the full space on top. Its
 * outer side gets the full space and its inner side gets half, so two neighbours' halves add up to
 * one full gap between the columns.
 */
package com.garmefen.draft.ex.ItemDecoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpaceBaseItemDecoration extends RecyclerView.ItemDecoration {
    private int space = 0;
    private int flowItemStart = 0;

    public SpaceBaseItemDecoration(int space, int flowItemStart) {
        this.space = space;
        // Reduced modulo 2 so that it matches the parity test in getItemOffsets, e.g. 3 becomes 1
        // and odd positions count as the first column.
        this.flowItemStart = flowItemStart % 2;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        outRect.top = space;
        outRect.left = space;
        // Items in the starting column get the full gap on the left, the others on the right
        if (parent.getChildLayoutPosition(view) % 2 == flowItemStart) {
            outRect.left = space;
            // Example with space 20: this item gets left 20 and right 10, and its neighbour gets
            // left 10 and right 20. The inner gap is 10 + 10 = 20, equal to the outer edges.
            outRect.right = space / 2;
        } else {
            outRect.left = space / 2;
            outRect.right = space;
        }
    }
}
