/*
 * Groups four RecyclerView view holders for a balance-records list. Three of them only wrap their
 * row view and bind nothing. TimePagingItemHolder writes a date string into the R.id.date TextView
 * on each setDate call, looking the view up every time.
 */
package com.garmefen.draft.ex.Adapter.Holder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garmefen.draft.R;

public class BalanceRecordsItem {

    public static class DateHolder extends RecyclerView.ViewHolder {

        public DateHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    public static class RecordHolder extends RecyclerView.ViewHolder {

        public RecordHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    public static class TimePagingItemHolder extends RecyclerView.ViewHolder {

        public TimePagingItemHolder(@NonNull View itemView) {
            super(itemView);
        }

        /**
         * The date is shown as given, with no formatting applied here.
         */
        public void setDate(String date) {
            ((TextView) itemView.findViewById(R.id.date)).setText(date);
        }
    }

    public static class BottomMessageHolder extends RecyclerView.ViewHolder {

        public BottomMessageHolder(@NonNull View itemView) {
            super(itemView);
        }

    }
}
