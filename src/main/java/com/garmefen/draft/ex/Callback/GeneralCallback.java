/*
 * Abstract two-outcome callback carrying no data: confirm or cancel.
 */
package com.garmefen.draft.ex.Callback;

public abstract class GeneralCallback {
    public abstract void onConfirm();
    public abstract void onCancel();
}
