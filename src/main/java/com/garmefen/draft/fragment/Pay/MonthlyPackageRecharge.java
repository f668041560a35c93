/*
 * Lets the user pick a membership package and a pay way, and reports each choice to a
 * PayContentChangeListener. newInstance stores the current level and payment purpose in the
 * arguments, and onCreate reads them back. onCreateView then builds cards from MemberLevel values
 * into a grid and simulates clicks so that a package and the V_PAY way start selected. Open and
 * renewal prices are computed locally, while an upgrade price comes from DraftAPI.getUpgradeInfo
 * and is applied on the UI thread. The initial clicks fire while the view is being built, so the
 * listener must be set before that point to hear them.
 */
package com.garmefen.draft.fragment.Pay;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.garmefen.draft.R;
import com.garmefen.draft.classes.bean.MemberLevel;
import com.garmefen.draft.ex.Callback.NetAPIGeneralCallback;
import com.garmefen.draft.ex.Listener.PayContentChangeListener;
import com.garmefen.draft.fragment.dialog.Pay.RechargeDialog;
import com.garmefen.draft.netApi.DraftAPI;

import org.json.JSONException;
import org.json.JSONObject;

public class MonthlyPackageRecharge extends Fragment {
    private static final String TAG = "MonthlyPackageRecharge";

    /**
     * Public and empty so the system can recreate the fragment; newInstance puts the level and
     * purpose in the arguments, and onCreate reads them back. The price listener is not restored.
     */
    public MonthlyPackageRecharge() {
    }

    /**
     * Both values go in as Serializable under the same keys that onCreate reads, so the keys must
     * match in both places.
     */
    public static MonthlyPackageRecharge newInstance(MemberLevel currentMemberLevel,
                                                     RechargeDialog.PaymentPurpose paymentPurpose) {
        MonthlyPackageRecharge fragment = new MonthlyPackageRecharge();
        Bundle args = new Bundle();
        args.putSerializable("paymentPurpose", paymentPurpose);
        args.putSerializable("curMemberLevel", currentMemberLevel);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Null until setPriceChangeListener is called; every notification checks it, so callbacks are
     * simply dropped while it is unset.
     */
    private PayContentChangeListener payContentChangeListener = null;

    /**
     * Returns this so it can be chained after newInstance; it must be called before onCreateView
     * to receive the initial price, purpose and pay way.
     */
    public MonthlyPackageRecharge setPriceChangeListener(PayContentChangeListener payContentChangeListener) {
        this.payContentChangeListener = payContentChangeListener;
        return this;
    }

    public MemberLevel curMemberLevel;
    public RechargeDialog.PaymentPurpose paymentPurpose;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requireArguments throws if the fragment was built without arguments, so it has to be
        // created through newInstance.
        paymentPurpose = (RechargeDialog.PaymentPurpose) requireArguments().getSerializable("paymentPurpose");
        curMemberLevel = (MemberLevel) requireArguments().getSerializable("curMemberLevel");
    }

