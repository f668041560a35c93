/*
 * Shows GeneralImage items as item_waterfall_flow cells, loading each image from its URL with
 * Glide and fitting it centered. Every cell's selection button is made visible; tapping it removes
 * that image from the shared list and rebinds the whole list. setList, resetList, reset and
 * insertOneItem only notify the RecyclerView: the caller owns the list and changes it before
 * calling them.
 */
package com.garmefen.draft.ex.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.garmefen.draft.R;
import com.garmefen.draft.classes.waterfallFlow.Item.GeneralImage;

import java.util.List;

public class BatchManagementAdapter extends RecyclerView.Adapter<BatchManagementAdapter.ViewHolder>{
    private Context context;

    private List<GeneralImage> imageList;

    public BatchManagementAdapter(Context context, List<GeneralImage> imageList) {
        this.context = context;
        this.imageList = imageList;
    }

    public void setList(List<GeneralImage> list){
        this.imageList = list;
        // Announces imageList.size() inserted rows from 0 without removing any; the list must be
        // non-null.
        notifyItemRangeInserted(0, imageList.size());
    }

    @SuppressLint("NotifyDataSetChanged")
    public void resetList(List<GeneralImage> list){
        this.imageList = list;
        reset();
    }

    @SuppressLint("NotifyDataSetChanged")
    public void reset(){
        notifyDataSetChanged();
    }

    /**
     * This only reports an insert already made in imageList. Positions past the last index are
     * ignored.
     */
    public void insertOneItem(int position){
        if(position > imageList.size()-1){
            return;
        }
        notifyItemInserted(position);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with the parent but without attaching applies the cell's XML layout params
        // while leaving RecyclerView to add the view.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_waterfall_flow, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        GeneralImage image = imageList.get(position);
        Glide.with(context)
                .load(image.getUrl())
                .fitCenter()
                .into(holder.imageView);

        holder.selectionButton.setVisibility(View.VISIBLE);
        holder.selectionButton.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void onClick(View v) {
                // 移除图片
                imageList.remove(position);
                notifyDataSetChanged();
            }
        });

    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so a holder is only recycled into the same position.
        return position;
    }

    @Override
    public int getItemCount() {
        return imageList == null ? 0 : (
                imageList.size()
        );
    }

    /**
     * Caches the image view and selection button, each looked up once when the cell is created.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView imageView;
        ImageView selectionButton;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.image_view);
            selectionButton = itemView.findViewById(R.id.selection_button);
        }

    }

}
