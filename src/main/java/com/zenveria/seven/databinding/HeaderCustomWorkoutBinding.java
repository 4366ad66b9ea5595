/*
 * Wraps the custom workout header: a ConstraintLayout root with a custom workout image, an edit
 * button, an editable title and a subtitle text. inflate creates the views from
 * header_custom_workout and hands the root to bind. bind resolves four children and builds the
 * binding only when every one is found.
 */
package com.zenveria.seven.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.zenveria.seven.R;
import com.zenveria.seven.legacy.ui.customview.customworkout.CustomWorkoutImageView;

import unnamed.ViewBindingErrors;

public final class HeaderCustomWorkoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CustomWorkoutImageView customWorkoutImage;

  @NonNull
  public final MaterialButton editButton;

  @NonNull
  public final TextView workoutSubtitle;

  /**
   * The title is an EditText, unlike the subtitle TextView. The view under workout_title must be
   * an EditText or a subclass of it, otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final EditText workoutTitle;

  public HeaderCustomWorkoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomWorkoutImageView customWorkoutImage, @NonNull MaterialButton editButton,
      @NonNull TextView workoutSubtitle, @NonNull EditText workoutTitle) {
    this.rootView = rootView;
    this.customWorkoutImage = customWorkoutImage;
    this.editButton = editButton;
    this.workoutSubtitle = workoutSubtitle;
    this.workoutTitle = workoutTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderCustomWorkoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes false to the inflater so the root is only sized against the parent. Attaching is done
   * with addView afterwards, which requires a non-null parent when attachToParent is true.
   */
  @NonNull
  public static HeaderCustomWorkoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.header_custom_workout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderCustomWorkoutBinding bind(@NonNull View rootView) {
    // Each failed lookup leaves the block with the id of the missing view.
    int id;
    // Lookups run image, edit button, subtitle, title. Two ids use camel case and two use
    // underscores, so the layout must declare each spelling exactly as written here.
    missingId: {
      id = R.id.customWorkoutImage;
      CustomWorkoutImageView customWorkoutImage = ViewBindings.findChildViewById(rootView, id);
      if (customWorkoutImage == null) {
        break missingId;
      }

      id = R.id.editButton;
      MaterialButton editButton = ViewBindings.findChildViewById(rootView, id);
      if (editButton == null) {
        break missingId;
      }

      id = R.id.workout_subtitle;
      TextView workoutSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (workoutSubtitle == null) {
        break missingId;
      }

      id = R.id.workout_title;
      EditText workoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (workoutTitle == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout, and throws otherwise even though all
      // four children were found.
      return new HeaderCustomWorkoutBinding((ConstraintLayout) rootView, customWorkoutImage,
          editButton, workoutSubtitle, workoutTitle);
    }
    // Reports the missing child by resource name, e.g. workout_subtitle when only that view is
    // absent. The return null below is reached only if the error call returns.
    String missingId = rootView.getResources().getResourceName(id);
    ViewBindingErrors.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
