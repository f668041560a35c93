/*
 * Lists the crop sizes of a PicCropDialog as ratio tabs and keeps one selected by position. Each
 * tab is drawn from the size's width and height within a fixed box. A click or
 * setDefaultSelectedSize moves selectedPos, rebinds the old and new tabs, and reports the chosen
 * size to the dialog through setSelected.
 */
package com.garmefen.draft.ex.Adapter;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garmefen.draft.R;
import com.garmefen.draft.classes.bean.BaseTemplate;
import com.garmefen.draft.ex.Adapter.Holder.PicCropDropdownViewHolder;
import com.garmefen.draft.fragment.dialog.PicCropDialog;
import com.garmefen.draft.util.DensityUtil;

import java.util.List;

public class PicCropDropdownAdapter extends RecyclerView.Adapter<PicCropDropdownViewHolder> {

    public int selectedPos = 0;

    private PicCropDialog picCropDialog;
    private List<BaseTemplate.Size> sizeList = null;
    /**
     * Pixel values of 16dp and 135dp, computed once from the dialog's context; box_width caps the
     * width of each tab's content.
     */
    private int ratio_r = 0, box_width = 0;

    public PicCropDropdownAdapter(PicCropDialog picCropDialog) {
        this.picCropDialog = picCropDialog;
        sizeList = picCropDialog.sizeList;
        ratio_r = DensityUtil.dip2px(picCropDialog.requireContext(), 16.0F);
        box_width = DensityUtil.dip2px(picCropDialog.requireContext(), 135.0F);
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setDefaultSelectedSize(BaseTemplate.Size size) {
        // Matches by id without stopping at the first hit, so if several sizes share the id the
        // last one stays selected and the dialog is told about each. With no match, both the
        // selection and the dialog stay unchanged.
        for (int i=0; i<sizeList.size(); i++) {
            if (sizeList.get(i).id == size.id) {
                int lastSelectedPos = selectedPos;
                selectedPos = i;
                notifyItemChanged(lastSelectedPos);
                notifyItemChanged(selectedPos);

                picCropDialog.setSelected(sizeList.get(selectedPos));
            }
        }
    }

    @NonNull
    @Override
    public PicCropDropdownViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PicCropDropdownViewHolder(View.inflate(picCropDialog.requireContext(), R.layout.tab_pic_crop_ratio, null));
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onBindViewHolder(@NonNull PicCropDropdownViewHolder holder, int position) {

        BaseTemplate.Size size = sizeList.get(position);

        holder.setMaxContentWidth(box_width);
        holder.setRatio(size.width, size.height, ratio_r);
        // Only the tab at selectedPos is highlighted, which is the first tab until something else
        // is chosen.
        holder.setSelected(picCropDialog.requireContext(), holder.getLayoutPosition()==selectedPos);
        holder.setText(picCropDialog.requireContext(), size.width, size.height, size.proportion);

        holder.itemView.setOnClickListener(view -> {

            int lastSelectedPos = selectedPos;
            // Read at click time, so the tab's current position is used even if rows moved since
            // it was bound.
            selectedPos = holder.getLayoutPosition();
            notifyItemChanged(lastSelectedPos);
            notifyItemChanged(selectedPos);

            picCropDialog.setSelected(sizeList.get(selectedPos));
        });
    }

    @Override
    public int getItemCount() {
        return sizeList == null ? 0 : sizeList.size();
    }
}
