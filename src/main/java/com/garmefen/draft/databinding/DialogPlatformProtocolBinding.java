/*
 * Binds three required views of R.layout.dialog_platform_protocol under a LinearLayout root: an
 * ImageView, a TextView and a Material TabLayout. inflate produces the view tree and delegates to
 * bind. bind resolves close, content_text and tab_layout in order and constructs the binding only
 * if none is null. Otherwise it throws a NullPointerException naming the first missing id.
 */
package com.garmefen.draft.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.garmefen.draft.R;

public final class DialogPlatformProtocolBinding implements ViewBinding {
  /**
   * The root is typed LinearLayout to match the cast in bind, so the layout's top element must be
   * a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView contentText;

  /**
   * The element with id tab_layout must be the Material TabLayout class or a subclass, or the
   * typed assignment in bind throws ClassCastException.
   */
  @NonNull
  public final TabLayout tabLayout;

  private DialogPlatformProtocolBinding(@NonNull LinearLayout rootView, @NonNull ImageView close,
      @NonNull TextView contentText, @NonNull TabLayout tabLayout) {
    this.rootView = rootView;
    this.close = close;
    this.contentText = contentText;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPlatformProtocolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPlatformProtocolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and added afterwards, so bind always receives the layout root.
    // A true attachToParent with a null parent fails in addView.
    View root = inflater.inflate(R.layout.dialog_platform_protocol, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPlatformProtocolBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // If close resolves but content_text does not, the break leaves id = R.id.content_text and
    // tab_layout is never searched.
    missingId: {
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.content_text;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout.
      return new DialogPlatformProtocolBinding((LinearLayout) rootView, close, contentText,
          tabLayout);
    }
    // getResourceName raises Resources.NotFoundException if the id is absent from rootView's
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
