/*
 * Returns a mutable ARGB_8888 copy of the source with white, slightly transparent, shadowed text
 * drawn near the bottom-right corner.
 */
package com.garmefen.draft.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

/**
 * 在图片右下角加文字水印；原图属于 Glide，只在副本上绘制。
 */
public class WaterMarkUtil {
    public static Bitmap add(Bitmap src, String text) {
        Bitmap bitmap = src.copy(Bitmap.Config.ARGB_8888, true);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        // This comes after setColor, which would otherwise replace the alpha.
        paint.setAlpha(200);
        // Text size is width/30 with a floor of 12; a 1080 px wide image gets 36 px text and an 18
        // px margin.
        paint.setTextSize(Math.max(12, bitmap.getWidth() / 30f));
        paint.setShadowLayer(2, 1, 1, Color.BLACK);
        float margin = paint.getTextSize() / 2;
        new Canvas(bitmap).drawText(text, bitmap.getWidth() - paint.measureText(text) - margin, bitmap.getHeight() - margin, paint);
        return bitmap;
    }
}
