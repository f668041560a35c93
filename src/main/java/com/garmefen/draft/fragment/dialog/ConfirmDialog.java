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
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.garmefen.draft.R;
import com.garmefen.draft.ex.OnClickListener.CustomClickListener;

/**
 * Generic confirm sheet. The listener is told the result in onDestroy, once for each way the
 * dialog is closed.
 */
public class ConfirmDialog extends DialogFragment {
    private String title;
    private String body;
    private ConfirmListener listener;
    private View root;
    private boolean isConfirm = false;

    /**
     * Callers use newInstance; the system recreates the dialog through this constructor.
     */
    public ConfirmDialog() {

    }

    /**
     * Values are kept in fields rather than arguments, so they are lost if the system recreates
     * the fragment; listener is then null, and the recreated dialog closes itself in onCreate.
     */
    public static ConfirmDialog newInstance(String title, String body, ConfirmListener listener) {
        ConfirmDialog fragment = new ConfirmDialog();
        fragment.title = title;
        fragment.body = body;
        fragment.listener = listener;
        return fragment;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = requireDialog().getWindow();
        assert window != null;
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        window.setWindowAnimations(R.style.d_c_dialog_anim_bottom);
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A configuration change destroys the dialog without the user closing it: nothing to report.
        if (listener == null || requireActivity().isChangingConfigurations()) return;
        if (isConfirm) {
            listener.onConfirm(); // Confirm
        } else {
            listener.onCancel(); // Cancel
        }

    }

    public interface ConfirmListener {
        void onCancel();

        void onConfirm();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Recreated by the system: without its listener a confirm would do nothing.
        if (listener == null) dismiss();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.dialog_confirm, container, false);
        initBinding();
        return root;
    }

    private void initBinding() {
        {
            TextView label = root.findViewById(R.id.title);
            label.setText(title);
        }
        {
            TextView label = root.findViewById(R.id.body);
            label.setText(body);
        }
        {
            TextView label = root.findViewById(R.id.cancel);
            label.setOnClickListener(new CustomClickListener() {
                @Override
                protected void onSingleClick() {
                    dismiss();
                }

                @Override
                protected void onFastClick() {

                }
            });
        }
        {
            ImageView label = root.findViewById(R.id.close);
            label.setOnClickListener(new CustomClickListener() {
                @Override
                protected void onSingleClick() {
                    dismiss();
                }

                @Override
                protected void onFastClick() {

                }
            });
        }
        {
            TextView label = root.findViewById(R.id.confirm);
            label.setOnClickListener(new CustomClickListener() {
                @Override
                protected void onSingleClick() {
                    // Must be set before dismiss, so onDestroy already sees the confirm result.
                    isConfirm = true;
                    dismiss();
                }

                @Override
                protected void onFastClick() {

                }
            });
        }
    }

}
