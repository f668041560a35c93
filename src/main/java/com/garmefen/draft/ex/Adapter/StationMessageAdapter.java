package com.garmefen.draft.ex.Adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garmefen.draft.ex.Adapter.Holder.StationMessageItemHolder;

/**
 * Reports zero items, so RecyclerView never asks this adapter to create or bind a row.
 */
public class StationMessageAdapter extends RecyclerView.Adapter<StationMessageItemHolder> {
    @NonNull
    @Override
    public StationMessageItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull StationMessageItemHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        return 0;
    }
}
