/*
 * A RecyclerView bottom check and a rounded-corner wrapper around BitmapUtil.
 */
package com.garmefen.draft.util;

import android.graphics.Bitmap;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 列表与视图相关的小工具。
 */
public class ViewUtil {
    /**
     * 列表是否已滑到距底部 px 以内。
     */
    public static boolean isSlideToBottom(RecyclerView recyclerView, int px) {
        // Extent plus offset is the bottom edge of the view. With range 3000, extent 1000, offset
        // 1950 and px 100, 2950 ≥ 2900, so it counts as the bottom.
        return recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset()
                >= recyclerView.computeVerticalScrollRange() - px;
    }

    public static Bitmap getRoundedCornerBitmap(Bitmap bitmap, int radius) {
        return BitmapUtil.fillet_all(bitmap, radius);
    }
}
