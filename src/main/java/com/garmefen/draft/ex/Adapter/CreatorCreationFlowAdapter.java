/*
 * An adapter for a CreatorMainHomeActivity that would build FlowItemHolder cards from
 * card_explore_item. getItemCount returns 0, so a RecyclerView using it never creates or binds a
 * holder and shows no rows.
 */
package com.garmefen.draft.ex.Adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garmefen.draft.R;
import com.garmefen.draft.activity.CreatorMainHomeActivity;
import com.garmefen.draft.ex.Adapter.Holder.FlowItemHolder;

public class CreatorCreationFlowAdapter extends RecyclerView.Adapter<FlowItemHolder>{
    private CreatorMainHomeActivity activity;


    public CreatorCreationFlowAdapter(CreatorMainHomeActivity activity){
        this.activity = activity;
    }

    @NonNull
    @Override
    public FlowItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with the activity as context and no parent, so the card's XML layout params are
        // not applied.
        return new FlowItemHolder(View.inflate(activity, R.layout.card_explore_item, null));
    }

    @Override
    public void onBindViewHolder(@NonNull FlowItemHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        return 0;
    }

    public void needNotifySingleChanged() {

    }
}
