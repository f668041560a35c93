/*
 * Binds the card_station_message_item layout, a LinearLayout root with four TextViews, to typed
 * fields. inflate creates the tree and calls bind. bind looks up content, load_more, sender and
 * time in that order and builds the instance only if all four are found. The first missing one
 * aborts with a NullPointerException carrying its resource name.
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

public final class CardStationMessageItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView loadMore;

  @NonNull
  public final TextView sender;

  @NonNull
  public final TextView time;

  private CardStationMessageItemBinding(@NonNull LinearLayout rootView, @NonNull TextView content,
      @NonNull TextView loadMore, @NonNull TextView sender, @NonNull TextView time) {
    this.rootView = rootView;
    this.content = content;
    this.loadMore = loadMore;
    this.sender = sender;
    this.time = time;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardStationMessageItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardStationMessageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so the returned view is this layout's root. When
    // attachToParent is true the root is added afterwards with addView, so parent must then be
    // non-null.
    View root = inflater.inflate(R.layout.card_station_message_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardStationMessageItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a failed lookup can report which view is missing.
    int id;
    missingId: {
      id = R.id.content;
      // If a view with this id exists but is not a TextView, the generic lookup's implicit cast
      // throws ClassCastException instead of reaching the null check.
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.load_more;
      TextView loadMore = ViewBindings.findChildViewById(rootView, id);
      if (loadMore == null) {
        break missingId;
      }

      id = R.id.sender;
      TextView sender = ViewBindings.findChildViewById(rootView, id);
      if (sender == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      // Requires a LinearLayout root. The cast happens only after every child has been found.
      return new CardStationMessageItemBinding((LinearLayout) rootView, content, loadMore, sender,
          time);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
