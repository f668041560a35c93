/*
 * Binds six required views of R.layout.dialog_similarity under a LinearLayout root, including a
 * SeekBar and a TextView with id progress_param. Both inflate overloads pass the inflated tree to
 * bind. bind looks up cancel, close, confirm, fixed_btn_group, progress_param and seekBar in that
 * order. It returns a binding only when all six exist, and otherwise throws a NullPointerException
 * naming the first missing id.
 */
package com.garmefen.draft.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmefen.draft.R;

public final class DialogSimilarityBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind's cast requires a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final FrameLayout close;

  @NonNull
  public final TextView confirm;

  @NonNull
  public final LinearLayout fixedBtnGroup;

  @NonNull
  public final TextView progressParam;

  /**
   * Looked up through R.id.seekBar, whose resource name is camelCase, unlike the snake_case ids of
   * the other views. The element must be a SeekBar or a subclass, or bind throws
   * ClassCastException.
   */
  @NonNull
  public final SeekBar seekBar;

  /**
   * Private, so every instance comes from bind after all six views are checked for null.
   */
  private DialogSimilarityBinding(@NonNull LinearLayout rootView, @NonNull TextView cancel,
      @NonNull FrameLayout close, @NonNull TextView confirm, @NonNull LinearLayout fixedBtnGroup,
      @NonNull TextView progressParam, @NonNull SeekBar seekBar) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.close = close;
    this.confirm = confirm;
    this.fixedBtnGroup = fixedBtnGroup;
    this.progressParam = progressParam;
    this.seekBar = seekBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSimilarityBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no LayoutParams are generated for the root and it stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSimilarityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached makes bind see the layout root, not the parent. When attachToParent is
    // true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.dialog_similarity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSimilarityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookup order fixes the reported id. For example, with cancel, close, confirm and
    // fixed_btn_group found but progress_param missing, id is R.id.progress_param and seekBar is
    // never searched.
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

      id = R.id.fixed_btn_group;
      LinearLayout fixedBtnGroup = ViewBindings.findChildViewById(rootView, id);
      if (fixedBtnGroup == null) {
        break missingId;
      }

      id = R.id.progress_param;
      TextView progressParam = ViewBindings.findChildViewById(rootView, id);
      if (progressParam == null) {
        break missingId;
      }

      id = R.id.seekBar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout.
      return new DialogSimilarityBinding((LinearLayout) rootView, cancel, close, confirm,
          fixedBtnGroup, progressParam, seekBar);
    }
    // getResourceName throws Resources.NotFoundException for an id that rootView's resources do
    // not know.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
