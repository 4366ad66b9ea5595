/*
 * Gives typed access to the views of the custom-workouts screen, either by inflating that layout
 * or by wrapping a root that is already inflated. Both inflate overloads end in bind. bind looks
 * up each required child by id and passes them all to the constructor at once, so an instance
 * exists only when all ten children were found. Every field is final and set once, and getRoot
 * returns the ConstraintLayout that contains them.
 */
package com.zenveria.seven.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenveria.seven.R;
import com.zenveria.seven.legacy.ui.customview.comic.ComicView;

public final class FragmentCustomWorkoutsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ComicView comicNoCustomsYet;

  @NonNull
  public final TextView customsSubtitle;

  @NonNull
  public final TextView customsTitle;

  @NonNull
  public final Group groupWorkoutCreated;

  @NonNull
  public final Group groupWorkoutFollowing;

  @NonNull
  public final NestedScrollView groupWorkouts;

  @NonNull
  public final RecyclerView workoutsCreatedList;

  @NonNull
  public final TextView workoutsCreatedTitle;

  @NonNull
  public final RecyclerView workoutsFollowingList;

  @NonNull
  public final TextView workoutsFollowingTitle;

  /**
   * Stores the views exactly as given, with no checks of its own; bind is the path that ensures
   * none of them is null.
   */
  public FragmentCustomWorkoutsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ComicView comicNoCustomsYet, @NonNull TextView customsSubtitle,
      @NonNull TextView customsTitle, @NonNull Group groupWorkoutCreated,
      @NonNull Group groupWorkoutFollowing, @NonNull NestedScrollView groupWorkouts,
      @NonNull RecyclerView workoutsCreatedList, @NonNull TextView workoutsCreatedTitle,
      @NonNull RecyclerView workoutsFollowingList, @NonNull TextView workoutsFollowingTitle) {
    this.rootView = rootView;
    this.comicNoCustomsYet = comicNoCustomsYet;
    this.customsSubtitle = customsSubtitle;
    this.customsTitle = customsTitle;
    this.groupWorkoutCreated = groupWorkoutCreated;
    this.groupWorkoutFollowing = groupWorkoutFollowing;
    this.groupWorkouts = groupWorkouts;
    this.workoutsCreatedList = workoutsCreatedList;
    this.workoutsCreatedTitle = workoutsCreatedTitle;
    this.workoutsFollowingList = workoutsFollowingList;
    this.workoutsFollowingTitle = workoutsFollowingTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCustomWorkoutsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is not
    // attached, so the caller must add it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCustomWorkoutsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed to the inflater so it can build layout params for the parent's type,
    // but attaching is left to the check below; when attachToParent is true, parent must be
    // non-null for addView.
    View root = inflater.inflate(R.layout.fragment_custom_workouts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCustomWorkoutsBinding bind(@NonNull View rootView) {
    // Always holds the last id tried, so when a lookup fails and control leaves the block, the
    // error below names exactly that view.
    int id;
    // A failed lookup breaks out of this labeled block and skips the return, so the lines after
    // the block run only when a required view is missing.
    missingId: {
      // Lookups run in a fixed order and stop at the first failure; if both the comic and the
      // subtitle are absent, only comic_no_customs_yet is reported.
      id = R.id.comic_no_customs_yet;
      ComicView comicNoCustomsYet = ViewBindings.findChildViewById(rootView, id);
      if (comicNoCustomsYet == null) {
        break missingId;
      }

      id = R.id.customs_subtitle;
      TextView customsSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (customsSubtitle == null) {
        break missingId;
      }

      id = R.id.customs_title;
      TextView customsTitle = ViewBindings.findChildViewById(rootView, id);
      if (customsTitle == null) {
        break missingId;
      }

      id = R.id.group_workout_created;
      Group groupWorkoutCreated = ViewBindings.findChildViewById(rootView, id);
      if (groupWorkoutCreated == null) {
        break missingId;
      }

      id = R.id.group_workout_following;
      Group groupWorkoutFollowing = ViewBindings.findChildViewById(rootView, id);
      if (groupWorkoutFollowing == null) {
        break missingId;
      }

      id = R.id.group_workouts;
      NestedScrollView groupWorkouts = ViewBindings.findChildViewById(rootView, id);
      if (groupWorkouts == null) {
        break missingId;
      }

      id = R.id.workouts_created_list;
      RecyclerView workoutsCreatedList = ViewBindings.findChildViewById(rootView, id);
      if (workoutsCreatedList == null) {
        break missingId;
      }

      id = R.id.workouts_created_title;
      TextView workoutsCreatedTitle = ViewBindings.findChildViewById(rootView, id);
      if (workoutsCreatedTitle == null) {
        break missingId;
      }

      id = R.id.workouts_following_list;
      RecyclerView workoutsFollowingList = ViewBindings.findChildViewById(rootView, id);
      if (workoutsFollowingList == null) {
        break missingId;
      }

      id = R.id.workouts_following_title;
      TextView workoutsFollowingTitle = ViewBindings.findChildViewById(rootView, id);
      if (workoutsFollowingTitle == null) {
        break missingId;
      }

      // The root is cast, not looked up; a root of another type fails here with ClassCastException
      // instead of the missing-view message.
      return new FragmentCustomWorkoutsBinding((ConstraintLayout) rootView, comicNoCustomsYet,
          customsSubtitle, customsTitle, groupWorkoutCreated, groupWorkoutFollowing, groupWorkouts,
          workoutsCreatedList, workoutsCreatedTitle, workoutsFollowingList, workoutsFollowingTitle);
    }
    // getResourceName gives the full package:type/entry name, so the message shows the id's name
    // rather than its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
