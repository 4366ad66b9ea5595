/*
 * Wraps the list_item_exercise_info layout, whose root is a MaterialCardView, in a binding with
 * typed fields for its icon, name text, guideline and holder card. inflate turns the layout into
 * views, and bind checks the required children in a fixed order. bind returns a binding only when
 * all of them are present.
 */
package com.zenveria.seven.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.zenveria.seven.R;

import unnamed.ViewBindingErrors;

public final class ListItemExerciseInfoBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final ImageView exerciseIcon;

  @NonNull
  public final MaterialTextView exerciseName;

  @NonNull
  public final Guideline guideline;

  /**
   * Refers to the same card as rootView; the holder ID is on the root, so bind takes it from the
   * root instead of searching for it.
   */
  @NonNull
  public final MaterialCardView holder;

  public ListItemExerciseInfoBinding(@NonNull MaterialCardView rootView,
      @NonNull ImageView exerciseIcon, @NonNull MaterialTextView exerciseName,
      @NonNull Guideline guideline, @NonNull MaterialCardView holder) {
    this.rootView = rootView;
    this.exerciseIcon = exerciseIcon;
    this.exerciseName = exerciseName;
    this.guideline = guideline;
    this.holder = holder;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  public static ListItemExerciseInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With a null parent the inflater has no container to build layout parameters from, so the
   * root's layout_ attributes are dropped. With attachToParent true the parent must not be null.
   */
  public static ListItemExerciseInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_exercise_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ListItemExerciseInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is updated before each lookup, so when one returns null the error below names exactly
      // that ID. For example, with exercise_icon present but exercise_name absent, id is
      // R.id.exercise_name at the break.
      id = R.id.exercise_icon;
      ImageView exerciseIcon = ViewBindings.findChildViewById(rootView, id);
      if (exerciseIcon == null) {
        break missingId;
      }

      id = R.id.exercise_name;
      MaterialTextView exerciseName = ViewBindings.findChildViewById(rootView, id);
      if (exerciseName == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      // findChildViewById searches only below the root, so the root-level holder is obtained by
      // casting rather than by lookup.
      MaterialCardView holder = (MaterialCardView) rootView;

      return new ListItemExerciseInfoBinding((MaterialCardView) rootView, exerciseIcon, exerciseName,
          guideline, holder);
    }
    // Reports the first required child view that could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    ViewBindingErrors.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
