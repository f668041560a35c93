/*
 * Binds the fragment_gold_coin_recharge_option layout, whose root view is a GridLayout. The
 * inflate overloads build the tree and pass it to bind, which null-checks and casts the root;
 * getRoot and gridLayout then return that same object.
 */
package com.garmefen.draft.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garmefen.draft.R;

public final class FragmentGoldCoinRechargeOptionBinding implements ViewBinding {
  @NonNull
  private final GridLayout rootView;

  @NonNull
  public final GridLayout gridLayout;

  private FragmentGoldCoinRechargeOptionBinding(@NonNull GridLayout rootView,
      @NonNull GridLayout gridLayout) {
    this.rootView = rootView;
    this.gridLayout = gridLayout;
  }

  @Override
  @NonNull
  public GridLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGoldCoinRechargeOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGoldCoinRechargeOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching is done by hand so the root, not parent,
    // goes to bind. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_gold_coin_recharge_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGoldCoinRechargeOptionBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup happens: the root is the grid, and a root that is not a GridLayout throws
    // ClassCastException.
    GridLayout gridLayout = (GridLayout) rootView;

    return new FragmentGoldCoinRechargeOptionBinding((GridLayout) rootView, gridLayout);
  }
}
