/*
 * Binds the card_user_info layout, a LinearLayout root with an avatar ImageView and six TextViews,
 * to typed fields. inflate builds the tree and hands the root to bind. bind resolves the ids in
 * declaration order and constructs the instance only when all are present; otherwise it throws a
 * NullPointerException with the name of the first missing id. The container field is the root
 * itself, so container and getRoot refer to one view.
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

public final class CardUserInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView creationCount;

  @NonNull
  public final TextView creatorName;

  @NonNull
  public final TextView fansCount;

  @NonNull
  public final TextView follow;

  @NonNull
  public final TextView following;

  @NonNull
  public final TextView mutualFollowing;

  private CardUserInfoBinding(@NonNull LinearLayout rootView, @NonNull ImageView avatar,
      @NonNull LinearLayout container, @NonNull TextView creationCount,
      @NonNull TextView creatorName, @NonNull TextView fansCount, @NonNull TextView follow,
      @NonNull TextView following, @NonNull TextView mutualFollowing) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.container = container;
    this.creationCount = creationCount;
    this.creatorName = creatorName;
    this.fansCount = fansCount;
    this.follow = follow;
    this.following = following;
    this.mutualFollowing = mutualFollowing;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached binding with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to true would return parent rather than the new root. Keeping it
    // false lets bind receive the card root, and addView attaches it afterwards, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.card_user_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardUserInfoBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a failed lookup can report which view is missing.
    int id;
    missingId: {
      id = R.id.avatar;
      // If a view has this id but is of another type, the generic lookup's implicit cast throws
      // ClassCastException.
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      // Cast without a lookup. A root of any other type fails here with ClassCastException before
      // the remaining ids are checked.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.creation_count;
      TextView creationCount = ViewBindings.findChildViewById(rootView, id);
      if (creationCount == null) {
        break missingId;
      }

      id = R.id.creator_name;
      TextView creatorName = ViewBindings.findChildViewById(rootView, id);
      if (creatorName == null) {
        break missingId;
      }

      id = R.id.fans_count;
      TextView fansCount = ViewBindings.findChildViewById(rootView, id);
      if (fansCount == null) {
        break missingId;
      }

      // follow and following are distinct ids, and each must exist on its own for binding to
      // succeed.
      id = R.id.follow;
      TextView follow = ViewBindings.findChildViewById(rootView, id);
      if (follow == null) {
        break missingId;
      }

      id = R.id.following;
      TextView following = ViewBindings.findChildViewById(rootView, id);
      if (following == null) {
        break missingId;
      }

      id = R.id.mutual_following;
      TextView mutualFollowing = ViewBindings.findChildViewById(rootView, id);
      if (mutualFollowing == null) {
        break missingId;
      }

      // rootView is cast a second time here; it is the same object already held as container.
      return new CardUserInfoBinding((LinearLayout) rootView, avatar, container, creationCount,
          creatorName, fansCount, follow, following, mutualFollowing);
    }
    // id still holds the failing id. For example, with fans_count absent, the error names
    // fans_count even if follow, following or mutual_following are missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
