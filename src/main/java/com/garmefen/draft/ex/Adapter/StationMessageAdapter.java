/*
 * Binds each row of one combined list: positions below the number of official notices show those
 * notices, and later positions continue into the infoNotice list. Both lists are read from the
 * shared StationMessageData on every bind and count, so the adapter must be notified after that
 * data changes.
 */
package com.garmefen.draft.ex.Adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garmefen.draft.classes.StationMessageData;
import com.garmefen.draft.databinding.CardStationMessageItemBinding;
import com.garmefen.draft.ex.Adapter.Holder.StationMessageItemHolder;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * The station messages, one card_station_message_item each: the official notices first, then the
 * messages to the user, as far as StationMessageData has loaded them.
 */
public class StationMessageAdapter extends RecyclerView.Adapter<StationMessageItemHolder> {
    private final StationMessageData data;

    public StationMessageAdapter(StationMessageData data) {
        this.data = data;
    }

    @NonNull
    @Override
    public StationMessageItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new StationMessageItemHolder(CardStationMessageItemBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false).getRoot());
    }

    @Override
    public void onBindViewHolder(@NonNull StationMessageItemHolder holder, int position) {
        List<StationMessageData.Notice.Item> official = data.official.getList();
        // With 3 official notices, position 4 shows infoNotice entry 1.
        StationMessageData.Notice.Item item = position < official.size()
                ? official.get(position) : data.infoNotice.getList().get(position - official.size());
        CardStationMessageItemBinding binding = CardStationMessageItemBinding.bind(holder.itemView);
        binding.sender.setText(item.from.name);
        // createAt is taken as milliseconds since the epoch and formatted in the device's default
        // time zone.
        binding.time.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(item.createAt)));
        binding.content.setText(item.title + "\n" + item.content);
        // The row's load-more control stays hidden in this list.
        binding.loadMore.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        return data.official.getList().size() + data.infoNotice.getList().size();
    }
}
