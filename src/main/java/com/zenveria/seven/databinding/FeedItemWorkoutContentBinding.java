/*
 * Binds the feed_item_workout_content layout: a ConstraintLayout root holding challenge and
 * workout image buttons, a custom workout photo view, a LinearLayout holder, three text views and
 * an editable note. The inflate overloads produce the root view and pass it to bind. bind resolves
 * eight children by ID one after another and stops at the first one that is missing. The binding
 * is built only when every lookup succeeds, so each public field refers to a view found under the
 * root.
 */
package com.zenveria.seven.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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

public final class FeedItemWorkoutContentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView challengeImageViewBtn;

  @NonNull
  public final LinearLayout customWorkoutHolder;

  @NonNull
  public final ImageView imageViewBtn;

  @NonNull
  public final CustomWorkoutPhotoView imageViewBtnCustom;

  @NonNull
  public final TextView textViewWorkoutInfo;

  @NonNull
  public final TextView textViewWorkoutInfo2;

  @NonNull
  public final TextView textViewWorkoutName;

  @NonNull
  public final EditText workoutNote;

  public FeedItemWorkoutContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView challengeImageViewBtn, @NonNull LinearLayout customWorkoutHolder,
      @NonNull ImageView imageViewBtn, @NonNull CustomWorkoutPhotoView imageViewBtnCustom,
      @NonNull TextView textViewWorkoutInfo, @NonNull TextView textViewWorkoutInfo2,
      @NonNull TextView textViewWorkoutName, @NonNull EditText workoutNote) {
    this.rootView = rootView;
    this.challengeImageViewBtn = challengeImageViewBtn;
    this.customWorkoutHolder = customWorkoutHolder;
    this.imageViewBtn = imageViewBtn;
    this.imageViewBtnCustom = imageViewBtnCustom;
    this.textViewWorkoutInfo = textViewWorkoutInfo;
    this.textViewWorkoutInfo2 = textViewWorkoutInfo2;
    this.textViewWorkoutName = textViewWorkoutName;
    this.workoutNote = workoutNote;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedItemWorkoutContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root's layout attributes from the XML are not turned into
    // layout parameters, and the view is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedItemWorkoutContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout root rather than parent, which is what
    // bind expects. The view is added to parent by hand only when attachToParent is true.
    View root = inflater.inflate(R.layout.feed_item_workout_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedItemWorkoutContentBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup reassigns id before searching, so a break leaves id naming the view that failed.
    // For example, if customWorkoutHolder is missing, id holds R.id.customWorkoutHolder, and the
    // six later IDs go unchecked.
    missingId: {
      id = R.id.challenge_image_view_btn;
      ImageView challengeImageViewBtn = ViewBindings.findChildViewById(rootView, id);
      if (challengeImageViewBtn == null) {
        break missingId;
      }

      id = R.id.customWorkoutHolder;
      LinearLayout customWorkoutHolder = ViewBindings.findChildViewById(rootView, id);
      if (customWorkoutHolder == null) {
        break missingId;
      }

      id = R.id.image_view_btn;
      ImageView imageViewBtn = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBtn == null) {
        break missingId;
      }

      id = R.id.image_view_btn_custom;
      // The lookup result is assigned to CustomWorkoutPhotoView. A view with this ID but of
      // another class therefore fails with ClassCastException instead of being reported as
      // missing.
      CustomWorkoutPhotoView imageViewBtnCustom = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBtnCustom == null) {
        break missingId;
      }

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

      id = R.id.workout_note;
      // Typed as a plain EditText, so any EditText subclass with this ID in the layout is
      // accepted.
      EditText workoutNote = ViewBindings.findChildViewById(rootView, id);
      if (workoutNote == null) {
        break missingId;
      }

      // The root cast happens only after all eight children are found, so a wrong root type
      // surfaces as ClassCastException and not as a missing-view message.
      return new FeedItemWorkoutContentBinding((ConstraintLayout) rootView, challengeImageViewBtn,
          customWorkoutHolder, imageViewBtn, imageViewBtnCustom, textViewWorkoutInfo,
          textViewWorkoutInfo2, textViewWorkoutName, workoutNote);
    }
    // Reached only through a break, with id set to the first ID in lookup order whose view was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    ViewBindingErrors.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
