/*
 * Holds the LinearLayout root of tab_custom_view_ratio and four required children found under it.
 * Both inflate overloads end in bind, which resolves ic_tick, m_id, ratio_border and ratio_t in
 * that order. It builds the binding only if all four exist; otherwise it throws, naming the first
 * one missing.
 */
package com.garmefen.draft.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmefen.draft.R;

public final class TabCustomViewRatioBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icTick;

  @NonNull
  public final TextView mId;

  @NonNull
  public final FrameLayout ratioBorder;

  @NonNull
  public final TextView ratioT;

  private TabCustomViewRatioBinding(@NonNull LinearLayout rootView, @NonNull ImageView icTick,
      @NonNull TextView mId, @NonNull FrameLayout ratioBorder, @NonNull TextView ratioT) {
    this.rootView = rootView;
    this.icTick = icTick;
    this.mId = mId;
    this.ratioBorder = ratioBorder;
    this.ratioT = ratioT;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabCustomViewRatioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabCustomViewRatioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is only consulted for LayoutParams here. Attaching happens separately via
    // addView, and the returned binding still wraps the inflated root, not the parent.
    View root = inflater.inflate(R.layout.tab_custom_view_ratio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabCustomViewRatioBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ic_tick;
      ImageView icTick = ViewBindings.findChildViewById(rootView, id);
      if (icTick == null) {
        break missingId;
      }

      // If ic_tick was found but m_id is not, the break leaves id set to R.id.m_id, and
      // ratio_border and ratio_t are never looked up.
      id = R.id.m_id;
      TextView mId = ViewBindings.findChildViewById(rootView, id);
      if (mId == null) {
        break missingId;
      }

      id = R.id.ratio_border;
      FrameLayout ratioBorder = ViewBindings.findChildViewById(rootView, id);
      if (ratioBorder == null) {
        break missingId;
      }

      id = R.id.ratio_t;
      TextView ratioT = ViewBindings.findChildViewById(rootView, id);
      if (ratioT == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all four lookups succeed, so a wrong root
      // class surfaces as ClassCastException rather than the missing-view error.
      return new TabCustomViewRatioBinding((LinearLayout) rootView, icTick, mId, ratioBorder,
          ratioT);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
