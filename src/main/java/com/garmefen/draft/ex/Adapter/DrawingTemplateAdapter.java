/*
 * Shows drawing templates as cards and keeps one selected by position. Each card gets a picture,
 * plus a name and price that depend on ProcessConfig.env.GoogleVersion. A click or a call to
 * setSelectedPos moves selectedPos and rebinds only the old and new rows. It then passes both
 * positions to the registered RecyclerViewItemClickCallback.
 */
package com.garmefen.draft.ex.Adapter;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.garmefen.draft.R;
import com.garmefen.draft.classes.bean.BaseTemplate;
import com.garmefen.draft.config.ProcessConfig;
import com.garmefen.draft.ex.Adapter.Holder.DrawingTemplateHolder;
import com.garmefen.draft.ex.Callback.RecyclerViewItemClickCallback;

import java.util.List;

public class DrawingTemplateAdapter extends RecyclerView.Adapter<DrawingTemplateHolder> {

    private Fragment fragment;
    /**
     * Null until a caller assigns it, and getItemCount reports no rows while it is null; after
     * replacing it the caller must notify the adapter.
     */
    public List<BaseTemplate> list = null;
    /**
     * Starts at 0, so the first card shows as selected before any click.
     */
    private int selectedPos = 0;

    private RecyclerViewItemClickCallback recyclerViewItemClickCallback = null;

    public DrawingTemplateAdapter(Fragment fragment) {
        this.fragment = fragment;
    }

    @NonNull
    @Override
    public DrawingTemplateHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new DrawingTemplateHolder(View.inflate(fragment.requireContext(), R.layout.card_drawing_template_item, null));
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onBindViewHolder(@NonNull DrawingTemplateHolder holder, int position) {
        // Taken at bind time and captured by the click listener, so a click selects the position
        // the card had when it was last bound.
        int pos = holder.getAdapterPosition();
        BaseTemplate baseTemplate = list.get(position);
        holder.setDefaultWH(fragment.requireContext());
        holder.imageView.setImageBitmap(baseTemplate.squareBitmap);
        // The Google build shows the English name and hides the price.
        if (ProcessConfig.env.GoogleVersion)
            holder.setName(baseTemplate.nameEn);
        else
            holder.setName(baseTemplate.name);
        holder.setPrice(fragment.requireContext(), baseTemplate.amount, baseTemplate.currency);
        holder.setPriceVisible(ProcessConfig.env.GoogleVersion ? false : true);
        holder.setSelected(selectedPos == position);
        holder.id = baseTemplate.id;
        holder.itemView.setOnClickListener(v -> {
            int lastSelectedPos = this.selectedPos;
            this.selectedPos = pos;
            // Only the two affected rows are rebound: moving from 0 to 3 redraws row 0 without its
            // highlight and row 3 with it. Clicking the selected card again rebinds it twice and
            // still reports (n, n).
            this.notifyItemChanged(lastSelectedPos);
            this.notifyItemChanged(this.selectedPos);

            if (recyclerViewItemClickCallback != null) recyclerViewItemClickCallback.onSelected(lastSelectedPos, this.selectedPos);
        });
    }

    public void setOnSelectedListener(RecyclerViewItemClickCallback recyclerViewItemClickCallback) {
        this.recyclerViewItemClickCallback = recyclerViewItemClickCallback;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setSelectedPos(int selectedPos) {
        int lastSelectedPos = this.selectedPos;
        this.selectedPos = selectedPos;
        this.notifyItemChanged(lastSelectedPos);
        this.notifyItemChanged(this.selectedPos);

        if (recyclerViewItemClickCallback != null) recyclerViewItemClickCallback.onSelected(lastSelectedPos, this.selectedPos);
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }
}
