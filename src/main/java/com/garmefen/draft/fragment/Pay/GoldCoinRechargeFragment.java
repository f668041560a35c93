package com.garmefen.draft.fragment.Pay;

import androidx.fragment.app.Fragment;

/**
 * Gold-coin tab of RechargeDialog. Nothing opens that tab, so the page has no content of its own.
 */
public class GoldCoinRechargeFragment extends Fragment {

    /**
     * Takes no arguments and creates no view, so the page stays blank.
     */
    public static GoldCoinRechargeFragment newInstance() {
        return new GoldCoinRechargeFragment();
    }
}
