/*
 * Binds five required views of R.layout.dialog_report_img under a LinearLayout root, including an
 * EditText and a FrameLayout with id close. Both inflate overloads delegate to bind. bind looks up
 * cancel, close, confirm, edit_reason and fixed_btn_group in order and builds the binding only
 * when all five are found. Otherwise it throws a NullPointerException naming the first missing id.
 */
package com.garmefen.draft.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmefen.draft.R;

public final class DialogReportImgBinding implements ViewBinding {
  /**
   * Returned by getRoot. It must be a LinearLayout for bind's cast to succeed.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancel;

  /**
   * Here close must be a FrameLayout, even though another layout's binding reads the same id as an
   * ImageView. Each binding's type matches its own layout only.
   */
  @NonNull
  public final FrameLayout close;

  @NonNull
  public final TextView confirm;

  /**
   * Must be an EditText or a subclass, or bind's typed assignment throws ClassCastException.
   */
  @NonNull
  public final EditText editReason;

  @NonNull
  public final LinearLayout fixedBtnGroup;

  private DialogReportImgBinding(@NonNull LinearLayout rootView, @NonNull TextView cancel,
      @NonNull FrameLayout close, @NonNull TextView confirm, @NonNull EditText editReason,
      @NonNull LinearLayout fixedBtnGroup) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.close = close;
    this.confirm = confirm;
    this.editReason = editReason;
    this.fixedBtnGroup = fixedBtnGroup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogReportImgBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root detached and without parent LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogReportImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps the returned view as this layout's root. The addView that follows
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_report_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogReportImgBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // If cancel, close and confirm resolve but edit_reason does not, id is left as
    // R.id.edit_reason and fixed_btn_group is not searched.
    missingId: {
      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.close;
      FrameLayout close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.confirm;
      TextView confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.edit_reason;
      EditText editReason = ViewBindings.findChildViewById(rootView, id);
      if (editReason == null) {
        break missingId;
      }

      id = R.id.fixed_btn_group;
      LinearLayout fixedBtnGroup = ViewBindings.findChildViewById(rootView, id);
      if (fixedBtnGroup == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout.
      return new DialogReportImgBinding((LinearLayout) rootView, cancel, close, confirm, editReason,
          fixedBtnGroup);
    }
    // getResourceName throws Resources.NotFoundException when the id is not found in rootView's
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
