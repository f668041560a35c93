/*
 * Wraps an item view as a RecyclerView view holder. It binds no data and looks up no child views.
 */
package com.garmefen.draft.ex.Adapter.Holder;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class StationMessageItemHolder extends RecyclerView.ViewHolder {

    public StationMessageItemHolder(@NonNull View itemView) {
        super(itemView);
    }
}
