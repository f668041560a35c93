/*
 * Wraps the viewpager_explore layout, whose root is a ConstraintLayout, in a ViewBinding that
 * exposes only that root. Both inflate overloads inflate the layout unattached, add it to the
 * parent only when asked, and then pass it to bind, which casts it to ConstraintLayout.
 */
package com.garmefen.draft.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garmefen.draft.R;

public final class ViewpagerExploreBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ViewpagerExploreBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewpagerExploreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewpagerExploreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the layout's XML layout params can be applied; the view is
    // attached by hand below, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.viewpager_explore, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewpagerExploreBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // If any view other than a ConstraintLayout is passed in, this cast throws ClassCastException.
    return new ViewpagerExploreBinding((ConstraintLayout) rootView);
  }
}
