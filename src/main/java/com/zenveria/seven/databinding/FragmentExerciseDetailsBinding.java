/*
 * Binds the exercise details layout, whose root is a ConstraintLayout, to a holder of five child
 * views: an animation view, a bullets view, an info container, a name label and a list. inflate
 * builds the view tree and passes it to bind. bind finds each child by id and returns a binding
 * only when all five are present; otherwise it reports the first missing id by resource name.
 */
package com.zenveria.seven.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenveria.seven.R;
import com.zenveria.seven.legacy.ui.customview.exercise.ExerciseAnimationView;
import com.zenveria.seven.legacy.ui.customview.exercise.ExerciseBulletsView;

import unnamed.ViewBindingErrors;

public final class FragmentExerciseDetailsBinding implements ViewBinding {
  /**
   * Unlike the other fields, the root is not found by id; bind takes the view it is given and
   * casts it.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ExerciseAnimationView exerciseAnimation;

  @NonNull
  public final ExerciseBulletsView exerciseDescription;

  @NonNull
  public final ConstraintLayout exerciseInfoContainer;

  @NonNull
  public final TextView exerciseName;

  @NonNull
  public final RecyclerView exercisesList;

  public FragmentExerciseDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ExerciseAnimationView exerciseAnimation,
      @NonNull ExerciseBulletsView exerciseDescription,
      @NonNull ConstraintLayout exerciseInfoContainer, @NonNull TextView exerciseName,
      @NonNull RecyclerView exercisesList) {
    this.rootView = rootView;
    this.exerciseAnimation = exerciseAnimation;
    this.exerciseDescription = exerciseDescription;
    this.exerciseInfoContainer = exerciseInfoContainer;
    this.exerciseName = exerciseName;
    this.exercisesList = exercisesList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Leaves the root detached and without layout params from any parent.
   */
  @NonNull
  public static FragmentExerciseDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent, which is dereferenced when the root is added.
   */
  @NonNull
  public static FragmentExerciseDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater returns the layout's own root rather than the
    // parent, and that root is what bind needs.
    View root = inflater.inflate(R.layout.fragment_exercise_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExerciseDetailsBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn and stops at the first one that is missing.
    int id;
    // A failed lookup leaves id at the id that failed. For example, a missing exercise_name means
    // the message below names exercise_name, and exercises_list is never searched.
    missingId: {
      id = R.id.exercise_animation;
      ExerciseAnimationView exerciseAnimation = ViewBindings.findChildViewById(rootView, id);
      if (exerciseAnimation == null) {
        break missingId;
      }

      id = R.id.exercise_description;
      ExerciseBulletsView exerciseDescription = ViewBindings.findChildViewById(rootView, id);
      if (exerciseDescription == null) {
        break missingId;
      }

      id = R.id.exercise_info_container;
      ConstraintLayout exerciseInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (exerciseInfoContainer == null) {
        break missingId;
      }

      id = R.id.exercise_name;
      TextView exerciseName = ViewBindings.findChildViewById(rootView, id);
      if (exerciseName == null) {
        break missingId;
      }

      id = R.id.exercises_list;
      RecyclerView exercisesList = ViewBindings.findChildViewById(rootView, id);
      if (exercisesList == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout, but only after
      // all five lookups succeed.
      return new FragmentExerciseDetailsBinding((ConstraintLayout) rootView, exerciseAnimation,
          exerciseDescription, exerciseInfoContainer, exerciseName, exercisesList);
    }
    // Converts the saved id into its full resource name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    ViewBindingErrors.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
