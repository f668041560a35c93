/*
 * Binds the dialog_login layout, gathering its LinearLayout root and thirteen children. These are
 * two EditText inputs (input_account, input_code), seven text views (btn_login, btn_resend,
 * email_login, mobile_login, protocol_privacy, protocol_user, text_countdown), two image views
 * (agree_radio_btn, close) and two containers (code_container, means_agreed_container).
 * Construction runs through bind, which the inflate overloads call after creating the tree and
 * which also accepts an existing tree. Every child is looked up before the constructor runs, so a
 * returned binding never holds a null field.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmefen.draft.R;

public final class DialogLoginBinding implements ViewBinding {
    /**
     * Private; callers reach it through getRoot, which returns it as a LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView agreeRadioBtn;

    @NonNull
    public final TextView btnLogin;

    @NonNull
    public final TextView btnResend;

    @NonNull
    public final ImageView close;

    @NonNull
    public final ConstraintLayout codeContainer;

    @NonNull
    public final TextView emailLogin;

    @NonNull
    public final EditText inputAccount;

    @NonNull
    public final EditText inputCode;

    @NonNull
    public final LinearLayout meansAgreedContainer;

    @NonNull
    public final TextView mobileLogin;

    @NonNull
    public final TextView protocolPrivacy;

    @NonNull
    public final TextView protocolUser;

    @NonNull
    public final TextView textCountdown;

    /**
     * Takes all thirteen children in the same alphabetical order in which bind finds them; only
     * bind calls it, after each null check has passed.
     */
    private DialogLoginBinding(@NonNull LinearLayout rootView, @NonNull ImageView agreeRadioBtn,
                               @NonNull TextView btnLogin, @NonNull TextView btnResend, @NonNull ImageView close,
                               @NonNull ConstraintLayout codeContainer, @NonNull TextView emailLogin,
                               @NonNull EditText inputAccount, @NonNull EditText inputCode,
                               @NonNull LinearLayout meansAgreedContainer, @NonNull TextView mobileLogin,
                               @NonNull TextView protocolPrivacy, @NonNull TextView protocolUser,
                               @NonNull TextView textCountdown) {
        this.rootView = rootView;
        this.agreeRadioBtn = agreeRadioBtn;
        this.btnLogin = btnLogin;
        this.btnResend = btnResend;
        this.close = close;
        this.codeContainer = codeContainer;
        this.emailLogin = emailLogin;
        this.inputAccount = inputAccount;
        this.inputCode = inputCode;
        this.meansAgreedContainer = meansAgreedContainer;
        this.mobileLogin = mobileLogin;
        this.protocolPrivacy = protocolPrivacy;
        this.protocolUser = protocolUser;
        this.textCountdown = textCountdown;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogLoginBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attaching, so the returned root is detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogLoginBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, inflate returns the dialog root rather than parent, which is
        // what bind must receive.
        View root = inflater.inflate(R.layout.dialog_login, parent, false);
        if (attachToParent) {
            // A true attachToParent with a null parent makes this call throw NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogLoginBinding bind(@NonNull View rootView) {
        // Looks up each required child in turn; the first missing one is reported by its ID.
        int id;
        missingId: {
            // With thirteen lookups, only the first absent ID in this order is reported; if both
            // btn_resend and input_code are gone, the message names btn_resend.
            id = R.id.agree_radio_btn;
            ImageView agreeRadioBtn = ViewBindings.findChildViewById(rootView, id);
            if (agreeRadioBtn == null) {
                break missingId;
            }

            id = R.id.btn_login;
            TextView btnLogin = ViewBindings.findChildViewById(rootView, id);
            if (btnLogin == null) {
                break missingId;
            }

            id = R.id.btn_resend;
            TextView btnResend = ViewBindings.findChildViewById(rootView, id);
            if (btnResend == null) {
                break missingId;
            }

            id = R.id.close;
            ImageView close = ViewBindings.findChildViewById(rootView, id);
            if (close == null) {
                break missingId;
            }

            id = R.id.code_container;
            // findChildViewById returns whatever type the caller asks for, so a view under this ID
            // that is not a ConstraintLayout throws ClassCastException on this assignment instead
            // of reaching the missing-view message.
            ConstraintLayout codeContainer = ViewBindings.findChildViewById(rootView, id);
            if (codeContainer == null) {
                break missingId;
            }

            id = R.id.email_login;
            TextView emailLogin = ViewBindings.findChildViewById(rootView, id);
            if (emailLogin == null) {
                break missingId;
            }

            id = R.id.input_account;
            // The same type rule applies here: the view under input_account must be an EditText or
            // a subclass of it.
            EditText inputAccount = ViewBindings.findChildViewById(rootView, id);
            if (inputAccount == null) {
                break missingId;
            }

            id = R.id.input_code;
            EditText inputCode = ViewBindings.findChildViewById(rootView, id);
            if (inputCode == null) {
                break missingId;
            }

            id = R.id.means_agreed_container;
            LinearLayout meansAgreedContainer = ViewBindings.findChildViewById(rootView, id);
            if (meansAgreedContainer == null) {
                break missingId;
            }

            id = R.id.mobile_login;
            TextView mobileLogin = ViewBindings.findChildViewById(rootView, id);
            if (mobileLogin == null) {
                break missingId;
            }

            id = R.id.protocol_privacy;
            TextView protocolPrivacy = ViewBindings.findChildViewById(rootView, id);
            if (protocolPrivacy == null) {
                break missingId;
            }

            id = R.id.protocol_user;
            TextView protocolUser = ViewBindings.findChildViewById(rootView, id);
            if (protocolUser == null) {
                break missingId;
            }

            id = R.id.text_countdown;
            TextView textCountdown = ViewBindings.findChildViewById(rootView, id);
            if (textCountdown == null) {
                break missingId;
            }

            // The root itself must be a LinearLayout, or this cast throws ClassCastException after
            // every lookup has succeeded.
            return new DialogLoginBinding((LinearLayout) rootView, agreeRadioBtn, btnLogin, btnResend,
                    close, codeContainer, emailLogin, inputAccount, inputCode, meansAgreedContainer,
                    mobileLogin, protocolPrivacy, protocolUser, textCountdown);
        }
        // Converts the last id assigned, the one that failed, into its full resource name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
