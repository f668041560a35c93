/*
 * Wraps one inflated part_drawing layout and keeps typed references to its LinearLayout root and
 * 22 required child views. Callers either inflate the layout through one of the two inflate
 * overloads or hand an existing view to bind. Both paths end in bind, which looks up every child
 * by resource ID and only then calls the private constructor. All fields are final and set once,
 * so a binding always reflects the view tree it was built from. If any ID is absent, bind throws
 * an exception naming the first missing ID.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmefen.draft.R;
import com.garmefen.draft.ex.View.CircleProgress;

public final class PartDrawingBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is the same view that was passed to bind,
   * cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView backRewrite;

  /**
   * Typed as plain View, so any view class carrying the batch_divider ID satisfies the lookup in
   * bind without a cast failure.
   */
  @NonNull
  public final View batchDivider;

  @NonNull
  public final RecyclerView batchDrawingList;

  @NonNull
  public final TextView batchStopDrawing;

  @NonNull
  public final LinearLayout btnGroup;

  @NonNull
  public final LinearLayout checkPending;

  /**
   * Declared with the CircleProgress type, so the view found under the countdown ID must be that
   * class or a subclass for the assignment in bind to succeed.
   */
  @NonNull
  public final CircleProgress countdown;

  @NonNull
  public final ImageView downloadIcon;

  @NonNull
  public final LinearLayout downloadImg;

  @NonNull
  public final TextView downloadText;

  @NonNull
  public final ImageView drawingDisplayLoadingBg;

  @NonNull
  public final TextView drawingT;

  @NonNull
  public final LinearLayout exploreCompleteContainer;

  @NonNull
  public final LinearLayout exploreLoadingContainer;

  @NonNull
  public final TextView failReason;

  @NonNull
  public final LinearLayout generalBtnGroup;

  @NonNull
  public final LinearLayout publishing;

  @NonNull
  public final TextView redrawing;

  @NonNull
  public final LinearLayout release;

  @NonNull
  public final LinearLayout share;

  @NonNull
  public final FrameLayout taskItemFailed;

  @NonNull
  public final TextView waitingDrawing;

  /**
   * Private, so instances only come from bind, which has already confirmed that every argument is
   * non-null; the constructor itself does no checking.
   */
  private PartDrawingBinding(@NonNull LinearLayout rootView, @NonNull TextView backRewrite,
      @NonNull View batchDivider, @NonNull RecyclerView batchDrawingList,
      @NonNull TextView batchStopDrawing, @NonNull LinearLayout btnGroup,
      @NonNull LinearLayout checkPending, @NonNull CircleProgress countdown,
      @NonNull ImageView downloadIcon, @NonNull LinearLayout downloadImg,
      @NonNull TextView downloadText, @NonNull ImageView drawingDisplayLoadingBg,
      @NonNull TextView drawingT, @NonNull LinearLayout exploreCompleteContainer,
      @NonNull LinearLayout exploreLoadingContainer, @NonNull TextView failReason,
      @NonNull LinearLayout generalBtnGroup, @NonNull LinearLayout publishing,
      @NonNull TextView redrawing, @NonNull LinearLayout release, @NonNull LinearLayout share,
      @NonNull FrameLayout taskItemFailed, @NonNull TextView waitingDrawing) {
    this.rootView = rootView;
    this.backRewrite = backRewrite;
    this.batchDivider = batchDivider;
    this.batchDrawingList = batchDrawingList;
    this.batchStopDrawing = batchStopDrawing;
    this.btnGroup = btnGroup;
    this.checkPending = checkPending;
    this.countdown = countdown;
    this.downloadIcon = downloadIcon;
    this.downloadImg = downloadImg;
    this.downloadText = downloadText;
    this.drawingDisplayLoadingBg = drawingDisplayLoadingBg;
    this.drawingT = drawingT;
    this.exploreCompleteContainer = exploreCompleteContainer;
    this.exploreLoadingContainer = exploreLoadingContainer;
    this.failReason = failReason;
    this.generalBtnGroup = generalBtnGroup;
    this.publishing = publishing;
    this.redrawing = redrawing;
    this.release = release;
    this.share = share;
    this.taskItemFailed = taskItemFailed;
    this.waitingDrawing = waitingDrawing;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes cannot become LayoutParams here;
   * whoever adds the returned root to a container supplies them.
   */
  @NonNull
  public static PartDrawingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PartDrawingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false. The parent, if any, only lets the inflater build
    // matching LayoutParams for the root. Attaching is done below, so the view handed to bind is
    // the layout root rather than the parent.
    View root = inflater.inflate(R.layout.part_drawing, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PartDrawingBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the ID that failed,
    // which the error message below then uses.
    int id;
    // Any null lookup breaks out of this block and skips the return. The code after the block is
    // therefore reached only on failure.
    missingId: {
      id = R.id.back_rewrite;
      // The generic lookup is cast to the variable's declared type on assignment. A view with the
      // right ID but an incompatible class throws ClassCastException instead of breaking out.
      TextView backRewrite = ViewBindings.findChildViewById(rootView, id);
      if (backRewrite == null) {
        break missingId;
      }

      id = R.id.batch_divider;
      View batchDivider = ViewBindings.findChildViewById(rootView, id);
      if (batchDivider == null) {
        break missingId;
      }

      id = R.id.batch_drawing_list;
      RecyclerView batchDrawingList = ViewBindings.findChildViewById(rootView, id);
      if (batchDrawingList == null) {
        break missingId;
      }

      id = R.id.batch_stop_drawing;
      TextView batchStopDrawing = ViewBindings.findChildViewById(rootView, id);
      if (batchStopDrawing == null) {
        break missingId;
      }

      id = R.id.btn_group;
      LinearLayout btnGroup = ViewBindings.findChildViewById(rootView, id);
      if (btnGroup == null) {
        break missingId;
      }

      id = R.id.check_pending;
      LinearLayout checkPending = ViewBindings.findChildViewById(rootView, id);
      if (checkPending == null) {
        break missingId;
      }

      id = R.id.countdown;
      CircleProgress countdown = ViewBindings.findChildViewById(rootView, id);
      if (countdown == null) {
        break missingId;
      }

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

      id = R.id.drawing_display_loading_bg;
      ImageView drawingDisplayLoadingBg = ViewBindings.findChildViewById(rootView, id);
      if (drawingDisplayLoadingBg == null) {
        break missingId;
      }

      id = R.id.drawing_t;
      TextView drawingT = ViewBindings.findChildViewById(rootView, id);
      if (drawingT == null) {
        break missingId;
      }

      id = R.id.explore_complete_container;
      LinearLayout exploreCompleteContainer = ViewBindings.findChildViewById(rootView, id);
      if (exploreCompleteContainer == null) {
        break missingId;
      }

      id = R.id.explore_loading_container;
      LinearLayout exploreLoadingContainer = ViewBindings.findChildViewById(rootView, id);
      if (exploreLoadingContainer == null) {
        break missingId;
      }

      id = R.id.fail_reason;
      TextView failReason = ViewBindings.findChildViewById(rootView, id);
      if (failReason == null) {
        break missingId;
      }

      id = R.id.general_btn_group;
      LinearLayout generalBtnGroup = ViewBindings.findChildViewById(rootView, id);
      if (generalBtnGroup == null) {
        break missingId;
      }

      id = R.id.publishing;
      LinearLayout publishing = ViewBindings.findChildViewById(rootView, id);
      if (publishing == null) {
        break missingId;
      }

      id = R.id.redrawing;
      TextView redrawing = ViewBindings.findChildViewById(rootView, id);
      if (redrawing == null) {
        break missingId;
      }

      id = R.id.release;
      LinearLayout release = ViewBindings.findChildViewById(rootView, id);
      if (release == null) {
        break missingId;
      }

      id = R.id.share;
      LinearLayout share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      id = R.id.task_item_failed;
      FrameLayout taskItemFailed = ViewBindings.findChildViewById(rootView, id);
      if (taskItemFailed == null) {
        break missingId;
      }

      id = R.id.waiting_drawing;
      TextView waitingDrawing = ViewBindings.findChildViewById(rootView, id);
      if (waitingDrawing == null) {
        break missingId;
      }

      // The root itself is cast to LinearLayout. A layout whose top-level element is another class
      // throws ClassCastException here, after every child lookup has passed.
      return new PartDrawingBinding((LinearLayout) rootView, backRewrite, batchDivider,
          batchDrawingList, batchStopDrawing, btnGroup, checkPending, countdown, downloadIcon,
          downloadImg, downloadText, drawingDisplayLoadingBg, drawingT, exploreCompleteContainer,
          exploreLoadingContainer, failReason, generalBtnGroup, publishing, redrawing, release,
          share, taskItemFailed, waitingDrawing);
    }
    // Turns the failing integer ID back into its full resource name, of the form
    // package:id/batch_divider when batch_divider was the first one absent. Later IDs are never
    // checked, so only the first missing view is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
