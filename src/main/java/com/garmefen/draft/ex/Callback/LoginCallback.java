/*
 * Abstract result of a login attempt: the logged-in Account, or cancellation.
 */
package com.garmefen.draft.ex.Callback;

import com.garmefen.draft.classes.Account;

public abstract class LoginCallback {
    public abstract void onLogin(Account account);
    public abstract void onCancel();
}
