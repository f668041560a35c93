/*
 * Binds the dialog_modify_username layout: its LinearLayout root, the close image, the confirm
 * text view, the fixed_btn_group container and the input_nickname text field. The inflate
 * overloads build the tree and hand the root to bind. bind can also wrap an existing tree, and it
 * returns only after all four children are found.
 */
package com.garmefen.draft.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmefen.draft.R;

public final class DialogModifyUsernameBinding implements ViewBinding {
    /**
     * Returned by getRoot; this is the view passed to bind, not a child found by ID.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView close;

    @NonNull
    public final TextView confirm;

    @NonNull
    public final LinearLayout fixedBtnGroup;

    @NonNull
    public final EditText inputNickname;

    private DialogModifyUsernameBinding(@NonNull LinearLayout rootView, @NonNull ImageView close,
                                        @NonNull TextView confirm, @NonNull LinearLayout fixedBtnGroup,
                                        @NonNull EditText inputNickname) {
        this.rootView = rootView;
        this.close = close;
        this.confirm = confirm;
        this.fixedBtnGroup = fixedBtnGroup;
        this.inputNickname = inputNickname;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogModifyUsernameBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent and no attaching, so the returned root is detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogModifyUsernameBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so inflate returns the new root, which bind needs; parent only
        // resolves layout params.
        View root = inflater.inflate(R.layout.dialog_modify_username, parent, false);
        if (attachToParent) {
            // Requires a non-null parent when attachToParent is true, since addView is called on
            // it.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogModifyUsernameBinding bind(@NonNull View rootView) {
        // Looks up each required child in turn; the first missing one is reported by its ID.
        int id;
        missingId: {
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

            id = R.id.input_nickname;
            // The view under input_nickname must be an EditText or a subclass; another type throws
            // ClassCastException on this assignment.
            EditText inputNickname = ViewBindings.findChildViewById(rootView, id);
            if (inputNickname == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or this cast throws ClassCastException after all
            // four children were found.
            return new DialogModifyUsernameBinding((LinearLayout) rootView, close, confirm,
                    fixedBtnGroup, inputNickname);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
