/*
 * Wraps the fragment_not_login layout: a LinearLayout root holding one required TextView. inflate
 * creates the tree and delegates to bind, which fails with a named-id error if that view is
 * absent.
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

public final class FragmentNotLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView loginNow;

  /**
   * Private, so bind is the only way to create an instance, and bind has already checked loginNow
   * for null.
   */
  private FragmentNotLoginBinding(@NonNull LinearLayout rootView, @NonNull TextView loginNow) {
    this.rootView = rootView;
    this.loginNow = loginNow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNotLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNotLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root, not the parent. Attaching happens
    // separately and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_not_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNotLoginBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Only this single id is checked. If it is absent, control leaves the block with id still
      // set to it.
      id = R.id.login_now;
      TextView loginNow = ViewBindings.findChildViewById(rootView, id);
      if (loginNow == null) {
        break missingId;
      }

      // The cast requires the root handed to bind to be a LinearLayout.
      return new FragmentNotLoginBinding((LinearLayout) rootView, loginNow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
