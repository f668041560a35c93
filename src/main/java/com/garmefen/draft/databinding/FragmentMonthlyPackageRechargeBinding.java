/*
 * Binds the fragment_monthly_package_recharge layout, whose root is a LinearLayout, to 12 typed
 * child view fields. Each inflate overload creates the tree and passes it to bind. bind looks up
 * the ids in a fixed order and throws on the first missing one. The binding is immutable once
 * built, and it exists only when every view was found.
 */
package com.garmefen.draft.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmefen.draft.R;

/**
 * New instances come only from bind, because the constructor is private.
 */
public final class FragmentMonthlyPackageRechargeBinding implements ViewBinding {
  /**
   * Typed as LinearLayout so that getRoot can return the narrower type without a cast at the call
   * site.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout aliPayWay;

  @NonNull
  public final TextView count;

  @NonNull
  public final TextView description;

  @NonNull
  public final GridLayout gridLayout;

  @NonNull
  public final ImageView minus;

  @NonNull
  public final ImageView plus;

  @NonNull
  public final LinearLayout renewalGroup;

  @NonNull
  public final TextView upgradeCostN;

  @NonNull
  public final TextView upgradeCostNPerDay;

  @NonNull
  public final TextView upgradeDaysN;

  @NonNull
  public final LinearLayout upgradeGroup;

  @NonNull
  public final LinearLayout vPayWay;

  /**
   * Does no checking of its own. bind guarantees all twelve child arguments are non-null.
   */
  private FragmentMonthlyPackageRechargeBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout aliPayWay, @NonNull TextView count, @NonNull TextView description,
      @NonNull GridLayout gridLayout, @NonNull ImageView minus, @NonNull ImageView plus,
      @NonNull LinearLayout renewalGroup, @NonNull TextView upgradeCostN,
      @NonNull TextView upgradeCostNPerDay, @NonNull TextView upgradeDaysN,
      @NonNull LinearLayout upgradeGroup, @NonNull LinearLayout vPayWay) {
    this.rootView = rootView;
    this.aliPayWay = aliPayWay;
    this.count = count;
    this.description = description;
    this.gridLayout = gridLayout;
    this.minus = minus;
    this.plus = plus;
    this.renewalGroup = renewalGroup;
    this.upgradeCostN = upgradeCostN;
    this.upgradeCostNPerDay = upgradeCostNPerDay;
    this.upgradeDaysN = upgradeDaysN;
    this.upgradeGroup = upgradeGroup;
    this.vPayWay = vPayWay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMonthlyPackageRechargeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the caller decides where the returned root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMonthlyPackageRechargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout root, which bind needs.
    // Attaching, if asked for, is done separately below.
    View root = inflater.inflate(R.layout.fragment_monthly_package_recharge, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMonthlyPackageRechargeBinding bind(@NonNull View rootView) {
    // Assigned before each lookup, so after an early break it identifies the view that was
    // missing.
    int id;
    missingId: {
      id = R.id.ali_pay_way;
      // A null from findChildViewById means no view with this id sits under rootView. The break
      // skips all remaining lookups.
      LinearLayout aliPayWay = ViewBindings.findChildViewById(rootView, id);
      if (aliPayWay == null) {
        break missingId;
      }

      id = R.id.count;
      TextView count = ViewBindings.findChildViewById(rootView, id);
      if (count == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.grid_layout;
      GridLayout gridLayout = ViewBindings.findChildViewById(rootView, id);
      if (gridLayout == null) {
        break missingId;
      }

      id = R.id.minus;
      ImageView minus = ViewBindings.findChildViewById(rootView, id);
      if (minus == null) {
        break missingId;
      }

      id = R.id.plus;
      ImageView plus = ViewBindings.findChildViewById(rootView, id);
      if (plus == null) {
        break missingId;
      }

      id = R.id.renewal_group;
      LinearLayout renewalGroup = ViewBindings.findChildViewById(rootView, id);
      if (renewalGroup == null) {
        break missingId;
      }

      // For example, if every id up to renewal_group is found and upgrade_cost_n is not, the
      // exception names upgrade_cost_n, and upgrade_cost_n_per_day through v_pay_way are not
      // searched.
      id = R.id.upgrade_cost_n;
      TextView upgradeCostN = ViewBindings.findChildViewById(rootView, id);
      if (upgradeCostN == null) {
        break missingId;
      }

      id = R.id.upgrade_cost_n_per_day;
      TextView upgradeCostNPerDay = ViewBindings.findChildViewById(rootView, id);
      if (upgradeCostNPerDay == null) {
        break missingId;
      }

      id = R.id.upgrade_days_n;
      TextView upgradeDaysN = ViewBindings.findChildViewById(rootView, id);
      if (upgradeDaysN == null) {
        break missingId;
      }

      id = R.id.upgrade_group;
      LinearLayout upgradeGroup = ViewBindings.findChildViewById(rootView, id);
      if (upgradeGroup == null) {
        break missingId;
      }

      id = R.id.v_pay_way;
      LinearLayout vPayWay = ViewBindings.findChildViewById(rootView, id);
      if (vPayWay == null) {
        break missingId;
      }

      // Runs only if all 12 lookups succeeded. Casting rootView throws ClassCastException when the
      // given root is not a LinearLayout.
      return new FragmentMonthlyPackageRechargeBinding((LinearLayout) rootView, aliPayWay, count,
          description, gridLayout, minus, plus, renewalGroup, upgradeCostN, upgradeCostNPerDay,
          upgradeDaysN, upgradeGroup, vPayWay);
    }
    // The id is turned into its resource name only on this failure path, to build the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
