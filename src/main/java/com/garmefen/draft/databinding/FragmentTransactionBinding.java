/*
 * Binds the view tree of R.layout.fragment_transaction, whose root must be a FrameLayout, to its
 * eleven required child views as typed fields. The inflate overloads create the tree and pass it
 * to bind, and callers that already hold a tree can call bind directly. bind resolves each id in a
 * fixed order, then casts the root and calls the private constructor. If any id is absent, bind
 * throws a NullPointerException naming it, so no binding ever exists with a field left unset.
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

public final class FragmentTransactionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Each public field is final and set once by the constructor from a view that bind has already
   * found, so none of them is null after construction.
   */
  @NonNull
  public final RecyclerView contentContainer;

  @NonNull
  public final LinearLayout dialog;

  @NonNull
  public final FrameLayout dialogClickableArea;

  @NonNull
  public final LinearLayout leftWrapper;

  @NonNull
  public final TextView option1;

  @NonNull
  public final TextView option2;

  @NonNull
  public final TextView recordDCoin;

  @NonNull
  public final TextView recordGoldCoin;

  @NonNull
  public final TextView recordIncome;

  @NonNull
  public final TextView selectedOption;

  @NonNull
  public final LinearLayout typeClickable;

  /**
   * Private so that bind is the only way to build an instance, which guarantees every argument
   * came from a successful lookup.
   */
  private FragmentTransactionBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView contentContainer, @NonNull LinearLayout dialog,
      @NonNull FrameLayout dialogClickableArea, @NonNull LinearLayout leftWrapper,
      @NonNull TextView option1, @NonNull TextView option2, @NonNull TextView recordDCoin,
      @NonNull TextView recordGoldCoin, @NonNull TextView recordIncome,
      @NonNull TextView selectedOption, @NonNull LinearLayout typeClickable) {
    this.rootView = rootView;
    this.contentContainer = contentContainer;
    this.dialog = dialog;
    this.dialogClickableArea = dialogClickableArea;
    this.leftWrapper = leftWrapper;
    this.option1 = option1;
    this.option2 = option2;
    this.recordDCoin = recordDCoin;
    this.recordGoldCoin = recordGoldCoin;
    this.recordIncome = recordIncome;
    this.selectedOption = selectedOption;
    this.typeClickable = typeClickable;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTransactionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTransactionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. The parent, when given, only supplies layout
    // params for the root, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_transaction, parent, false);
    // Passing attachToParent as true with a null parent makes parent.addView throw a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so a layout missing a required id throws only after its root has
    // already been added to the parent.
    return bind(root);
  }

  @NonNull
  public static FragmentTransactionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A break out of this labeled block skips the return and falls through to the throw, with id
    // still holding the id whose lookup failed.
    missingId: {
      // Assigning id before each lookup lets the error name the right view. If
      // dialog_clickable_area is absent, id equals R.id.dialog_clickable_area when the third check
      // breaks, and the two views already found are dropped.
      id = R.id.content_container;
      RecyclerView contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.dialog;
      LinearLayout dialog = ViewBindings.findChildViewById(rootView, id);
      if (dialog == null) {
        break missingId;
      }

      id = R.id.dialog_clickable_area;
      FrameLayout dialogClickableArea = ViewBindings.findChildViewById(rootView, id);
      if (dialogClickableArea == null) {
        break missingId;
      }

      id = R.id.left_wrapper;
      LinearLayout leftWrapper = ViewBindings.findChildViewById(rootView, id);
      if (leftWrapper == null) {
        break missingId;
      }

      id = R.id.option_1;
      TextView option1 = ViewBindings.findChildViewById(rootView, id);
      if (option1 == null) {
        break missingId;
      }

      id = R.id.option_2;
      TextView option2 = ViewBindings.findChildViewById(rootView, id);
      if (option2 == null) {
        break missingId;
      }

      id = R.id.record_d_coin;
      TextView recordDCoin = ViewBindings.findChildViewById(rootView, id);
      if (recordDCoin == null) {
        break missingId;
      }

      id = R.id.record_gold_coin;
      TextView recordGoldCoin = ViewBindings.findChildViewById(rootView, id);
      if (recordGoldCoin == null) {
        break missingId;
      }

      id = R.id.record_income;
      TextView recordIncome = ViewBindings.findChildViewById(rootView, id);
      if (recordIncome == null) {
        break missingId;
      }

      id = R.id.selected_option;
      TextView selectedOption = ViewBindings.findChildViewById(rootView, id);
      if (selectedOption == null) {
        break missingId;
      }

      id = R.id.type_clickable;
      LinearLayout typeClickable = ViewBindings.findChildViewById(rootView, id);
      if (typeClickable == null) {
        break missingId;
      }

      // This is reached only when all eleven lookups succeeded. The cast throws ClassCastException
      // if the root is not a FrameLayout.
      return new FragmentTransactionBinding((FrameLayout) rootView, contentContainer, dialog,
          dialogClickableArea, leftWrapper, option1, option2, recordDCoin, recordGoldCoin,
          recordIncome, selectedOption, typeClickable);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
