/*
 * Binds the views of R.layout.dialog_permissions to typed fields: five CheckBoxes, two
 * LinearLayouts and two TextViews under a FrameLayout root. Both inflate overloads inflate that
 * layout and pass the result to bind. bind looks up each required child by id in a fixed order and
 * builds the object only once all nine are found. A missing child ends bind with a
 * NullPointerException naming the first absent id, so a returned binding never holds a null field.
 */
package com.garmefen.draft.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmefen.draft.R;

public final class DialogPermissionsBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the view it is given to FrameLayout, so the layout's top
   * element must be a FrameLayout or a subclass of it.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CheckBox checkbox1;

  @NonNull
  public final CheckBox checkbox2;

  @NonNull
  public final CheckBox checkbox3;

  @NonNull
  public final CheckBox checkbox4;

  @NonNull
  public final CheckBox checkbox5;

  @NonNull
  public final LinearLayout rectangle961;

  @NonNull
  public final LinearLayout rectangle972;

  @NonNull
  public final TextView tvAgree;

  @NonNull
  public final TextView tvDisagree;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private DialogPermissionsBinding(@NonNull FrameLayout rootView, @NonNull CheckBox checkbox1,
      @NonNull CheckBox checkbox2, @NonNull CheckBox checkbox3, @NonNull CheckBox checkbox4,
      @NonNull CheckBox checkbox5, @NonNull LinearLayout rectangle961,
      @NonNull LinearLayout rectangle972, @NonNull TextView tvAgree,
      @NonNull TextView tvDisagree) {
    this.rootView = rootView;
    this.checkbox1 = checkbox1;
    this.checkbox2 = checkbox2;
    this.checkbox3 = checkbox3;
    this.checkbox4 = checkbox4;
    this.checkbox5 = checkbox5;
    this.rectangle961 = rectangle961;
    this.rectangle972 = rectangle972;
    this.tvAgree = tvAgree;
    this.tvDisagree = tvDisagree;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPermissionsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes produce no LayoutParams, and the view stays
    // detached until the caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPermissionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and then adding the root by hand lets the parent supply
    // LayoutParams while bind still receives the layout's own top view rather than the parent.
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.dialog_permissions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPermissionsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each step sets id before searching, so a break leaves id naming the view that failed. For
    // example, if checkbox_1 and checkbox_2 resolve but checkbox_3 does not, id is R.id.checkbox_3
    // and the later lookups are skipped.
    missingId: {
      id = R.id.checkbox_1;
      CheckBox checkbox1 = ViewBindings.findChildViewById(rootView, id);
      if (checkbox1 == null) {
        break missingId;
      }

      id = R.id.checkbox_2;
      CheckBox checkbox2 = ViewBindings.findChildViewById(rootView, id);
      if (checkbox2 == null) {
        break missingId;
      }

      id = R.id.checkbox_3;
      CheckBox checkbox3 = ViewBindings.findChildViewById(rootView, id);
      if (checkbox3 == null) {
        break missingId;
      }

      id = R.id.checkbox_4;
      CheckBox checkbox4 = ViewBindings.findChildViewById(rootView, id);
      if (checkbox4 == null) {
        break missingId;
      }

      id = R.id.checkbox_5;
      CheckBox checkbox5 = ViewBindings.findChildViewById(rootView, id);
      if (checkbox5 == null) {
        break missingId;
      }

      id = R.id.rectangle_961;
      LinearLayout rectangle961 = ViewBindings.findChildViewById(rootView, id);
      if (rectangle961 == null) {
        break missingId;
      }

      id = R.id.rectangle_972;
      LinearLayout rectangle972 = ViewBindings.findChildViewById(rootView, id);
      if (rectangle972 == null) {
        break missingId;
      }

      id = R.id.tv_agree;
      TextView tvAgree = ViewBindings.findChildViewById(rootView, id);
      if (tvAgree == null) {
        break missingId;
      }

      id = R.id.tv_disagree;
      TextView tvDisagree = ViewBindings.findChildViewById(rootView, id);
      if (tvDisagree == null) {
        break missingId;
      }

      // The cast throws ClassCastException when rootView is not a FrameLayout, even if every child
      // was found.
      return new DialogPermissionsBinding((FrameLayout) rootView, checkbox1, checkbox2, checkbox3,
          checkbox4, checkbox5, rectangle961, rectangle972, tvAgree, tvDisagree);
    }
    // Turns the int id into its resource name for the message. It throws
    // Resources.NotFoundException if the id is unknown to rootView's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
