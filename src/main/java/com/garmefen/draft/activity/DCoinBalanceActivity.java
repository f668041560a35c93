/*
 * Shows the user's coin balance, membership status, daily free-coin allowance and two record lists
 * (recharges and orders) that share one RecyclerView and are switched by a tab. onCreate wires the
 * views once, then calls initDCoin and initRecords. initDCoin starts three separate network
 * requests, and each reply fills in its own header views on the UI thread. initRecords builds new
 * record loaders and hands their render lists to the adapters. The same initDCoin and initRecords
 * pair runs again after a recharge completes, after returning to the balance view, or when the
 * free-coin screen reports an ad result. Scrolling near the bottom asks the selected tab's loader
 * for more records.
 */
package com.garmefen.draft.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.garmefen.draft.R;
import com.garmefen.draft.classes.bean.MemberLevel;
import com.garmefen.draft.classes.pay.OrderRecords;
import com.garmefen.draft.classes.pay.RechargeRecords;
import com.garmefen.draft.ex.Adapter.BalanceOrderRecordsAdapter;
import com.garmefen.draft.ex.Adapter.BalanceRecordsAdapter;
import com.garmefen.draft.ex.Callback.NetAPIGeneralCallback;
import com.garmefen.draft.ex.Listener.RechargeStateListener;
import com.garmefen.draft.ex.OnClickListener.CustomClickListener;
import com.garmefen.draft.fragment.dialog.DCoinDescriptionDialog;
import com.garmefen.draft.fragment.dialog.Pay.RechargeDialog;
import com.garmefen.draft.module.LanguageModule;
import com.garmefen.draft.netApi.DraftAPI;
import com.garmefen.draft.util.StatusBarUtil;
import com.garmefen.draft.util.ViewUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class DCoinBalanceActivity extends AppCompatActivity {
    public static String TAG = DCoinBalanceActivity.class.getSimpleName();
    /**
     * Replaced on every initRecords call; the scroll listener reads this field when it fires, so
     * it always loads through the newest loader.
     */
    private RechargeRecords rechargeRecords;
    private OrderRecords orderRecords;
    private BalanceRecordsAdapter rechargeRecordsAdapter;
    private BalanceOrderRecordsAdapter orderRecordsAdapter;

    /**
     * Passed to every RechargeDialog opened from this screen; the refreshing callbacks wrap their
     * work in runOnUiThread so the view updates run on the main thread whichever thread calls
     * them.
     */
    private final RechargeStateListener rechargeStateListener = new RechargeStateListener() {

        @Override
        public void onPayOrderBeforeCancel() {

        }

        @Override
        public void onPayOrderAfterCancel() {

        }

        @Override
        public void onComplete() {
            runOnUiThread(() -> {
                initDCoin();
                initRecords();
            });
        }

        @Override
        public void onBackBalance() {
            runOnUiThread(() -> {
                initDCoin();
                initRecords();
            });
        }

        @Override
        public void onRedo() {
            // callOnClick runs the listener on the recharge view, which is only attached once a
            // member-state reply has arrived; before that there is no listener from this code to
            // run.
            runOnUiThread(() -> findViewById(R.id.recharge).callOnClick());

        }
    };
    /**
     * Set from the member-state reply and stays null until the first one arrives; the click
     * handlers read it at click time and pass it to RechargeDialog.
     */
    private MemberLevel memberLevel;
    /**
     * Registered in a field initializer so the launcher exists before the activity is created, as
     * registerForActivityResult requires; a result with no data intent, or without a true "ad"
     * extra, causes no refresh.
     */
    private ActivityResultLauncher<Intent> activityResultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                Intent data = result.getData();
                if (data != null && data.getBooleanExtra("ad", false)) {
                    initDCoin();
                    initRecords();
                }
            });

    @Override
    public void attachBaseContext(Context context) {
        // Wraps the base context through LanguageModule so resources of this activity resolve in
        // the language it selects.
        super.attachBaseContext(LanguageModule.requireEnvLanContext(context));
    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish so the exit animation replaces the default one for this close.
        overridePendingTransition(R.anim.dialog_left_in_mask_anim, R.anim.dialog_right_out_anim);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_d_coin_balance);
        StatusBarUtil.setWhiteStatusBar(this);
        // Must run before initRecords, because it creates the adapters that initRecords calls
        // setList on.
        initBinding();
        initDCoin();
        initRecords();
    }

    private void initBinding() {

        TabLayout tab_layout = findViewById(R.id.tab_layout);

        ImageView back = findViewById(R.id.back);
        // Only onSingleClick acts; onFastClick is left empty here and in the other
        // CustomClickListener handlers.
        back.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick() {
                DCoinBalanceActivity.this.finish();
            }

            @Override
            protected void onFastClick() {

            }
        });

        TextView d_coin_protocol = findViewById(R.id.d_coin_protocol);
        d_coin_protocol.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick() {
                DCoinDescriptionDialog.newInstance().show(getSupportFragmentManager(), null);
            }

            @Override
            protected void onFastClick() {

            }
        });

        RecyclerView recyclerView = findViewById(R.id.content_container);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);

        rechargeRecordsAdapter = new BalanceRecordsAdapter(this);
        orderRecordsAdapter = new BalanceOrderRecordsAdapter(this);

        recyclerView.setLayoutManager(manager);
        // The recharge adapter goes in first to match tab position 0, which the scroll and tab
        // listeners treat as the recharge list.
        recyclerView.setAdapter(rechargeRecordsAdapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Checked on scroll-state changes, not on every scrolled delta; when ViewUtil
                // reports the bottom, only the loader for the tab currently shown loads its next
                // batch.
                if (ViewUtil.isSlideToBottom(recyclerView, 200)) {
                    if (tab_layout.getSelectedTabPosition() == 0) {
                        rechargeRecords.load();
                    } else {
                        orderRecords.load();
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        tab_layout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Both lists share this RecyclerView, so switching tabs swaps the adapter; a
                // position other than 0 or 1 leaves the current adapter in place.
                switch (tab.getPosition()) {
                    case 0:
                        recyclerView.setAdapter(rechargeRecordsAdapter);
                        break;
                    case 1:
                        recyclerView.setAdapter(orderRecordsAdapter);
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        TextView free_d_coin = findViewById(R.id.free_d_coin);
        free_d_coin.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick() {
                Intent intent = new Intent(DCoinBalanceActivity.this, FreeDCoinActivity.class);
                // Started through the launcher so the result comes back to the callback registered
                // in the field above.
                activityResultLauncher.launch(intent);
                overridePendingTransition(R.anim.dialog_right_in_anim, R.anim.dialog_left_out_anim);
            }

            @Override
            protected void onFastClick() {

            }
        });
    }

    private void initDCoin() {
        // A one-element array so the anonymous classes can write the flag; the member-state reply
        // sets index 0 and the member_des handlers read it at click time, so they see the latest
        // reply.
        final boolean[] memberFlag = {false};
        final TextView balance_count = findViewById(R.id.balance_count);
        final TextView daily_balance = findViewById(R.id.daily_balance);
        DraftAPI.getDCoin(new NetAPIGeneralCallback() {
            @Override
            public void onSuccess(JSONObject payload) {
                runOnUiThread(() -> {
                    // If the payload lacks data or amount, the JSONException is printed and amount
                    // stays 0, so "0" is shown.
                    int amount = 0;
                    try {
                        amount = payload.getJSONObject("data").getInt("amount");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    balance_count.setText(String.valueOf(amount));
                    balance_count.setVisibility(View.VISIBLE);
                });
            }

            @Override
            public void onResultError(JSONObject payload, int code) {

            }

            @Override
            public void onServerError(int code) {
            }
        }.start());

        LinearLayout member = findViewById(R.id.member);
        final TextView description = findViewById(R.id.description);
        final TextView member_des = findViewById(R.id.member_des);
        final LinearLayout recharge = findViewById(R.id.recharge);

        DraftAPI.getMemberState(new NetAPIGeneralCallback() {
            @Override
            public void onSuccess(JSONObject payload) {
                runOnUiThread(() -> {
                    // Defaults used when the reply omits a key: type -1 goes to findMemberByType,
                    // expireTime stays empty and expireFlag stays false.
                    boolean expireFlag = false;
                    int type = -1;
                    String expireTime = "";
                    try {
                        JSONObject data = payload.getJSONObject("data");
                        // memberFlag is read before the optional keys; if it is missing, the
                        // exception skips the rest and all of them keep their defaults.
                        memberFlag[0] = data.getBoolean("memberFlag");

                        if (data.has("type")) {
                            type = data.getInt("type");
                        }
                        if (data.has("expireTime")) {
                            expireTime = data.getString("expireTime");
                        }
                        if (data.has("expireFlag")) {
                            expireFlag = data.getBoolean("expireFlag");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    member.setVisibility(View.VISIBLE);
                    memberLevel = MemberLevel.findMemberByType(type);

                    // Three cases: an active member sees the level name, a line break and the
                    // expiry time with a renewal button; a lapsed member (expireFlag true) sees
                    // the expired text with renewal; anyone else sees the monthly-package offer
                    // with purchase.
                    if (memberFlag[0]) {
                        String memberName = memberLevel.getName(DCoinBalanceActivity.this) + "\n";
                        description.setText(String.format(getString(R.string.t_expiration_time_n), memberName, expireTime));
                        member_des.setText(getString(R.string.renewal));
                    } else {
                        if (expireFlag) {
                            String memberName = memberLevel.getName(DCoinBalanceActivity.this);
                            description.setText(String.format(getString(R.string.t_expired), memberName));
                            member_des.setText(getString(R.string.renewal));
                        } else {
                            description.setText(getString(R.string.great_deal_on_a_monthly_package));
                            member_des.setText(getString(R.string.purchase));
                        }
                    }

                    // Attached only inside the reply, so the recharge entry does nothing before
                    // membership is known; memberLevel is read from the field when tapped.
                    recharge.setOnClickListener(new CustomClickListener() {
                        @Override
                        protected void onSingleClick() {
                            RechargeDialog.newInstance(memberLevel, RechargeDialog.PaymentPurpose.DCOIN)
                                    .setListener(rechargeStateListener)
                                    .show(getSupportFragmentManager(), null);
                        }

                        @Override
                        protected void onFastClick() {

                        }
                    });

                    // Replaces or is replaced by the listener set at the end of initDCoin,
                    // whichever is attached last; both choose renewal for an active member and
                    // opening otherwise.
                    member_des.setOnClickListener(new CustomClickListener() {
                        @Override
                        protected void onSingleClick() {
                            RechargeDialog.PaymentPurpose purpose = memberFlag[0] ? RechargeDialog.PaymentPurpose.RENEWAL_MEMBER : RechargeDialog.PaymentPurpose.OPEN_MEMBER;
                            RechargeDialog.newInstance(memberLevel, purpose)
                                    .setListener(rechargeStateListener)
                                    .show(getSupportFragmentManager(), null);
                        }

                        @Override
                        protected void onFastClick() {

                        }
                    });

                    // Shown only after a member-state reply, together with its click listener.
                    recharge.setVisibility(View.VISIBLE);
                });
            }

            @Override
            public void onResultError(JSONObject payload, int code) {

            }

            @Override
            public void onServerError(int code) {

            }
        }.start());
        DraftAPI.getDailyBalance(new NetAPIGeneralCallback() {
            @Override
            public void onSuccess(JSONObject payload) {
                runOnUiThread(() -> {
                    int platformBalance = 0;
                    int platformTotal = 0;
                    int memberBalance = 0;
                    int memberTotal = 0;
                    // A local flag that shadows the shared array; whether the member line is
                    // appended depends only on this daily-balance reply.
                    boolean memberFlag = false;
                    try {
                        JSONObject data = payload.getJSONObject("data");
                        // These three keys are required and read in order; if one is missing, the
                        // exception leaves the values after it at their defaults (for example,
                        // with platformTotal missing, platformBalance keeps its value, the total
                        // shows 0 and memberFlag stays false).
                        platformBalance = data.getInt("platformBalance");
                        platformTotal = data.getInt("platformTotal");
                        memberFlag = data.getBoolean("memberFlag");
                        if (data.has("memberBalance")) {
                            memberBalance = data.getInt("memberBalance");
                        }
                        if (data.has("memberTotal")) {
                            memberTotal = data.getInt("memberTotal");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // For platformBalance 3 and platformTotal 5 the template is filled with "3"
                    // and "5"; members also get the member template filled with memberBalance and
                    // memberTotal appended.
                    String dailyBalance = String.format(getString(R.string.today_free_coin), String.valueOf(platformBalance), String.valueOf(platformTotal));
                    if (memberFlag) {
                        dailyBalance += String.format(getString(R.string.member_balance_coin), String.valueOf(memberBalance), String.valueOf(memberTotal));
                    }
                    daily_balance.setText(dailyBalance);
                    daily_balance.setVisibility(View.VISIBLE);
                });
            }

            @Override
            public void onResultError(JSONObject payload, int code) {

            }

            @Override
            public void onServerError(int code) {

            }
        }.start());
        // Attached right away so member_des responds before the member-state reply; a tap at that
        // point passes whatever memberLevel holds, null on the first load.
        member_des.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick() {
                RechargeDialog.PaymentPurpose purpose = memberFlag[0] ? RechargeDialog.PaymentPurpose.RENEWAL_MEMBER : RechargeDialog.PaymentPurpose.OPEN_MEMBER;
                RechargeDialog.newInstance(memberLevel, purpose)
                        .setListener(rechargeStateListener)
                        .show(getSupportFragmentManager(), null);
            }

            @Override
            protected void onFastClick() {

            }
        });
    }

    /**
     * Runs on create and after each refresh, building new loaders each time so the record lists
     * start over.
     */
    private void initRecords() {
        TabLayout tab_layout = findViewById(R.id.tab_layout);
        this.rechargeRecords = new RechargeRecords(this) {
            @Override
            public void onLoadOne() {
                // Only the adapter on screen is notified; the other is redrawn when its tab is
                // selected and setAdapter rebinds it.
                if (tab_layout.getSelectedTabPosition() == 0)
                    rechargeRecordsAdapter.notifyDataSetChanged();
            }

            @Override
            public void onComplete() {

            }
        };
        this.orderRecords = new OrderRecords(this) {
            @Override
            public void onLoadOne() {
                if (tab_layout.getSelectedTabPosition() == 1)
                    orderRecordsAdapter.notifyDataSetChanged();
            }

            @Override
            public void onComplete() {

            }
        };
        // Both lists begin loading at once, whichever tab is shown.
        rechargeRecords.load();
        orderRecords.load();

        // Each adapter gets the new loader's render list in place of any list from an earlier
        // call.
        rechargeRecordsAdapter.setList(rechargeRecords.getRenderList());
        orderRecordsAdapter.setList(orderRecords.getRenderList());
    }
}
