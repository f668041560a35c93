/*
 * Extends the general waterfall adapter for the user's own creations so that cards can leave the
 * list. Opening a card's detail goes through an activity result launcher registered on the
 * fragment. When the opened screen returns an id extra above 0, the first card with that id is
 * removed. Cards that are not visible get a click action that calls DraftAPI.unStarImg and, on
 * success, removes that card. The list and activity are inherited from the superclass.
 */
package com.garmefen.draft.ex.Adapter;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.garmefen.draft.classes.waterfallFlow.Item.GeneralImage;
import com.garmefen.draft.ex.Adapter.Holder.WaterfallFlowItemHolder;
import com.garmefen.draft.ex.Callback.NetAPIGeneralCallback;
import com.garmefen.draft.ex.OnClickListener.CustomClickListener;
import com.garmefen.draft.netApi.DraftAPI;

import java.util.List;

import org.json.JSONObject;

public class MineCreationAdapter extends ActivityGeneralWaterfallFlowAdapter {

    private static final String TAG = "MineCreationAdapter";

    private final Fragment fragment;
    private final ActivityResultLauncher<Intent> activityResultLauncher;

    /**
     * Reads the inherited list at call time, so the result callback works on whatever list the
     * adapter holds when the result arrives.
     */
    private List<GeneralImage> requireList() {
        return list;
    }

    public MineCreationAdapter(Activity activity, List<GeneralImage> list, Fragment fragment) {
        super(activity, list);
        this.fragment = fragment;
        // AndroidX requires registerForActivityResult to run before the fragment reaches the
        // started state, or it throws IllegalStateException, so this adapter has to be built early
        // in the fragment's lifecycle.
        this.activityResultLauncher = fragment.registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                (result) -> {
                    Intent data = result.getData();
                    List<GeneralImage> currentList = requireList();
                    Log.v(TAG, result.toString());
                    Log.v(TAG, String.valueOf(data));
                    Log.v(TAG, String.valueOf(currentList));

                    // A result without data changes nothing.
                    if (data == null || currentList == null) {
                        return;
                    }

                    // A missing extra reads as 0 and fails the check below; only the first card
                    // with a matching id is removed and only that one row is announced.
                    int id = data.getIntExtra("id", 0);
                    Log.v(TAG, String.valueOf(id));
                    if (id > 0) {
                        for (int i = 0; i < currentList.size(); i++) {
                            if (currentList.get(i).id == id) {
                                Log.v(TAG, String.valueOf(i));
                                currentList.remove(i);
                                notifyItemRangeRemoved(i, 1);
                                break;
                            }
                        }
                    }
                });
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        // The superclass binds the card first; this adds the launcher-based detail opening and the
        // unstar action.
        super.onBindViewHolder(viewHolder, position);

        if (activityResultLauncher == null) {
            return;
        }
        WaterfallFlowItemHolder holder = (WaterfallFlowItemHolder) viewHolder;
        // Items map to adapter positions directly, with no header offset.
        GeneralImage generalImage = list.get(position);
        holder.registerOpenImageDetailListener(activity, generalImage, activityResultLauncher);
        // setIllegal receives whether the card is not visible, together with the unstar click
        // action; the fast-click branch does nothing here.
        holder.setIllegal(!generalImage.visible, new CustomClickListener() {
            @Override
            protected void onSingleClick() {
                DraftAPI.unStarImg(generalImage.id, new NetAPIGeneralCallback() {
                    @Override
                    public void onSuccess(JSONObject response) {
                        // The list change and its notification run on the UI thread, at the
                        // item's position then, if it is still listed.
                        activity.runOnUiThread(() -> {
                            int pos = list.indexOf(generalImage);
                            if (pos == -1) return;
                            list.remove(pos);
                            notifyItemRemoved(pos);
                        });
                    }

                    @Override
                    public void onResultError(JSONObject response, int code) {

                    }

                    @Override
                    public void onServerError(int code) {

                    }
                }.start());
            }

            @Override
            protected void onFastClick() {

            }
        });
    }
}
