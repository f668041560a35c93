/*
 * Saves a bitmap as a PNG into the shared Pictures/Draft collection through MediaStore and returns
 * whether the write succeeded.
 */
package com.garmefen.draft.util;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.OutputStream;

/**
 * 保存图片到系统相册（Pictures/Draft）。Android Q 以下需要 WRITE_EXTERNAL_STORAGE。
 */
public class SaveUtils {
    public static boolean saveBitmapToAlbum(Context context, Bitmap bitmap) {
        ContentValues values = new ContentValues();
        // The millisecond timestamp gives each save a different name.
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "draft_" + System.currentTimeMillis() + ".png");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        // RELATIVE_PATH is honoured from Android Q on.
        values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/Draft");
        ContentResolver resolver = context.getContentResolver();
        Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        // A null insert, a null stream, a failed compress or any exception all yield false. PNG is
        // lossless, so the quality of 100 has no effect.
        if (uri == null) return false;
        try (OutputStream out = resolver.openOutputStream(uri)) {
            return out != null && bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
