/*
 * Binds one entry of a crop-ratio dropdown: its content width, its selected look, an orientation
 * label and a frame drawn in the entry's aspect ratio. Child views are looked up on each call.
 */
package com.garmefen.draft.ex.Adapter.Holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.garmefen.draft.R;

public class PicCropDropdownViewHolder extends RecyclerView.ViewHolder {
    public PicCropDropdownViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    public void setMaxContentWidth(int w) {
        LinearLayout linearLayout = itemView.findViewById(R.id.content);
        ViewGroup.LayoutParams layoutParams = linearLayout.getLayoutParams();
        layoutParams.width = w;
        linearLayout.setLayoutParams(layoutParams);
    }

    /**
     * Selection sets three things together: the tick, the row background color and the border's
     * selected state, so a recycled row is fully reset either way.
     */
    public void setSelected(Context context, boolean isSelected) {
        ImageView icTick = itemView.findViewById(R.id.ic_tick);
        FrameLayout ratioBorder = itemView.findViewById(R.id.ratio_border);
        if (isSelected) {
            icTick.setVisibility(View.VISIBLE);
            itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.bg_secondary));
        } else {
            icTick.setVisibility(View.GONE);
            itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.bg_important));
        }
        ratioBorder.setSelected(isSelected);
    }

    /**
     * The prefix comes from comparing the two ratio parts (square, horizontal or vertical), and
     * then a space and the given string are appended.
     */
    public void setText(Context context, int wRatio, int hRatio, String string) {
        String s;
        if (wRatio == hRatio) {
            s = context.getString(R.string.ratio_square);
        } else if (wRatio > hRatio) {
            s = context.getString(R.string.ratio_horizontal);
        } else {
            s = context.getString(R.string.ratio_vertical);
        }
        s += ' ' + string;
        ((TextView) itemView.findViewById(R.id.ratio_t)).setText(s);
    }

    /**
     * Fits the ratio into a box of side h in pixels by shrinking the shorter side. For h 100 and
     * 16:9, w stays 100 and h becomes 56. For 3:4, h stays 100 and w becomes 75. Equal parts give
     * a 100 square.
     */
    public void setRatio(int wRatio, int hRatio, int h) {
        int w = h;
        if (wRatio > hRatio) {
            h = (int) ((float) h * hRatio / wRatio);
        } else {
            w = (int) ((float) h * wRatio / hRatio);
        }
        FrameLayout frameLayout = itemView.findViewById(R.id.ratio_border);
        ViewGroup.LayoutParams layoutParams = frameLayout.getLayoutParams();
        layoutParams.height = h;
        layoutParams.width = w;
        frameLayout.setLayoutParams(layoutParams);
    }
}
