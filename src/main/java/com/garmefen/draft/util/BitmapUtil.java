/*
 * Draws new ARGB_8888 bitmaps: a rounded-corner copy of a source, or a blank one filled with one
 * colour. The source is only read.
 */
package com.garmefen.draft.util;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

/**
 * Bitmap 的生成与圆角处理，结果均为新的 Bitmap。
 */
public class BitmapUtil {
    /**
     * 四个角都按 radius(px) 裁成圆角。
     */
    public static Bitmap fillet_all(Bitmap bitmap, int radius) {
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The shader paints each source pixel at the same point, since the rect starts at 0,0 and
        // has the source's size; outside it the output stays transparent.
        paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        new Canvas(output).drawRoundRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()), radius, radius, paint);
        return output;
    }

    /**
     * 纯色占位图，color 形如 "#FFFFFF"。
     */
    public static Bitmap createBitmap(int width, int height, String color) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse.
        bitmap.eraseColor(Color.parseColor(color));
        return bitmap;
    }
}
