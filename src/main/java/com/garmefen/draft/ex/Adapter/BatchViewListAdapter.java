/*
 * Shows the outputs of a DrawingOutputSingleInstanceActivity as fixed-size cards, with exactly one
 * index held as selected. setScaledWH sets the card size, and resetList swaps in new items and
 * puts the selection back on the first one. Tapping a card tells the BatchViewSelectedListener
 * which card was unselected, selected or tapped again. selectedPos is the state shared by binding
 * and the click handler, and both the old and new selected rows are rebound so the highlight
 * follows it.
 */
package com.garmefen.draft.ex.Adapter;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garmefen.draft.R;
import com.garmefen.draft.activity.DrawingOutputSingleInstanceActivity;
import com.garmefen.draft.classes.bean.DrawingOutputItem;
import com.garmefen.draft.ex.Adapter.Holder.BatchViewListItemHolder;
import com.garmefen.draft.ex.Listener.BatchViewSelectedListener;
import com.garmefen.draft.util.DensityUtil;

import java.util.List;

public class BatchViewListAdapter extends RecyclerView.Adapter<BatchViewListItemHolder>{
    public final DrawingOutputSingleInstanceActivity activity;

    private List<DrawingOutputItem> list;

    private int selectedPos = 0;

    /**
     * Both are 0 until setScaledWH runs, so call it before the list is bound.
     */
    public int itemHeight, itemWidth;

    private BatchViewSelectedListener listener;

    public BatchViewListAdapter(DrawingOutputSingleInstanceActivity activity){
        this.activity = activity;
    }

    /**
     * Height is 100dp converted to pixels and width follows the ratio. For example, if 100dp is
     * 300px, a ratio of 0.75 gives a width of 225.
     */
    public void setScaledWH(float ratio){
        itemHeight = DensityUtil.dip2px(activity, 100.0f);
        itemWidth = (int) (itemHeight * ratio);
    }

    public void setSelectedListener(BatchViewSelectedListener listener){
        this.listener = listener;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void resetList(List<DrawingOutputItem> list){
        this.list = list;
        selectedPos = 0;
        // The listener hears onSelected(0) only when there is more than one item; a one-item list
        // is just redrawn. The list must be non-null.
        if(list.size() > 1 && listener != null){
            listener.onSelected(selectedPos);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public BatchViewListItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BatchViewListItemHolder(View.inflate(activity, R.layout.card_batch_view_list_item, null));
    }

    @Override
    public void onBindViewHolder(@NonNull BatchViewListItemHolder holder, int position) {
        DrawingOutputItem item = list.get(holder.getAdapterPosition());
        holder.setSize(itemWidth, itemHeight);
        // Only the row at selectedPos is highlighted; the second flag tells the holder whether the
        // item already has a url.
        holder.setSelected(selectedPos==position, item.url!=null);
        holder.setImage(activity, item.url);
        holder.setDesc(activity, item.state);

        View.OnClickListener listener = v -> {
            int originPos = selectedPos;
            if(this.listener != null){
                // Tapping the card that is already selected reports onReselected and leaves
                // selectedPos as it is. Otherwise the old index is reported unselected and
                // selectedPos moves to the tapped card before onSelected fires.
                if(originPos == holder.getAdapterPosition()){
                    this.listener.onReselected(holder.getAdapterPosition());
                }else{
                    this.listener.onUnselected(originPos);
                    this.listener.onSelected(selectedPos = holder.getAdapterPosition());
                }
            }
            // Both the previous and the current rows are rebound so the old highlight clears and
            // the new one appears; on a reselect the same row is notified twice.
            notifyItemChanged(originPos);
            notifyItemChanged(selectedPos);
        };

        holder.content.setOnClickListener(listener);
    }

    @Override
    public int getItemViewType(int position) {
        if(list == null){
            return -1;
        }
        // Each item's id is its view type, so holders are only reused among items that share an
        // id. -1 covers the case where no list is set.
        return list.get(position).id;
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }
}
