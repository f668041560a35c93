/*
 * Single abstract hook reporting a selection by id and item position.
 */
package com.garmefen.draft.ex.Callback;

public abstract class RecyclerViewItemClickCallback {
    public abstract void onSelected(int id, int position);
}
