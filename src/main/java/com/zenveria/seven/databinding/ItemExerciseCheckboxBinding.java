/*
 * Binds the item_exercise_checkbox layout, exposing an exercise icon, name and count together with
 * minus and plus ImageViews under a ConstraintLayout root. bind looks up the five children, then
 * calls the constructor. The constructor's parameter order differs from both the lookup order and
 * the field order.
 */
package com.zenveria.seven.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenveria.seven.R;

import unnamed.ViewBindingErrors;

public final class ItemExerciseCheckboxBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView exerciseCount;

  @NonNull
  public final ImageView exerciseIcon;

  @NonNull
  public final TextView exerciseName;

  @NonNull
  public final ImageView minus;

  @NonNull
  public final ImageView plus;

  /**
   * The three ImageViews come first, then the two TextViews, then the root last. Arguments of the
   * same type can be swapped without a compile error, so direct callers must follow this order
   * exactly, as bind does.
   */
  public ItemExerciseCheckboxBinding(@NonNull ImageView exerciseIcon, @NonNull ImageView minus,
      @NonNull ImageView plus, @NonNull TextView exerciseCount,
      @NonNull TextView exerciseName, @NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
    this.exerciseCount = exerciseCount;
    this.exerciseIcon = exerciseIcon;
    this.exerciseName = exerciseName;
    this.minus = minus;
    this.plus = plus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ItemExerciseCheckboxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemExerciseCheckboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false even when attachToParent is true, so the following addView
    // is the only attachment and the inflated root, not the parent, always reaches bind.
    View root = inflater.inflate(R.layout.item_exercise_checkbox, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExerciseCheckboxBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be named.
    int id;
    missingId: {
      // exercise_count is checked first although the constructor takes it fourth; if both it and
      // exercise_icon are missing, exercise_count is the one named.
      id = R.id.exercise_count;
      TextView exerciseCount = ViewBindings.findChildViewById(rootView, id);
      if (exerciseCount == null) {
        break missingId;
      }

      id = R.id.exercise_icon;
      ImageView exerciseIcon = ViewBindings.findChildViewById(rootView, id);
      if (exerciseIcon == null) {
        break missingId;
      }

      id = R.id.exercise_name;
      TextView exerciseName = ViewBindings.findChildViewById(rootView, id);
      if (exerciseName == null) {
        break missingId;
      }

      id = R.id.minus;
      ImageView minus = ViewBindings.findChildViewById(rootView, id);
      if (minus == null) {
        break missingId;
      }

      id = R.id.plus;
      ImageView plus = ViewBindings.findChildViewById(rootView, id);
      if (plus == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens last, after all five lookups succeed.
      return new ItemExerciseCheckboxBinding(exerciseIcon, minus, plus, exerciseCount,
          exerciseName, (ConstraintLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    ViewBindingErrors.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
