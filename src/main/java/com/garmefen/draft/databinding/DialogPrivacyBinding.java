/*
 * Binds the three TextViews of R.layout.dialog_privacy (agree, disagree and privacy_t) under a
 * LinearLayout root. The inflate overloads build the tree and pass it to bind. bind checks each id
 * in order and returns a binding only when all three are present. Otherwise it throws a
 * NullPointerException with the first missing id's resource name.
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

public final class DialogPrivacyBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind's cast requires this view to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView agree;

  @NonNull
  public final TextView disagree;

  @NonNull
  public final TextView privacyT;

  private DialogPrivacyBinding(@NonNull LinearLayout rootView, @NonNull TextView agree,
      @NonNull TextView disagree, @NonNull TextView privacyT) {
    this.rootView = rootView;
    this.agree = agree;
    this.disagree = disagree;
    this.privacyT = privacyT;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes get no parent LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the returned view as the layout root for bind. Then
    // addView attaches it when requested, which requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_privacy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPrivacyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // If agree is found but disagree is not, the block exits with id = R.id.disagree and privacy_t
    // is skipped.
    missingId: {
      id = R.id.agree;
      TextView agree = ViewBindings.findChildViewById(rootView, id);
      if (agree == null) {
        break missingId;
      }

      id = R.id.disagree;
      TextView disagree = ViewBindings.findChildViewById(rootView, id);
      if (disagree == null) {
        break missingId;
      }

      id = R.id.privacy_t;
      TextView privacyT = ViewBindings.findChildViewById(rootView, id);
      if (privacyT == null) {
        break missingId;
      }

      // Throws ClassCastException when rootView is not a LinearLayout.
      return new DialogPrivacyBinding((LinearLayout) rootView, agree, disagree, privacyT);
    }
    // getResourceName throws Resources.NotFoundException if the id cannot be resolved.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
