/*
 * Feeds a staggered grid whose first row is a detail view built outside the adapter, followed by
 * one waterfall card per entry of similarRecommendations.list. Row 0 gets the CONTENT_DETAIL type
 * and every other row uses its own position as its type. onCreateViewHolder wraps detailView or
 * commentView for the special types, and onViewAttachedToWindow stretches those rows across all
 * columns. Cards map to list entries offset by FULL_ROW_COUNT, and clicking one opens another
 * ImageDetailActivity for that image.
 */
package com.garmefen.draft.ex.Adapter;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.garmefen.draft.R;
import com.garmefen.draft.activity.ImageDetailActivity;
import com.garmefen.draft.classes.SimilarRecommendations;
import com.garmefen.draft.ex.Adapter.Holder.FlowItemHolder;
import com.garmefen.draft.ex.Adapter.Holder.OutOfAdapterControlHolder;

public class ImageDetailActivityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Number of full-width rows before the first card; list index equals adapter position minus
     * FULL_ROW_COUNT.
     */
    private final int FULL_ROW_COUNT = 1;
    private ImageDetailActivity imageDetailActivity = null;
    public static int CONTENT_DETAIL = 100000000;
    public static int CONTENT_COMMENT = CONTENT_DETAIL+1;

    public ImageDetailActivityAdapter(ImageDetailActivity imageDetailActivity) {
        this.imageDetailActivity = imageDetailActivity;
    }

    public SimilarRecommendations similarRecommendations = null;

    /**
     * Must be set before the matching rows are created, since onCreateViewHolder wraps these views
     * directly instead of inflating.
     */
    public View detailView = null, commentView = null;

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);

        // Only rows of the two special types span the grid; cards keep a single column.
        if (getItemViewType(holder.getLayoutPosition()) == CONTENT_DETAIL || getItemViewType(holder.getLayoutPosition()) == CONTENT_COMMENT) {
            StaggeredGridLayoutManager.LayoutParams lp = (StaggeredGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams();
            lp.setFullSpan(true);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return position==0 ? CONTENT_DETAIL : position;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == CONTENT_DETAIL) {
            return new OutOfAdapterControlHolder(detailView);
        } else if (viewType == CONTENT_COMMENT) {
            return new OutOfAdapterControlHolder(commentView);
        } else {
            return new FlowItemHolder(View.inflate(imageDetailActivity, R.layout.card_waterfall_general_item, null));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The detail and comment rows are filled by their owner, so binding leaves them as they
        // are.
        if (holder.getItemViewType() == CONTENT_DETAIL || holder.getItemViewType() == CONTENT_COMMENT) {

        } else {
            FlowItemHolder flowItemHolder = (FlowItemHolder) holder;
            // With one header row, adapter position 3 reads list index 2.
            SimilarRecommendations.SimilarItem similarItem = similarRecommendations.list.get(holder.getLayoutPosition() - FULL_ROW_COUNT);

            flowItemHolder.setSize(similarItem.wWidth, similarItem.wHeight);
            flowItemHolder.imageView.setImageBitmap(similarItem.wBitmap);

            flowItemHolder.itemView.setOnClickListener(v -> {
                Intent intent = new Intent(imageDetailActivity, ImageDetailActivity.class);
                intent.putExtra(ImageDetailActivity.IMG_HEIGHT, similarItem.wHeight);
                intent.putExtra(ImageDetailActivity.IMG_WIDTH, similarItem.wWidth);
                intent.putExtra(ImageDetailActivity.IMG_PROMPT, similarItem.keywordCn);
                intent.putExtra(ImageDetailActivity.IMG_ID, similarItem.id);
                imageDetailActivity.startActivity(intent);
                // The new page slides in from the right while this one slides out to the left.
                imageDetailActivity.overridePendingTransition(R.anim.dialog_right_in_anim, R.anim.dialog_left_out_anim);
            });
        }
    }

    public void waterfall_flow_add() {
        // Rebinds the card of the last list entry: with 5 entries that is adapter position 5.
        notifyItemChanged(similarRecommendations.list.size()-1 + FULL_ROW_COUNT);
    }

    @Override
    public int getItemCount() {
        // Before recommendations arrive only the detail row is counted.
        return similarRecommendations==null ? FULL_ROW_COUNT : similarRecommendations.list.size() + FULL_ROW_COUNT;
    }
}
