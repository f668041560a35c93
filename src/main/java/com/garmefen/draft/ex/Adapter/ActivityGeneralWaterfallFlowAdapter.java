/*
 * Feeds a RecyclerView with GeneralImage items. Each item is shown in a WaterfallFlowItemHolder
 * built from card_explore_item, sized to the item's stored width and height and filled with its
 * bitmap. The list is shared by reference: callers change it, then call setList, resetList, reset
 * or insertOneItem so the view learns what changed. Items whose visible flag is false are marked
 * through setIllegal. That mark's click callback removes the item from the list and rebinds the
 * rows after it.
 */
package com.garmefen.draft.ex.Adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garmefen.draft.R;
import com.garmefen.draft.classes.waterfallFlow.Item.GeneralImage;
import com.garmefen.draft.ex.Adapter.Holder.WaterfallFlowItemHolder;
import com.garmefen.draft.ex.OnClickListener.CustomClickListener;

import java.util.List;

/**
 * 非通用Adapter，只适用于特定场景
 */
public class ActivityGeneralWaterfallFlowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    protected final Activity activity;
    protected List<GeneralImage> list = null;

    public ActivityGeneralWaterfallFlowAdapter(Activity activity) {
        this.activity = activity;
    }

    public ActivityGeneralWaterfallFlowAdapter(Activity activity, List<GeneralImage> list) {
        this.list = list;
        this.activity = activity;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setList(List<GeneralImage> list){
        this.list = list;
        notifyDataSetChanged();
    }

    @SuppressLint("NotifyDataSetChanged")
    public void resetList(List<GeneralImage> list){
        this.list = list;
        reset();
    }

    @SuppressLint("NotifyDataSetChanged")
    public void reset(){
        notifyDataSetChanged();
    }

    /**
     * This only announces an insert already made in the list, so add the item to list first.
     * Positions past the last index are ignored.
     */
    public void insertOneItem(int position){
        if(position > list.size()-1){
            return;
        }
        notifyItemInserted(position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with the activity as context and no parent, so the card root's XML layout
        // params are not applied.
        return new WaterfallFlowItemHolder(View.inflate(activity, R.layout.card_explore_item, null));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder vh, int position) {
        WaterfallFlowItemHolder holder = (WaterfallFlowItemHolder) vh;
        GeneralImage item = list.get(position);
        holder.setSize(item.wWidth, item.wHeight);
        holder.setBitmap(item.wBitmap);
        holder.registerOpenImageDetailListener(activity, item);
        holder.setIllegal(!item.visible, new CustomClickListener() {
            @Override
            protected void onSingleClick() {
                // The position is read at click time because the bind-time position goes stale
                // once earlier rows are removed.
                int pos = holder.getLayoutPosition();
                list.remove(pos);
                notifyItemRemoved(pos);
                // Rebinds the rows from pos to the end so their holders pick up new positions. For
                // example, removing index 2 from 6 items leaves 5, so rows 2 through 4 (count 3)
                // are changed.
                notifyItemRangeChanged(pos, list.size()-pos);
            }
            @Override
            protected void onFastClick() {

            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        // Using the position as the view type gives every row its own type, so a holder is only
        // recycled back into the same position.
        return position;
    }

    @Override
    public int getItemCount() {
        // Returns 0 when no list is set; otherwise the size is read while holding the list's
        // monitor.
        List<GeneralImage> list = this.list;
        if(list == null){
            return 0;
        }
        synchronized (list){
            return this.list.size();
        }
    }
}
