/*
 * Binds the custom_workout_add_image layout, pairing a CustomWorkoutImageView with a
 * MaterialButton under a ConstraintLayout root. inflate builds the tree and calls bind, which
 * finds both children by id and returns the binding, or reports whichever id is found missing
 * first.
 */
package com.zenveria.seven.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.zenveria.seven.R;
import com.zenveria.seven.legacy.ui.customview.customworkout.CustomWorkoutImageView;

import unnamed.ViewBindingErrors;

public final class CustomWorkoutAddImageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Typed as CustomWorkoutImageView, so the view with id customWorkoutImage must be that class or
   * a subclass for the assignment in bind to succeed.
   */
  @NonNull
  public final CustomWorkoutImageView customWorkoutImage;

  @NonNull
  public final MaterialButton editButton;

  public CustomWorkoutAddImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomWorkoutImageView customWorkoutImage, @NonNull MaterialButton editButton) {
    this.rootView = rootView;
    this.customWorkoutImage = customWorkoutImage;
    this.editButton = editButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static CustomWorkoutAddImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static CustomWorkoutAddImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout root, which bind needs in order to
    // cast it.
    View root = inflater.inflate(R.layout.custom_workout_add_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CustomWorkoutAddImageBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.customWorkoutImage;
      CustomWorkoutImageView customWorkoutImage = ViewBindings.findChildViewById(rootView, id);
      if (customWorkoutImage == null) {
        break missingId;
      }

      // Checked after customWorkoutImage, so if both are missing the message names
      // customWorkoutImage.
      id = R.id.editButton;
      MaterialButton editButton = ViewBindings.findChildViewById(rootView, id);
      if (editButton == null) {
        break missingId;
      }

      return new CustomWorkoutAddImageBinding((ConstraintLayout) rootView, customWorkoutImage,
          editButton);
    }
    // Resolves the id left by the break to its resource name for the message handed to
    // throwNullPointer.
    String missingId = rootView.getResources().getResourceName(id);
    ViewBindingErrors.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
