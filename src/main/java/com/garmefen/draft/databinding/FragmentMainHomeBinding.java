/*
 * Binds the fragment_main_home layout, whose root is a FrameLayout, giving typed fields for its
 * icons, text views, containers and ViewPager2. Both inflate overloads funnel into bind, which
 * searches beneath the root for each id in order and gives up at the first one missing. The
 * private constructor runs only after all lookups succeed, so every field of a returned binding is
 * non-null.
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
import androidx.viewpager2.widget.ViewPager2;

import com.garmefen.draft.R;

public final class FragmentMainHomeBinding implements ViewBinding {
  /**
   * The FrameLayout handed to bind; getRoot returns it and all other fields are views found under
   * it.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView icPlus;

  @NonNull
  public final ImageView icTick;

  @NonNull
  public final LinearLayout isGeneratingContainer;

  @NonNull
  public final ViewPager2 mainViewPager;

  @NonNull
  public final TextView navBarExplore;

  @NonNull
  public final TextView navBarMine;

  @NonNull
  public final TextView primaryDisabledT;

  @NonNull
  public final FrameLayout ready2Drawing;

  @NonNull
  public final TextView whiteT;

  /**
   * Private, so bind is the only caller and every argument has already been checked for null.
   */
  private FragmentMainHomeBinding(@NonNull FrameLayout rootView, @NonNull ImageView icPlus,
      @NonNull ImageView icTick, @NonNull LinearLayout isGeneratingContainer,
      @NonNull ViewPager2 mainViewPager, @NonNull TextView navBarExplore,
      @NonNull TextView navBarMine, @NonNull TextView primaryDisabledT,
      @NonNull FrameLayout ready2Drawing, @NonNull TextView whiteT) {
    this.rootView = rootView;
    this.icPlus = icPlus;
    this.icTick = icTick;
    this.isGeneratingContainer = isGeneratingContainer;
    this.mainViewPager = mainViewPager;
    this.navBarExplore = navBarExplore;
    this.navBarMine = navBarMine;
    this.primaryDisabledT = primaryDisabledT;
    this.ready2Drawing = ready2Drawing;
    this.whiteT = whiteT;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater applies no parent layout params to the root and attaches it
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed so layout params can be built, but attachment happens below so root stays
    // the value bind receives; attachToParent true with a null parent throws NullPointerException
    // at addView.
    View root = inflater.inflate(R.layout.fragment_main_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainHomeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // A break from this block skips the return and lands on the error path, with id naming the
    // lookup that failed; for example, if ic_plus and ic_tick exist but is_generating_container
    // does not, the message names is_generating_container.
    missingId: {
      id = R.id.ic_plus;
      ImageView icPlus = ViewBindings.findChildViewById(rootView, id);
      if (icPlus == null) {
        break missingId;
      }

      id = R.id.ic_tick;
      ImageView icTick = ViewBindings.findChildViewById(rootView, id);
      if (icTick == null) {
        break missingId;
      }

      id = R.id.is_generating_container;
      LinearLayout isGeneratingContainer = ViewBindings.findChildViewById(rootView, id);
      if (isGeneratingContainer == null) {
        break missingId;
      }

      id = R.id.main_viewPager;
      // Only the pager view is bound; bind sets no adapter on it.
      ViewPager2 mainViewPager = ViewBindings.findChildViewById(rootView, id);
      if (mainViewPager == null) {
        break missingId;
      }

      id = R.id.nav_bar_explore;
      TextView navBarExplore = ViewBindings.findChildViewById(rootView, id);
      if (navBarExplore == null) {
        break missingId;
      }

      id = R.id.nav_bar_mine;
      TextView navBarMine = ViewBindings.findChildViewById(rootView, id);
      if (navBarMine == null) {
        break missingId;
      }

      id = R.id.primary_disabled_t;
      TextView primaryDisabledT = ViewBindings.findChildViewById(rootView, id);
      if (primaryDisabledT == null) {
        break missingId;
      }

      id = R.id.ready_2_drawing;
      FrameLayout ready2Drawing = ViewBindings.findChildViewById(rootView, id);
      if (ready2Drawing == null) {
        break missingId;
      }

      id = R.id.white_t;
      TextView whiteT = ViewBindings.findChildViewById(rootView, id);
      if (whiteT == null) {
        break missingId;
      }

      // The root is cast only after every child is found, so a root that is not a FrameLayout
      // fails here with ClassCastException.
      return new FragmentMainHomeBinding((FrameLayout) rootView, icPlus, icTick,
          isGeneratingContainer, mainViewPager, navBarExplore, navBarMine, primaryDisabledT,
          ready2Drawing, whiteT);
    }
    // getResourceName turns the int id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
