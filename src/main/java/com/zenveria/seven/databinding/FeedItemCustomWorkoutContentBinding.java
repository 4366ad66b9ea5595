/*
 * Binds the feed_item_custom_workout_content layout: a ConstraintLayout root holding a workout
 * image, name, duration and status texts, a LinearLayout holder and an image button. The inflate
 * overloads create the view tree and hand it to bind. bind resolves six children in order and
 * stops at the first one that is missing. The linearLayout2 field is never searched for; bind sets
 * it to the root itself, so it and rootView refer to the same object.
 */
package com.zenveria.seven.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenveria.seven.R;
import com.zenveria.seven.legacy.ui.customview.customworkout.CustomWorkoutPhotoView;

import unnamed.ViewBindingErrors;

public final class FeedItemCustomWorkoutContentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView customWorkoutDuration;

  @NonNull
  public final LinearLayout customWorkoutHolder;

  @NonNull
  public final CustomWorkoutPhotoView customWorkoutImage;

  @NonNull
  public final TextView customWorkoutName;

  @NonNull
  public final TextView customWorkoutStatus;

  @NonNull
  public final ImageView imageViewBtn;

  /**
   * Same instance as rootView, set in bind from the cast root.
   */
  @NonNull
  public final ConstraintLayout linearLayout2;

  /**
   * Assigns fields without validation. bind is where presence is checked and where linearLayout2
   * is made equal to rootView.
   */
  public FeedItemCustomWorkoutContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView customWorkoutDuration, @NonNull LinearLayout customWorkoutHolder,
      @NonNull CustomWorkoutPhotoView customWorkoutImage, @NonNull TextView customWorkoutName,
      @NonNull TextView customWorkoutStatus, @NonNull ImageView imageViewBtn,
      @NonNull ConstraintLayout linearLayout2) {
    this.rootView = rootView;
    this.customWorkoutDuration = customWorkoutDuration;
    this.customWorkoutHolder = customWorkoutHolder;
    this.customWorkoutImage = customWorkoutImage;
    this.customWorkoutName = customWorkoutName;
    this.customWorkoutStatus = customWorkoutStatus;
    this.imageViewBtn = imageViewBtn;
    this.linearLayout2 = linearLayout2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedItemCustomWorkoutContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, no layout params are taken from a container and the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedItemCustomWorkoutContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent but not attaching gives the root the parent's layout params.
    // Attachment happens below and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.feed_item_custom_workout_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedItemCustomWorkoutContentBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so on a break it holds the ID of the first view not found,
    // and the remaining lookups are skipped.
    missingId: {
      id = R.id.customWorkoutDuration;
      TextView customWorkoutDuration = ViewBindings.findChildViewById(rootView, id);
      if (customWorkoutDuration == null) {
        break missingId;
      }

      id = R.id.customWorkoutHolder;
      LinearLayout customWorkoutHolder = ViewBindings.findChildViewById(rootView, id);
      if (customWorkoutHolder == null) {
        break missingId;
      }

      id = R.id.customWorkoutImage;
      CustomWorkoutPhotoView customWorkoutImage = ViewBindings.findChildViewById(rootView, id);
      if (customWorkoutImage == null) {
        break missingId;
      }

      id = R.id.customWorkoutName;
      TextView customWorkoutName = ViewBindings.findChildViewById(rootView, id);
      if (customWorkoutName == null) {
        break missingId;
      }

      id = R.id.customWorkoutStatus;
      TextView customWorkoutStatus = ViewBindings.findChildViewById(rootView, id);
      if (customWorkoutStatus == null) {
        break missingId;
      }

      id = R.id.imageViewBtn;
      ImageView imageViewBtn = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBtn == null) {
        break missingId;
      }

      // Taken directly from the root instead of looked up, because findChildViewById only searches
      // the views beneath the root and cannot return the root itself.
      ConstraintLayout linearLayout2 = (ConstraintLayout) rootView;

      // Both casts require the layout's root to be a ConstraintLayout, or a ClassCastException is
      // thrown.
      return new FeedItemCustomWorkoutContentBinding((ConstraintLayout) rootView,
          customWorkoutDuration, customWorkoutHolder, customWorkoutImage, customWorkoutName,
          customWorkoutStatus, imageViewBtn, linearLayout2);
    }
    // Only a break reaches here. For example, if customWorkoutStatus is absent, the message
    // carries that ID's full resource name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    ViewBindingErrors.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
