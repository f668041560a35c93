/*
 * Binds the card_explore_item layout, whose root is a FrameLayout, to three typed child views: an
 * image, a LinearLayout and a TextView. inflate builds the tree and passes the root to bind. bind
 * finds each child by id in order and throws a NullPointerException naming the first id that is
 * absent. getRoot hands back the root for adding to a hierarchy.
 */
package com.garmefen.draft.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmefen.draft.R;

public final class CardExploreItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView cardExploreItemImg;

  @NonNull
  public final LinearLayout imgRecall;

  @NonNull
  public final TextView recall;

  private CardExploreItemBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView cardExploreItemImg, @NonNull LinearLayout imgRecall,
      @NonNull TextView recall) {
    this.rootView = rootView;
    this.cardExploreItemImg = cardExploreItemImg;
    this.imgRecall = imgRecall;
    this.recall = recall;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardExploreItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent: the root is neither attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardExploreItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater returning this layout's root rather than parent. A parent, if
    // given, only supplies layout params, and the explicit addView below does the attaching.
    View root = inflater.inflate(R.layout.card_explore_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardExploreItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a failed lookup can report which view is missing.
    int id;
    missingId: {
      id = R.id.card_explore_item_img;
      ImageView cardExploreItemImg = ViewBindings.findChildViewById(rootView, id);
      if (cardExploreItemImg == null) {
        break missingId;
      }

      id = R.id.img_recall;
      LinearLayout imgRecall = ViewBindings.findChildViewById(rootView, id);
      if (imgRecall == null) {
        break missingId;
      }

      id = R.id.recall;
      TextView recall = ViewBindings.findChildViewById(rootView, id);
      if (recall == null) {
        break missingId;
      }

      // The cast assumes the layout root is a FrameLayout. Any other root type raises
      // ClassCastException here, but only after all three lookups have succeeded.
      return new CardExploreItemBinding((FrameLayout) rootView, cardExploreItemImg, imgRecall,
          recall);
    }
    // id names the lookup that failed, so a layout with the other two views but no recall reports
    // recall.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
