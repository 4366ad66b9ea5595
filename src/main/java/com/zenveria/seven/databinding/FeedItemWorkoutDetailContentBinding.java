/*
 * Binds feed_item_workout_detail_content, whose root is a LinearLayout, to ten typed child
 * references. One of those references is itself a binding for an included profile overview view.
 * inflate produces the root and calls bind, which walks the IDs in order and wraps the
 * liveSessionButton view through ViewProfileBlueOverviewBinding.bind. The binding is constructed
 * only after every lookup succeeds. It shares several IDs with the workout content binding, but
 * adds an indicator image and an image holder frame and types the note as a TextInputEditText.
 */
package com.zenveria.seven.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.zenveria.seven.R;
import com.zenveria.seven.legacy.ui.customview.customworkout.CustomWorkoutPhotoView;

import unnamed.ViewBindingErrors;

public final class FeedItemWorkoutDetailContentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView challengeImageViewBtn;

  @NonNull
  public final ImageView customWorkoutIndicator;

  @NonNull
  public final ImageView imageViewBtn;

  @NonNull
  public final CustomWorkoutPhotoView imageViewBtnCustom;

  /**
   * Stores the nested binding rather than the raw view, so the included layout's children are
   * reached through that object's own fields.
   */
  @NonNull
  public final ViewProfileBlueOverviewBinding liveSessionButton;

  @NonNull
  public final TextView textViewWorkoutInfo;

  @NonNull
  public final TextView textViewWorkoutInfo2;

  @NonNull
  public final TextView textViewWorkoutName;

  @NonNull
  public final FrameLayout workoutImageHolder;

  @NonNull
  public final TextInputEditText workoutNote;

  /**
   * The constructor stores whatever it is given and checks nothing; bind is where presence of each
   * view is enforced.
   */
  public FeedItemWorkoutDetailContentBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView challengeImageViewBtn, @NonNull ImageView customWorkoutIndicator,
      @NonNull ImageView imageViewBtn, @NonNull CustomWorkoutPhotoView imageViewBtnCustom,
      @NonNull ViewProfileBlueOverviewBinding liveSessionButton,
      @NonNull TextView textViewWorkoutInfo, @NonNull TextView textViewWorkoutInfo2,
      @NonNull TextView textViewWorkoutName, @NonNull FrameLayout workoutImageHolder,
      @NonNull TextInputEditText workoutNote) {
    this.rootView = rootView;
    this.challengeImageViewBtn = challengeImageViewBtn;
    this.customWorkoutIndicator = customWorkoutIndicator;
    this.imageViewBtn = imageViewBtn;
    this.imageViewBtnCustom = imageViewBtnCustom;
    this.liveSessionButton = liveSessionButton;
    this.textViewWorkoutInfo = textViewWorkoutInfo;
    this.textViewWorkoutInfo2 = textViewWorkoutInfo2;
    this.textViewWorkoutName = textViewWorkoutName;
    this.workoutImageHolder = workoutImageHolder;
    this.workoutNote = workoutNote;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedItemWorkoutDetailContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedItemWorkoutDetailContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is fixed at false so the returned view is the LinearLayout root. Attaching to parent,
    // when requested, is a separate addView call.
    View root = inflater.inflate(R.layout.feed_item_workout_detail_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedItemWorkoutDetailContentBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id holding the last ID tried. For example, if workout_image_holder is absent,
    // id ends as R.id.workout_image_holder, and workout_note is never looked up.
    missingId: {
      id = R.id.challenge_image_view_btn;
      ImageView challengeImageViewBtn = ViewBindings.findChildViewById(rootView, id);
      if (challengeImageViewBtn == null) {
        break missingId;
      }

      id = R.id.custom_workout_indicator;
      ImageView customWorkoutIndicator = ViewBindings.findChildViewById(rootView, id);
      if (customWorkoutIndicator == null) {
        break missingId;
      }

      id = R.id.image_view_btn;
      ImageView imageViewBtn = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBtn == null) {
        break missingId;
      }

      id = R.id.image_view_btn_custom;
      CustomWorkoutPhotoView imageViewBtnCustom = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBtnCustom == null) {
        break missingId;
      }

      id = R.id.liveSessionButton;
      // liveSessionButton is fetched as a plain View because only its presence is checked here;
      // its inner views are resolved by the nested bind call below.
      View liveSessionButton = ViewBindings.findChildViewById(rootView, id);
      if (liveSessionButton == null) {
        break missingId;
      }
      // This runs before the remaining lookups. Whatever ViewProfileBlueOverviewBinding.bind does
      // with the included view happens before text_view_workout_info and later IDs are checked.
      ViewProfileBlueOverviewBinding binding_liveSessionButton = ViewProfileBlueOverviewBinding.bind(liveSessionButton);

      id = R.id.text_view_workout_info;
      TextView textViewWorkoutInfo = ViewBindings.findChildViewById(rootView, id);
      if (textViewWorkoutInfo == null) {
        break missingId;
      }

      id = R.id.text_view_workout_info2;
      TextView textViewWorkoutInfo2 = ViewBindings.findChildViewById(rootView, id);
      if (textViewWorkoutInfo2 == null) {
        break missingId;
      }

      id = R.id.text_view_workout_name;
      TextView textViewWorkoutName = ViewBindings.findChildViewById(rootView, id);
      if (textViewWorkoutName == null) {
        break missingId;
      }

      id = R.id.workout_image_holder;
      FrameLayout workoutImageHolder = ViewBindings.findChildViewById(rootView, id);
      if (workoutImageHolder == null) {
        break missingId;
      }

      id = R.id.workout_note;
      TextInputEditText workoutNote = ViewBindings.findChildViewById(rootView, id);
      if (workoutNote == null) {
        break missingId;
      }

      // The nested binding, not the raw liveSessionButton view, is passed in its constructor slot.
      // The root must be a LinearLayout or the cast throws ClassCastException.
      return new FeedItemWorkoutDetailContentBinding((LinearLayout) rootView, challengeImageViewBtn,
          customWorkoutIndicator, imageViewBtn, imageViewBtnCustom, binding_liveSessionButton,
          textViewWorkoutInfo, textViewWorkoutInfo2, textViewWorkoutName, workoutImageHolder,
          workoutNote);
    }
    // The message names only the first missing ID in lookup order; other missing views are not
    // reported.
    String missingId = rootView.getResources().getResourceName(id);
    ViewBindingErrors.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
