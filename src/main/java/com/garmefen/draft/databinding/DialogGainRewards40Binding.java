/*
 * Binds the dialog_gain_rewards_40 layout, holding its LinearLayout root plus the cancel, close
 * and confirm controls and the fixed_btn_group container. Callers either inflate a fresh tree
 * through an inflate overload, which hands the root to bind, or call bind directly on an existing
 * tree. Either route yields a fully populated binding or a NullPointerException.
 */
package com.garmefen.draft.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmefen.draft.R;

public final class DialogGainRewards40Binding implements ViewBinding {
    /**
     * Returned by getRoot; it is the same view passed to bind, not a child found by ID.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView cancel;

    @NonNull
    public final ImageView close;

    @NonNull
    public final TextView confirm;

    @NonNull
    public final LinearLayout fixedBtnGroup;

    private DialogGainRewards40Binding(@NonNull LinearLayout rootView, @NonNull TextView cancel,
                                       @NonNull ImageView close, @NonNull TextView confirm, @NonNull LinearLayout fixedBtnGroup) {
        this.rootView = rootView;
        this.cancel = cancel;
        this.close = close;
        this.confirm = confirm;
        this.fixedBtnGroup = fixedBtnGroup;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogGainRewards40Binding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attaching, giving a detached root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogGainRewards40Binding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, inflate returns the new root itself, which bind needs; passing
        // true would return parent instead.
        View root = inflater.inflate(R.layout.dialog_gain_rewards_40, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true, because addView is
            // called on it.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogGainRewards40Binding bind(@NonNull View rootView) {
        // Looks up each required child in turn; the first missing one is reported by its ID.
        int id;
        missingId: {
            id = R.id.cancel;
            TextView cancel = ViewBindings.findChildViewById(rootView, id);
            if (cancel == null) {
                break missingId;
            }

            id = R.id.close;
            ImageView close = ViewBindings.findChildViewById(rootView, id);
            if (close == null) {
                break missingId;
            }

            id = R.id.confirm;
            TextView confirm = ViewBindings.findChildViewById(rootView, id);
            if (confirm == null) {
                break missingId;
            }

            id = R.id.fixed_btn_group;
            LinearLayout fixedBtnGroup = ViewBindings.findChildViewById(rootView, id);
            if (fixedBtnGroup == null) {
                break missingId;
            }

            // Throws ClassCastException if the layout's root is not a LinearLayout, even after
            // every child lookup succeeded.
            return new DialogGainRewards40Binding((LinearLayout) rootView, cancel, close, confirm,
                    fixedBtnGroup);
        }
        // id still names the failed lookup here, so with cancel present but close absent the
        // message names close.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
