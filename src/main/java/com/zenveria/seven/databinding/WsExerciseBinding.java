/*
 * Binds one exercise entry layout of the workout session: a RelativeLayout root with a nested
 * container, an exercise image, a progress view, an info image, a main content holder, and name
 * and sequence texts. inflate creates the views from the layout and passes the root to bind, which
 * finds seven child ids in turn and stops at the first missing one. The root is stored twice, as
 * rootView and as itemHolder. exerciseProgressView is kept as a plain View, so any view class
 * under that id is accepted.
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

public final class WsExerciseBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout exerciseContainer;

  @NonNull
  public final ImageView exerciseImage;

  /**
   * Typed as View, so the lookup puts no class requirement on this child beyond being found.
   */
  @NonNull
  public final View exerciseProgressView;

  @NonNull
  public final ImageView imageExerciseInfo;

  /**
   * Refers to the same RelativeLayout as rootView, taken from the root without a lookup.
   */
  @NonNull
  public final RelativeLayout itemHolder;

  @NonNull
  public final LinearLayout mainContentHolder;

  @NonNull
  public final TextView textExerciseName;

  @NonNull
  public final TextView textSequenceIndicator;

  public WsExerciseBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout exerciseContainer, @NonNull ImageView exerciseImage,
      @NonNull View exerciseProgressView, @NonNull ImageView imageExerciseInfo,
      @NonNull RelativeLayout itemHolder, @NonNull LinearLayout mainContentHolder,
      @NonNull TextView textExerciseName, @NonNull TextView textSequenceIndicator) {
    this.rootView = rootView;
    this.exerciseContainer = exerciseContainer;
    this.exerciseImage = exerciseImage;
    this.exerciseProgressView = exerciseProgressView;
    this.imageExerciseInfo = imageExerciseInfo;
    this.itemHolder = itemHolder;
    this.mainContentHolder = mainContentHolder;
    this.textExerciseName = textExerciseName;
    this.textSequenceIndicator = textSequenceIndicator;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WsExerciseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WsExerciseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the RelativeLayout root that bind casts; addView below attaches
    // it only when asked.
    View root = inflater.inflate(R.layout.ws_exercise, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WsExerciseBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the first missing view can be reported.
    int id;
    // Seven ids are checked in order, exercise_container first and text_sequence_indicator last; a
    // failure at exercise_image, for example, leaves id on exercise_image and skips the other
    // five.
    missingId: {
      id = R.id.exercise_container;
      RelativeLayout exerciseContainer = ViewBindings.findChildViewById(rootView, id);
      if (exerciseContainer == null) {
        break missingId;
      }

      id = R.id.exercise_image;
      ImageView exerciseImage = ViewBindings.findChildViewById(rootView, id);
      if (exerciseImage == null) {
        break missingId;
      }

      id = R.id.exercise_progress_view;
      View exerciseProgressView = ViewBindings.findChildViewById(rootView, id);
      if (exerciseProgressView == null) {
        break missingId;
      }

      id = R.id.image_exercise_info;
      ImageView imageExerciseInfo = ViewBindings.findChildViewById(rootView, id);
      if (imageExerciseInfo == null) {
        break missingId;
      }

      // The root is assigned between two lookups; its cast throws a ClassCastException for a
      // non-RelativeLayout root, and the remaining ids are then never searched.
      RelativeLayout itemHolder = (RelativeLayout) rootView;

      id = R.id.main_content_holder;
      LinearLayout mainContentHolder = ViewBindings.findChildViewById(rootView, id);
      if (mainContentHolder == null) {
        break missingId;
      }

      id = R.id.text_exercise_name;
      TextView textExerciseName = ViewBindings.findChildViewById(rootView, id);
      if (textExerciseName == null) {
        break missingId;
      }

      id = R.id.text_sequence_indicator;
      TextView textSequenceIndicator = ViewBindings.findChildViewById(rootView, id);
      if (textSequenceIndicator == null) {
        break missingId;
      }

      return new WsExerciseBinding((RelativeLayout) rootView, exerciseContainer, exerciseImage,
          exerciseProgressView, imageExerciseInfo, itemHolder, mainContentHolder, textExerciseName,
          textSequenceIndicator);
    }
    // The reported name takes the form "com.zenveria.seven:id/text_exercise_name" when that view
    // is the one missing.
    String missingId = rootView.getResources().getResourceName(id);
    ViewBindingErrors.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
