/*
 * Wraps an item view as a RecyclerView view holder without finding or binding any child views.
 */
package com.garmefen.draft.ex.Adapter.Holder;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class OutOfAdapterControlHolder extends RecyclerView.ViewHolder {

    public OutOfAdapterControlHolder(@NonNull View itemView) {
        super(itemView);
    }
}
