/*
 * Binds the seven required children of R.layout.dialog_pic_crop to typed fields, under a
 * FrameLayout root. Both inflate paths end in bind, which searches for cancel, confirm,
 * dropdown_enter, dropdown_menu, pic_crop, ratio_name and ratio_proportion in that order. bind
 * builds the binding only when all seven are found. Otherwise it throws a NullPointerException
 * carrying the resource name of the first missing id.
 */
package com.garmefen.draft.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmefen.draft.R;
import com.garmefen.draft.ex.View.DraftPicCrop;

public final class DialogPicCropBinding implements ViewBinding {
  /**
   * Returned by getRoot. It holds the same view that bind cast to FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView confirm;

  @NonNull
  public final LinearLayout dropdownEnter;

  @NonNull
  public final RecyclerView dropdownMenu;

  /**
   * The element with id pic_crop must be a DraftPicCrop or a subclass. The generic lookup is cast
   * when it is assigned in bind, and any other type fails there with ClassCastException.
   */
  @NonNull
  public final DraftPicCrop picCrop;

  @NonNull
  public final TextView ratioName;

  @NonNull
  public final TextView ratioProportion;

  /**
   * Only bind calls this, after every view has passed its null check.
   */
  private DialogPicCropBinding(@NonNull FrameLayout rootView, @NonNull TextView cancel,
      @NonNull TextView confirm, @NonNull LinearLayout dropdownEnter,
      @NonNull RecyclerView dropdownMenu, @NonNull DraftPicCrop picCrop,
      @NonNull TextView ratioName, @NonNull TextView ratioProportion) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.confirm = confirm;
    this.dropdownEnter = dropdownEnter;
    this.dropdownMenu = dropdownMenu;
    this.picCrop = picCrop;
    this.ratioName = ratioName;
    this.ratioProportion = ratioProportion;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPicCropBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent leaves the root detached and without parent-generated LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPicCropBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false here so the inflater returns the layout's own root, which bind needs for the
    // cast. The optional addView then attaches it, and that call needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_pic_crop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPicCropBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups run in declaration order, and each one sets id first. If cancel and confirm resolve
    // but dropdown_enter does not, the block exits with id = R.id.dropdown_enter and the remaining
    // four views are never searched.
    missingId: {
      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.confirm;
      TextView confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.dropdown_enter;
      LinearLayout dropdownEnter = ViewBindings.findChildViewById(rootView, id);
      if (dropdownEnter == null) {
        break missingId;
      }

      id = R.id.dropdown_menu;
      RecyclerView dropdownMenu = ViewBindings.findChildViewById(rootView, id);
      if (dropdownMenu == null) {
        break missingId;
      }

      id = R.id.pic_crop;
      DraftPicCrop picCrop = ViewBindings.findChildViewById(rootView, id);
      if (picCrop == null) {
        break missingId;
      }

      id = R.id.ratio_name;
      TextView ratioName = ViewBindings.findChildViewById(rootView, id);
      if (ratioName == null) {
        break missingId;
      }

      id = R.id.ratio_proportion;
      TextView ratioProportion = ViewBindings.findChildViewById(rootView, id);
      if (ratioProportion == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a FrameLayout.
      return new DialogPicCropBinding((FrameLayout) rootView, cancel, confirm, dropdownEnter,
          dropdownMenu, picCrop, ratioName, ratioProportion);
    }
    // The message carries the resource entry name, not the raw int. getResourceName itself throws
    // Resources.NotFoundException for an unknown id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
