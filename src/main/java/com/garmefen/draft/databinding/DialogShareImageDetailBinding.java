/*
 * Binds three required views of R.layout.dialog_share_image_detail under a LinearLayout root: a
 * FrameLayout close and the LinearLayouts copy_url and report. inflate builds the tree and calls
 * bind. bind resolves the three ids in order and returns a binding only when all are present. A
 * missing view produces a NullPointerException with that id's resource name.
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

public final class DialogShareImageDetailBinding implements ViewBinding {
  /**
   * Returned by getRoot. The layout root must be a LinearLayout, because bind casts to it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout close;

  @NonNull
  public final LinearLayout copyUrl;

  @NonNull
  public final LinearLayout report;

  /**
   * Private, so instances exist only after bind's null checks have passed.
   */
  private DialogShareImageDetailBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout close,
      @NonNull LinearLayout copyUrl, @NonNull LinearLayout report) {
    this.rootView = rootView;
    this.close = close;
    this.copyUrl = copyUrl;
    this.report = report;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShareImageDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent leaves the root detached and without parent-generated LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShareImageDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so that bind gets the layout's top view. attachToParent true
    // then calls addView, so parent must not be null.
    View root = inflater.inflate(R.layout.dialog_share_image_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShareImageDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // If close resolves but copy_url does not, the break leaves id = R.id.copy_url and report is
    // never searched.
    missingId: {
      id = R.id.close;
      FrameLayout close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.copy_url;
      LinearLayout copyUrl = ViewBindings.findChildViewById(rootView, id);
      if (copyUrl == null) {
        break missingId;
      }

      id = R.id.report;
      LinearLayout report = ViewBindings.findChildViewById(rootView, id);
      if (report == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout.
      return new DialogShareImageDetailBinding((LinearLayout) rootView, close, copyUrl, report);
    }
    // Resources.NotFoundException is thrown here instead if the id has no resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
