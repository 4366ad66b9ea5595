/*
 * Binds view_workout_checkable, a ConstraintLayout root holding a checkbox, an image and a text,
 * to typed final fields. Either inflate overload inflates the layout and calls bind. bind resolves
 * checkBox, imageView and textView in that order. It then builds the holder or reports the first
 * missing id by resource name.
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

import com.google.android.material.checkbox.MaterialCheckBox;
import com.zenveria.seven.R;

import unnamed.ViewBindingErrors;

public final class ViewWorkoutCheckableBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialCheckBox checkBox;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView textView;

  /**
   * Assigns without validation; only bind makes sure each reference is non-null.
   */
  public ViewWorkoutCheckableBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCheckBox checkBox, @NonNull ImageView imageView,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.imageView = imageView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewWorkoutCheckableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewWorkoutCheckableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params. attachToRoot false makes inflate return the layout
    // root, so bind receives that root and not parent.
    View root = inflater.inflate(R.layout.view_workout_checkable, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewWorkoutCheckableBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the first missing view ID.
    int id;
    // If both imageView and textView were missing, id would hold imageView when the break runs, so
    // only that name appears in the message.
    missingId: {
      id = R.id.checkBox;
      // The assignment casts the found view to MaterialCheckBox. A plain checkbox or another view
      // under checkBox throws ClassCastException.
      MaterialCheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException at this cast.
      return new ViewWorkoutCheckableBinding((ConstraintLayout) rootView, checkBox, imageView,
          textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    ViewBindingErrors.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
