/*
 * Gives typed, non-null handles to the views of the fragment_workout_category_details layout so
 * callers need no repeated ID lookups. Either inflate overload builds the view tree and hands its
 * root to bind. bind fetches each required child by ID in a fixed order and packs the results into
 * one immutable holder through the constructor. If any child is absent, bind throws a
 * NullPointerException naming that ID instead of returning a partly filled object.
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

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.zenveria.seven.R;

public final class FragmentWorkoutCategoryDetailsBinding implements ViewBinding {
  /**
   * Root of the inflated layout and the object getRoot returns; its type must match the layout's
   * top element or bind fails on the cast.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView categoriesDescription;

  @NonNull
  public final TextView categoriesTitle;

  @NonNull
  public final Chip chipLevelAdvanced;

  @NonNull
  public final Chip chipLevelBeginner;

  @NonNull
  public final Chip chipLevelIntermediate;

  @NonNull
  public final TextView difficulty;

  @NonNull
  public final ChipGroup filterChips;

  @NonNull
  public final Group filterGroup;

  @NonNull
  public final NestedScrollView groupWorkouts;

  @NonNull
  public final TextView workoutCount;

  @NonNull
  public final TextView workoutsCount;

  @NonNull
  public final RecyclerView workoutsList;

  public FragmentWorkoutCategoryDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView categoriesDescription, @NonNull TextView categoriesTitle,
      @NonNull Chip chipLevelAdvanced, @NonNull Chip chipLevelBeginner,
      @NonNull Chip chipLevelIntermediate, @NonNull TextView difficulty,
      @NonNull ChipGroup filterChips, @NonNull Group filterGroup,
      @NonNull NestedScrollView groupWorkouts, @NonNull TextView workoutCount,
      @NonNull TextView workoutsCount, @NonNull RecyclerView workoutsList) {
    this.rootView = rootView;
    this.categoriesDescription = categoriesDescription;
    this.categoriesTitle = categoriesTitle;
    this.chipLevelAdvanced = chipLevelAdvanced;
    this.chipLevelBeginner = chipLevelBeginner;
    this.chipLevelIntermediate = chipLevelIntermediate;
    this.difficulty = difficulty;
    this.filterChips = filterChips;
    this.filterGroup = filterGroup;
    this.groupWorkouts = groupWorkouts;
    this.workoutCount = workoutCount;
    this.workoutsCount = workoutsCount;
    this.workoutsList = workoutsList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWorkoutCategoryDetailsBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root's layout_ attributes have no parent to resolve against and
    // the tree is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWorkoutCategoryDetailsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, because LayoutInflater.inflate would
    // otherwise return the parent rather than the new root; the parent is still passed so the root
    // gets layout params that fit it.
    View root = inflater.inflate(R.layout.fragment_workout_category_details, parent, false);
    // Attaching is done by hand here; a true flag with a null parent throws a NullPointerException
    // on this call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWorkoutCategoryDetailsBinding bind(@NonNull View rootView) {
    // Holds the ID currently being looked up, so after a break it still names the view that was
    // missing.
    int id;
    // Every failed lookup breaks out of this labeled block; the return at its end is reached only
    // when all twelve views were found.
    missingId: {
      id = R.id.categories_description;
      // findChildViewById searches below rootView, not rootView itself; a view found under this ID
      // but of another class fails the implicit cast with ClassCastException rather than taking
      // the missing-ID path.
      TextView categoriesDescription = ViewBindings.findChildViewById(rootView, id);
      if (categoriesDescription == null) {
        break missingId;
      }

      id = R.id.categories_title;
      TextView categoriesTitle = ViewBindings.findChildViewById(rootView, id);
      if (categoriesTitle == null) {
        break missingId;
      }

      id = R.id.chip_level_advanced;
      Chip chipLevelAdvanced = ViewBindings.findChildViewById(rootView, id);
      if (chipLevelAdvanced == null) {
        break missingId;
      }

      id = R.id.chip_level_beginner;
      Chip chipLevelBeginner = ViewBindings.findChildViewById(rootView, id);
      if (chipLevelBeginner == null) {
        break missingId;
      }

      id = R.id.chip_level_intermediate;
      Chip chipLevelIntermediate = ViewBindings.findChildViewById(rootView, id);
      if (chipLevelIntermediate == null) {
        break missingId;
      }

      id = R.id.difficulty;
      TextView difficulty = ViewBindings.findChildViewById(rootView, id);
      if (difficulty == null) {
        break missingId;
      }

      id = R.id.filter_chips;
      ChipGroup filterChips = ViewBindings.findChildViewById(rootView, id);
      if (filterChips == null) {
        break missingId;
      }

      id = R.id.filter_group;
      Group filterGroup = ViewBindings.findChildViewById(rootView, id);
      if (filterGroup == null) {
        break missingId;
      }

      id = R.id.group_workouts;
      NestedScrollView groupWorkouts = ViewBindings.findChildViewById(rootView, id);
      if (groupWorkouts == null) {
        break missingId;
      }

      id = R.id.workout_count;
      TextView workoutCount = ViewBindings.findChildViewById(rootView, id);
      if (workoutCount == null) {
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

      // Casting the root throws ClassCastException if the layout's top element is not a
      // ConstraintLayout, and this happens only after every lookup has succeeded.
      return new FragmentWorkoutCategoryDetailsBinding((ConstraintLayout) rootView,
          categoriesDescription, categoriesTitle, chipLevelAdvanced, chipLevelBeginner,
          chipLevelIntermediate, difficulty, filterChips, filterGroup, groupWorkouts, workoutCount,
          workoutsCount, workoutsList);
    }
    // Turns the numeric ID left by the break into its resource name for the message; when several
    // views are absent, only the first in lookup order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
