/*
 * Wraps the favorites-workouts layout, holding its title, subtitle, count text, list, scroll
 * container and empty-state comic. The inflate methods inflate that layout and then call bind.
 * bind finds each of the six children by id and builds the binding only when every one is present;
 * otherwise it throws, naming the missing id. getRoot hands back the ConstraintLayout root.
 */
package com.zenveria.seven.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenveria.seven.R;
import com.zenveria.seven.legacy.ui.customview.comic.ComicView;

public final class FragmentFavoritesWorkoutsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ComicView comicNoFavoritesYet;

  @NonNull
  public final TextView favoritesSubtitle;

  @NonNull
  public final TextView favoritesTitle;

  @NonNull
  public final NestedScrollView groupWorkouts;

  @NonNull
  public final TextView workoutsCount;

  @NonNull
  public final RecyclerView workoutsList;

  /**
   * Assigns the views without validating them; the guarantee that they exist comes from bind.
   */
  public FragmentFavoritesWorkoutsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ComicView comicNoFavoritesYet, @NonNull TextView favoritesSubtitle,
      @NonNull TextView favoritesTitle, @NonNull NestedScrollView groupWorkouts,
      @NonNull TextView workoutsCount, @NonNull RecyclerView workoutsList) {
    this.rootView = rootView;
    this.comicNoFavoritesYet = comicNoFavoritesYet;
    this.favoritesSubtitle = favoritesSubtitle;
    this.favoritesTitle = favoritesTitle;
    this.groupWorkouts = groupWorkouts;
    this.workoutsCount = workoutsCount;
    this.workoutsList = workoutsList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFavoritesWorkoutsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFavoritesWorkoutsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params, while attachment is handled explicitly below;
    // attachToParent set to true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_favorites_workouts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFavoritesWorkoutsBinding bind(@NonNull View rootView) {
    // Carries the id of the lookup in progress, so the message after the block can report the one
    // that came back null.
    int id;
    missingId: {
      // Lookups stop at the first missing view; with both the comic and workouts_list absent, only
      // comic_no_favorites_yet appears in the error.
      id = R.id.comic_no_favorites_yet;
      ComicView comicNoFavoritesYet = ViewBindings.findChildViewById(rootView, id);
      if (comicNoFavoritesYet == null) {
        break missingId;
      }

      id = R.id.favorites_subtitle;
      TextView favoritesSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (favoritesSubtitle == null) {
        break missingId;
      }

      id = R.id.favorites_title;
      TextView favoritesTitle = ViewBindings.findChildViewById(rootView, id);
      if (favoritesTitle == null) {
        break missingId;
      }

      id = R.id.group_workouts;
      NestedScrollView groupWorkouts = ViewBindings.findChildViewById(rootView, id);
      if (groupWorkouts == null) {
        break missingId;
      }

      id = R.id.workouts_count;
      TextView workoutsCount = ViewBindings.findChildViewById(rootView, id);
      if (workoutsCount == null) {
        break missingId;
      }

      id = R.id.workouts_list;
      RecyclerView workoutsList = ViewBindings.findChildViewById(rootView, id);
      if (workoutsList == null) {
        break missingId;
      }

      // The root is cast directly, so it must be a ConstraintLayout or this cast throws.
      return new FragmentFavoritesWorkoutsBinding((ConstraintLayout) rootView, comicNoFavoritesYet,
          favoritesSubtitle, favoritesTitle, groupWorkouts, workoutsCount, workoutsList);
    }
    // Only reached through a break, which means a lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
