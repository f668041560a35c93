/*
 * Binds the part_image_detail_img_info layout to a LinearLayout root plus 25 required child views.
 * Creation flows from either inflate overload into bind. bind resolves the IDs one after another
 * in alphabetical order and calls the private constructor only after the last one succeeds. A
 * binding therefore never exists with a missing child; instead bind throws, naming the first
 * absent ID. References are final and assigned once, so they keep pointing at the view tree passed
 * to bind for the binding's whole life.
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

public final class PartImageDetailImgInfoBinding implements ViewBinding {
  /**
   * The top-level view handed to bind, returned unchanged by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout auditNotPassed;

  @NonNull
  public final LinearLayout checkPending;

  @NonNull
  public final LinearLayout delete;

  @NonNull
  public final LinearLayout deleteContainer;

  @NonNull
  public final ImageView detailImage;

  @NonNull
  public final ImageView downloadIcon;

  @NonNull
  public final LinearLayout downloadImg;

  @NonNull
  public final TextView downloadText;

  @NonNull
  public final LinearLayout hasStaredImg;

  @NonNull
  public final LinearLayout mineStarContainer;

  @NonNull
  public final LinearLayout otherStarContainer;

  @NonNull
  public final LinearLayout publishing;

  @NonNull
  public final LinearLayout recall;

  @NonNull
  public final LinearLayout release;

  @NonNull
  public final LinearLayout releaseContainer;

  @NonNull
  public final TextView reprint;

  @NonNull
  public final LinearLayout share;

  @NonNull
  public final ImageView shareIcon;

  @NonNull
  public final TextView shareText;

  @NonNull
  public final TextView starCount;

  @NonNull
  public final ImageView starIcon;

  @NonNull
  public final LinearLayout starImg;

  @NonNull
  public final ImageView starMine;

  @NonNull
  public final TextView starText;

  @NonNull
  public final TextView useTemplate;

  /**
   * Parameters are matched purely by position. Many of them share the LinearLayout, ImageView or
   * TextView type, so swapping two adjacent ones here or in the call in bind still compiles but
   * silently crosses the fields.
   */
  private PartImageDetailImgInfoBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout auditNotPassed, @NonNull LinearLayout checkPending,
      @NonNull LinearLayout delete, @NonNull LinearLayout deleteContainer,
      @NonNull ImageView detailImage, @NonNull ImageView downloadIcon,
      @NonNull LinearLayout downloadImg, @NonNull TextView downloadText,
      @NonNull LinearLayout hasStaredImg, @NonNull LinearLayout mineStarContainer,
      @NonNull LinearLayout otherStarContainer, @NonNull LinearLayout publishing,
      @NonNull LinearLayout recall, @NonNull LinearLayout release,
      @NonNull LinearLayout releaseContainer, @NonNull TextView reprint, @NonNull LinearLayout share,
      @NonNull ImageView shareIcon, @NonNull TextView shareText, @NonNull TextView starCount,
      @NonNull ImageView starIcon, @NonNull LinearLayout starImg, @NonNull ImageView starMine,
      @NonNull TextView starText, @NonNull TextView useTemplate) {
    this.rootView = rootView;
    this.auditNotPassed = auditNotPassed;
    this.checkPending = checkPending;
    this.delete = delete;
    this.deleteContainer = deleteContainer;
    this.detailImage = detailImage;
    this.downloadIcon = downloadIcon;
    this.downloadImg = downloadImg;
    this.downloadText = downloadText;
    this.hasStaredImg = hasStaredImg;
    this.mineStarContainer = mineStarContainer;
    this.otherStarContainer = otherStarContainer;
    this.publishing = publishing;
    this.recall = recall;
    this.release = release;
    this.releaseContainer = releaseContainer;
    this.reprint = reprint;
    this.share = share;
    this.shareIcon = shareIcon;
    this.shareText = shareText;
    this.starCount = starCount;
    this.starIcon = starIcon;
    this.starImg = starImg;
    this.starMine = starMine;
    this.starText = starText;
    this.useTemplate = useTemplate;
  }

  /**
   * Returns the root that callers must add to a container themselves when they inflated without
   * attaching.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PartImageDetailImgInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent there is nothing to build LayoutParams from, so the root's layout_
    // attributes are dropped until a container assigns new ones.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PartImageDetailImgInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching even when a parent is given. The parent only shapes the root's
    // LayoutParams, and attaching happens separately below.
    View root = inflater.inflate(R.layout.part_image_detail_img_info, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks every required child before anything is constructed. It either returns a fully
   * populated binding or throws; it never returns a partial one.
   */
  @NonNull
  public static PartImageDetailImgInfoBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so at a break it names exactly the ID that was not found.
    int id;
    // The labeled block lets every failed lookup share one exit path. That path is the error code
    // after the block, which the final return inside the block skips.
    missingId: {
      id = R.id.audit_not_passed;
      // A null result means no view with this ID exists beneath rootView. That ends the search at
      // once, so no later ID in the list is looked up.
      LinearLayout auditNotPassed = ViewBindings.findChildViewById(rootView, id);
      if (auditNotPassed == null) {
        break missingId;
      }

      id = R.id.check_pending;
      LinearLayout checkPending = ViewBindings.findChildViewById(rootView, id);
      if (checkPending == null) {
        break missingId;
      }

      id = R.id.delete;
      LinearLayout delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.delete_container;
      LinearLayout deleteContainer = ViewBindings.findChildViewById(rootView, id);
      if (deleteContainer == null) {
        break missingId;
      }

      id = R.id.detail_image;
      ImageView detailImage = ViewBindings.findChildViewById(rootView, id);
      if (detailImage == null) {
        break missingId;
      }

      // download_icon, download_img and download_text also appear in other layouts. The lookup is
      // scoped to this rootView, so a view with the same ID elsewhere in the window is never
      // picked up.
      id = R.id.download_icon;
      ImageView downloadIcon = ViewBindings.findChildViewById(rootView, id);
      if (downloadIcon == null) {
        break missingId;
      }

      id = R.id.download_img;
      LinearLayout downloadImg = ViewBindings.findChildViewById(rootView, id);
      if (downloadImg == null) {
        break missingId;
      }

      id = R.id.download_text;
      TextView downloadText = ViewBindings.findChildViewById(rootView, id);
      if (downloadText == null) {
        break missingId;
      }

      id = R.id.has_stared_img;
      LinearLayout hasStaredImg = ViewBindings.findChildViewById(rootView, id);
      if (hasStaredImg == null) {
        break missingId;
      }

      id = R.id.mine_star_container;
      LinearLayout mineStarContainer = ViewBindings.findChildViewById(rootView, id);
      if (mineStarContainer == null) {
        break missingId;
      }

      id = R.id.other_star_container;
      LinearLayout otherStarContainer = ViewBindings.findChildViewById(rootView, id);
      if (otherStarContainer == null) {
        break missingId;
      }

      id = R.id.publishing;
      LinearLayout publishing = ViewBindings.findChildViewById(rootView, id);
      if (publishing == null) {
        break missingId;
      }

      id = R.id.recall;
      LinearLayout recall = ViewBindings.findChildViewById(rootView, id);
      if (recall == null) {
        break missingId;
      }

      id = R.id.release;
      LinearLayout release = ViewBindings.findChildViewById(rootView, id);
      if (release == null) {
        break missingId;
      }

      id = R.id.release_container;
      LinearLayout releaseContainer = ViewBindings.findChildViewById(rootView, id);
      if (releaseContainer == null) {
        break missingId;
      }

      id = R.id.reprint;
      TextView reprint = ViewBindings.findChildViewById(rootView, id);
      if (reprint == null) {
        break missingId;
      }

      id = R.id.share;
      LinearLayout share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      id = R.id.share_icon;
      ImageView shareIcon = ViewBindings.findChildViewById(rootView, id);
      if (shareIcon == null) {
        break missingId;
      }

      id = R.id.share_text;
      TextView shareText = ViewBindings.findChildViewById(rootView, id);
      if (shareText == null) {
        break missingId;
      }

      id = R.id.star_count;
      TextView starCount = ViewBindings.findChildViewById(rootView, id);
      if (starCount == null) {
        break missingId;
      }

      id = R.id.star_icon;
      ImageView starIcon = ViewBindings.findChildViewById(rootView, id);
      if (starIcon == null) {
        break missingId;
      }

      id = R.id.star_img;
      LinearLayout starImg = ViewBindings.findChildViewById(rootView, id);
      if (starImg == null) {
        break missingId;
      }

      id = R.id.star_mine;
      ImageView starMine = ViewBindings.findChildViewById(rootView, id);
      if (starMine == null) {
        break missingId;
      }

      id = R.id.star_text;
      TextView starText = ViewBindings.findChildViewById(rootView, id);
      if (starText == null) {
        break missingId;
      }

      id = R.id.use_template;
      TextView useTemplate = ViewBindings.findChildViewById(rootView, id);
      if (useTemplate == null) {
        break missingId;
      }

      // Arguments must stay in the constructor's parameter order. The cast of rootView to
      // LinearLayout throws ClassCastException if the layout's top element is another class.
      return new PartImageDetailImgInfoBinding((LinearLayout) rootView, auditNotPassed, checkPending,
          delete, deleteContainer, detailImage, downloadIcon, downloadImg, downloadText,
          hasStaredImg, mineStarContainer, otherStarContainer, publishing, recall, release,
          releaseContainer, reprint, share, shareIcon, shareText, starCount, starIcon, starImg,
          starMine, starText, useTemplate);
    }
    // Runs only on the failure path, turning the integer ID into a resource name such as
    // package:id/recall when recall was the first one missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
