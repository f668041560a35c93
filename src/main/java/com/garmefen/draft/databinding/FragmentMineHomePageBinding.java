/*
 * Gives typed access to the views of the fragment_mine_home_page layout, whose root is a
 * FrameLayout. Both inflate overloads build the view tree and then call bind, and a caller that
 * already has an inflated root can call bind directly. bind finds each of the 19 child views by id
 * and fails as soon as one is missing, so a returned binding never holds a null reference. After
 * construction the binding only hands out the same root and child references, because every field
 * is final.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabItem;
import com.google.android.material.tabs.TabLayout;
import com.garmefen.draft.R;

/**
 * The constructor is private, so instances come only from bind, directly or through inflate.
 */
public final class FragmentMineHomePageBinding implements ViewBinding {
  /**
   * The root is private and is reached through getRoot, which returns it as a FrameLayout rather
   * than the plain View the ViewBinding interface declares.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final ImageView batchManagement;

  @NonNull
  public final TextView beLiked;

  @NonNull
  public final ImageView bell;

  @NonNull
  public final TabLayout creationTabs;

  @NonNull
  public final TextView fans;

  @NonNull
  public final LinearLayout fansContainer;

  @NonNull
  public final TextView follow;

  @NonNull
  public final LinearLayout followContainer;

  @NonNull
  public final RecyclerView mineHomePageContainer;

  @NonNull
  public final TabItem myCreation;

  @NonNull
  public final TabItem myStar;

  @NonNull
  public final TabItem releaseCreation;

  @NonNull
  public final ImageView search;

  @NonNull
  public final ImageView setting;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final LinearLayout topView;

  @NonNull
  public final LinearLayout userInfo;

  @NonNull
  public final TextView username;

  /**
   * This only stores the references. bind has already checked every argument for null before
   * calling it.
   */
  private FragmentMineHomePageBinding(@NonNull FrameLayout rootView, @NonNull ImageView avatar,
      @NonNull ImageView batchManagement, @NonNull TextView beLiked, @NonNull ImageView bell,
      @NonNull TabLayout creationTabs, @NonNull TextView fans, @NonNull LinearLayout fansContainer,
      @NonNull TextView follow, @NonNull LinearLayout followContainer,
      @NonNull RecyclerView mineHomePageContainer, @NonNull TabItem myCreation,
      @NonNull TabItem myStar, @NonNull TabItem releaseCreation, @NonNull ImageView search,
      @NonNull ImageView setting, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull LinearLayout topView, @NonNull LinearLayout userInfo, @NonNull TextView username) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.batchManagement = batchManagement;
    this.beLiked = beLiked;
    this.bell = bell;
    this.creationTabs = creationTabs;
    this.fans = fans;
    this.fansContainer = fansContainer;
    this.follow = follow;
    this.followContainer = followContainer;
    this.mineHomePageContainer = mineHomePageContainer;
    this.myCreation = myCreation;
    this.myStar = myStar;
    this.releaseCreation = releaseCreation;
    this.search = search;
    this.setting = setting;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.topView = topView;
    this.userInfo = userInfo;
    this.username = username;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the same view that bind received, after the FrameLayout cast, so
    // getRoot().findViewById reaches every child field.
    return rootView;
  }

  @NonNull
  public static FragmentMineHomePageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent means the XML root gets no layout params from a container and is
    // not attached anywhere. The caller must add it or return it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineHomePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed even when attaching. With true, inflate would return the parent instead of
    // the layout's own root, and bind would then cast and search the wrong view. A given parent
    // still supplies layout params.
    View root = inflater.inflate(R.layout.fragment_mine_home_page, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, because addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMineHomePageBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup. When the labeled block is left early, it still holds the
    // first id that was not found, and the error message names that id.
    int id;
    missingId: {
      id = R.id.avatar;
      // findChildViewById searches the views under rootView. A null result breaks out of the block
      // at once, so no later id is looked up.
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      // For example, if avatar is found but this lookup returns null, id stays
      // R.id.batch_management and the thrown message names batch_management. bell and the views
      // after it are never searched.
      id = R.id.batch_management;
      ImageView batchManagement = ViewBindings.findChildViewById(rootView, id);
      if (batchManagement == null) {
        break missingId;
      }

      id = R.id.be_liked;
      TextView beLiked = ViewBindings.findChildViewById(rootView, id);
      if (beLiked == null) {
        break missingId;
      }

      id = R.id.bell;
      ImageView bell = ViewBindings.findChildViewById(rootView, id);
      if (bell == null) {
        break missingId;
      }

      id = R.id.creation_tabs;
      TabLayout creationTabs = ViewBindings.findChildViewById(rootView, id);
      if (creationTabs == null) {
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

      id = R.id.follow_container;
      LinearLayout followContainer = ViewBindings.findChildViewById(rootView, id);
      if (followContainer == null) {
        break missingId;
      }

      id = R.id.mine_home_page_container;
      RecyclerView mineHomePageContainer = ViewBindings.findChildViewById(rootView, id);
      if (mineHomePageContainer == null) {
        break missingId;
      }

      id = R.id.my_creation;
      TabItem myCreation = ViewBindings.findChildViewById(rootView, id);
      if (myCreation == null) {
        break missingId;
      }

      id = R.id.my_star;
      TabItem myStar = ViewBindings.findChildViewById(rootView, id);
      if (myStar == null) {
        break missingId;
      }

      id = R.id.release_creation;
      TabItem releaseCreation = ViewBindings.findChildViewById(rootView, id);
      if (releaseCreation == null) {
        break missingId;
      }

      id = R.id.search;
      ImageView search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      id = R.id.setting;
      ImageView setting = ViewBindings.findChildViewById(rootView, id);
      if (setting == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.top_view;
      LinearLayout topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      id = R.id.user_info;
      LinearLayout userInfo = ViewBindings.findChildViewById(rootView, id);
      if (userInfo == null) {
        break missingId;
      }

      id = R.id.username;
      TextView username = ViewBindings.findChildViewById(rootView, id);
      if (username == null) {
        break missingId;
      }

      // Reached only when all 19 lookups succeed. The cast throws ClassCastException if the view
      // passed to bind is not a FrameLayout.
      return new FragmentMineHomePageBinding((FrameLayout) rootView, avatar, batchManagement,
          beLiked, bell, creationTabs, fans, fansContainer, follow, followContainer,
          mineHomePageContainer, myCreation, myStar, releaseCreation, search, setting,
          swipeRefreshLayout, topView, userInfo, username);
    }
    // getResourceName turns the numeric id into its package:type/entry name, which makes the
    // message readable.
    String missingId = rootView.getResources().getResourceName(id);
    // The method throws instead of returning null, so no caller ever gets a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
