/*
 * Shows a bottom-anchored, full-width prompt with a transparent window background, in which the
 * close icon, the cancel text and the confirm text each just dismiss it. It sends no result back
 * to whoever showed it, and callers create it through newInstance.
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
import com.garmefen.draft.ex.OnClickListener.CustomClickListener;

public class GainRewardsDialog extends DialogFragment {
    private View root;

    /**
     * Callers use newInstance; the constructor is public because the system recreates the dialog
     * through it after a configuration change.
     */
    public GainRewardsDialog() {
    }

    public static GainRewardsDialog newInstance() {
        return new GainRewardsDialog();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Window attributes are set in onStart because the dialog window exists by then. The
        // background is made transparent so only the layout's own background shows, and the prompt
        // is pinned to the bottom at full width while keeping the window's default height.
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
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.dialog_gain_rewards_20, container, false);
        initBinding();
        return root;
    }

    /**
     * All three controls do the same thing, so confirming and cancelling differ only in their
     * labels.
     */
    private void initBinding() {
        ImageView close = root.findViewById(R.id.close);
        close.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick() {
                dismiss();
            }

            @Override
            protected void onFastClick() {

            }
        });
        TextView cancel = root.findViewById(R.id.cancel);
        cancel.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick() {
                dismiss();
            }

            @Override
            protected void onFastClick() {

            }
        });
        TextView confirm = root.findViewById(R.id.confirm);
        confirm.setOnClickListener(new CustomClickListener() {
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
