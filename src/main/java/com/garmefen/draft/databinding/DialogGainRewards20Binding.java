/*
 * Turns the dialog_gain_rewards_20 layout into one object that holds its root and four children:
 * cancel, close, confirm and fixed_btn_group. Both inflate overloads build the view tree and pass
 * its root to bind. bind can also wrap a tree that already exists. It either returns a binding
 * with every field set or throws NullPointerException, so a half-filled binding is never returned.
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

public final class DialogGainRewards20Binding implements ViewBinding {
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

    /**
     * Private, so instances come only from bind, after every argument has been checked for null.
     */
    private DialogGainRewards20Binding(@NonNull LinearLayout rootView, @NonNull TextView cancel,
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
    public static DialogGainRewards20Binding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root is left detached and its layout params are not
        // resolved against any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogGainRewards20Binding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that inflate returns the new root rather than parent; parent is
        // still used to resolve the root's layout params.
        View root = inflater.inflate(R.layout.dialog_gain_rewards_20, parent, false);
        if (attachToParent) {
            // When attachToParent is true the parent must be non-null, since addView is called on
            // it directly.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogGainRewards20Binding bind(@NonNull View rootView) {
        // Looks up each required child in turn; the first missing one is reported by its ID.
        int id;
        // Any break below leaves this labelled block and skips the return, so the throw after it
        // runs only when a lookup failed.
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

            // The root must itself be a LinearLayout; any other root type makes this cast throw
            // ClassCastException even though every child was found.
            return new DialogGainRewards20Binding((LinearLayout) rootView, cancel, close, confirm,
                    fixedBtnGroup);
        }
        // id still holds the lookup that failed, so the message names that view, for example
        // "Missing required view with ID: com.garmefen.draft:id/close".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
