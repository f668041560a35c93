/*
 * Binds the fragment_mine_balance layout, a LinearLayout root under which bind finds two balance
 * TextViews, a TabLayout, two TabItem views and a ViewPager2. inflate builds the tree and defers
 * to bind, which looks the views up in a fixed order and throws on the first missing id. Only
 * after that does it construct the binding, with all fields non-null.
 */
package com.garmefen.draft.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabItem;
import com.google.android.material.tabs.TabLayout;
import com.garmefen.draft.R;

public final class FragmentMineBalanceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView balanceCoinDText;

  @NonNull
  public final TextView balanceCoinGoldText;

  @NonNull
  public final TabItem myCreation;

  @NonNull
  public final ViewPager2 obtainDCoinViewPager;

  @NonNull
  public final TabItem releaseCreation;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * Only bind calls this, after every lookup has returned a non-null view.
   */
  private FragmentMineBalanceBinding(@NonNull LinearLayout rootView,
      @NonNull TextView balanceCoinDText, @NonNull TextView balanceCoinGoldText,
      @NonNull TabItem myCreation, @NonNull ViewPager2 obtainDCoinViewPager,
      @NonNull TabItem releaseCreation, @NonNull TabLayout tabLayout) {
    this.rootView = rootView;
    this.balanceCoinDText = balanceCoinDText;
    this.balanceCoinGoldText = balanceCoinGoldText;
    this.myCreation = myCreation;
    this.obtainDCoinViewPager = obtainDCoinViewPager;
    this.releaseCreation = releaseCreation;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMineBalanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineBalanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only guides layout params; root is attached manually so bind receives the inflated
    // root itself, and a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.fragment_mine_balance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMineBalanceBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.balance_coin_d_text;
      TextView balanceCoinDText = ViewBindings.findChildViewById(rootView, id);
      if (balanceCoinDText == null) {
        break missingId;
      }

      id = R.id.balance_coin_gold_text;
      TextView balanceCoinGoldText = ViewBindings.findChildViewById(rootView, id);
      if (balanceCoinGoldText == null) {
        break missingId;
      }

      id = R.id.my_creation;
      // my_creation and release_creation are typed TabItem; a view of another class under either
      // id throws ClassCastException on assignment instead of taking the missing-view path.
      TabItem myCreation = ViewBindings.findChildViewById(rootView, id);
      if (myCreation == null) {
        break missingId;
      }

      id = R.id.obtain_d_coin_view_pager;
      // The pager is bound as is; bind links neither the TabLayout nor the tab items to it, so
      // that wiring is left to the caller.
      ViewPager2 obtainDCoinViewPager = ViewBindings.findChildViewById(rootView, id);
      if (obtainDCoinViewPager == null) {
        break missingId;
      }

      id = R.id.release_creation;
      TabItem releaseCreation = ViewBindings.findChildViewById(rootView, id);
      if (releaseCreation == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // The LinearLayout cast comes last, after all six children are found.
      return new FragmentMineBalanceBinding((LinearLayout) rootView, balanceCoinDText,
          balanceCoinGoldText, myCreation, obtainDCoinViewPager, releaseCreation, tabLayout);
    }
    // If tab_layout alone is missing, every earlier lookup succeeded and id is R.id.tab_layout, so
    // the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
