/*
 * Shows a full-screen prompt to update the app. The prompt is forced when the local version code
 * is below the server's minimum in Global.apkVersion. Update marks the choice as confirmed, calls
 * onConfirm and shows a download toast, and it closes the prompt only when the update is not
 * forced. In forced mode, losing the view finishes the host activity. onDestroy reports onCancel
 * for any close that was not confirmed.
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
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.garmefen.draft.R;
import com.garmefen.draft.config.Global;
import com.garmefen.draft.ex.Callback.GeneralCallback;

public class UpdateApkDialog extends DialogFragment {
    public View root;
    private GeneralCallback generalCallback = null;
    private boolean isConfirm = false;
    /**
     * Worked out once, when the instance is built; for example, local code 12 against minimum 15
     * makes the update forced.
     */
    private final boolean isForcedUpdate = Global.apkVersion.LOCAL_V_CODE < Global.apkVersion.SERVICE_MINIMUM_CODE;

    public static UpdateApkDialog newInstance() {
        return new UpdateApkDialog();
    }

    /**
     * In forced mode, the host activity is finished whenever the dialog's view is torn down,
     * whatever closed it.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (isForcedUpdate) {
            requireActivity().finish();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = requireDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.BOTTOM;
        wlp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wlp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(wlp);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        root = inflater.inflate(R.layout.dialog_update_apk, container, false);
        initBinding();
        return root;
    }

    /**
     * The callback runs before super.onDestroy, and only when update was never tapped; cancel,
     * back and outside closes all count as cancel.
     */
    @Override
    public void onDestroy() {
        if (generalCallback != null && !isConfirm) {
            generalCallback.onCancel();
        }
        super.onDestroy();
    }

    public UpdateApkDialog setCallback(GeneralCallback generalCallback) {
        this.generalCallback = generalCallback;
        return this;
    }

    private void initBinding() {
        TextView cancel = root.findViewById(R.id.cancel);
        TextView update = root.findViewById(R.id.update);
        cancel.setOnClickListener(c -> {
            dismiss();
        });

        // isConfirm is set before the callback so a later onDestroy does not also report cancel;
        // in forced mode the prompt stays open, so each further tap calls onConfirm again.
        update.setOnClickListener(cl -> {
            isConfirm = true;
            if (generalCallback != null) {
                generalCallback.onConfirm();
            }
            if (!isForcedUpdate) dismiss();
            Toast.makeText(requireContext(), R.string.download_in_bg, Toast.LENGTH_SHORT).show();
        });
    }
}
