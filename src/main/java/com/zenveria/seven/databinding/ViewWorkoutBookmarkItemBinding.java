/*
 * Binds view_workout_bookmark_item: a ConstraintLayout root with a bookmark checkbox, a custom
 * workout photo view, description and title texts, and a workout image. Callers either inflate the
 * layout or pass an existing view to bind. bind looks up the five ids in field order and
 * constructs the holder only when all of them exist. The resulting fields keep final references
 * into that one view tree.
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
import com.zenveria.seven.legacy.ui.customview.customworkout.CustomWorkoutPhotoView;

import unnamed.ViewBindingErrors;

public final class ViewWorkoutBookmarkItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Typed as MaterialCheckBox, so callers use checked-state methods on it. bind casts whatever
   * view holds bookmark_image_view to this type.
   */
  @NonNull
  public final MaterialCheckBox bookmarkImageView;

  @NonNull
  public final CustomWorkoutPhotoView customWorkoutImageView;

  @NonNull
  public final TextView descriptionTextView;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final ImageView workoutImageView;

  public ViewWorkoutBookmarkItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCheckBox bookmarkImageView,
      @NonNull CustomWorkoutPhotoView customWorkoutImageView,
      @NonNull TextView descriptionTextView, @NonNull TextView titleTextView,
      @NonNull ImageView workoutImageView) {
    this.rootView = rootView;
    this.bookmarkImageView = bookmarkImageView;
    this.customWorkoutImageView = customWorkoutImageView;
    this.descriptionTextView = descriptionTextView;
    this.titleTextView = titleTextView;
    this.workoutImageView = workoutImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewWorkoutBookmarkItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewWorkoutBookmarkItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout params from parent while the
    // method still returns the root for bind. Attachment happens only through the addView call
    // below.
    View root = inflater.inflate(R.layout.view_workout_bookmark_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewWorkoutBookmarkItemBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the first missing view ID.
    int id;
    missingId: {
      id = R.id.bookmark_image_view;
      // findChildViewById is generic, so the assignment casts the found view. A view of another
      // class under this id throws ClassCastException instead of reaching the break.
      MaterialCheckBox bookmarkImageView = ViewBindings.findChildViewById(rootView, id);
      if (bookmarkImageView == null) {
        break missingId;
      }

      id = R.id.custom_workout_image_view;
      CustomWorkoutPhotoView customWorkoutImageView = ViewBindings.findChildViewById(rootView, id);
      if (customWorkoutImageView == null) {
        break missingId;
      }

      id = R.id.description_text_view;
      TextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = R.id.title_text_view;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // Checked last, so this id is reported only when the four views before it were all found.
      id = R.id.workout_image_view;
      ImageView workoutImageView = ViewBindings.findChildViewById(rootView, id);
      if (workoutImageView == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException at this cast, even though
      // all five children were found.
      return new ViewWorkoutBookmarkItemBinding((ConstraintLayout) rootView, bookmarkImageView,
          customWorkoutImageView, descriptionTextView, titleTextView, workoutImageView);
    }
    // Converts the int id to a name such as package:id/title_text_view, producing "Missing
    // required view with ID: package:id/title_text_view".
    String missingId = rootView.getResources().getResourceName(id);
    ViewBindingErrors.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
