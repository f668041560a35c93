/*
 * Abstract callback that ends either confirmed with a float value or cancelled.
 */
package com.garmefen.draft.ex.Callback;

public abstract class FloatParamCallback {
    public abstract void onConfirm(float t);
    public abstract void onCancel();
}
