/*
 * Binds the fragment_obtain_d_coin layout, rooted in a ScrollView, to eight typed child views, two
 * of them IconTitleOption. inflate builds the tree and calls bind. bind looks up each id in turn
 * and throws with the name of the first one it cannot find, so any returned binding has every
 * field set.
 */
package com.garmefen.draft.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmefen.draft.R;
import com.garmefen.draft.widget.IconTitleOption;

/**
 * Built only by bind. The fields are final, so the references stay fixed for the binding's
 * lifetime.
 */
public final class FragmentObtainDCoinBinding implements ViewBinding {
  /**
   * A private field with a ScrollView type lets getRoot return the scrolling root directly.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView dCoinExchange;

  @NonNull
  public final IconTitleOption dailyBalance;

  @NonNull
  public final TextView exchangeBtn;

  @NonNull
  public final EditText goldCoinInput;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final IconTitleOption watchAd;

  /**
   * Just assigns. All nulls were already ruled out in bind.
   */
  private FragmentObtainDCoinBinding(@NonNull ScrollView rootView, @NonNull LinearLayout container,
      @NonNull TextView dCoinExchange, @NonNull IconTitleOption dailyBalance,
      @NonNull TextView exchangeBtn, @NonNull EditText goldCoinInput, @NonNull TextView subtitle,
      @NonNull TextView title, @NonNull IconTitleOption watchAd) {
    this.rootView = rootView;
    this.container = container;
    this.dCoinExchange = dCoinExchange;
    this.dailyBalance = dailyBalance;
    this.exchangeBtn = exchangeBtn;
    this.goldCoinInput = goldCoinInput;
    this.subtitle = subtitle;
    this.title = title;
    this.watchAd = watchAd;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentObtainDCoinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentObtainDCoinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the layout's own ScrollView is returned for binding. The
    // explicit addView below does any attaching.
    View root = inflater.inflate(R.layout.fragment_obtain_d_coin, parent, false);
    if (attachToParent) {
      // Callers asking to attach must also pass a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentObtainDCoinBinding bind(@NonNull View rootView) {
    // Holds the id currently being searched. After a break, it tells the error path which view was
    // missing.
    int id;
    missingId: {
      id = R.id.container;
      // findChildViewById looks among the views under rootView. A miss exits the block immediately
      // and skips the remaining lookups.
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.d_coin_exchange;
      TextView dCoinExchange = ViewBindings.findChildViewById(rootView, id);
      if (dCoinExchange == null) {
        break missingId;
      }

      id = R.id.daily_balance;
      // The found view is used as an IconTitleOption without a cast here. findChildViewById is
      // generic over the result type.
      IconTitleOption dailyBalance = ViewBindings.findChildViewById(rootView, id);
      if (dailyBalance == null) {
        break missingId;
      }

      id = R.id.exchange_btn;
      TextView exchangeBtn = ViewBindings.findChildViewById(rootView, id);
      if (exchangeBtn == null) {
        break missingId;
      }

      // For example, if container through exchange_btn are found but gold_coin_input is not, the
      // thrown message names gold_coin_input, and subtitle, title and watch_ad are never searched.
      id = R.id.gold_coin_input;
      EditText goldCoinInput = ViewBindings.findChildViewById(rootView, id);
      if (goldCoinInput == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.watch_ad;
      IconTitleOption watchAd = ViewBindings.findChildViewById(rootView, id);
      if (watchAd == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed. The cast throws ClassCastException if the
      // root passed in is not a ScrollView.
      return new FragmentObtainDCoinBinding((ScrollView) rootView, container, dCoinExchange,
          dailyBalance, exchangeBtn, goldCoinInput, subtitle, title, watchAd);
    }
    // Resolves the failing id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
