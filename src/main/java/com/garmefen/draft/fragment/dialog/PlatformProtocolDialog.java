/*
 * Bottom-sheet dialog that shows one of three protocol texts in a single TextView, switched by a
 * TabLayout. newInstance stores the starting tab in the arguments and onCreate reads it back.
 * onCreateView inflates the layout, wires the close button and the tab listener, then selects that
 * tab. onStart restyles the window once the dialog exists.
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

import com.google.android.material.tabs.TabLayout;
import com.garmefen.draft.R;

/**
 * Platform protocols under three tabs: 0 the user agreement, 1 the D-coin protocol and 2 the
 * privacy policy. Opens on the tab passed to newInstance.
 */
public class PlatformProtocolDialog extends DialogFragment {
    /**
     * Argument key shared by newInstance and onCreate.
     */
    private static final String TAB = "tab";

    /**
     * Texts of the tabs, in tab order.
     */
    private static final int[] PROTOCOLS = {R.string.protocol_user, R.string.protocol_DCoin, R.string.protocol_Privacy};

    private View root;
    /**
     * Stays 0, the first tab, when the dialog is built without arguments.
     */
    private int tab = 0;

    /**
     * The tab goes into the arguments so it is restored when the system recreates the fragment. It
     * must be 0, 1 or 2, because it indexes both PROTOCOLS and the layout's tabs.
     */
    public static PlatformProtocolDialog newInstance(int tab) {
        PlatformProtocolDialog dialog = new PlatformProtocolDialog();
        Bundle args = new Bundle();
        args.putInt(TAB, tab);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        // This runs in onStart because the dialog and its window exist by then. The transparent
        // background lets the layout's own shape show, and the sheet sits at the bottom at full
        // width.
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
        if (getArguments() != null) this.tab = getArguments().getInt(TAB);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.dialog_platform_protocol, container, false);
        initBinding();
        return root;
    }

    private void initBinding() {
        root.findViewById(R.id.close).setOnClickListener(v -> dismiss());

        TextView content_text = root.findViewById(R.id.content_text);
        TabLayout tab_layout = root.findViewById(R.id.tab_layout);
        tab_layout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The tab position indexes PROTOCOLS directly, so the layout's tabs must be in the
                // array's order.
                content_text.setText(PROTOCOLS[tab.getPosition()]);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Tab 0 is already selected when the listener is added, so its text is set here.
        tab_layout.selectTab(tab_layout.getTabAt(tab));
        content_text.setText(PROTOCOLS[tab]);
    }
}
