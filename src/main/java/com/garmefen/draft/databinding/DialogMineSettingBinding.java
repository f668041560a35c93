/*
 * Binds the dialog_mine_setting layout to its LinearLayout root and ten children. These are seven
 * text views (account_setting, d_coin_balance, logout, platform_protocol, submit_feedback,
 * switch_theme, username), image views for avatar and close, and a plain divider view. inflate
 * creates the tree and passes it to bind, and bind also accepts a tree built elsewhere. bind
 * returns a binding only once every child has been found; otherwise it throws NullPointerException
 * naming the first absent ID.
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

public final class DialogMineSettingBinding implements ViewBinding {
    /**
     * Exposed through getRoot as a LinearLayout; it is the view bind received, not a child found
     * by ID.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView accountSetting;

    @NonNull
    public final ImageView avatar;

    @NonNull
    public final ImageView close;

    @NonNull
    public final TextView dCoinBalance;

    @NonNull
    public final TextView logout;

    @NonNull
    public final TextView platformProtocol;

    @NonNull
    public final View platformProtocolDivider;

    @NonNull
    public final TextView submitFeedback;

    @NonNull
    public final TextView switchTheme;

    @NonNull
    public final TextView username;

    /**
     * Private; reached only from bind, whose null checks guarantee that every field below is
     * non-null.
     */
    private DialogMineSettingBinding(@NonNull LinearLayout rootView,
                                     @NonNull TextView accountSetting, @NonNull ImageView avatar, @NonNull ImageView close,
                                     @NonNull TextView dCoinBalance, @NonNull TextView logout, @NonNull TextView platformProtocol,
                                     @NonNull View platformProtocolDivider, @NonNull TextView submitFeedback,
                                     @NonNull TextView switchTheme, @NonNull TextView username) {
        this.rootView = rootView;
        this.accountSetting = accountSetting;
        this.avatar = avatar;
        this.close = close;
        this.dCoinBalance = dCoinBalance;
        this.logout = logout;
        this.platformProtocol = platformProtocol;
        this.platformProtocolDivider = platformProtocolDivider;
        this.submitFeedback = submitFeedback;
        this.switchTheme = switchTheme;
        this.username = username;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogMineSettingBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and attaching off, returning a detached root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogMineSettingBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so inflate returns the root itself; the parent, when given, only
        // supplies layout params.
        View root = inflater.inflate(R.layout.dialog_mine_setting, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true, as addView is called on it.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogMineSettingBinding bind(@NonNull View rootView) {
        // Looks up each required child in turn; the first missing one is reported by its ID.
        int id;
        missingId: {
            // Lookups follow alphabetical ID order; with avatar and username both missing, only
            // avatar is reported.
            id = R.id.account_setting;
            TextView accountSetting = ViewBindings.findChildViewById(rootView, id);
            if (accountSetting == null) {
                break missingId;
            }

            id = R.id.avatar;
            ImageView avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            id = R.id.close;
            ImageView close = ViewBindings.findChildViewById(rootView, id);
            if (close == null) {
                break missingId;
            }

            id = R.id.d_coin_balance;
            // As with every lookup here, the found view is cast to the declared type, so a
            // non-TextView under d_coin_balance throws ClassCastException rather than the
            // missing-view error.
            TextView dCoinBalance = ViewBindings.findChildViewById(rootView, id);
            if (dCoinBalance == null) {
                break missingId;
            }

            id = R.id.logout;
            TextView logout = ViewBindings.findChildViewById(rootView, id);
            if (logout == null) {
                break missingId;
            }

            id = R.id.platform_protocol;
            TextView platformProtocol = ViewBindings.findChildViewById(rootView, id);
            if (platformProtocol == null) {
                break missingId;
            }

            id = R.id.platform_protocol_divider;
            // Declared as plain View, so any widget type under this ID is accepted; only its
            // absence fails.
            View platformProtocolDivider = ViewBindings.findChildViewById(rootView, id);
            if (platformProtocolDivider == null) {
                break missingId;
            }

            id = R.id.submit_feedback;
            TextView submitFeedback = ViewBindings.findChildViewById(rootView, id);
            if (submitFeedback == null) {
                break missingId;
            }

            id = R.id.switch_theme;
            TextView switchTheme = ViewBindings.findChildViewById(rootView, id);
            if (switchTheme == null) {
                break missingId;
            }

            id = R.id.username;
            TextView username = ViewBindings.findChildViewById(rootView, id);
            if (username == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a LinearLayout, after all ten children
            // were found.
            return new DialogMineSettingBinding((LinearLayout) rootView, accountSetting, avatar, close,
                    dCoinBalance, logout, platformProtocol, platformProtocolDivider, submitFeedback,
                    switchTheme, username);
        }
        // Turns the failing ID into a name such as "com.garmefen.draft:id/username" for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
