package com.garmefen.draft.ex.OnClickListener;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.garmefen.draft.classes.Account;
import com.garmefen.draft.config.Global;
import com.garmefen.draft.ex.Callback.LoginCallback;
import com.garmefen.draft.fragment.dialog.LoginDialog;

/**
 * Puts a click behind login. If Global.account reports a logged-in user, the subclass's onLogin
 * runs at once. Otherwise a LoginDialog is shown through the activity's support fragment manager
 * and its result is routed back: a login goes to onLogin and a cancel goes to onCancel. The
 * Account the dialog delivers is dropped, since onLogin takes no arguments.
 */
public abstract class NeedLoginClickListener implements View.OnClickListener {
    private final FragmentActivity activity;

    public NeedLoginClickListener(FragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (Global.account.isLogin()) {
            this.onLogin();
        } else {
            // A fresh dialog instance is created for each click made while logged out.
            LoginDialog loginDialog = LoginDialog.newInstance();
            loginDialog.show(activity.getSupportFragmentManager(), null);
            loginDialog.setLoginCallback(new LoginCallback() {
                @Override
                public void onLogin(Account account) {
                    // A successful login runs the same action as a click made while already logged
                    // in, so the tap's action still happens after signing in.
                    NeedLoginClickListener.this.onLogin();
                }

                @Override
                public void onCancel() {
                    // Only this path reaches onCancel; a click while logged in never calls it.
                    NeedLoginClickListener.this.onCancel();
                }
            });
        }
    }

    protected abstract void onLogin();

    protected abstract void onCancel();
}
