/*
 * Binds the three child views of the item_custom_workout layout, whose root is a ConstraintLayout,
 * to typed fields. inflate builds the tree and bind looks up each child by ID, throwing a
 * NullPointerException that names the first one absent.
 */
package com.zenveria.seven.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenveria.seven.R;
import com.zenveria.seven.legacy.ui.customview.customworkout.CustomWorkoutPhotoView;

public final class ItemCustomWorkoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView exercisesCount;

  /**
   * An app view class; bind checks only that a view of this type exists under workout_image.
   */
  @NonNull
  public final CustomWorkoutPhotoView workoutImage;

  @NonNull
  public final TextView workoutName;

  public ItemCustomWorkoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView exercisesCount, @NonNull CustomWorkoutPhotoView workoutImage,
      @NonNull TextView workoutName) {
    this.rootView = rootView;
    this.exercisesCount = exercisesCount;
    this.workoutImage = workoutImage;
    this.workoutName = workoutName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCustomWorkoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCustomWorkoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the call returns the item root itself; passing the parent
    // still gives the root layout params that fit it, and addView below attaches only on request.
    View root = inflater.inflate(R.layout.item_custom_workout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCustomWorkoutBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks out with id still set to that view's ID, which is then turned into a
    // name for the exception; the return runs only when all three were found.
    missingId: {
      id = R.id.exercises_count;
      TextView exercisesCount = ViewBindings.findChildViewById(rootView, id);
      if (exercisesCount == null) {
        break missingId;
      }

      id = R.id.workout_image;
      CustomWorkoutPhotoView workoutImage = ViewBindings.findChildViewById(rootView, id);
      if (workoutImage == null) {
        break missingId;
      }

      id = R.id.workout_name;
      TextView workoutName = ViewBindings.findChildViewById(rootView, id);
      if (workoutName == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's top element is not a ConstraintLayout.
      return new ItemCustomWorkoutBinding((ConstraintLayout) rootView, exercisesCount,
          workoutImage, workoutName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
