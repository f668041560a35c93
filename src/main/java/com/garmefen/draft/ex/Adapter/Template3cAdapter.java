/*
 * Shows the drawing templates of a Template3cFragment in a staggered grid, optionally led by a
 * full-width tip row. When tipView is set, position 0 gets the CONTENT_TIP type and wraps that
 * view, and template rows shift down by one. Every other row uses its position as its view type.
 * The selection is a template id kept in the fragment's templateSelectedDialog: a click stores the
 * card's id there and rebinds all rows so the highlight follows.
 */
package com.garmefen.draft.ex.Adapter;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.garmefen.draft.R;
import com.garmefen.draft.classes.bean.BaseTemplate;
import com.garmefen.draft.config.ProcessConfig;
import com.garmefen.draft.ex.Adapter.Holder.DrawingTemplateHolder;
import com.garmefen.draft.fragment.Template3cFragment;

public class Template3cAdapter extends RecyclerView.Adapter<DrawingTemplateHolder> {

    private final Template3cFragment template3cFragment;
    /**
     * Copied from the dialog when the adapter is built; clicks update the dialog's selectedId, not
     * this field.
     */
    public int selectedId;

    public Template3cAdapter(Template3cFragment template3cFragment) {
        this.template3cFragment = template3cFragment;
        selectedId = this.template3cFragment.templateSelectedDialog.selectedId;
    }

    @Override
    public void onViewAttachedToWindow(@NonNull DrawingTemplateHolder holder) {
        super.onViewAttachedToWindow(holder);

        // The tip row spans every column; template cards keep one.
        if (getItemViewType(holder.getLayoutPosition()) == CONTENT_TIP && tipView != null) {
            StaggeredGridLayoutManager.LayoutParams lp = (StaggeredGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams();
            lp.setFullSpan(true);
        }
    }

    public static int CONTENT_TIP = 10000;
    public View tipView = null;

    @NonNull
    @Override
    public DrawingTemplateHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        if (viewType == CONTENT_TIP && tipView != null) {
            return new DrawingTemplateHolder(tipView);
        }
        return new DrawingTemplateHolder(View.inflate(template3cFragment.requireContext(), R.layout.card_drawing_template_item, null));
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onBindViewHolder(@NonNull DrawingTemplateHolder holder, int position) {

        // Only template rows are bound here; the tip row keeps its view as supplied.
        if (getItemViewType(holder.getLayoutPosition()) != CONTENT_TIP) {

            // the tip row occupies position 0 when present
            BaseTemplate template = this.template3cFragment.templates.get(tipView != null ? position - 1 : position);
            holder.id = template.id;
            holder.setPrice(this.template3cFragment.requireContext(), template.amount, template.currency);

            // The Google build shows the English name and hides the price.
            if (ProcessConfig.env.GoogleVersion) {
                holder.setName(template.nameEn);
                holder.setPriceVisible(false);
            } else {
                holder.setName(template.name);
            }
            // Card size and padding follow the fragment's itemWidth and paddingWidth.
            holder.set3CFlowWH(this.template3cFragment.requireContext(), this.template3cFragment.itemWidth);
            holder.imageView.setImageBitmap(template.squareBitmap);
            holder.setSelected(this.template3cFragment.templateSelectedDialog.selectedId == holder.id);
            holder.setPadding(this.template3cFragment.paddingWidth);

            holder.itemView.setOnClickListener(v -> {
                // Clicking the already selected card changes nothing. Any other click rebinds
                // every row, because the previous card's position is not tracked.
                if (this.template3cFragment.templateSelectedDialog.selectedId == holder.id) return;

                this.template3cFragment.templateSelectedDialog.selectedId = holder.id;
                notifyDataSetChanged();
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        return (position == 0 && tipView != null) ? CONTENT_TIP : position;
    }

    @Override
    public int getItemCount() {
        // With 5 templates and a tip view the grid has 6 rows.
        return this.template3cFragment.templates.size() + (tipView == null ? 0 : 1);
    }
}
