/*
 * Binds the card_transaction_record_group layout to its LinearLayout root, a date TextView and a
 * nested LinearLayout named recordGroup. inflate reads the layout and passes the root to bind.
 * bind finds date, then record_group, and either builds the instance or throws naming the first
 * missing id.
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

import com.garmefen.draft.R;

public final class CardTransactionRecordGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView date;

  /**
   * A child LinearLayout found by id, separate from the root that getRoot returns.
   */
  @NonNull
  public final LinearLayout recordGroup;

  private CardTransactionRecordGroupBinding(@NonNull LinearLayout rootView, @NonNull TextView date,
      @NonNull LinearLayout recordGroup) {
    this.rootView = rootView;
    this.date = date;
    this.recordGroup = recordGroup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardTransactionRecordGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, and the result stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardTransactionRecordGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to true the inflater would return parent instead of the new root, so bind
    // would search the wrong view. parent only supplies layout params here, and attaching happens
    // below.
    View root = inflater.inflate(R.layout.card_transaction_record_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardTransactionRecordGroupBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a failed lookup can report which view is missing.
    int id;
    missingId: {
      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.record_group;
      LinearLayout recordGroup = ViewBindings.findChildViewById(rootView, id);
      if (recordGroup == null) {
        break missingId;
      }

      return new CardTransactionRecordGroupBinding((LinearLayout) rootView, date, recordGroup);
    }
    // If both views are absent, the message names date, because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
