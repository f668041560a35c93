/*
 * Binds the dialog_apply_close_account layout to a LinearLayout root with cancel and confirm
 * TextViews, a close ImageView and a fixedBtnGroup LinearLayout. inflate reads the layout and
 * passes the root to bind. bind checks the ids in the order cancel, close, confirm,
 * fixed_btn_group and builds the instance only if every one is found.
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

import com.garmefen.draft.R;

public final class DialogApplyCloseAccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView confirm;

  /**
   * A child found by id, not the root: a separate LinearLayout inside the dialog layout.
   */
  @NonNull
  public final LinearLayout fixedBtnGroup;

  private DialogApplyCloseAccountBinding(@NonNull LinearLayout rootView, @NonNull TextView cancel,
      @NonNull ImageView close, @NonNull TextView confirm, @NonNull LinearLayout fixedBtnGroup) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.close = close;
    this.confirm = confirm;
    this.fixedBtnGroup = fixedBtnGroup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogApplyCloseAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless inflate. The root comes back detached, with no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogApplyCloseAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach false makes inflate return the dialog root rather than parent, which bind needs. When
    // attachToParent is true, addView does the attaching.
    View root = inflater.inflate(R.layout.dialog_apply_close_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogApplyCloseAccountBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a failed lookup can report which view is missing.
    int id;
    missingId: {
      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.confirm;
      TextView confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.fixed_btn_group;
      LinearLayout fixedBtnGroup = ViewBindings.findChildViewById(rootView, id);
      if (fixedBtnGroup == null) {
        break missingId;
      }

      // The root cast runs last, after the four lookups, so a missing id is reported before a
      // wrong root type.
      return new DialogApplyCloseAccountBinding((LinearLayout) rootView, cancel, close, confirm,
          fixedBtnGroup);
    }
    // The message uses the resource name of the failing id. For example, a layout without confirm
    // reports confirm even if fixed_btn_group is also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
