/*
 * Binds the exercise details layout used in the workout session, a RelativeLayout root with a
 * close button image, an ExerciseBulletsView description, an ExerciseAnimationView and a title
 * text. inflate inflates the layout and defers to bind. bind resolves the four child ids in order
 * and builds the binding only once each one is found.
 */
package com.zenveria.seven.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenveria.seven.R;
import com.zenveria.seven.legacy.ui.customview.exercise.ExerciseAnimationView;
import com.zenveria.seven.legacy.ui.customview.exercise.ExerciseBulletsView;

import unnamed.ViewBindingErrors;

/**
 * Gives callers typed access to the four child views plus the root, all fixed at construction.
 */
public final class WsFragmentExerciseDetailsBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView buttonClose;

  @NonNull
  public final ExerciseBulletsView description;

  @NonNull
  public final ExerciseAnimationView exerciseAnimationView;

  @NonNull
  public final TextView title;

  public WsFragmentExerciseDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView buttonClose, @NonNull ExerciseBulletsView description,
      @NonNull ExerciseAnimationView exerciseAnimationView, @NonNull TextView title) {
    this.rootView = rootView;
    this.buttonClose = buttonClose;
    this.description = description;
    this.exerciseAnimationView = exerciseAnimationView;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WsFragmentExerciseDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WsFragmentExerciseDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the inflated RelativeLayout rather than the parent, which bind needs
    // as its root.
    View root = inflater.inflate(R.layout.ws_fragment_exercise_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WsFragmentExerciseDetailsBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the first missing view can be reported.
    int id;
    // Lookup order is button_close, description, exerciseAnimationView, title; the labeled jump
    // keeps id at the first one that came back null.
    missingId: {
      id = R.id.button_close;
      ImageView buttonClose = ViewBindings.findChildViewById(rootView, id);
      if (buttonClose == null) {
        break missingId;
      }

      id = R.id.description;
      // The description view must be an ExerciseBulletsView; a different view class under this id
      // makes the assignment throw a ClassCastException rather than break to the error path.
      ExerciseBulletsView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.exerciseAnimationView;
      ExerciseAnimationView exerciseAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (exerciseAnimationView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root; the constructor then just stores the five
      // references.
      return new WsFragmentExerciseDetailsBinding((RelativeLayout) rootView, buttonClose,
          description, exerciseAnimationView, title);
    }
    // Resource names read like "com.zenveria.seven:id/button_close", so the message names the view
    // rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    ViewBindingErrors.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
