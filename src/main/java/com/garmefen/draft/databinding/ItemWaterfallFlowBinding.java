/*
 * Binds R.layout.item_waterfall_flow, a FrameLayout root holding three required ImageViews, and
 * exposes them as fields. inflate creates the tree, optionally adds it to a parent, and passes it
 * to bind. bind looks up checkbox_unchecked, image_view and selection_button in that order and
 * throws a NullPointerException naming the first one that is absent.
 */
package com.garmefen.draft.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmefen.draft.R;

public final class ItemWaterfallFlowBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView checkboxUnchecked;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView selectionButton;

  /**
   * All three view arguments are ImageViews, so a swapped position in the call from bind would
   * still compile but bind the wrong view.
   */
  private ItemWaterfallFlowBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView checkboxUnchecked, @NonNull ImageView imageView,
      @NonNull ImageView selectionButton) {
    this.rootView = rootView;
    this.checkboxUnchecked = checkboxUnchecked;
    this.imageView = imageView;
    this.selectionButton = selectionButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWaterfallFlowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWaterfallFlowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When parent is given, it only supplies layout params for the root. addView below attaches
    // the root only if attachToParent is true, and a null parent there throws.
    View root = inflater.inflate(R.layout.item_waterfall_flow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWaterfallFlowBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.checkbox_unchecked;
      ImageView checkboxUnchecked = ViewBindings.findChildViewById(rootView, id);
      if (checkboxUnchecked == null) {
        break missingId;
      }

      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.selection_button;
      ImageView selectionButton = ViewBindings.findChildViewById(rootView, id);
      if (selectionButton == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a FrameLayout, even when
      // all three children were found.
      return new ItemWaterfallFlowBinding((FrameLayout) rootView, checkboxUnchecked, imageView,
          selectionButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
