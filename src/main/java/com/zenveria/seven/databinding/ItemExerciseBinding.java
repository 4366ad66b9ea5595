/*
 * Binds the item_exercise layout, a ConstraintLayout root holding an exercise icon and name,
 * remove, reorder and shuffle icons, and an end_icons Barrier. inflate hands its root to bind.
 * bind fetches the six children in a fixed order and constructs the binding only if every one
 * exists; otherwise the first absent ID is reported.
 */
package com.zenveria.seven.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenveria.seven.R;

import unnamed.ViewBindingErrors;

public final class ItemExerciseBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Barrier is a helper view with no content of its own, yet bind still
   * requires it like any other child.
   */
  @NonNull
  public final Barrier endIcons;

  @NonNull
  public final ImageView exerciseIcon;

  @NonNull
  public final TextView exerciseName;

  @NonNull
  public final ImageView removeIcon;

  @NonNull
  public final ImageView reorderIcon;

  @NonNull
  public final ImageView shuffleIcon;

  public ItemExerciseBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier endIcons,
      @NonNull ImageView exerciseIcon, @NonNull TextView exerciseName,
      @NonNull ImageView removeIcon, @NonNull ImageView reorderIcon,
      @NonNull ImageView shuffleIcon) {
    this.rootView = rootView;
    this.endIcons = endIcons;
    this.exerciseIcon = exerciseIcon;
    this.exerciseName = exerciseName;
    this.removeIcon = removeIcon;
    this.reorderIcon = reorderIcon;
    this.shuffleIcon = shuffleIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflate(inflater, null, false): the root gets no parent-derived layout params
   * and is left detached.
   */
  public static ItemExerciseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemExerciseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_exercise, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExerciseBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be named.
    int id;
    missingId: {
      // Lookups run in the order end_icons, exercise_icon, exercise_name, remove_icon,
      // reorder_icon, shuffle_icon, and only the first missing one in this order is named; for
      // example, with both remove_icon and shuffle_icon absent, the report names remove_icon.
      id = R.id.end_icons;
      Barrier endIcons = ViewBindings.findChildViewById(rootView, id);
      if (endIcons == null) {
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

      id = R.id.remove_icon;
      ImageView removeIcon = ViewBindings.findChildViewById(rootView, id);
      if (removeIcon == null) {
        break missingId;
      }

      id = R.id.reorder_icon;
      ImageView reorderIcon = ViewBindings.findChildViewById(rootView, id);
      if (reorderIcon == null) {
        break missingId;
      }

      id = R.id.shuffle_icon;
      ImageView shuffleIcon = ViewBindings.findChildViewById(rootView, id);
      if (shuffleIcon == null) {
        break missingId;
      }

      return new ItemExerciseBinding((ConstraintLayout) rootView, endIcons, exerciseIcon,
          exerciseName, removeIcon, reorderIcon, shuffleIcon);
    }
    // getResourceName returns the package:type/entry form, so the message reads like Missing
    // required view with ID: <package>:id/remove_icon.
    String missingId = rootView.getResources().getResourceName(id);
    ViewBindingErrors.throwNullPointer("Missing required view with ID: ".concat(missingId));
    // Only reached if the reporting call returns; bind then returns null.
    return null;
  }
}
