/*
 * Informational bottom sheet with no callback. The close icon, cancel and confirm buttons all
 * simply dismiss it, so a caller cannot tell which one was pressed.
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

import com.garmefen.draft.R;

public class DCoinDescriptionDialog extends DialogFragment {
    private View root;

    public static DCoinDescriptionDialog newInstance() {
        return new DCoinDescriptionDialog();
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
        root = inflater.inflate(R.layout.dialog_d_coin_description, container, false);
        initBinding();
        return root;
    }

    /**
     * Only attaches click listeners and sets no text, so everything shown comes from the layout
     * resource.
     */
    private void initBinding() {
        // These are plain view listeners rather than CustomClickListener, so each tap goes
        // straight to dismiss.
        root.findViewById(R.id.close).setOnClickListener(v -> {
            dismiss();
        });

        root.findViewById(R.id.cancel).setOnClickListener(v -> {
            dismiss();
        });

        root.findViewById(R.id.confirm).setOnClickListener(v -> {
            dismiss();
        });
    }

}