    private View root;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Inflated without attaching; the view is kept in root because the helper methods find
        // their views through it.
        root = layoutInflater.inflate(R.layout.fragment_monthly_package_recharge, viewGroup, false);
        initBinding();
        return root;
    }

    private void initBinding() {
        GridLayout gridLayout = root.findViewById(R.id.grid_layout);
        // Shared by every package card. It keeps a single card selected and reads the MemberLevel
        // stored as the card's tag. For opening it reports the monthly amount at once; for
        // upgrading it asks the server for the price. Any other purpose only changes the
        // selection.
        View.OnClickListener onPMethodClickListener = v -> {
            if (activePackageView != null) activePackageView.setSelected(false);
            v.setSelected(true);
            activePackageView = v;
            MemberLevel memberLevel = (MemberLevel) v.getTag();
            float amount = memberLevel.getAmount();
            switch (paymentPurpose) {
                case OPEN_MEMBER: {
                    if (payContentChangeListener != null) {
                        payContentChangeListener.onPriceChange(amount);
                    }
                    break;
                }
                case UPGRADE_MEMBER: {
                    updateUpgradePrice(memberLevel.getType());
                    break;
                }
                default: {

                }
            }
        };

        // Both fields come from the arguments set by newInstance; a null here throws before any view
        // is bound.
        Log.i(TAG, curMemberLevel.toString());
        Log.i(TAG, paymentPurpose.toString());
        // The purpose alone decides which cards are shown and which one starts selected.
        switch (paymentPurpose) {
            case OPEN_MEMBER: {
                for (MemberLevel memberLevel : MemberLevel.values()) {
                    // Entries with level -1 are never shown as a package.
                    if (memberLevel.getLevel() == -1) continue;
                    View pMethodView = createDefaultMethod(memberLevel);
                    pMethodView.setOnClickListener(onPMethodClickListener);
                    gridLayout.addView(pMethodView);
                    System.out.println(pMethodView);
                }
                // Selects the first card, which reports its price to the listener before the view
                // is returned; this assumes at least one card was added.
                gridLayout.getChildAt(0).callOnClick();
                break;
            }
            case UPGRADE_MEMBER: {
                // Becomes the level number of the first shown level, in values() order, that is
                // above the current one. For example, current level 1 with shown levels 0, 1, 2, 3
                // gives 2. A value of -1 means no level is higher.
                int minUpgradeAvailableLevel = -1;
                for (MemberLevel memberLevel : MemberLevel.values()) {
                    if (memberLevel.getLevel() == -1) continue;
                    if (minUpgradeAvailableLevel == -1)
                        if (curMemberLevel.getLevel() < memberLevel.getLevel())
                            minUpgradeAvailableLevel = memberLevel.getLevel();
                    View pMethodView = createDefaultMethod(memberLevel);
                    pMethodView.setOnClickListener(onPMethodClickListener);
                    gridLayout.addView(pMethodView);
                }
                // With no higher level, nothing is selected and initBinding returns here, so the
                // purpose callback and the pay way listeners below are never set up.
                if (minUpgradeAvailableLevel == -1) {
                    return;
                }
                // The level number is used directly as the child index, so this picks the matching
                // card only when shown levels are numbered from 0 in values() order.
                gridLayout.getChildAt(minUpgradeAvailableLevel).callOnClick();
                break;
            }
            case RENEWAL_MEMBER: {
                // Renewal shows only the current level, in the simple layout with no grid params
                // and no click listener. It is selected directly, and createDefaultMethod disables
                // it because its level equals the current one.
                View pMethodView = createDefaultMethod(curMemberLevel, true);
                gridLayout.addView(pMethodView);
                pMethodView.setSelected(true);
                initRenewal(curMemberLevel.getAmount());
                break;
            }
            default: {

            }
        }
        // Sent after the package cards are set up, so the listener first gets the opening or
        // renewal price.
        if (payContentChangeListener != null) {
            payContentChangeListener.onPurposeChange(paymentPurpose);
        }
        LinearLayout vPay = root.findViewById(R.id.v_pay_way);
        LinearLayout aliPay = root.findViewById(R.id.ali_pay_way);

        // Single-choice toggle between the two pay way rows. The row's id decides the PayWay that
        // is sent, and any id other than v_pay_way maps to ALI_PAY.
        View.OnClickListener onClickListener = v -> {
            if (payWay != null)
                payWay.setSelected(false);
            v.setSelected(true);
            payWay = v;
            if (payContentChangeListener != null)
                payContentChangeListener.onWayChange(v.getId() == R.id.v_pay_way ?
                        PayContentChangeListener.PayWay.V_PAY : PayContentChangeListener.PayWay.ALI_PAY);
        };
        vPay.setOnClickListener(onClickListener);
        aliPay.setOnClickListener(onClickListener);
        // V_PAY starts selected and is reported to the listener.
        vPay.callOnClick();
    }

    /**
     * Fetches the price for upgrading to targetType. Nothing is shown until a successful reply
     * arrives, and error replies are ignored, which leaves the last shown price in place.
     */
    private void updateUpgradePrice(final int targetType) {
        TextView upgrade_days_n = root.findViewById(R.id.upgrade_days_n);
        TextView upgrade_cost_n = root.findViewById(R.id.upgrade_cost_n);
        TextView upgrade_cost_n_per_day = root.findViewById(R.id.upgrade_cost_n_per_day);
        LinearLayout upgrade_group = root.findViewById(R.id.upgrade_group);
        NetAPIGeneralCallback netAPIGeneralCallback = new NetAPIGeneralCallback() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                try {
                    // Any missing or mistyped key throws a JSONException, which is only printed,
                    // so the views and price stay unchanged.
                    JSONObject data = jsonObject.getJSONObject("data");
                    double memberPrice = data.getDouble("memberPrice");
                    int dailyAmount = data.getInt("dailyAmount");

                    int canUpgradeDay = data.getInt("canUpgradeDay");
                    double upgradePrice = data.getDouble("upgradePrice");
                    double dailyUpgradePrice = data.getDouble("dailyUpgradePrice");

                    // The reply may come after the dialog has closed and this fragment detached.
                    Activity activity = getActivity();
                    if (activity == null)
                        return;
                    // Views are touched only on the UI thread. The isAdded check guards getString,
                    // which needs an attached fragment.
                    activity.runOnUiThread(() -> {
                        if (!isAdded())
                            return;
                        upgrade_days_n.setText(String.format(getString(R.string.upgrade_days_n), String.valueOf(canUpgradeDay)));
                        upgrade_cost_n.setText(String.format(getString(R.string.upgrade_cost_n), String.valueOf(upgradePrice)));
                        upgrade_cost_n_per_day.setText(String.format(getString(R.string.upgrade_cost_n_per_day), String.valueOf(dailyUpgradePrice)));
                        // Kept in the public upgradePrice field and also sent to the listener,
                        // narrowed to float.
                        MonthlyPackageRecharge.this.upgradePrice = upgradePrice;
                        if (payContentChangeListener != null) {
                            payContentChangeListener.onPriceChange((float) upgradePrice);
                        }
                        upgrade_group.setVisibility(View.VISIBLE);
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onResultError(JSONObject jsonObject, int code) {
            }

            @Override
            public void onServerError(int code) {
            }
        };
        DraftAPI.getUpgradeInfo(targetType, netAPIGeneralCallback.start());
    }

    /**
     * Wires the month counter. The price sent is amount times months; for example, 30.0 for 3
     * months gives 90.0.
     */
    private void initRenewal(float amount) {
        LinearLayout renewal_group = root.findViewById(R.id.renewal_group);
        ImageView minus = root.findViewById(R.id.minus);
        ImageView plus = root.findViewById(R.id.plus);
        TextView count = root.findViewById(R.id.count);
        View.OnClickListener onClickListener = v -> {
            // The count text, not the field, decides the starting value; an empty text counts as
            // 0.
            String countText = count.getText().toString();
            if (countText.equals("")) {
                renewalMonth = 0;
            } else
                renewalMonth = Integer.parseInt(countText);
            switch (v.getId()) {
                case R.id.minus: {
                    // Months never go below 0, so a price of 0 can be reported.
                    if (renewalMonth > 0) --renewalMonth;
                    break;
                }
                case R.id.plus: {
                    ++renewalMonth;
                    break;
                }
                default: {

                }
            }
            // Writes the new count back, so the next click starts from it.
            count.setText(String.valueOf(renewalMonth));
            if (payContentChangeListener != null) {
                payContentChangeListener.onPriceChange(amount * renewalMonth);
            }
        };
        plus.setOnClickListener(onClickListener);
        minus.setOnClickListener(onClickListener);
        renewal_group.setVisibility(View.VISIBLE);
        // Adds one month to whatever the count text starts with, so an empty text gives 1 month
        // and reports the one-month price.
        plus.callOnClick();
    }

    private View createDefaultMethod(MemberLevel memberLevel) {
        return createDefaultMethod(memberLevel, false);
    }

    /**
     * Builds one card from a MemberLevel. The grid variant gets weight-1 row and column specs with
     * width 0, so the cards share the grid width equally.
     */
    private View createDefaultMethod(MemberLevel memberLevel, boolean isSimpleLayout) {
        View pMethodView = View.inflate(requireContext(), R.layout.card_default_recharge_monthly_p_method, null);
        pMethodView.findViewById(R.id.main_content).setBackgroundResource(memberLevel.getBackgroundResource());
        ((TextView) pMethodView.findViewById(R.id.monthly_price)).setTextColor(
                ContextCompat.getColorStateList(requireContext(), memberLevel.getTextColor()));
        ((TextView) pMethodView.findViewById(R.id.monthly_price)).setText(
                String.format(getString(R.string.monthly_price), String.valueOf(memberLevel.getAmount())));
        ((TextView) pMethodView.findViewById(R.id.name)).setTextColor(
                ContextCompat.getColorStateList(requireContext(), memberLevel.getTextColor()));
        ((TextView) pMethodView.findViewById(R.id.name)).setText(
                memberLevel.getName(requireContext()));
        ((TextView) pMethodView.findViewById(R.id.desc)).setTextColor(
                ContextCompat.getColorStateList(requireContext(), memberLevel.getTextColor()));
        ((TextView) pMethodView.findViewById(R.id.desc)).setText(
                String.format(getString(R.string.member_daily_d_coin_desc), String.valueOf(memberLevel.getDailyDCoin())));
        ((TextView) pMethodView.findViewById(R.id.amount)).setText(
                String.valueOf(memberLevel.getTotalDCoin()));
        ((TextView) pMethodView.findViewById(R.id.conversion)).setText(
                String.format(getString(R.string.member_conversion_rmb), String.valueOf(memberLevel.getConversionDCoin())));
        if (!isSimpleLayout) {
            GridLayout.LayoutParams layoutParams = new GridLayout.LayoutParams(
                    GridLayout.spec(GridLayout.UNDEFINED, GridLayout.FILL, 1f),
                    GridLayout.spec(GridLayout.UNDEFINED, GridLayout.FILL, 1f));
            layoutParams.width = 0;
            pMethodView.setLayoutParams(layoutParams);
        }
        // The tag is how the click listener recovers the level.
        pMethodView.setTag(memberLevel);
        // Levels at or below the current one are disabled and dimmed. In the renewal case this
        // includes the only card shown.
        if (curMemberLevel.getLevel() >= memberLevel.getLevel()) {
            pMethodView.setEnabled(false);
            pMethodView.setAlpha(0.7f);
        }
        if (curMemberLevel.getLevel() < memberLevel.getLevel()) {

        }
        return pMethodView;
    }

    /**
     * Last upgrade price received; it stays 0.0 until an upgrade reply arrives.
     */
    public double upgradePrice = 0.0;
    /**
     * Starts at 1 but is reset from the count text on every counter click.
     */
    public int renewalMonth = 1;
    /**
     * The selected package card, kept so the next click can deselect it.
     */
    public View activePackageView;
    /**
     * Selected pay way row; null until the first pay way click.
     */
    private View payWay;
}
