package com.garmefen.draft.ex.Adapter.Holder;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Holder for a row that spans the whole line, such as a list header; its view is managed outside
 * the adapter.
 */
public class FullLineViewHolder extends OutOfAdapterControlHolder {

    /**
     * Adds nothing to the base holder; the row's contents are filled outside the adapter.
     */
    public FullLineViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}
