/*
 * Shows a bottom sheet with two download options for one DetailImage and reports each outcome to
 * an optional SaveImageListener. The default option sends one request and passes back the first
 * url in the reply's data array. The HD option first sends a request that returns a url, an id and
 * a download task id, then a paying request with those two ids, and reports the url only after the
 * payment succeeds. A payment refused by the server opens a RechargeDialog, and completing that
 * recharge repeats the HD tap. Without a listener, outcomes go unreported, but a success still
 * closes the sheet.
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
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.garmefen.draft.R;
import com.garmefen.draft.classes.DetailImage;
import com.garmefen.draft.classes.bean.MemberLevel;
import com.garmefen.draft.config.Global;
import com.garmefen.draft.ex.Callback.NetAPIGeneralCallback;
import com.garmefen.draft.ex.Listener.RechargeStateListener;
import com.garmefen.draft.ex.OnClickListener.CustomClickListener;
import com.garmefen.draft.fragment.dialog.Pay.RechargeDialog;
import com.garmefen.draft.netApi.DraftAPI;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DownloadImgDialog extends DialogFragment {
    private View root;
    /**
     * Null only when the no-argument constructor was used; onCreate checks for that case.
     */
    private final DetailImage detailImage;

    public interface SaveImageListener {
        void onSuccess(String url, boolean needPay);

        void onFail(int code);
    }

    /**
     * Optional; every callback checks it for null before reporting, so setListener must come
     * before a tap for the result to reach anyone.
     */
    private SaveImageListener saveImageListener = null;

    /**
     * The image is held in a field rather than in arguments, so a dialog recreated by the system
     * through the no-argument route does not have it; that dialog closes itself in onCreate.
     */
    public DownloadImgDialog(DetailImage detailImage) {
        this.detailImage = detailImage;
    }

    public DownloadImgDialog() {
        this(null);
    }

    /**
     * Returns this so calls can be chained, as in newInstance(image).setListener(listener)
     * followed by show.
     */
    public DownloadImgDialog setListener(SaveImageListener saveImageListener) {
        this.saveImageListener = saveImageListener;
        return this;
    }

    public static DownloadImgDialog newInstance(DetailImage detailImage) {
        return new DownloadImgDialog(detailImage);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Window attributes are set in onStart because the dialog window exists by then. The
        // background is made transparent so only the layout's own background shows, and the sheet
        // is pinned to the bottom at full screen width while keeping the window's default height.
        Window dialogWindow = requireDialog().getWindow();
        dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        dialogWindow.setWindowAnimations(R.style.d_c_dialog_anim_bottom);
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Recreated by the system: without the image and the listener that saves it, nothing to do.
        if (detailImage == null) dismiss();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.dialog_download_img, container, false);
        initBinding();
        return root;
    }

    private void initBinding() {
        LinearLayout download_default_img = root.findViewById(R.id.download_default_img);
        download_default_img.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick() {
                NetAPIGeneralCallback callBack = new NetAPIGeneralCallback() {
                    @Override
                    public void onSuccess(JSONObject response) {
                        try {
                            // The reply is expected as data[0].url. An empty array or a missing
                            // field throws JSONException, which is caught below, so the sheet
                            // stays open and the listener hears nothing.
                            JSONArray jsonArray = response.getJSONArray("data");
                            String url = ((JSONObject) jsonArray.get(0)).getString("url");
                            if (saveImageListener != null) {
                                // needPay is true whenever the image's createId differs from the
                                // signed-in account's id; for example, createId 7 with account id
                                // 7 gives false.
                                saveImageListener.onSuccess(url, detailImage.createId != Global.account.id);
                            }
                            // Closes only after a url has been parsed and reported.
                            dismiss();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onResultError(JSONObject response, int resultCode) {
                        if (saveImageListener != null) {
                            saveImageListener.onFail(resultCode);
                        }
                    }

                    @Override
                    public void onServerError(int errorCode) {
                        if (saveImageListener != null) {
                            saveImageListener.onFail(errorCode);
                        }
                    }
                };
                // What the request receives is the object returned by the callback's start().
                DraftAPI.download2XHD_V2(detailImage.id, callBack.start());
            }

            @Override
            protected void onFastClick() {

            }
        });
        LinearLayout download_hd_img = root.findViewById(R.id.download_hd_img);
        download_hd_img.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick() {
                DraftAPI.download4XHD_V2(detailImage.id, new NetAPIGeneralCallback() {
                    @Override
                    public void onSuccess(JSONObject response) {
                        try {
                            // The first element of data must carry url, id and downloadTaskId. If
                            // any of them is missing, the code jumps to the catch block and no
                            // payment is attempted.
                            JSONObject jsonObject = (JSONObject) response.getJSONArray("data").get(0);
                            String _url = jsonObject.getString("url");
                            int _id = jsonObject.getInt("id");
                            int _downloadTaskId = jsonObject.getInt("downloadTaskId");
                            // The second request pays for the task, taking the task id first and
                            // the image id second; the url from the first reply is reported only
                            // if it succeeds.
                            DraftAPI.payForDownload4XHD(_downloadTaskId, _id, new NetAPIGeneralCallback() {
                                @Override
                                public void onSuccess(JSONObject response) {
                                    if (saveImageListener != null) {
                                        // Uses the same needPay rule as the default download.
                                        saveImageListener.onSuccess(_url, detailImage.createId != Global.account.id);
                                    }
                                    dismiss();
                                }

                                @Override
                                public void onResultError(JSONObject response, int resultCode) {
                                    // The reply can arrive after this sheet has been removed, and
                                    // requireActivity below throws when the fragment is not added,
                                    // so the reply is ignored in that case.
                                    if (!DownloadImgDialog.this.isAdded())
                                        return;
                                    // Opens a D-coin recharge with no membership level; its
                                    // listener decides what happens after the recharge.
                                    RechargeDialog rechargeDialog = RechargeDialog.newInstance(MemberLevel.NONE, RechargeDialog.PaymentPurpose.DCOIN).setListener(new RechargeStateListener() {
                                        @Override
                                        public void onComplete() {
                                            // A finished recharge re-fires the HD button's click,
                                            // so both the first request and the payment run again
                                            // from the start.
                                            download_hd_img.callOnClick();
                                        }

                                        @Override
                                        public void onPayOrderBeforeCancel() {
                                            if (saveImageListener != null) {
                                                // Cancelling before an order is placed is reported
                                                // as code 0.
                                                saveImageListener.onFail(0);
                                            }
                                        }

                                        @Override
                                        public void onPayOrderAfterCancel() {
                                            if (saveImageListener != null) {
                                                // Cancelling after an order is placed is also
                                                // reported as code 0, so the listener cannot tell
                                                // the two cancellations apart.
                                                saveImageListener.onFail(0);
                                            }
                                        }

                                        @Override
                                        public void onBackBalance() {

                                        }

                                        @Override
                                        public void onRedo() {

                                        }
                                    });
                                    // The reply comes on OkHttp's thread: the toast and the dialogs
                                    // go to the UI thread.
                                    requireActivity().runOnUiThread(() -> {
                                        // The toast is shown, then the recharge dialog, and then
                                        // this sheet closes.
                                        Toast.makeText(requireActivity(), "D币余额不足", Toast.LENGTH_SHORT).show();
                                        rechargeDialog.show(requireActivity().getSupportFragmentManager(), null);
                                        dismiss();
                                    });
                                }

                                // A server error during payment is reported to the listener;
                                // the dialog stays open.
                                @Override
                                public void onServerError(int errorCode) {
                                    if (saveImageListener != null) {
                                        saveImageListener.onFail(errorCode);
                                    }
                                }
                            }.start());

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onResultError(JSONObject response, int resultCode) {
                        // A refused first request only reports its code; no recharge is offered at
                        // this stage.
                        if (saveImageListener != null) {
                            saveImageListener.onFail(resultCode);
                        }
                    }

                    @Override
                    public void onServerError(int errorCode) {
                        // A transport failure in the first request reports its error code, and the
                        // sheet stays open.
                        if (saveImageListener != null) {
                            saveImageListener.onFail(errorCode);
                        }
                    }
                }.start());
            }

            @Override
            protected void onFastClick() {

            }
        });
    }
}
