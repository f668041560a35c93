/*
 * View binding for the creator main home layout, holding typed references to twenty child views
 * under a FrameLayout root. Several views come in pairs, a full one and one with a _mini id, such
 * as avatar, back, username and the three follow buttons, and bind requires both members of each
 * pair. inflate builds the layout and passes it to bind, which resolves children one by one and
 * throws a NullPointerException naming the first id it cannot find, so any binding it returns has
 * every field set.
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

public final class ActivityCreatorMainHomeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final ImageView avatarMini;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageView backMini;

  @NonNull
  public final RecyclerView contentContainer;

  @NonNull
  public final TextView creationCount;

  @NonNull
  public final TextView fans;

  @NonNull
  public final LinearLayout fansContainer;

  @NonNull
  public final TextView follow;

  @NonNull
  public final TextView followBtn;

  @NonNull
  public final TextView followBtnMini;

  @NonNull
  public final LinearLayout followContainer;

  @NonNull
  public final TextView followingBtn;

  @NonNull
  public final TextView followingBtnMini;

  /**
   * A FrameLayout of its own inside the root, distinct from rootView even though both share the
   * type.
   */
  @NonNull
  public final FrameLayout fullBar;

  /**
   * Holds the mini counterparts; it is a LinearLayout, unlike fullBar.
   */
  @NonNull
  public final LinearLayout miniBar;

  @NonNull
  public final TextView mutualFollowingBtn;

  @NonNull
  public final TextView mutualFollowingBtnMini;

  @NonNull
  public final TextView username;

  @NonNull
  public final TextView usernameMini;

  /**
   * Private, so the only way to obtain a binding is bind, after all twenty lookups have returned
   * views; the argument order must match the order bind passes them in.
   */
  private ActivityCreatorMainHomeBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView avatar, @NonNull ImageView avatarMini, @NonNull ImageView back,
      @NonNull ImageView backMini, @NonNull RecyclerView contentContainer,
      @NonNull TextView creationCount, @NonNull TextView fans, @NonNull LinearLayout fansContainer,
      @NonNull TextView follow, @NonNull TextView followBtn, @NonNull TextView followBtnMini,
      @NonNull LinearLayout followContainer, @NonNull TextView followingBtn,
      @NonNull TextView followingBtnMini, @NonNull FrameLayout fullBar,
      @NonNull LinearLayout miniBar, @NonNull TextView mutualFollowingBtn,
      @NonNull TextView mutualFollowingBtnMini, @NonNull TextView username,
      @NonNull TextView usernameMini) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.avatarMini = avatarMini;
    this.back = back;
    this.backMini = backMini;
    this.contentContainer = contentContainer;
    this.creationCount = creationCount;
    this.fans = fans;
    this.fansContainer = fansContainer;
    this.follow = follow;
    this.followBtn = followBtn;
    this.followBtnMini = followBtnMini;
    this.followContainer = followContainer;
    this.followingBtn = followingBtn;
    this.followingBtnMini = followingBtnMini;
    this.fullBar = fullBar;
    this.miniBar = miniBar;
    this.mutualFollowingBtn = mutualFollowingBtn;
    this.mutualFollowingBtnMini = mutualFollowingBtnMini;
    this.username = username;
    this.usernameMini = usernameMini;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreatorMainHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout parameters are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreatorMainHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so the result is the layout's own root; adding it to the parent
    // is done separately below.
    View root = inflater.inflate(R.layout.activity_creator_main_home, parent, false);
    if (attachToParent) {
      // When attachToParent is true the parent must be non-null, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreatorMainHomeBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // Every failed lookup breaks out of this block, skipping the constructor call and leaving id
    // set to the view that was not found.
    missingId: {
      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.avatar_mini;
      ImageView avatarMini = ViewBindings.findChildViewById(rootView, id);
      if (avatarMini == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.back_mini;
      ImageView backMini = ViewBindings.findChildViewById(rootView, id);
      if (backMini == null) {
        break missingId;
      }

      id = R.id.content_container;
      // The lookup's result is cast to RecyclerView on assignment; a view of another class under
      // this id throws ClassCastException instead of reaching the missing-view message.
      RecyclerView contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.creation_count;
      TextView creationCount = ViewBindings.findChildViewById(rootView, id);
      if (creationCount == null) {
        break missingId;
      }

      id = R.id.fans;
      TextView fans = ViewBindings.findChildViewById(rootView, id);
      if (fans == null) {
        break missingId;
      }

      id = R.id.fans_container;
      LinearLayout fansContainer = ViewBindings.findChildViewById(rootView, id);
      if (fansContainer == null) {
        break missingId;
      }

      id = R.id.follow;
      TextView follow = ViewBindings.findChildViewById(rootView, id);
      if (follow == null) {
        break missingId;
      }

      id = R.id.follow_btn;
      TextView followBtn = ViewBindings.findChildViewById(rootView, id);
      if (followBtn == null) {
        break missingId;
      }

      id = R.id.follow_btn_mini;
      TextView followBtnMini = ViewBindings.findChildViewById(rootView, id);
      if (followBtnMini == null) {
        break missingId;
      }

      id = R.id.follow_container;
      LinearLayout followContainer = ViewBindings.findChildViewById(rootView, id);
      if (followContainer == null) {
        break missingId;
      }

      id = R.id.following_btn;
      TextView followingBtn = ViewBindings.findChildViewById(rootView, id);
      if (followingBtn == null) {
        break missingId;
      }

      id = R.id.following_btn_mini;
      TextView followingBtnMini = ViewBindings.findChildViewById(rootView, id);
      if (followingBtnMini == null) {
        break missingId;
      }

      id = R.id.full_bar;
      // Looked up below rootView, so this finds the inner bar and not the root, even though both
      // are FrameLayouts.
      FrameLayout fullBar = ViewBindings.findChildViewById(rootView, id);
      if (fullBar == null) {
        break missingId;
      }

      id = R.id.mini_bar;
      // Checked right after fullBar, so a layout that lacks both bars reports full_bar first.
      LinearLayout miniBar = ViewBindings.findChildViewById(rootView, id);
      if (miniBar == null) {
        break missingId;
      }

      id = R.id.mutual_following_btn;
      TextView mutualFollowingBtn = ViewBindings.findChildViewById(rootView, id);
      if (mutualFollowingBtn == null) {
        break missingId;
      }

      id = R.id.mutual_following_btn_mini;
      TextView mutualFollowingBtnMini = ViewBindings.findChildViewById(rootView, id);
      if (mutualFollowingBtnMini == null) {
        break missingId;
      }

      id = R.id.username;
      TextView username = ViewBindings.findChildViewById(rootView, id);
      if (username == null) {
        break missingId;
      }

      id = R.id.username_mini;
      TextView usernameMini = ViewBindings.findChildViewById(rootView, id);
      if (usernameMini == null) {
        break missingId;
      }

      // Reached only when all twenty views were found; the FrameLayout cast throws
      // ClassCastException if the root is another type.
      return new ActivityCreatorMainHomeBinding((FrameLayout) rootView, avatar, avatarMini, back,
          backMini, contentContainer, creationCount, fans, fansContainer, follow, followBtn,
          followBtnMini, followContainer, followingBtn, followingBtnMini, fullBar, miniBar,
          mutualFollowingBtn, mutualFollowingBtnMini, username, usernameMini);
    }
    // Converts the numeric id to its full resource name in package:type/entry form, so the error
    // names the view instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as a NullPointerException from bind, which also ends any inflate
    // call that led here.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
