/*
 * Binds the views of the fragment_workout_30_day_challenges_details layout to typed final fields,
 * so callers skip repeated id lookups. The two inflate methods build the view tree from that
 * layout and pass its root to bind. bind can also be called directly on a tree that was inflated
 * elsewhere. bind looks up each required child by id in a fixed order and stops at the first one
 * that is absent. Otherwise it hands every view to the constructor, and the instance then only
 * exposes them. The root must be a NestedScrollView, and it is held twice, as rootView and as
 * scrollView.
 */
package com.zenveria.seven.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.zenveria.seven.R;

import unnamed.ViewBindingErrors;

public final class FragmentWorkout30DayChallengesDetailsBinding implements ViewBinding {
  /**
   * Root of the inflated tree and the value of getRoot. bind stores the same object in scrollView.
   */
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView dayTitle;

  @NonNull
  public final LinearLayout exercise;

  @NonNull
  public final MaterialCardView exerciseContainer;

  @NonNull
  public final TextView exerciseTimeView;

  @NonNull
  public final TextView exercisesTitle;

  @NonNull
  public final RecyclerView listExercises;

  @NonNull
  public final MaterialCardView restCardContainer;

  @NonNull
  public final LinearLayout restContainer;

  @NonNull
  public final TextView restTimeView;

  /**
   * Same object as rootView, because bind fills it by casting the root rather than by a child
   * lookup.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final MaterialButton startWorkout;

  @NonNull
  public final MaterialCardView timeContainer;

  @NonNull
  public final LinearLayout totalTime;

  @NonNull
  public final TextView workoutTimeView;

  public FragmentWorkout30DayChallengesDetailsBinding(@NonNull NestedScrollView rootView,
      @NonNull ConstraintLayout container, @NonNull TextView dayTitle,
      @NonNull LinearLayout exercise, @NonNull MaterialCardView exerciseContainer,
      @NonNull TextView exerciseTimeView, @NonNull TextView exercisesTitle,
      @NonNull RecyclerView listExercises, @NonNull MaterialCardView restCardContainer,
      @NonNull LinearLayout restContainer, @NonNull TextView restTimeView,
      @NonNull NestedScrollView scrollView, @NonNull MaterialButton startWorkout,
      @NonNull MaterialCardView timeContainer, @NonNull LinearLayout totalTime,
      @NonNull TextView workoutTimeView) {
    // Stores each argument as given, with no checks of its own. The non-null guarantee rests on
    // bind, which builds an instance only after every lookup has succeeded.
    this.rootView = rootView;
    this.container = container;
    this.dayTitle = dayTitle;
    this.exercise = exercise;
    this.exerciseContainer = exerciseContainer;
    this.exerciseTimeView = exerciseTimeView;
    this.exercisesTitle = exercisesTitle;
    this.listExercises = listExercises;
    this.restCardContainer = restCardContainer;
    this.restContainer = restContainer;
    this.restTimeView = restTimeView;
    this.scrollView = scrollView;
    this.startWorkout = startWorkout;
    this.timeContainer = timeContainer;
    this.totalTime = totalTime;
    this.workoutTimeView = workoutTimeView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    // The covariant NestedScrollView return type lets callers use the scroll view API on the root
    // without a cast.
    return rootView;
  }

  @NonNull
  public static FragmentWorkout30DayChallengesDetailsBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given layout params derived from a parent,
    // so the caller must place it, for example as a fragment's view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWorkout30DayChallengesDetailsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching, so a non-null parent only shapes the root's
    // layout params. The optional addView below does the attaching, and bind then runs on the same
    // root either way.
    View root = inflater.inflate(R.layout.fragment_workout_30_day_challenges_details, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWorkout30DayChallengesDetailsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Example: if container and day_title are found but exercise is not, id still holds
    // R.id.exercise when the break leaves the block. That id is the one named in the message, and
    // the later ids are never checked.
    missingId: {
      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.day_title;
      TextView dayTitle = ViewBindings.findChildViewById(rootView, id);
      if (dayTitle == null) {
        break missingId;
      }

      id = R.id.exercise;
      LinearLayout exercise = ViewBindings.findChildViewById(rootView, id);
      if (exercise == null) {
        break missingId;
      }

      id = R.id.exercise_container;
      MaterialCardView exerciseContainer = ViewBindings.findChildViewById(rootView, id);
      if (exerciseContainer == null) {
        break missingId;
      }

      id = R.id.exercise_time_view;
      TextView exerciseTimeView = ViewBindings.findChildViewById(rootView, id);
      if (exerciseTimeView == null) {
        break missingId;
      }

      id = R.id.exercises_title;
      TextView exercisesTitle = ViewBindings.findChildViewById(rootView, id);
      if (exercisesTitle == null) {
        break missingId;
      }

      id = R.id.list_exercises;
      RecyclerView listExercises = ViewBindings.findChildViewById(rootView, id);
      if (listExercises == null) {
        break missingId;
      }

      id = R.id.rest_card_container;
      MaterialCardView restCardContainer = ViewBindings.findChildViewById(rootView, id);
      if (restCardContainer == null) {
        break missingId;
      }

      id = R.id.rest_container;
      LinearLayout restContainer = ViewBindings.findChildViewById(rootView, id);
      if (restContainer == null) {
        break missingId;
      }

      id = R.id.rest_time_view;
      TextView restTimeView = ViewBindings.findChildViewById(rootView, id);
      if (restTimeView == null) {
        break missingId;
      }

      // findChildViewById searches only the root's children, so the root itself is taken by cast.
      // A root that is not a NestedScrollView throws a ClassCastException here, after ten lookups
      // have already passed.
      NestedScrollView scrollView = (NestedScrollView) rootView;

      id = R.id.start_workout;
      MaterialButton startWorkout = ViewBindings.findChildViewById(rootView, id);
      if (startWorkout == null) {
        break missingId;
      }

      id = R.id.time_container;
      MaterialCardView timeContainer = ViewBindings.findChildViewById(rootView, id);
      if (timeContainer == null) {
        break missingId;
      }

      id = R.id.total_time;
      LinearLayout totalTime = ViewBindings.findChildViewById(rootView, id);
      if (totalTime == null) {
        break missingId;
      }

      id = R.id.workout_time_view;
      TextView workoutTimeView = ViewBindings.findChildViewById(rootView, id);
      if (workoutTimeView == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded. rootView is passed twice, once as the
      // root and once as scrollView.
      return new FragmentWorkout30DayChallengesDetailsBinding((NestedScrollView) rootView, container,
          dayTitle, exercise, exerciseContainer, exerciseTimeView, exercisesTitle, listExercises,
          restCardContainer, restContainer, restTimeView, scrollView, startWorkout, timeContainer,
          totalTime, workoutTimeView);
    }
    // getResourceName turns the int id into its package:type/entry form, ending in id/exercise in
    // the example above, so the message names the view instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    ViewBindingErrors.throwNullPointer(("Missing required view with ID: ").concat(missingId));
    return null;
  }
}
