/*
 * Holds one cell of a batch image grid and switches it between an image and a status text.
 * setImage loads a URL through Glide and hides the text, and setDesc sets the text's wording and
 * color by drawing state. setSize gives both views the same box so either one fills the cell, and
 * setSelected drives the selection highlight and mask. The child views are looked up once in the
 * constructor and kept in public fields.
 */
package com.garmefen.draft.ex.Adapter.Holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.garmefen.draft.R;
import com.garmefen.draft.classes.bean.DrawingOutputItem;

public class BatchViewListItemHolder extends RecyclerView.ViewHolder {
    public View mask;
    public FrameLayout content;
    public ImageView imageView;
    public TextView descView;

    public BatchViewListItemHolder(@NonNull View itemView) {
        super(itemView);
        this.content = itemView.findViewById(R.id.content_container);
        this.imageView = itemView.findViewById(R.id.img);
        this.descView = itemView.findViewById(R.id.desc);
        this.mask = itemView.findViewById(R.id.selected_mask);
    }

    public void setImage(Context context, String imgUrl) {
        // A null URL returns at once and leaves both visibilities as a previous bind set them, so
        // a recycled cell keeps its old image or text.
        if (imgUrl == null) return;
        Glide.with(context).load(imgUrl).into(imageView);
        imageView.setVisibility(View.VISIBLE);
        descView.setVisibility(View.GONE);
    }

    /**
     * Only text and color change here, and descView's visibility is left to setImage and the
     * layout. PENDING, FAIL and VIOLATION use the important color, WAITING uses the hint color,
     * and any other state leaves the previous text in place.
     */
    public void setDesc(Context context, DrawingOutputItem.EState state) {
        switch (state) {
            case PENDING: {
                descView.setTextColor(ContextCompat.getColor(context, R.color.text_important));
                descView.setText(context.getString(R.string.isDrawing));
                break;
            }
            case WAITING: {
                descView.setTextColor(ContextCompat.getColor(context, R.color.text_hint));
                descView.setText(context.getString(R.string.wait_drawing));
                break;
            }
            case FAIL: {
                descView.setTextColor(ContextCompat.getColor(context, R.color.text_important));
                descView.setText(context.getString(R.string.drawing_failed));
                break;
            }
            case VIOLATION: {
                descView.setTextColor(ContextCompat.getColor(context, R.color.text_important));
                descView.setText(context.getString(R.string.drawing_violation));
            }
            default:
                break;
        }
    }

    public void setSize(int width, int height) {
        ViewGroup.LayoutParams imageLayoutParams = imageView.getLayoutParams();
        imageLayoutParams.width = width;
        imageLayoutParams.height = height;
        imageView.setLayoutParams(imageLayoutParams);

        ViewGroup.LayoutParams layoutParams = descView.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
        descView.setLayoutParams(layoutParams);
    }

    /**
     * content always mirrors isSelected, but the mask shows only when the cell is selected and
     * multi-select mode is on.
     */
    public void setSelected(boolean isSelected, boolean isMultiSelectMode) {
        content.setSelected(isSelected);
        if (isSelected && isMultiSelectMode) {
            mask.setVisibility(View.VISIBLE);
        } else {
            mask.setVisibility(View.GONE);
        }
    }
}
