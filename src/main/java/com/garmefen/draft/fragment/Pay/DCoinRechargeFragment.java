/*
 * Builds the D-coin recharge picker: one card per package from RechargeOption fills a grid, and
 * two rows choose the payment method. Each group is single-choice, tracked by remembering the
 * selected view and clearing its selected state when another is tapped. Every choice is reported
 * to the optional PayContentChangeListener, which also learns the payment purpose as soon as the
 * view is built; a hot package and the first payment row are preselected through the same click
 * handlers.
 */
package com.garmefen.draft.fragment.Pay;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.garmefen.draft.R;
import com.garmefen.draft.classes.pay.RechargeOption;
import com.garmefen.draft.classes.pay.RechargeOption.PackageOption;
import com.garmefen.draft.ex.Listener.PayContentChangeListener;
import com.garmefen.draft.fragment.dialog.Pay.RechargeDialog;
import com.garmefen.draft.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class DCoinRechargeFragment extends Fragment {

    private View root;

    /**
     * Filled when the fragment instance is constructed.
     */
    private final List<PackageOption> packageOptionList = RechargeOption.requireList();
    private final List<View> _viewList = new ArrayList<>();
    private PayContentChangeListener payContentChangeListener = null;
    /**
     * The currently selected package card, or null before any is chosen.
     */
    private View activePackageView;
    /**
     * The currently selected payment row.
     */
    private View payWay;

    public final RechargeDialog.PaymentPurpose paymentPurpose = RechargeDialog.PaymentPurpose.DCOIN;

    /**
     * Public and empty so the system can recreate the fragment; instances are made through
     * newInstance(), with the listener set by chaining calls (a recreated one has none).
     */
    public DCoinRechargeFragment() {
    }


    public static DCoinRechargeFragment newInstance() {
        return new DCoinRechargeFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Returns this so it can be chained after newInstance(); it must be set before onCreateView
     * for the purpose and the preselections to be reported.
     */
    public DCoinRechargeFragment setPriceChangeListener(PayContentChangeListener onPriceChangeListener) {
        this.payContentChangeListener = onPriceChangeListener;
        return this;
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        root = inflater.inflate(R.layout.fragment_d_coin_recharge, container, false);

        initBinding();

        return root;
    }

    private void initBinding() {
        if (payContentChangeListener !=null) {
            payContentChangeListener.onPurposeChange(paymentPurpose);
        }
        GridLayout grid = root.findViewById(R.id.grid_layout);

        View.OnClickListener onClickListener = v -> {
            // Each card's tag holds its PackageOption, set when the card is created.
            PackageOption option = (PackageOption) v.getTag();

            if (activePackageView !=null) {
                activePackageView.setSelected(false);
            }
            activePackageView = v;
            v.setSelected(true);

            if (payContentChangeListener !=null) {
                payContentChangeListener.onPriceChange(option.price);
            }
            if (payContentChangeListener !=null) {
                payContentChangeListener.onPackageChange(option);
            }

        };

        // Cards are added in list order, so the grid shows them in the order RechargeOption gives.
        for (int i = 0; i<packageOptionList.size() ;i++) {
            PackageOption option = packageOptionList.get(i);
            View v = CreateDefaultOption(requireContext(), option);
            v.setTag(option);
            v.setOnClickListener(onClickListener);
            _viewList.add(v);
            grid.addView(v);

            // Preselects a hot package by running the click handler; if several are hot, the last
            // one ends up selected, since each click clears the previous card.
            if (option.hot)
                v.callOnClick();
        }

        /* 选择支付方式 */
        LinearLayout field_pay_way_v = root.findViewById(R.id.v_pay_way);
        LinearLayout field_pay_way_ali = root.findViewById(R.id.ali_pay_way);  /* 支付宝 */

        View.OnClickListener pay_way_onClickListener = v -> {
            if (payWay!=null) {
                payWay.setSelected(false);
            }
            v.setSelected(true);
            payWay = v;

            if (payContentChangeListener !=null) {
                PayContentChangeListener.PayWay payWay = PayContentChangeListener.PayWay.V_PAY;
                // Any row other than v_pay_way counts as ALI_PAY; the local payWay here is
                // separate from the field set above.
                if (v.getId() != R.id.v_pay_way) {
                    payWay = PayContentChangeListener.PayWay.ALI_PAY;
                }
                payContentChangeListener.onWayChange(payWay);
            }
        };

        field_pay_way_v.setOnClickListener(pay_way_onClickListener);
        field_pay_way_ali.setOnClickListener(pay_way_onClickListener);
        // V_PAY is the default choice and is reported to the listener straight away.
        field_pay_way_v.callOnClick();
    }



    private View CreateDefaultOption(Context context, PackageOption option) {

        View v = View.inflate(context, R.layout.card_coin_recharge_item, null);

        (v.findViewById(R.id.is_better)).setVisibility(option.hot?View.VISIBLE:View.GONE);
        ((TextView)v.findViewById(R.id.gold_coin)).setText(String.valueOf(option.obtainGoldCoin));
        ((TextView)v.findViewById(R.id.d_coin)).setText(String.valueOf(option.obtainDCoin));
        ((TextView)v.findViewById(R.id.price)).setText("\uffe5"+option.price);

        // 创建一个新的GridLayout布局参数
        GridLayout.LayoutParams param =new GridLayout.LayoutParams(
                GridLayout.spec(GridLayout.UNDEFINED, GridLayout.FILL, 1f),
                GridLayout.spec(GridLayout.UNDEFINED, GridLayout.FILL, 1f));
        // Width 0 with weight 1 lets the cards share each row equally; height is fixed at 80dp.
        param.width = 0;
        param.height = DensityUtil.dip2px(context, 80);
        // 将布局参数应用到控件上
        v.setLayoutParams(param);

        v.setTag(option);

        return v;
    }


}
