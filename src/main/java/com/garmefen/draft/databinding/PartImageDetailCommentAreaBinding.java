/*
 * Wraps the part_image_detail_comment_area layout with a binding that holds only its
 * ConstraintLayout root and no child references; both inflate overloads delegate to bind, which
 * just checks and casts that root.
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

public final class PartImageDetailCommentAreaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private PartImageDetailCommentAreaBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PartImageDetailCommentAreaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PartImageDetailCommentAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.part_image_detail_comment_area, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PartImageDetailCommentAreaBinding bind(@NonNull View rootView) {
    // With no child lookups to fail, this explicit check is the only guard against a null root; it
    // fails fast with the parameter name as the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view is not a ConstraintLayout.
    return new PartImageDetailCommentAreaBinding((ConstraintLayout) rootView);
  }
}
