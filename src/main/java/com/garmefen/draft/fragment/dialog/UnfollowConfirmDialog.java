/*
 * Shows a bottom sheet asking to confirm an unfollow. Confirm calls the GeneralCallback's
 * onConfirm, if one is set, and then dismisses. Cancel and close only dismiss and notify nothing.
 * The callback is held in a field only, not in the arguments.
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
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.garmefen.draft.R;
import com.garmefen.draft.ex.Callback.GeneralCallback;
import com.garmefen.draft.ex.OnClickListener.CustomClickListener;

public class UnfollowConfirmDialog extends DialogFragment {
    private View root;
    private GeneralCallback generalCallback = null;

    public static UnfollowConfirmDialog newInstance() {
        return new UnfollowConfirmDialog();
    }

    /**
     * Returns this so the call can be chained before show; with no callback, confirm only closes
     * the sheet.
     */
    public UnfollowConfirmDialog setCallback(GeneralCallback generalCallback) {
        this.generalCallback = generalCallback;
        return this;
    }

    /**
     * The window exists only once the dialog has started, so the bottom gravity, full width,
     * transparent background and slide animation are applied here.
     */
    @Override
    public void onStart() {
        super.onStart();
        Window window = requireDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.BOTTOM;
        window.setWindowAnimations(R.style.d_c_dialog_anim_bottom);
        wlp.width = ViewGroup.LayoutParams.MATCH_PARENT;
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
        root = inflater.inflate(R.layout.dialog_unfollow_confirm, container, false);
        initBinding();
        return root;
    }

    private void initBinding() {
        TextView confirm = root.findViewById(R.id.confirm);
        // The callback runs before dismiss, while the dialog is still attached.
        confirm.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick() {
                if (generalCallback != null) {
                    generalCallback.onConfirm();
                }
                dismiss();
            }

            @Override
            protected void onFastClick() {

            }
        });

        TextView cancel = root.findViewById(R.id.cancel);
        // Cancel closes without calling the callback, so the caller hears nothing from this path.
        cancel.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick() {
                dismiss();
            }

            @Override
            protected void onFastClick() {

            }
        });

        ImageView close = root.findViewById(R.id.close);
        // Close acts the same as cancel: it dismisses and reports nothing.
        close.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick() {
                dismiss();
            }

            @Override
            protected void onFastClick() {

            }
        });
    }
}
