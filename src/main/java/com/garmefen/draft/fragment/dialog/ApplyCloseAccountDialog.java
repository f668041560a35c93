/*
 * Shows a bottom sheet asking the user to apply for account closure, as one step in a chain of
 * dialogs. Confirm dismisses this sheet and opens ConfirmCloseAccountDialog, passing on the
 * GeneralCallback given to setCallback. Cancel only dismisses. The callback is held only in a
 * field, so setCallback must be called before show for it to reach the next step.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.garmefen.draft.R;
import com.garmefen.draft.ex.Callback.GeneralCallback;
import com.garmefen.draft.ex.OnClickListener.CustomClickListener;

public class ApplyCloseAccountDialog extends DialogFragment {
    private View root;
    /**
     * Stays null unless setCallback is called; it is passed on unchanged, so a null here reaches
     * the next dialog as null.
     */
    private GeneralCallback generalCallback = null;

    public static ApplyCloseAccountDialog newInstance() {
        return new ApplyCloseAccountDialog();
    }

    /**
     * Returns this so that creation, callback and show can be chained in one expression.
     */
    public ApplyCloseAccountDialog setCallback(GeneralCallback generalCallback) {
        this.generalCallback = generalCallback;
        return this;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The dialog window exists by the time onStart runs, so it is set up here. It gets a
        // transparent background so the layout's own shape shows, sits at the bottom at full
        // width, and uses the bottom animation style.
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
        root = inflater.inflate(R.layout.dialog_apply_close_account, container, false);
        initBinding();
        return root;
    }

    private void initBinding() {
        {
            TextView label = root.findViewById(R.id.confirm);
            label.setOnClickListener(new CustomClickListener() {
                @Override
                protected void onSingleClick() {
                    // This sheet is dismissed first, and the next one is shown through the
                    // activity's fragment manager so that it does not hang off this closing
                    // fragment.
                    dismiss();
                    ConfirmCloseAccountDialog
                            .newInstance()
                            .setCallback(generalCallback)
                            .show(requireActivity().getSupportFragmentManager(), null);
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
    }

}
