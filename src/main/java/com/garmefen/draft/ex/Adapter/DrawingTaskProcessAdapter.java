/*
 * Shows GeneralImage results in a staggered grid, with an optional header view passed in at
 * construction. When the header exists it takes adapter position 0 and every image sits one
 * position later, so getItemViewType, onBindViewHolder, setList and getItemCount all shift by one.
 * The header has its own view type and is stretched across all columns once attached. Image rows
 * use WaterfallFlowItemHolder, sized and filled from each item's stored width, height and bitmap.
 */
package com.garmefen.draft.ex.Adapter;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.garmefen.draft.R;
import com.garmefen.draft.activity.DrawingOutputSingleInstanceActivity;
import com.garmefen.draft.classes.waterfallFlow.Item.GeneralImage;
import com.garmefen.draft.ex.Adapter.Holder.FullLineViewHolder;
import com.garmefen.draft.ex.Adapter.Holder.WaterfallFlowItemHolder;

import java.util.List;

public class DrawingTaskProcessAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    /**
     * This is the view type reserved for the header; as a static int that is not assigned here, it
     * reads 0.
     */
    public static int CONTENT_TOP_VIEW;
    private final DrawingOutputSingleInstanceActivity activity;
    private List<GeneralImage> list = null;

    private View topView;

    public DrawingTaskProcessAdapter(DrawingOutputSingleInstanceActivity activity, View topView){
        this.activity = activity;
        this.topView = topView;
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Setting the header's layout params to full span makes it stretch across every column of
        // the staggered grid instead of one.
        if(getItemViewType(holder.getLayoutPosition()) == CONTENT_TOP_VIEW){
            StaggeredGridLayoutManager.LayoutParams params = (StaggeredGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams();
            params.setFullSpan(true);
        }
    }
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if(viewType == CONTENT_TOP_VIEW){
            // The same topView instance is wrapped each time, because the header has only one
            // view.
            return new FullLineViewHolder(topView);
        }else{
            return new WaterfallFlowItemHolder(View.inflate(activity, R.layout.card_explore_item, null));
        }

    }

    @Override
    public int getItemViewType(int position) {
        if(topView != null){
            if(position == 0){
                return CONTENT_TOP_VIEW;
            }
            // With a header, each position steps back by one to find the list index; for example,
            // position 3 maps to list index 2.
            position -= 1;
        }
        // Image types are item ids, so an id equal to CONTENT_TOP_VIEW would be handled as the
        // header.
        return list.get(position).id;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if(holder.getItemViewType() != CONTENT_TOP_VIEW){
            WaterfallFlowItemHolder vh = (WaterfallFlowItemHolder)holder;
            // Uses the holder's layout position, less one when a header is present, to find the
            // image.
            int currentPosition = vh.getLayoutPosition();
            if(topView != null){
                currentPosition -= 1;
            }
            GeneralImage item = list.get(currentPosition);
            vh.setSize(item.wWidth, item.wHeight);
            vh.setBitmap(item.wBitmap);
            vh.registerOpenImageDetailListener(activity, item);
            // Items that are not visible are marked illegal here with no click callback.
            vh.setIllegal(!item.visible, null);
        }

    }

    public void setList(List<GeneralImage> list){
        this.list = list;
        // Inserted rows start after the header. For example, with a header and 5 images, rows 1
        // through 5 are announced.
        notifyItemRangeInserted(topView != null ? 1 : 0, list.size());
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

    public void insertOneItem(){
        // Reports position list.size(), so append the item first. With a header and 5 images after
        // the append, this is position 5, the last image.
        notifyItemInserted(list.size());
    }


    @Override
    public int getItemCount() {
        // The count is the number of images plus one for the header. For example, 5 images with a
        // header gives 6, and no list with no header gives 0.
        int size = 0;
        if(list != null){
            size += list.size();
        }
        if(topView != null){
            size += 1;
        }
        return size;
    }


}
