/*
 * Binds tab_pic_crop_ratio: a LinearLayout root plus the required children content, ic_tick,
 * ratio_border and ratio_t. bind looks them up in that order before calling the private
 * constructor. The inflate overloads only create the view tree and pass it to bind. A missing
 * child aborts the build with an exception carrying the resource name of the first absent ID.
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

public final class TabPicCropRatioBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final ImageView icTick;

  @NonNull
  public final FrameLayout ratioBorder;

  @NonNull
  public final TextView ratioT;

  private TabPicCropRatioBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout content,
      @NonNull ImageView icTick, @NonNull FrameLayout ratioBorder, @NonNull TextView ratioT) {
    this.rootView = rootView;
    this.content = content;
    this.icTick = icTick;
    this.ratioBorder = ratioBorder;
    this.ratioT = ratioT;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabPicCropRatioBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attachment, so the caller takes the returned
    // root and places it itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabPicCropRatioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tab_pic_crop_ratio, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, so parent must be non-null in that case.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabPicCropRatioBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.ic_tick;
      ImageView icTick = ViewBindings.findChildViewById(rootView, id);
      if (icTick == null) {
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

      return new TabPicCropRatioBinding((LinearLayout) rootView, content, icTick, ratioBorder,
          ratioT);
    }
    // getResourceName maps the integer back to a readable name of the form package:id/entry. It
    // runs only on the failure path, so a successful bind never touches Resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
