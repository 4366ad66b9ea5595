/*
 * Connects the view_instructor_challenge layout, whose root is a MaterialCardView, to typed fields
 * for a workout category, image and name. bind casts the root to MaterialCardView before any
 * lookup, then finds the three children by ID. It builds the binding with the card passed as both
 * rootView and materialCard, so those two fields hold the same object.
 */
package com.zenveria.seven.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.zenveria.seven.R;

import unnamed.ViewBindingErrors;

public final class ViewInstructorChallengeBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final MaterialCardView materialCard;

  @NonNull
  public final TextView workoutCategory;

  @NonNull
  public final ImageView workoutImage;

  @NonNull
  public final TextView workoutName;

  /**
   * The parameters come in a different order from the fields: the image, category and name views
   * first, then the two card references. Positional calls must follow this signature rather than
   * the field list.
   */
  public ViewInstructorChallengeBinding(@NonNull ImageView workoutImage,
      @NonNull TextView workoutCategory, @NonNull TextView workoutName,
      @NonNull MaterialCardView rootView, @NonNull MaterialCardView materialCard) {
    this.rootView = rootView;
    this.materialCard = materialCard;
    this.workoutCategory = workoutCategory;
    this.workoutImage = workoutImage;
    this.workoutName = workoutName;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewInstructorChallengeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewInstructorChallengeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_instructor_challenge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewInstructorChallengeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // ViewBindings.findChildViewById searches only below rootView, so the root card is taken by
      // a cast. A root of another type throws ClassCastException here, before any child ID is
      // checked.
      MaterialCardView materialCard = (MaterialCardView) rootView;

      id = R.id.workout_category;
      TextView workoutCategory = ViewBindings.findChildViewById(rootView, id);
      if (workoutCategory == null) {
        break missingId;
      }

      id = R.id.workoutImage;
      ImageView workoutImage = ViewBindings.findChildViewById(rootView, id);
      if (workoutImage == null) {
        break missingId;
      }

      id = R.id.workout_name;
      TextView workoutName = ViewBindings.findChildViewById(rootView, id);
      if (workoutName == null) {
        break missingId;
      }

      return new ViewInstructorChallengeBinding(workoutImage, workoutCategory, workoutName,
          materialCard, materialCard);
    }
    String missingId = rootView.getResources().getResourceName(id);
    ViewBindingErrors.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
