/*
 * Hosts either the signed-out page or the personal home page in its main_fragment container,
 * choosing again on every resume from Global.account's login state. The NotLogin page calls
 * loginSuc() after a login so the home page appears without waiting for the next resume.
 */
package com.garmefen.draft.fragment.NavBar;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.garmefen.draft.R;
import com.garmefen.draft.config.Global;
import com.garmefen.draft.fragment.Mine.NotLogin;
import com.garmefen.draft.fragment.PersonalHomePage.MineHomePage;

/**
 * Fragment< Mine > Page
 * ---
 * Mine Page: describes mine page view
 */
public class Mine extends Fragment {

    private View root;

    private MineHomePage mineHomePage;
    /**
     * Built once in the constructor with this Mine as its owner, so the same page instance is
     * reused on each resume.
     */
    private final NotLogin notLogin;

    public Mine() {
        mineHomePage = null;
        notLogin = NotLogin.newInstance(this);
    }


    public static Mine newInstance() {
        return new Mine();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        root = inflater.inflate(R.layout.fragment_mine, container, false);
        initBinding();
        return root;
    }

    @Override
    public void onResume() {

        // Show the home page when logged in, otherwise the login page
        if (Global.account.isLogin()) {
            replaceFragment(requireMineHomePage());
        } else {
            replaceFragment(notLogin);
        }

        super.onResume();
    }

    /**
     * Creates the home page on first use and reuses it afterwards.
     */
    private MineHomePage requireMineHomePage() {
        if (mineHomePage == null) {
            mineHomePage = new MineHomePage();
        }
        return mineHomePage;
    }

    private void replaceFragment(Fragment fragment) {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        // replace removes whatever page the child manager held in main_fragment before adding the
        // new one.
        transaction.replace(R.id.main_fragment, fragment);
        transaction.commit();
    }

    /**
     * Entry point for NotLogin after a successful login.
     */
    public void loginSuc() {
        replaceFragment(requireMineHomePage());
    }

    private void initBinding() {

    }
}
