/*
 * View binding for the batch management layout, keeping typed references to eight child views (a
 * list container, a card, delete controls, a selection label, a slider button and two layout rows)
 * under a FrameLayout root. inflate creates the layout and hands its root to bind, which resolves
 * each child by id; the first id that cannot be found stops the bind with a NullPointerException
 * carrying that id's resource name.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.garmefen.draft.R;

public final class ActivityBatchManagementBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView batchManagementContainer;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final ImageView deleteIcon;

  @NonNull
  public final TextView deleteText;

  @NonNull
  public final LinearLayout group1804;

  @NonNull
  public final TextView selectedText;

  @NonNull
  public final ImageView sliderButton;

  @NonNull
  public final LinearLayout topBar;

  /**
   * Private, so a binding can be obtained only through bind once all eight children have been
   * found.
   */
  private ActivityBatchManagementBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView batchManagementContainer, @NonNull MaterialCardView cardView,
      @NonNull ImageView deleteIcon, @NonNull TextView deleteText, @NonNull LinearLayout group1804,
      @NonNull TextView selectedText, @NonNull ImageView sliderButton,
      @NonNull LinearLayout topBar) {
    this.rootView = rootView;
    this.batchManagementContainer = batchManagementContainer;
    this.cardView = cardView;
    this.deleteIcon = deleteIcon;
    this.deleteText = deleteText;
    this.group1804 = group1804;
    this.selectedText = selectedText;
    this.sliderButton = sliderButton;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBatchManagementBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBatchManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false here keeps the inflater from attaching, so root is the layout's own top view and
    // bind searches below it.
    View root = inflater.inflate(R.layout.activity_batch_management, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, or addView throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBatchManagementBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // Each lookup writes id before searching, so on a break the value in id is exactly the view
    // that was missing.
    missingId: {
      id = R.id.batch_management_container;
      // Assigning to RecyclerView casts the found view, so a view of another class under this id
      // throws ClassCastException rather than being reported as missing.
      RecyclerView batchManagementContainer = ViewBindings.findChildViewById(rootView, id);
      if (batchManagementContainer == null) {
        break missingId;
      }

      id = R.id.card_view;
      // MaterialCardView comes from the Material Components library, so the layout must declare
      // that exact class for the cast to succeed.
      MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.delete_icon;
      ImageView deleteIcon = ViewBindings.findChildViewById(rootView, id);
      if (deleteIcon == null) {
        break missingId;
      }

      id = R.id.delete_text;
      TextView deleteText = ViewBindings.findChildViewById(rootView, id);
      if (deleteText == null) {
        break missingId;
      }

      id = R.id.group_1804;
      LinearLayout group1804 = ViewBindings.findChildViewById(rootView, id);
      if (group1804 == null) {
        break missingId;
      }

      id = R.id.selected_text;
      TextView selectedText = ViewBindings.findChildViewById(rootView, id);
      if (selectedText == null) {
        break missingId;
      }

      id = R.id.slider_button;
      ImageView sliderButton = ViewBindings.findChildViewById(rootView, id);
      if (sliderButton == null) {
        break missingId;
      }

      id = R.id.top_bar;
      LinearLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // Runs only when every lookup above succeeded; the root itself must be a FrameLayout or the
      // cast throws.
      return new ActivityBatchManagementBinding((FrameLayout) rootView, batchManagementContainer,
          cardView, deleteIcon, deleteText, group1804, selectedText, sliderButton, topBar);
    }
    // getResourceName gives the full package:type/entry name, and throws if id is not a known
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
