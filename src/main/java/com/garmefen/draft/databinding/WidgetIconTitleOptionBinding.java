/*
 * Binds the widget_icon_title_option layout, a LinearLayout root holding one ImageView and five
 * TextViews, to typed public fields so callers avoid repeated findViewById calls. The inflate
 * overloads inflate the layout unattached, add it to the parent only when asked, and hand it to
 * bind. bind resolves every child by id and either builds the binding or throws. The private
 * constructor sets each field exactly once, so every instance holds all six children.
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

public final class WidgetIconTitleOptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final TextView btnText;

  @NonNull
  public final TextView dCoinDesc;

  @NonNull
  public final TextView desc;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  private WidgetIconTitleOptionBinding(@NonNull LinearLayout rootView, @NonNull ImageView avatar,
      @NonNull TextView btnText, @NonNull TextView dCoinDesc, @NonNull TextView desc,
      @NonNull TextView subtitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.btnText = btnText;
    this.dCoinDesc = dCoinDesc;
    this.desc = desc;
    this.subtitle = subtitle;
    this.title = title;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetIconTitleOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetIconTitleOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params but is not attached to here; it must be non-null when
    // attachToParent is true, since addView is then called on it.
    View root = inflater.inflate(R.layout.widget_icon_title_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetIconTitleOptionBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, reports its resource name.
    int id;
    // The labeled block lets any failed lookup jump past the constructor call. id always holds the
    // last id tried, so the code after the block knows which child was absent.
    missingId: {
      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.btn_text;
      TextView btnText = ViewBindings.findChildViewById(rootView, id);
      if (btnText == null) {
        break missingId;
      }

      id = R.id.d_coin_desc;
      TextView dCoinDesc = ViewBindings.findChildViewById(rootView, id);
      if (dCoinDesc == null) {
        break missingId;
      }

      id = R.id.desc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed; the cast assumes the root is a LinearLayout and
      // throws ClassCastException otherwise.
      return new WidgetIconTitleOptionBinding((LinearLayout) rootView, avatar, btnText, dCoinDesc,
          desc, subtitle, title);
    }
    // Runs only after a break. For example, if the subtitle lookup fails, id is R.id.subtitle, and
    // the message names that resource instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
