/*
 * Lists order records grouped by time. Each TimePagingItem becomes one card_balance_record_group
 * card, whose date comes from getTime. That card's record_group container is refilled with one
 * card_balance_record_item row per child record. A row shows the hour, the wares name, the amount,
 * and a failure remark when the child's state is -1. setList takes the list and reports every row
 * as inserted from position 0.
 */
package com.garmefen.draft.ex.Adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garmefen.draft.R;
import com.garmefen.draft.classes.pay.OrderRecords;
import com.garmefen.draft.ex.Adapter.Holder.BalanceRecordsItem;

import java.util.List;

public class BalanceOrderRecordsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    private Activity activity;

    private List<OrderRecords.TimePagingItem> list = null;

    public BalanceOrderRecordsAdapter(Activity activity){
        this.activity = activity;
    }

    public void setList(List<OrderRecords.TimePagingItem> list){
        this.list = list;
        // Announces list.size() new rows starting at 0 and removes no old ones; list must be
        // non-null.
        notifyItemRangeInserted(0, list.size());
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BalanceRecordsItem.TimePagingItemHolder(View.inflate(activity, R.layout.card_balance_record_group, null));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder vh, int position) {
        // The item is looked up by the holder's adapter position, not by the position argument.
        final OrderRecords.TimePagingItem item = list.get(vh.getAdapterPosition());
        BalanceRecordsItem.TimePagingItemHolder holder = (BalanceRecordsItem.TimePagingItemHolder) vh;
        holder.setDate(item.getTime());
        LinearLayout content = holder.itemView.findViewById(R.id.record_group);

        // The container is cleared first because a recycled holder still holds the rows of the
        // group it showed before.
        content.removeAllViews();
        for(int i=0; i<item.list.size(); i++){
            OrderRecords.Item child = item.list.get(i);

            // Each child gets a freshly inflated row, so a group with 3 children ends with exactly
            // 3 rows in the container.
            View view = View.inflate(activity,R.layout.card_balance_record_item, null);
            ((TextView)view.findViewById(R.id.time)).setText(child.hourTime);
            ((TextView)view.findViewById(R.id.description)).setText(child.waresName);
            ((TextView)view.findViewById(R.id.remark)).setText((child.state == -1) ?
                    activity.getString(R.string.remark_drawing_failed) : ""
            );
            ((TextView)view.findViewById(R.id.count)).setText(String.valueOf(child.amount));
            content.addView(view);
        }


    }

    @Override
    public int getItemCount() {
        return list==null ? 0 : list.size();
    }

}
