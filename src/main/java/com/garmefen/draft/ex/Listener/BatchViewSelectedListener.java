/*
 * Abstract hooks for selecting, unselecting and reselecting an item by index.
 */
package com.garmefen.draft.ex.Listener;

public abstract class BatchViewSelectedListener {
    public abstract void onReselected(int index);
    public abstract void onUnselected(int index);
    public abstract void onSelected(int index);
}
