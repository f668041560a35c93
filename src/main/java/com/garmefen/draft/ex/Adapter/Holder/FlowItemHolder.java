package com.garmefen.draft.ex.Adapter.Holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garmefen.draft.R;

/**
 * Image tile of a waterfall flow whose adapter binds the picture and the click itself.
 */
public class FlowItemHolder extends RecyclerView.ViewHolder {
    public final ImageView imageView;

    public FlowItemHolder(@NonNull View itemView) {
        super(itemView);
        imageView = itemView.findViewById(R.id.card_explore_item_img);
    }

    public void setSize(int itemW, int itemH) {
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        layoutParams.width = itemW;
        layoutParams.height = itemH;
        imageView.setLayoutParams(layoutParams);
    }
}
