/*
 * Lists recharge records grouped by time. Each TimePagingItem becomes a card_balance_record_group
 * card, dated by getTime, whose record_group container holds one card_balance_record_item row per
 * child. A row shows the hour, the source name, a remark chosen by source id, and the amount
 * prefixed with a plus sign. setList takes the list and reports all of its rows as inserted from
 * position 0.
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
import com.garmefen.draft.classes.pay.RechargeRecords;
import com.garmefen.draft.ex.Adapter.Holder.BalanceRecordsItem;

import java.util.List;

public class BalanceRecordsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    private Activity activity;

    private List<RechargeRecords.TimePagingItem> list = null;

    public BalanceRecordsAdapter(Activity activity){
        this.activity = activity;
    }

    public void setList(List<RechargeRecords.TimePagingItem> list){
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
        final RechargeRecords.TimePagingItem item = list.get(vh.getAdapterPosition());
        BalanceRecordsItem.TimePagingItemHolder holder = (BalanceRecordsItem.TimePagingItemHolder) vh;
        holder.setDate(item.getTime());
        LinearLayout content = holder.itemView.findViewById(R.id.record_group);

        // The container is cleared before refilling because a recycled holder keeps the rows of
        // its previous group.
        content.removeAllViews();
        for(int i=0; i<item.list.size(); i++){
            RechargeRecords.Item child = item.list.get(i);

            View view = View.inflate(activity,R.layout.card_balance_record_item, null);
            ((TextView)view.findViewById(R.id.time)).setText(child.hourTime);
            ((TextView)view.findViewById(R.id.description)).setText(child.sourceName);
            TextView remark = view.findViewById(R.id.remark);
            // Source id 14 gets the watch-ad remark and id 3 the only-today remark. Every other id
            // gets an empty remark, so a row with id 7 shows no remark.
            switch (child.sourceId){
                case 14:
                    remark.setText(activity.getString(R.string.watch_ad_remark));
                    break;
                case 3:
                    remark.setText(activity.getString(R.string.remark_only_today));
                    break;
                default:
                    remark.setText("");
            }
            ((TextView)view.findViewById(R.id.count)).setText("+"+child.amount);
            content.addView(view);
        }


    }

    @Override
    public int getItemCount() {
        return list==null ? 0 : list.size();
    }

}
