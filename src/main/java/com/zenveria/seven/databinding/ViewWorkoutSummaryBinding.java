/*
 * Gives typed access to the view_workout_summary layout: a LinearLayout root with a share
 * ImageView, four TextViews, a workout ImageView and a CustomWorkoutPhotoView. The inflate
 * overloads end in bind, which looks up all seven children in order and builds the binding only
 * when each id resolves. Otherwise it throws a NullPointerException naming the first id that was
 * not found.
 */
package com.zenveria.seven.databinding;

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

import com.zenveria.seven.R;
import com.zenveria.seven.legacy.ui.customview.customworkout.CustomWorkoutPhotoView;

public final class ViewWorkoutSummaryBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView shareWorkout;

  @NonNull
  public final TextView textViewWorkoutInfo;

  @NonNull
  public final TextView workoutBurnedCalories;

  @NonNull
  public final TextView workoutDuration;

  @NonNull
  public final ImageView workoutImage;

  @NonNull
  public final CustomWorkoutPhotoView workoutImageCustom;

  @NonNull
  public final TextView workoutName;

  public ViewWorkoutSummaryBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView shareWorkout, @NonNull TextView textViewWorkoutInfo,
      @NonNull TextView workoutBurnedCalories, @NonNull TextView workoutDuration,
      @NonNull ImageView workoutImage, @NonNull CustomWorkoutPhotoView workoutImageCustom,
      @NonNull TextView workoutName) {
    this.rootView = rootView;
    this.shareWorkout = shareWorkout;
    this.textViewWorkoutInfo = textViewWorkoutInfo;
    this.workoutBurnedCalories = workoutBurnedCalories;
    this.workoutDuration = workoutDuration;
    this.workoutImage = workoutImage;
    this.workoutImageCustom = workoutImageCustom;
    this.workoutName = workoutName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewWorkoutSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewWorkoutSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the root only borrows layout params from parent; addView below
    // attaches it, which requires a non-null parent.
    View root = inflater.inflate(R.layout.view_workout_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewWorkoutSummaryBinding bind(@NonNull View rootView) {
    int id;
    // id is written before each lookup and read only after a break, so the error names exactly the
    // child whose lookup returned null; later children are not searched.
    missingId: {
      // This id is camel case, unlike the rest; the lookup uses it as written.
      id = R.id.shareWorkout;
      ImageView shareWorkout = ViewBindings.findChildViewById(rootView, id);
      if (shareWorkout == null) {
        break missingId;
      }

      id = R.id.text_view_workout_info;
      TextView textViewWorkoutInfo = ViewBindings.findChildViewById(rootView, id);
      if (textViewWorkoutInfo == null) {
        break missingId;
      }

      id = R.id.workout_burned_calories;
      TextView workoutBurnedCalories = ViewBindings.findChildViewById(rootView, id);
      if (workoutBurnedCalories == null) {
        break missingId;
      }

      id = R.id.workout_duration;
      TextView workoutDuration = ViewBindings.findChildViewById(rootView, id);
      if (workoutDuration == null) {
        break missingId;
      }

      id = R.id.workout_image;
      ImageView workoutImage = ViewBindings.findChildViewById(rootView, id);
      if (workoutImage == null) {
        break missingId;
      }

      id = R.id.workout_image_custom;
      // findChildViewById is generic, so the result is cast to CustomWorkoutPhotoView on
      // assignment; a view of another type under this id throws ClassCastException instead of
      // breaking out.
      CustomWorkoutPhotoView workoutImageCustom = ViewBindings.findChildViewById(rootView, id);
      if (workoutImageCustom == null) {
        break missingId;
      }

      id = R.id.workout_name;
      TextView workoutName = ViewBindings.findChildViewById(rootView, id);
      if (workoutName == null) {
        break missingId;
      }

      return new ViewWorkoutSummaryBinding((LinearLayout) rootView, shareWorkout,
          textViewWorkoutInfo, workoutBurnedCalories, workoutDuration, workoutImage,
          workoutImageCustom, workoutName);
    }
    // The failing integer id is turned into its resource name, for example one ending in
    // id/workout_duration if that was the first lookup to fail, and appended to the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
