/*
 * Binds seven required views of R.layout.dialog_recharge under a LinearLayout root, including a
 * FragmentContainerView and a Material TabLayout. inflate creates the tree and hands it to bind.
 * bind resolves body_fragment, cancel, close, confirm, fixed_btn_group, general_title and
 * tab_layout in that order. It constructs the binding only when every lookup is non-null, and
 * otherwise throws a NullPointerException naming the first missing id.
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
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.garmefen.draft.R;

public final class DialogRechargeBinding implements ViewBinding {
  /**
   * Returned by getRoot. It must be a LinearLayout, because bind casts to it.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as FragmentContainerView, so the layout element with id body_fragment must be one.
   * Otherwise its assignment in bind throws ClassCastException.
   */
  @NonNull
  public final FragmentContainerView bodyFragment;

  @NonNull
  public final TextView cancel;

  /**
   * Ids such as cancel, close and confirm also appear in other layouts, but the lookup is limited
   * to this root's children, so those views never interfere. Here close must be an ImageView.
   */
  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView confirm;

  @NonNull
  public final LinearLayout fixedBtnGroup;

  @NonNull
  public final TextView generalTitle;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * Private, so construction goes through bind and its null checks.
   */
  private DialogRechargeBinding(@NonNull LinearLayout rootView,
      @NonNull FragmentContainerView bodyFragment, @NonNull TextView cancel,
      @NonNull ImageView close, @NonNull TextView confirm, @NonNull LinearLayout fixedBtnGroup,
      @NonNull TextView generalTitle, @NonNull TabLayout tabLayout) {
    this.rootView = rootView;
    this.bodyFragment = bodyFragment;
    this.cancel = cancel;
    this.close = close;
    this.confirm = confirm;
    this.fixedBtnGroup = fixedBtnGroup;
    this.generalTitle = generalTitle;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRechargeBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is left detached and gets no parent-generated LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRechargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so that bind receives the layout's top view rather than the
    // parent. The later addView needs parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_recharge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRechargeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookup order decides which id is reported. For example, with body_fragment, cancel and close
    // present but confirm absent, id ends as R.id.confirm.
    missingId: {
      id = R.id.body_fragment;
      FragmentContainerView bodyFragment = ViewBindings.findChildViewById(rootView, id);
      if (bodyFragment == null) {
        break missingId;
      }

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

      id = R.id.general_title;
      TextView generalTitle = ViewBindings.findChildViewById(rootView, id);
      if (generalTitle == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout.
      return new DialogRechargeBinding((LinearLayout) rootView, bodyFragment, cancel, close,
          confirm, fixedBtnGroup, generalTitle, tabLayout);
    }
    // Converts the failing id to its resource name for the message. An unknown id makes
    // getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
