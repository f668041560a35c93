/*
 * A fragment with no arguments, no state and no view setup of its own.
 */
package com.garmefen.draft.fragment.PersonalHomePage;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

public class BatchManagementFragment extends Fragment {


    public BatchManagementFragment() {
        // Required empty public constructor
    }

    /**
     * Takes no parameters, so nothing is put into the arguments.
     */
    public static BatchManagementFragment newInstance() {
        return new BatchManagementFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }
}
