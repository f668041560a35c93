/*
 * Builds one card per package from RechargeOption.requireList into a grid and keeps at most one
 * card selected. Each card carries its PackageOption as its tag. select moves the selected state
 * to a card and reports it. Cards picked in the constructor are selected before any listener
 * exists, so setOnSelectedListener reports the current card at once.
 */
package com.garmefen.draft.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.TextView;

import com.garmefen.draft.R;
import com.garmefen.draft.classes.pay.RechargeOption;
import com.garmefen.draft.util.DensityUtil;

/**
 * Grid of the gold-coin recharge packages with single selection. The hot package starts selected
 * and is reported as soon as a listener is set.
 */
public class GoldCoinRechargeOption extends FrameLayout {
    public interface OnSelectedListener {
        void onSelected(View selected, RechargeOption.PackageOption option);
    }

    private OnSelectedListener onSelectedListener = null;
    /**
     * The selected card; it is null when no package is hot and none has been tapped.
     */
    private View activePackageView;

    public GoldCoinRechargeOption(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.fragment_gold_coin_recharge_option, this, true);
        GridLayout grid = findViewById(R.id.grid_layout);

        for (RechargeOption.PackageOption option : RechargeOption.requireList()) {
            View v = createOption(context, option);
            v.setOnClickListener(this::select);
            grid.addView(v);
            // With several hot packages the last one ends up selected, since each select replaces
            // the one before.
            if (option.hot)
                select(v);
        }
    }

    public void setOnSelectedListener(OnSelectedListener listener) {
        this.onSelectedListener = listener;
        if (activePackageView != null)
            listener.onSelected(activePackageView, (RechargeOption.PackageOption) activePackageView.getTag());
    }

    /**
     * Tapping the selected card again reports it again.
     */
    private void select(View v) {
        if (activePackageView != null)
            activePackageView.setSelected(false);
        activePackageView = v;
        v.setSelected(true);
        if (onSelectedListener != null)
            onSelectedListener.onSelected(v, (RechargeOption.PackageOption) v.getTag());
    }

    /**
     * One card_coin_recharge_item per package, sized like the D-coin recharge grid's cards.
     */
    private View createOption(Context context, RechargeOption.PackageOption option) {
        View v = View.inflate(context, R.layout.card_coin_recharge_item, null);
        v.findViewById(R.id.is_better).setVisibility(option.hot ? View.VISIBLE : View.GONE);
        ((TextView) v.findViewById(R.id.gold_coin)).setText(String.valueOf(option.obtainGoldCoin));
        ((TextView) v.findViewById(R.id.d_coin)).setText(String.valueOf(option.obtainDCoin));
        ((TextView) v.findViewById(R.id.price)).setText("\uffe5" + option.price);

        // Weight 1 on both specs with a width of 0 makes the columns share the grid's width
        // equally; the height is a fixed 80dp.
        GridLayout.LayoutParams param = new GridLayout.LayoutParams(
                GridLayout.spec(GridLayout.UNDEFINED, GridLayout.FILL, 1f),
                GridLayout.spec(GridLayout.UNDEFINED, GridLayout.FILL, 1f));
        param.width = 0;
        param.height = DensityUtil.dip2px(context, 80);
        v.setLayoutParams(param);
        // select reads the package back from this tag.
        v.setTag(option);
        return v;
    }
}
