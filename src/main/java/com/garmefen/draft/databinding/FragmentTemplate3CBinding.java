/*
 * Binds the fragment_template_3_c layout: a FrameLayout root containing one required RecyclerView.
 * inflate creates the tree and hands it to bind, which returns a binding only if that view exists
 * and otherwise throws a NullPointerException naming the missing id.
 */
package com.garmefen.draft.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmefen.draft.R;

public final class FragmentTemplate3CBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView container;

  /**
   * Private, so every instance comes from bind, with container already checked for null.
   */
  private FragmentTemplate3CBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView container) {
    this.rootView = rootView;
    this.container = container;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTemplate3CBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTemplate3CBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means inflate returns the layout's FrameLayout rather than the parent. A
    // requested attach is done by the addView below and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_template_3_c, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTemplate3CBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If no view with this id exists under rootView, id keeps this value and the error path
      // names it.
      id = R.id.container;
      RecyclerView container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // The cast requires the view given to bind to be a FrameLayout, or a ClassCastException is
      // thrown.
      return new FragmentTemplate3CBinding((FrameLayout) rootView, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is thrown instead of returning null, so no caller receives a binding with a
    // missing container.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
