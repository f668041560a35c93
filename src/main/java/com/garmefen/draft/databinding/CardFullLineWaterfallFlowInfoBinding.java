/*
 * Binds the card_full_line_waterfall_flow_info layout: a FrameLayout root holding two LinearLayout
 * containers and a plain View, each found by id. inflate reads the layout and feeds the root to
 * bind. bind resolves the three ids in declaration order and builds the instance only when all
 * exist; otherwise it throws with the resource name of the missing id.
 */
package com.garmefen.draft.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmefen.draft.R;

public final class CardFullLineWaterfallFlowInfoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout exploreCompleteContainer;

  @NonNull
  public final LinearLayout exploreLoadingContainer;

  /**
   * Typed as plain View, so any widget with the id space_holder satisfies the lookup.
   */
  @NonNull
  public final View spaceHolder;

  private CardFullLineWaterfallFlowInfoBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout exploreCompleteContainer,
      @NonNull LinearLayout exploreLoadingContainer, @NonNull View spaceHolder) {
    this.rootView = rootView;
    this.exploreCompleteContainer = exploreCompleteContainer;
    this.exploreLoadingContainer = exploreLoadingContainer;
    this.spaceHolder = spaceHolder;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardFullLineWaterfallFlowInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root's layout params are not resolved against a container, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardFullLineWaterfallFlowInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached even when attachToParent is true, and addView then attaches
    // it. A null parent with attachToParent true therefore fails at addView.
    View root = inflater.inflate(R.layout.card_full_line_waterfall_flow_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardFullLineWaterfallFlowInfoBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a failed lookup can report which view is missing.
    int id;
    missingId: {
      id = R.id.explore_complete_container;
      LinearLayout exploreCompleteContainer = ViewBindings.findChildViewById(rootView, id);
      if (exploreCompleteContainer == null) {
        break missingId;
      }

      id = R.id.explore_loading_container;
      LinearLayout exploreLoadingContainer = ViewBindings.findChildViewById(rootView, id);
      if (exploreLoadingContainer == null) {
        break missingId;
      }

      id = R.id.space_holder;
      // The generic lookup's target type here is View, so unlike the typed lookups above, no
      // implicit cast can fail for a view of another kind.
      View spaceHolder = ViewBindings.findChildViewById(rootView, id);
      if (spaceHolder == null) {
        break missingId;
      }

      return new CardFullLineWaterfallFlowInfoBinding((FrameLayout) rootView,
          exploreCompleteContainer, exploreLoadingContainer, spaceHolder);
    }
    // Control gets here only through a break, with id left at the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
