/*
 * Shows the user's two coin balances above a two-page pager and keeps them current. onCreateView
 * inflates the layout and runs initBinding, which styles the balance texts, links tab selection to
 * the pager, builds the ObtainDCoin and GoldCoinRecharge pages and fetches the balance once. Each
 * page reports a finished exchange, ad view or recharge through its listener. The fragment then
 * shows a toast and calls RefreshBalance, which requests the balance through DraftAPI and writes
 * the dcoin and goldCoin values into the two texts on the main thread.
 */
package com.garmefen.draft.fragment.Wallet;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.garmefen.draft.R;
import com.garmefen.draft.ex.Adapter.MainFragmentPagerAdapter;
import com.garmefen.draft.ex.Callback.NetAPIGeneralCallback;
import com.garmefen.draft.fragment.Wallet.BalanceViewPager.GoldCoinRecharge;
import com.garmefen.draft.fragment.Wallet.BalanceViewPager.ObtainDCoin;
import com.garmefen.draft.netApi.DraftAPI;
import com.garmefen.draft.util.MDFontsUtils;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class MineBalance extends Fragment {

    /**
     * Public and empty so the system can recreate the fragment; it takes no arguments.
     */
    public MineBalance() {
    }

    public static MineBalance newInstance() {
        return new MineBalance();
    }

    /**
     * Inflated view set in onCreateView; initBinding and RefreshBalance look up their views from
     * it, so it must be set before either runs.
     */
    private View root;
    private ViewPager2 viewPager2;
    /**
     * Both pages are created once per initBinding call; the same instances get the listeners below
     * and go into the pager's list.
     */
    private ObtainDCoin obtainDCoin;
    private GoldCoinRecharge goldCoinRecharge;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.fragment_mine_balance, container, false);
        initBinding();
        return root;
    }


    private void initBinding(){

        TextView balance_coin_d_text = root.findViewById(R.id.balance_coin_d_text);
        TextView balance_coin_gold_text = root.findViewById(R.id.balance_coin_gold_text);
        MDFontsUtils.setDINBold(balance_coin_d_text);
        MDFontsUtils.setDINBold(balance_coin_gold_text);



        TabLayout tabLayout = root.findViewById(R.id.tab_layout);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The tab position is used directly as the page index, so tab order must match the
                // order the pages are added below: 0 is ObtainDCoin, 1 is GoldCoinRecharge.
                // viewPager2 is assigned a few lines later, before any tab can be selected.
                viewPager2.setCurrentItem(tab.getPosition());
            }
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }
        });
        viewPager2 = root.findViewById(R.id.obtain_d_coin_view_pager);
        ArrayList<Fragment> list = new ArrayList<>();
        obtainDCoin = ObtainDCoin.newInstance();
        obtainDCoin.setOnListener(new ObtainDCoin.OnListener() {
            @Override
            public void onExchanged() {
                // requireContext throws IllegalStateException if this fragment is no longer
                // attached when a page reports.
                Toast.makeText(requireContext(), getString(R.string.exchange_success), Toast.LENGTH_SHORT).show();
                RefreshBalance();
            }
            @Override
            public void onWatchAD() {
                Toast.makeText(requireContext(), getString(R.string.watch_ad_success), Toast.LENGTH_SHORT).show();
                RefreshBalance();
            }
        });
        goldCoinRecharge = GoldCoinRecharge.newInstance();
        goldCoinRecharge.setOnListener(new GoldCoinRecharge.OnListener() {
            @Override
            public void onRecharge() {
                Toast.makeText(requireContext(), getString(R.string.rechareg_success), Toast.LENGTH_SHORT).show();
                RefreshBalance();
            }
        });
        list.add(obtainDCoin);
        list.add(goldCoinRecharge);
        // The child fragment manager and this fragment's lifecycle tie the pages to this fragment
        // rather than to the activity; list order fixes the page positions.
        MainFragmentPagerAdapter adapter = new MainFragmentPagerAdapter(getChildFragmentManager(), getLifecycle(), list);
        viewPager2.setAdapter(adapter);

        // First fetch; later fetches come from the page listeners.
        RefreshBalance();
    }

    /**
     * 获取balance
     */
    public void RefreshBalance(){
        // Looked up again on each call; the lambda below captures these two references.
        TextView balance_coin_d_text = root.findViewById(R.id.balance_coin_d_text);
        TextView balance_coin_gold_text = root.findViewById(R.id.balance_coin_gold_text);

        NetAPIGeneralCallback callback = new NetAPIGeneralCallback() {
            @Override
            public void onSuccess(JSONObject object) {
                // Drops the reply once the fragment is detached, since requireActivity would throw
                // then.
                if(!isAdded())return;

                // JSON is read on the main thread together with the view updates. A missing data
                // object or a missing or non-integer dcoin or goldCoin raises JSONException, which
                // is printed, and the texts keep earlier values; if dcoin parses but goldCoin
                // fails, only the first text changes.
                requireActivity().runOnUiThread(() -> {
                    JSONObject jsonObject;
                    try {
                        jsonObject = object.getJSONObject("data");
                        System.out.println(jsonObject);
                        balance_coin_d_text.setText(String.valueOf(jsonObject.getInt("dcoin")));
                        balance_coin_gold_text.setText(String.valueOf(jsonObject.getInt("goldCoin")));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                });
            }
            @Override
            public void onResultError(JSONObject object, int code) {

            }
            @Override
            public void onServerError(int code) {

            }
        };

        DraftAPI.getDCoin(callback.start());
    }

}
