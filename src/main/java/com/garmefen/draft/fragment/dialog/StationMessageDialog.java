/*
 * Shows in-app messages in a 300dp panel that slides in from the left edge at full height. A
 * StationMessageData object loads the official and info notice lists and feeds a RecyclerView
 * adapter, which is refreshed each time one item finishes loading. Two notice-count requests are
 * also sent, and their results are not used here.
 */
package com.garmefen.draft.fragment.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garmefen.draft.R;
import com.garmefen.draft.classes.StationMessageData;
import com.garmefen.draft.ex.Adapter.StationMessageAdapter;
import com.garmefen.draft.ex.Callback.NetAPIGeneralCallback;
import com.garmefen.draft.netApi.DraftAPI;
import com.garmefen.draft.util.DensityUtil;

import org.json.JSONObject;

/*
*   站内消息
* */
public class StationMessageDialog extends DialogFragment {
    
    private View root;

    public static StationMessageDialog newInstance() {
        return new StationMessageDialog();
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = requireDialog().getWindow();
        window.setBackgroundDrawable( new ColorDrawable(Color.TRANSPARENT) );
        WindowManager.LayoutParams windowParams = window.getAttributes();
        // START gravity together with the left animation anchors the panel to the leading edge;
        // the width is 300dp converted to pixels.
        windowParams.gravity = Gravity.START;
        window.setWindowAnimations(R.style.d_c_dialog_anim_left);
        windowParams.width = DensityUtil.dip2px( requireContext() , 300 );
        windowParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes( windowParams );
    }

    public void onDestroy() {
        super.onDestroy();
    }

    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        root = inflater.inflate( R.layout.dialog_station_message, container , false );
        initBinding();
        initData();
        return root;
    }

    /**************************
     * init binding
     **************************/
    private void initBinding() {
        RecyclerView container = root.findViewById(R.id.container);
        container.setLayoutManager(new LinearLayoutManager(requireContext()));
        StationMessageData data = new StationMessageData();
        // The adapter and the loader share the same data object, so the adapter shows whatever the
        // loads have added so far.
        StationMessageAdapter adapter = new StationMessageAdapter(data);
        container.setAdapter(adapter);
        // The listener is attached before the loads start, so no early result is missed.
        data.setListener(new StationMessageData.Listener() {
            @Override
            public void onLoadOne(StationMessageData.EContent key) {
                // The refresh is posted to the UI thread, and isAdded guards it because
                // requireActivity throws once the fragment is detached while a load is still
                // finishing.
                if (isAdded()) requireActivity().runOnUiThread(adapter::notifyDataSetChanged);
            }

            // Nothing is needed on completion, because each loaded item has already triggered a
            // refresh.
            @Override
            public void onComplete(StationMessageData.EContent key) {
            }
        });
        data.loadOfficial();
        data.loadInfoNotice();
    }

    /**************************
     * init data
     **************************/

    private void initData() {
        DraftAPI.msgNoticeCount(new NetAPIGeneralCallback() {
            @Override
            public void onSuccess(JSONObject data) {
            }

            @Override
            public void onResultError(JSONObject data, int code) {

            }

            @Override
            public void onServerError(int code) {

            }
        }.start());
        DraftAPI.msgOfficialNoticeCount(new NetAPIGeneralCallback() {
            @Override
            public void onSuccess(JSONObject data) {
            }

            @Override
            public void onResultError(JSONObject data, int code) {

            }

            @Override
            public void onServerError(int code) {

            }
        }.start());
    }
}
