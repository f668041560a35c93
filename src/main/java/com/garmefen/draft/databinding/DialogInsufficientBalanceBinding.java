/*
 * Binds the dialog_insufficient_balance layout to its LinearLayout root and nine children. These
 * are text views for the balance, body text, title, cancel and confirm, image views for close and
 * the title icon, and the fixed_btn_group and upgrade containers. The inflate overloads create the
 * tree and pass its root to bind, and bind can also be called on a tree built elsewhere. bind
 * checks every child before constructing, so a returned binding has all ten references set.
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

public final class DialogInsufficientBalanceBinding implements ViewBinding {
    /**
     * Exposed only through getRoot, typed as LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView bodyBalance;

    @NonNull
    public final TextView bodyContent;

    @NonNull
    public final TextView cancel;

    @NonNull
    public final ImageView close;

    @NonNull
    public final TextView confirm;

    @NonNull
    public final LinearLayout fixedBtnGroup;

    @NonNull
    public final TextView title;

    @NonNull
    public final ImageView titleIcon;

    @NonNull
    public final LinearLayout upgrade;

    /**
     * Private; bind is the only caller and passes arguments it has already checked for null.
     */
    private DialogInsufficientBalanceBinding(@NonNull LinearLayout rootView,
                                             @NonNull TextView bodyBalance, @NonNull TextView bodyContent, @NonNull TextView cancel,
                                             @NonNull ImageView close, @NonNull TextView confirm, @NonNull LinearLayout fixedBtnGroup,
                                             @NonNull TextView title, @NonNull ImageView titleIcon, @NonNull LinearLayout upgrade) {
        this.rootView = rootView;
        this.bodyBalance = bodyBalance;
        this.bodyContent = bodyContent;
        this.cancel = cancel;
        this.close = close;
        this.confirm = confirm;
        this.fixedBtnGroup = fixedBtnGroup;
        this.title = title;
        this.titleIcon = titleIcon;
        this.upgrade = upgrade;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogInsufficientBalanceBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached, with no parent to supply layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogInsufficientBalanceBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so inflate returns the inflated root for bind; attaching
        // happens in the next step, and only when asked.
        View root = inflater.inflate(R.layout.dialog_insufficient_balance, parent, false);
        if (attachToParent) {
            // attachToParent true with a null parent ends in a NullPointerException from this
            // call.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogInsufficientBalanceBinding bind(@NonNull View rootView) {
        // Looks up each required child in turn; the first missing one is reported by its ID.
        int id;
        missingId: {
            // Checks follow alphabetical ID order, so if both title and upgrade are missing, title
            // is the one reported and upgrade is never looked up.
            id = R.id.body_balance;
            TextView bodyBalance = ViewBindings.findChildViewById(rootView, id);
            if (bodyBalance == null) {
                break missingId;
            }

            id = R.id.body_content;
            TextView bodyContent = ViewBindings.findChildViewById(rootView, id);
            if (bodyContent == null) {
                break missingId;
            }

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

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.title_icon;
            ImageView titleIcon = ViewBindings.findChildViewById(rootView, id);
            if (titleIcon == null) {
                break missingId;
            }

            id = R.id.upgrade;
            LinearLayout upgrade = ViewBindings.findChildViewById(rootView, id);
            if (upgrade == null) {
                break missingId;
            }

            // A root that is not a LinearLayout throws ClassCastException here, not the
            // missing-view error below.
            return new DialogInsufficientBalanceBinding((LinearLayout) rootView, bodyBalance,
                    bodyContent, cancel, close, confirm, fixedBtnGroup, title, titleIcon, upgrade);
        }
        // getResourceName turns the int ID into its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
