/*
 * Abstract result of a template choice: confirmed with an int id, or cancelled.
 */
package com.garmefen.draft.ex.Callback;

public abstract class TemplateSelectedCallback {
    public abstract void onConfirm(int id);
    public abstract void onCancel();
}
