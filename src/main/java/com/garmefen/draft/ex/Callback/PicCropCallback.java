/*
 * Abstract result of a crop step: the bitmap, a template size and a Matrix on confirm, or cancel.
 */
package com.garmefen.draft.ex.Callback;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.garmefen.draft.classes.bean.BaseTemplate;

public abstract class PicCropCallback {
    public abstract void onConfirm(Bitmap bitmap, BaseTemplate.Size size, Matrix params);
    public abstract void onCancel();
}
