/*
 * Binds the feed_item_custom_workout_content_detail layout, a ConstraintLayout root with a workout
 * photo, a button image, and name, duration, status and description texts. Callers inflate through
 * either inflate overload, which ends in bind, or call bind on an existing root. bind checks six
 * children in a fixed order and reports the first one missing. The linearLayout3 field is not
 * looked up; it is the root itself, so it always matches rootView.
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
import com.zenveria.seven.legacy.ui.customview.customworkout.CustomWorkoutPhotoView;

import unnamed.ViewBindingErrors;

public final class FeedItemCustomWorkoutContentDetailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView customWorkoutDescriptionDetail;

  @NonNull
  public final TextView customWorkoutDurationDetail;

  @NonNull
  public final CustomWorkoutPhotoView customWorkoutImageDetail;

  @NonNull
  public final TextView customWorkoutNameDetail;

  @NonNull
  public final TextView customWorkoutStatusDetail;

  @NonNull
  public final ImageView imageViewButton;

  /**
   * Same object as rootView, because bind passes the cast root for both.
   */
  @NonNull
  public final ConstraintLayout linearLayout3;

  /**
   * Performs no checks. A binding built here, rather than by bind, is only as correct as the views
   * its caller supplies.
   */
  public FeedItemCustomWorkoutContentDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView customWorkoutDescriptionDetail,
      @NonNull TextView customWorkoutDurationDetail,
      @NonNull CustomWorkoutPhotoView customWorkoutImageDetail,
      @NonNull TextView customWorkoutNameDetail, @NonNull TextView customWorkoutStatusDetail,
      @NonNull ImageView imageViewButton, @NonNull ConstraintLayout linearLayout3) {
    this.rootView = rootView;
    this.customWorkoutDescriptionDetail = customWorkoutDescriptionDetail;
    this.customWorkoutDurationDetail = customWorkoutDurationDetail;
    this.customWorkoutImageDetail = customWorkoutImageDetail;
    this.customWorkoutNameDetail = customWorkoutNameDetail;
    this.customWorkoutStatusDetail = customWorkoutStatusDetail;
    this.imageViewButton = imageViewButton;
    this.linearLayout3 = linearLayout3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedItemCustomWorkoutContentDetailBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A null parent means no parent-derived layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedItemCustomWorkoutContentDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only to build layout params, since attachToRoot is false. The
    // explicit addView below attaches the root and fails if parent is null while attachToParent is
    // true.
    View root = inflater.inflate(R.layout.feed_item_custom_workout_content_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedItemCustomWorkoutContentDetailBinding bind(@NonNull View rootView) {
    int id;
    // Setting id before every lookup means that, after any break, id names the single view whose
    // lookup failed; later views are never searched.
    missingId: {
      id = R.id.customWorkoutDescriptionDetail;
      TextView customWorkoutDescriptionDetail = ViewBindings.findChildViewById(rootView, id);
      if (customWorkoutDescriptionDetail == null) {
        break missingId;
      }

      id = R.id.customWorkoutDurationDetail;
      TextView customWorkoutDurationDetail = ViewBindings.findChildViewById(rootView, id);
      if (customWorkoutDurationDetail == null) {
        break missingId;
      }

      id = R.id.customWorkoutImageDetail;
      CustomWorkoutPhotoView customWorkoutImageDetail = ViewBindings.findChildViewById(rootView, id);
      if (customWorkoutImageDetail == null) {
        break missingId;
      }

      id = R.id.customWorkoutNameDetail;
      TextView customWorkoutNameDetail = ViewBindings.findChildViewById(rootView, id);
      if (customWorkoutNameDetail == null) {
        break missingId;
      }

      id = R.id.customWorkoutStatusDetail;
      TextView customWorkoutStatusDetail = ViewBindings.findChildViewById(rootView, id);
      if (customWorkoutStatusDetail == null) {
        break missingId;
      }

      id = R.id.imageViewButton;
      ImageView imageViewButton = ViewBindings.findChildViewById(rootView, id);
      if (imageViewButton == null) {
        break missingId;
      }

      // The root is used as is because findChildViewById looks only at the root's descendants and
      // would never match the root.
      ConstraintLayout linearLayout3 = (ConstraintLayout) rootView;

      // Throws ClassCastException unless the layout's root is a ConstraintLayout.
      return new FeedItemCustomWorkoutContentDetailBinding((ConstraintLayout) rootView,
          customWorkoutDescriptionDetail, customWorkoutDurationDetail, customWorkoutImageDetail,
          customWorkoutNameDetail, customWorkoutStatusDetail, imageViewButton, linearLayout3);
    }
    // Reached only by a break. If customWorkoutImageDetail were the first absent view, its
    // resource name in package:type/entry form would end the message.
    String missingId = rootView.getResources().getResourceName(id);
    ViewBindingErrors.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
