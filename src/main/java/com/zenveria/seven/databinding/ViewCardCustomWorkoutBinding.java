/*
 * Binds the custom workout card: a MaterialCardView root with a required CustomWorkoutImageView
 * and TextView. The inflate overloads inflate the layout and delegate to bind. bind finds the
 * image, then the title, and reports the first missing one by resource name.
 */
package com.zenveria.seven.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.zenveria.seven.R;
import com.zenveria.seven.legacy.ui.customview.customworkout.CustomWorkoutImageView;

import unnamed.ViewBindingErrors;

public final class ViewCardCustomWorkoutBinding implements ViewBinding {

  public final MaterialCardView rootView;

  public final CustomWorkoutImageView image;

  public final TextView title;

  public ViewCardCustomWorkoutBinding(
    MaterialCardView rootView,
    CustomWorkoutImageView image,
    TextView title) {
    this.rootView = rootView;
    this.image = image;
    this.title = title;
  }

  @Override
  public MaterialCardView getRoot() {
    return this.rootView;
  }

  public static ViewCardCustomWorkoutBinding bind(View rootView) {
    int id;
    // break MissingId skips the return and lands on the error path with id still naming the failed
    // lookup. For example, id is R.id.title when the image was found but the title was not.
    MissingId: {
      id = R.id.image;
      CustomWorkoutImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break MissingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break MissingId;
      }

      // The root must be a MaterialCardView, or this cast throws ClassCastException.
      return new ViewCardCustomWorkoutBinding((MaterialCardView) rootView, image, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    ViewBindingErrors.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }

  public static ViewCardCustomWorkoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewCardCustomWorkoutBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Detached inflation lets parent contribute layout parameters; parent is required only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.view_card_custom_workout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
