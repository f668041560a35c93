/*
 * Bottom sheet asking the user to confirm logging out. Only the confirm button reports back: it
 * dismisses the sheet, then calls onConfirm on the GeneralCallback given to setCallback, if one
 * was set. The close icon and the cancel button just dismiss without calling anything. The
 * callback is kept only in a field, so it must be set before show.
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

public class ConfirmLogoutDialog extends DialogFragment {
    private View root;
    /**
     * Null until setCallback is called; with a null callback, confirm is a plain dismiss.
     */
    private GeneralCallback generalCallback = null;

    public static ConfirmLogoutDialog newInstance() {
        return new ConfirmLogoutDialog();
    }

    /**
     * Returns this so it can sit between newInstance and show in one chain.
     */
    public ConfirmLogoutDialog setCallback(GeneralCallback generalCallback) {
        this.generalCallback = generalCallback;
        return this;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Same window setup as the other sheets, done once the dialog window exists: transparent
        // background, bottom gravity, full width and the bottom-slide animation.
        Window window = requireDialog().getWindow();
        assert window != null;
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.gravity = Gravity.BOTTOM;
        window.setWindowAnimations(R.style.d_c_dialog_anim_bottom);
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(attributes);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.dialog_confirm_logout, container, false);
        initBinding();
        return root;
    }

    private void initBinding() {
        {
            ImageView label = root.findViewById(R.id.close);
            label.setOnClickListener(new CustomClickListener() {
                @Override
                protected void onSingleClick() {
                    // Close and cancel report nothing, so a caller hears only about confirm.
                    dismiss();
                }

                @Override
                protected void onFastClick() {

                }
            });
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
            TextView label = root.findViewById(R.id.confirm);
            label.setOnClickListener(new CustomClickListener() {
                @Override
                protected void onSingleClick() {
                    // dismiss is called first, so the callback runs while the sheet is already
                    // closing; it runs on the click's thread, the main thread.
                    dismiss();
                    if (generalCallback != null) {
                        generalCallback.onConfirm();
                    }

                }

                @Override
                protected void onFastClick() {

                }
            });
        }
    }

}
