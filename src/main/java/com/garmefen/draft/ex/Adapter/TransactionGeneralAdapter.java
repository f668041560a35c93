/*
 * Shows transaction records grouped by date. Each row is one card_transaction_record_group holding
 * the date and a record_group layout with one card_balance_record_item per record. setList hands
 * over the whole list at once, and every bind rebuilds the row's record views from its
 * TimePagingData.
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

import java.util.List;

public class TransactionGeneralAdapter extends RecyclerView.Adapter<TransactionGeneralAdapter.TimePagingItemHolder> {

    private Activity activity;
    private List<TimePagingData> list = null;

    public TransactionGeneralAdapter(Activity activity) {
        this.activity = activity;
    }

    public void setList(List<TimePagingData> list) {
        this.list = list;
        // Reports all entries as inserted from position 0, so 4 dates give the range (0, 4); the
        // list passed in must not be null.
        this.notifyItemRangeInserted(0, this.list.size());
    }

    @NonNull
    @Override
    public TimePagingItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return TimePagingItemHolder.createLayout(activity);
    }

    @Override
    public void onBindViewHolder(@NonNull TimePagingItemHolder holder, int position) {

        TimePagingData timePagingData = list.get(holder.getAdapterPosition());
        holder.setDate(timePagingData.date);

        LinearLayout group = holder.itemView.findViewById(R.id.record_group);
        // Holders are reused, so records left from an earlier date are cleared before this date's
        // records are added.
        group.removeAllViews();

        for (int i=0; i<timePagingData.list.size(); i++) {
            TimePagingData.RecordItem recordItem = timePagingData.list.get(i);

            // A new row is inflated for each record on every bind; time, description and amount
            // are shown as given, and the remark is blanked.
            View rowItem = View.inflate(activity, R.layout.card_balance_record_item, null);

            ((TextView)rowItem.findViewById(R.id.time)).setText(recordItem.time);
            ((TextView)rowItem.findViewById(R.id.description)).setText(recordItem.desc);
            ((TextView)rowItem.findViewById(R.id.remark)).setText("");
            ((TextView)rowItem.findViewById(R.id.count)).setText(recordItem.amount);

            group.addView(rowItem);
        }
    }

    public static class TimePagingItemHolder extends RecyclerView.ViewHolder {

        public static TimePagingItemHolder createLayout(Activity activity) {
            return new TimePagingItemHolder(View.inflate(activity, R.layout.card_transaction_record_group, null));
        }

        public TimePagingItemHolder(@NonNull View itemView) {
            super(itemView);
        }

        public void setDate(String date) {
            ((TextView)this.itemView.findViewById(R.id.date)).setText(date);
        }
    }

    /**
     * One date's group: the date label and the records shown under it, in list order.
     */
    public static class TimePagingData {
        public String date = "";
        public List<RecordItem> list;
        public TimePagingData(String date, List<RecordItem> list) {
            this.date = date;
            this.list = list;
        }

        /**
         * All fields are display strings; amount is shown without parsing.
         */
        public static class RecordItem {
            public String time = "";
            public String desc = "";
            public String amount = "";
            public RecordItem(String time, String desc, String amount) {
                this.amount = amount;
                this.desc = desc;
                this.time = time;
            }
        }
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }
}
