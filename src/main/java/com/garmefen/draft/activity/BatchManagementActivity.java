/*
 * Shows the user's own images in a two-column staggered grid so they can be deleted together. On
 * create, the images are copied from the list that ImageDataSingleton holds into a local batch,
 * which BatchManagementAdapter displays. An adapter data observer keeps the count label equal to
 * the batch size. Delete asks for confirmation, then sends one DraftAPI.deleteImage request per
 * image. Each image the server confirms as deleted is removed on the UI thread, and the adapter is
 * reset.
 */
package com.garmefen.draft.activity;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.garmefen.draft.R;
import com.garmefen.draft.classes.waterfallFlow.Item.GeneralImage;
import com.garmefen.draft.classes.waterfallFlow.PagingData.ListMinePagingData;
import com.garmefen.draft.ex.Adapter.BatchManagementAdapter;
import com.garmefen.draft.ex.Callback.NetAPIGeneralCallback;
import com.garmefen.draft.ex.OnClickListener.CustomClickListener;
import com.garmefen.draft.fragment.dialog.ConfirmDialog;
import com.garmefen.draft.module.LanguageModule;
import com.garmefen.draft.netApi.DraftAPI;
import com.garmefen.draft.util.ImageDataSingleton;
import com.garmefen.draft.util.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Batch management of one's own images, as MineHomePage loaded them. Every image starts in the
 * batch and its button takes it out; delete deletes the images still in the batch.
 */
public class BatchManagementActivity extends AppCompatActivity {
    /**
     * A copy, so taking images out of the batch leaves MineHomePage's list alone.
     */
    private final List<GeneralImage> list = new ArrayList<>();
    /**
     * Created in initBinding over the list field, and reset after each confirmed removal.
     */
    private BatchManagementAdapter adapter;

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(LanguageModule.requireEnvLanContext(base));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_batch_management);
        StatusBarUtil.setWhiteStatusBar(this);
        // The shared list is set only once MineHomePage's list has reached its last page; until
        // then the batch is empty.
        ListMinePagingData listMinePagingData = ImageDataSingleton.getInstance().getListMinePagingData();
        // When no paging data is stored, the batch stays empty and the count shows 0.
        if (listMinePagingData != null)
            list.addAll(listMinePagingData.getList());
        initBinding();
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.dialog_left_in_mask_anim, R.anim.dialog_right_out_anim);
    }

    private void initBinding() {
        findViewById(R.id.slider_button).setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick() {
                BatchManagementActivity.this.finish();
            }

            @Override
            protected void onFastClick() {

            }
        });

        RecyclerView container = findViewById(R.id.batch_management_container);
        // The adapter is handed this activity's list, the same object the delete callbacks remove
        // images from.
        adapter = new BatchManagementAdapter(this, list);
        container.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        container.setAdapter(adapter);

        // The adapter refreshes the whole list after each removal, so the count follows it.
        TextView selected_text = findViewById(R.id.selected_text);
        // Starts at the batch size; with 12 images loaded the label reads "12".
        selected_text.setText(String.valueOf(list.size()));
        // Only onChanged is overridden, so the count updates on whole-list refreshes and not on
        // item-range notifications.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                selected_text.setText(String.valueOf(list.size()));
            }
        });

        // Deleting asks first, as the detail page's delete does; an image leaves the batch once the
        // server reports it deleted.
        CustomClickListener deleteListener = new CustomClickListener() {
            @Override
            protected void onSingleClick() {
                ConfirmDialog.newInstance(getString(R.string.delete_pic), getString(R.string.delete_pic_des), new ConfirmDialog.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        // The loop runs over a snapshot, so every image in the batch at confirm
                        // time gets a request, and removals made by the callbacks never change the
                        // list while it is being iterated.
                        for (GeneralImage image : new ArrayList<>(list)) {
                            // Images are deleted one request at a time and independently; with 3
                            // images, 3 requests go out, and any that fail leave their image in
                            // the batch.
                            DraftAPI.deleteImage(image.id, new NetAPIGeneralCallback() {
                                @Override
                                public void onSuccess(JSONObject json) {
                                    try {
                                        // A missing or non-boolean "data" throws JSONException,
                                        // which is logged, and the image stays; false also keeps
                                        // it.
                                        if (json.getBoolean("data")) {
                                            runOnUiThread(() -> {
                                                // The list is changed on the UI thread because the
                                                // adapter and the count label read it there.
                                                list.remove(image);
                                                adapter.reset();
                                            });
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }

                                // Result and server errors are ignored: the image stays in the
                                // batch and nothing is shown.
                                @Override
                                public void onResultError(JSONObject json, int resultCode) {

                                }

                                @Override
                                public void onServerError(int code) {

                                }
                            }.start());
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                }).show(getSupportFragmentManager(), null);
            }

            @Override
            protected void onFastClick() {

            }
        };
        // The icon and the text share one listener, so both open the same confirmation.
        findViewById(R.id.delete_icon).setOnClickListener(deleteListener);
        findViewById(R.id.delete_text).setOnClickListener(deleteListener);
    }
}
