/*
 * View binding for the account setting layout, holding typed references to ten child views under a
 * FrameLayout root. inflate builds the layout and passes its root to bind, which looks up every
 * child by id and throws a NullPointerException naming the first id it cannot find. A binding
 * therefore exists only when all ten views are present with the expected types.
 */
package com.garmefen.draft.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmefen.draft.R;

public final class ActivityAccountSettingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView accountInfo;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView check;

  @NonNull
  public final TextView logout;

  @NonNull
  public final TextView modify;

  @NonNull
  public final Switch seniorSwitch;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView username;

  /**
   * Private, so instances come only from bind, after every child lookup has returned a view.
   */
  private ActivityAccountSettingBinding(@NonNull FrameLayout rootView,
      @NonNull TextView accountInfo, @NonNull ImageView avatar, @NonNull ImageView back,
      @NonNull TextView check, @NonNull TextView logout, @NonNull TextView modify,
      @NonNull Switch seniorSwitch, @NonNull TextView title, @NonNull TextView tvStatus,
      @NonNull TextView username) {
    this.rootView = rootView;
    this.accountInfo = accountInfo;
    this.avatar = avatar;
    this.back = back;
    this.check = check;
    this.logout = logout;
    this.modify = modify;
    this.seniorSwitch = seniorSwitch;
    this.title = title;
    this.tvStatus = tvStatus;
    this.username = username;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout parameters are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and adds the view afterwards, so root stays the
    // inflated layout instead of the parent that the inflater returns when it attaches.
    View root = inflater.inflate(R.layout.activity_account_setting, parent, false);
    if (attachToParent) {
      // parent may be null only when attachToParent is false; passing true with a null parent
      // fails here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountSettingBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // The labeled block lets any failed lookup jump past the constructor call to the error code
    // below, with id still holding the id that was being searched for.
    missingId: {
      id = R.id.account_info;
      TextView accountInfo = ViewBindings.findChildViewById(rootView, id);
      if (accountInfo == null) {
        break missingId;
      }

      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.check;
      TextView check = ViewBindings.findChildViewById(rootView, id);
      if (check == null) {
        break missingId;
      }

      id = R.id.logout;
      TextView logout = ViewBindings.findChildViewById(rootView, id);
      if (logout == null) {
        break missingId;
      }

      id = R.id.modify;
      TextView modify = ViewBindings.findChildViewById(rootView, id);
      if (modify == null) {
        break missingId;
      }

      id = R.id.senior_switch;
      // The generic lookup is cast to Switch on assignment, so a view with this id of another
      // widget type throws ClassCastException instead of reaching the missing-view path.
      Switch seniorSwitch = ViewBindings.findChildViewById(rootView, id);
      if (seniorSwitch == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.username;
      TextView username = ViewBindings.findChildViewById(rootView, id);
      if (username == null) {
        break missingId;
      }

      // Reached only when all ten lookups found a view; the cast throws ClassCastException when
      // rootView is not a FrameLayout.
      return new ActivityAccountSettingBinding((FrameLayout) rootView, accountInfo, avatar, back,
          check, logout, modify, seniorSwitch, title, tvStatus, username);
    }
    // Turns the numeric id into its resource name, in package:type/entry form, so the message
    // shows which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Missing views are reported as NullPointerException, the same type callers see for any other
    // failed bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
