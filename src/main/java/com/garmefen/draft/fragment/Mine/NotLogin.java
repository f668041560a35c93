/*
 * Shows the signed-out page inside Mine and, when its login button is tapped, opens a LoginDialog
 * over the activity. A successful login goes back to the owning Mine through loginSuc(), which
 * swaps this page for the home page; a cancel changes nothing.
 */
package com.garmefen.draft.fragment.Mine;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.garmefen.draft.R;
import com.garmefen.draft.activity.MainActivity;
import com.garmefen.draft.classes.Account;
import com.garmefen.draft.ex.Callback.LoginCallback;
import com.garmefen.draft.fragment.NavBar.Mine;
import com.garmefen.draft.fragment.dialog.LoginDialog;

/*  res
*   -> layout
*       -> fragment_not_login.xml
* */

/**
 * NotLogin Page
 */
public class NotLogin extends Fragment {

    private View root;

    /**
     * Keeps the owning Mine so a successful login can reach it; Mine builds its NotLogin this way
     * in its own constructor.
     */
    public NotLogin(Mine mine) {
        this.mine = mine;
    }

    /** For the fragment manager's re-creation; Mine replaces the re-created page on resume. */
    public NotLogin() {
    }


    public static NotLogin newInstance(Mine mine) {
        return new NotLogin(mine);
    }

    /**
     * Null when the no-argument constructor was used, so the login callback below relies on the
     * Mine-taking constructor.
     */
    public Mine mine;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        root = inflater.inflate(R.layout.fragment_not_login, container, false);
        initBinding();
        return root;
    }



    private void initBinding() {

        // Each tap shows a fresh dialog through the activity's fragment manager; the cast requires
        // the host to be a MainActivity.
        root.findViewById(R.id.login_now).setOnClickListener(v -> {
            MainActivity mainActivity = (MainActivity) requireActivity();
            LoginDialog login = LoginDialog.newInstance();
            login.show(mainActivity.getSupportFragmentManager(), null);
            login.setLoginCallback(new LoginCallback() {
                @Override
                public void onLogin(Account account) {
                    // LoginDialog reports the login on the UI thread; Mine changes fragments
                    // there.
                    requireActivity().runOnUiThread(() -> {
                        mine.loginSuc();
                    });
                }

                // Cancelling leaves this page in place.
                @Override
                public void onCancel() {

                }
            });
        });


    }

}
