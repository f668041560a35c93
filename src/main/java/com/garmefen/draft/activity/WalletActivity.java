/*
 * Adds the balance and transaction fragments once, each in its own container, and shows one
 * container at a time according to the selected tab. Back finishes the page with a slide-out
 * animation.
 */
package com.garmefen.draft.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.tabs.TabLayout;
import com.garmefen.draft.R;
import com.garmefen.draft.ex.OnClickListener.CustomClickListener;
import com.garmefen.draft.fragment.Wallet.MineBalance;
import com.garmefen.draft.fragment.Wallet.Transaction;
import com.garmefen.draft.module.LanguageModule;
import com.garmefen.draft.util.StatusBarUtil;

/**
 * The wallet: balances with the obtain/recharge pages (MineBalance) and the transaction records
 * (Transaction), each in its own container, one shown at a time by the tab bar.
 */
public class WalletActivity extends AppCompatActivity {

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(LanguageModule.requireEnvLanContext(base));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet);
        StatusBarUtil.setWhiteStatusBar(this);
        // A recreated activity gets its fragments back from the fragment manager.
        if (savedInstanceState == null) {
            // Both fragments are added in one transaction and stay alive; switching tabs only
            // hides their containers.
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.mine_balance, MineBalance.newInstance())
                    .add(R.id.trans, Transaction.newInstance())
                    .commit();
        }
        initBinding();
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.dialog_left_in_mask_anim, R.anim.dialog_right_out_anim);
    }

    private void initBinding() {
        View mine_balance = findViewById(R.id.mine_balance);
        View trans = findViewById(R.id.trans);
        TabLayout tab_layout = findViewById(R.id.tab_layout);
        // Tab 0 shows the balances, tab 1 the records.
        tab_layout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Position 0 shows only mine_balance and position 1 only trans; any other position
                // hides both.
                mine_balance.setVisibility(tab.getPosition() == 0 ? View.VISIBLE : View.GONE);
                trans.setVisibility(tab.getPosition() == 1 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // The back arrow calls finish, which applies the exit animation from the override above.
        ImageView back = findViewById(R.id.back);
        back.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick() {
                WalletActivity.this.finish();
            }

            @Override
            protected void onFastClick() {

            }
        });
    }
}
