/*
 * Binds the custom_title_bar layout, a FrameLayout root with back and more ImageViews and a title
 * TextView. inflate builds the tree and passes the root to bind. bind finds the three ids in order
 * and either returns the instance or throws naming the first one missing.
 */
package com.garmefen.draft.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmefen.draft.R;

public final class CustomTitleBarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageView more;

  @NonNull
  public final TextView title;

  private CustomTitleBarBinding(@NonNull FrameLayout rootView, @NonNull ImageView back,
      @NonNull ImageView more, @NonNull TextView title) {
    this.rootView = rootView;
    this.back = back;
    this.more = more;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomTitleBarBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomTitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflater attach stays false so the returned view is the title bar root. When attachToParent
    // is true the root is added explicitly, which needs a non-null parent.
    View root = inflater.inflate(R.layout.custom_title_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomTitleBarBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a failed lookup can report which view is missing.
    int id;
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.more;
      // A view with the id more but of a type other than ImageView fails the implicit cast with
      // ClassCastException rather than returning null.
      ImageView more = ViewBindings.findChildViewById(rootView, id);
      if (more == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new CustomTitleBarBinding((FrameLayout) rootView, back, more, title);
    }
    // Only reached by a break; id is the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
