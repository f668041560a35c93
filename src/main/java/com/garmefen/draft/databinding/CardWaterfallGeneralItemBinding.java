/*
 * Binds the card_waterfall_general_item layout, a LinearLayout root holding one ImageView, to a
 * typed field. inflate builds the tree and calls bind. bind requires the card_explore_item_img
 * child and throws a NullPointerException with its resource name when it is absent.
 */
package com.garmefen.draft.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmefen.draft.R;

public final class CardWaterfallGeneralItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Uses the same id as the image in the card_explore_item binding. The lookup searches under this
   * binding's root, so only a view inside this layout can fill it.
   */
  @NonNull
  public final ImageView cardExploreItemImg;

  private CardWaterfallGeneralItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView cardExploreItemImg) {
    this.rootView = rootView;
    this.cardExploreItemImg = cardExploreItemImg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardWaterfallGeneralItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardWaterfallGeneralItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Stays detached during inflation so bind gets this layout's root. addView attaches it only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.card_waterfall_general_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardWaterfallGeneralItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a failed lookup can report which view is missing.
    int id;
    missingId: {
      id = R.id.card_explore_item_img;
      ImageView cardExploreItemImg = ViewBindings.findChildViewById(rootView, id);
      if (cardExploreItemImg == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new CardWaterfallGeneralItemBinding((LinearLayout) rootView, cardExploreItemImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
