/*
 * Wraps the views of the challenge_exercise_header layout in one object whose public final fields
 * give direct access to the root and its named parts. The inflate overloads build the view tree
 * and hand its root to bind. bind looks up each child by id in a fixed order, then either returns
 * a filled binding or reports the first id it could not find.
 */
package com.zenveria.seven.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenveria.seven.R;

import unnamed.ViewBindingErrors;

public final class ChallengeExerciseHeaderBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView clock;

  /**
   * Holds the same object as rootView: bind fills both from the one root view cast to
   * RelativeLayout, so no child lookup is done for it.
   */
  @NonNull
  public final RelativeLayout contentHolder;

  @NonNull
  public final LinearLayout timePerExerciseContainer;

  @NonNull
  public final LinearLayout timePerRestContainer;

  @NonNull
  public final LinearLayout totalTimeContainer;

  @NonNull
  public final TextView totalTimeExercise;

  @NonNull
  public final TextView totalTimeRest;

  @NonNull
  public final TextView totalTimeWorkout;

  public ChallengeExerciseHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView clock, @NonNull RelativeLayout contentHolder,
      @NonNull LinearLayout timePerExerciseContainer, @NonNull LinearLayout timePerRestContainer,
      @NonNull LinearLayout totalTimeContainer, @NonNull TextView totalTimeExercise,
      @NonNull TextView totalTimeRest, @NonNull TextView totalTimeWorkout) {
    this.rootView = rootView;
    this.clock = clock;
    this.contentHolder = contentHolder;
    this.timePerExerciseContainer = timePerExerciseContainer;
    this.timePerRestContainer = timePerRestContainer;
    this.totalTimeContainer = totalTimeContainer;
    this.totalTimeExercise = totalTimeExercise;
    this.totalTimeRest = totalTimeRest;
    this.totalTimeWorkout = totalTimeWorkout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ChallengeExerciseHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is given to the inflater only so the root's layout parameters can be built for it.
   * Attaching is left to the explicit addView below, so a true attachToParent needs a non-null
   * parent, since addView is called on it.
   */
  public static ChallengeExerciseHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.challenge_exercise_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Needs a root that is a RelativeLayout, or the casts throw ClassCastException.
   * ViewBindings.findChildViewById searches the root's descendants, not the root itself.
   */
  public static ChallengeExerciseHeaderBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      // id is set before each lookup so that, when a lookup returns null, the break leaves id
      // holding that view's id. For example, if clock and the three containers exist but
      // total_time_exercise does not, id is R.id.total_time_exercise when control reaches the
      // message code.
      id = R.id.clock;
      ImageView clock = ViewBindings.findChildViewById(rootView, id);
      if (clock == null) {
        break missingId;
      }

      RelativeLayout contentHolder = (RelativeLayout) rootView;

      id = R.id.time_per_exercise_container;
      LinearLayout timePerExerciseContainer = ViewBindings.findChildViewById(rootView, id);
      if (timePerExerciseContainer == null) {
        break missingId;
      }

      id = R.id.time_per_rest_container;
      LinearLayout timePerRestContainer = ViewBindings.findChildViewById(rootView, id);
      if (timePerRestContainer == null) {
        break missingId;
      }

      id = R.id.total_time_container;
      LinearLayout totalTimeContainer = ViewBindings.findChildViewById(rootView, id);
      if (totalTimeContainer == null) {
        break missingId;
      }

      id = R.id.total_time_exercise;
      TextView totalTimeExercise = ViewBindings.findChildViewById(rootView, id);
      if (totalTimeExercise == null) {
        break missingId;
      }

      id = R.id.total_time_rest;
      TextView totalTimeRest = ViewBindings.findChildViewById(rootView, id);
      if (totalTimeRest == null) {
        break missingId;
      }

      id = R.id.total_time_workout;
      TextView totalTimeWorkout = ViewBindings.findChildViewById(rootView, id);
      if (totalTimeWorkout == null) {
        break missingId;
      }

      return new ChallengeExerciseHeaderBinding((RelativeLayout) rootView, clock, contentHolder,
          timePerExerciseContainer, timePerRestContainer, totalTimeContainer, totalTimeExercise,
          totalTimeRest, totalTimeWorkout);
    }
    // If ViewBindingErrors.throwNullPointer returns, the caller gets null instead of a binding.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is built from getResourceName on the id left by the break, which gives a name of
    // the form package:type/entry rather than the bare number.
    ViewBindingErrors.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
