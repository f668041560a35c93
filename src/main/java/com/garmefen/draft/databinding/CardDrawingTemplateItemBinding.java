/*
 * Binds the card_drawing_template_item layout to typed fields. inflate builds the view tree from
 * that layout and hands its root to bind. bind looks up each required child by id and builds an
 * instance holding them. Callers read the public fields directly, and getRoot returns the
 * FrameLayout root for placing in a view hierarchy.
 */
package com.garmefen.draft.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmefen.draft.R;

public final class CardDrawingTemplateItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView banner;

  @NonNull
  public final TextView bannerT;

  @NonNull
  public final ImageView displayImg;

  /**
   * This is not a separate child. It points at the root FrameLayout itself, so it and getRoot
   * return the same view.
   */
  @NonNull
  public final FrameLayout mainContent;

  @NonNull
  public final TextView name;

  @NonNull
  public final FrameLayout selected;

  private CardDrawingTemplateItemBinding(@NonNull FrameLayout rootView, @NonNull ImageView banner,
      @NonNull TextView bannerT, @NonNull ImageView displayImg, @NonNull FrameLayout mainContent,
      @NonNull TextView name, @NonNull FrameLayout selected) {
    this.rootView = rootView;
    this.banner = banner;
    this.bannerT = bannerT;
    this.displayImg = displayImg;
    this.mainContent = mainContent;
    this.name = name;
    this.selected = selected;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardDrawingTemplateItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardDrawingTemplateItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This stays false because with attach set to true the inflater would return parent instead of
    // the new root, and bind would search the wrong view. Attaching is done by addView below, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.card_drawing_template_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardDrawingTemplateItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a failed lookup can report which view is missing.
    int id;
    missingId: {
      id = R.id.banner;
      // If a view with this id exists but is not an ImageView, the generic lookup's implicit cast
      // throws ClassCastException before the null check is reached.
      ImageView banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.banner_t;
      TextView bannerT = ViewBindings.findChildViewById(rootView, id);
      if (bannerT == null) {
        break missingId;
      }

      id = R.id.display_img;
      ImageView displayImg = ViewBindings.findChildViewById(rootView, id);
      if (displayImg == null) {
        break missingId;
      }

      // No lookup is needed here because the root fills this role. The cast throws
      // ClassCastException if the layout root is not a FrameLayout, and the later lookups never
      // run.
      FrameLayout mainContent = (FrameLayout) rootView;

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.selected;
      FrameLayout selected = ViewBindings.findChildViewById(rootView, id);
      if (selected == null) {
        break missingId;
      }

      return new CardDrawingTemplateItemBinding((FrameLayout) rootView, banner, bannerT, displayImg,
          mainContent, name, selected);
    }
    // This is reached only through a break, with id still holding the first id not found. For
    // example, if banner and banner_t exist but display_img does not, the message names
    // display_img even when later ids are also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
