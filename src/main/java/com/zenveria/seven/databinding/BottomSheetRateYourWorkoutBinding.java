/*
 * Binds the rate-your-workout bottom sheet: a ConstraintLayout with a drag handle, a title, a
 * LinearLayout named cards holder and three FeedbackChoiceCardView choices for good, too easy and
 * too hard. inflate loads the layout and passes its root to bind, which resolves the six children
 * one by one and stops at the first missing id. Callers get each child as a final field and reach
 * it without further lookups.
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
import com.zenveria.seven.legacy.ui.customview.feedback.FeedbackChoiceCardView;

import unnamed.ViewBindingErrors;

public final class BottomSheetRateYourWorkoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout cardsHolder;

  @NonNull
  public final FeedbackChoiceCardView choiceGood;

  @NonNull
  public final FeedbackChoiceCardView choiceTooEasy;

  @NonNull
  public final FeedbackChoiceCardView choiceTooHard;

  @NonNull
  public final ImageView dragHandle;

  @NonNull
  public final TextView rateWorkoutTitle;

  /**
   * Takes the root, then the six children in the same alphabetical order that bind looks them up;
   * the three choice cards share one type, so swapping them would still compile.
   */
  public BottomSheetRateYourWorkoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout cardsHolder, @NonNull FeedbackChoiceCardView choiceGood,
      @NonNull FeedbackChoiceCardView choiceTooEasy,
      @NonNull FeedbackChoiceCardView choiceTooHard, @NonNull ImageView dragHandle,
      @NonNull TextView rateWorkoutTitle) {
    this.rootView = rootView;
    this.cardsHolder = cardsHolder;
    this.choiceGood = choiceGood;
    this.choiceTooEasy = choiceTooEasy;
    this.choiceTooHard = choiceTooHard;
    this.dragHandle = dragHandle;
    this.rateWorkoutTitle = rateWorkoutTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetRateYourWorkoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetRateYourWorkoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so the inflater returns the sheet's root; attaching is done separately
    // and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.bottom_sheet_rate_your_workout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetRateYourWorkoutBinding bind(@NonNull View rootView) {
    // Each step keeps the looked-up id so a missing view can be named.
    int id;
    // Lookup order decides which id is reported: with choice_too_easy and drag_handle both absent,
    // the break happens at choice_too_easy, and drag_handle and rate_workout_title are never
    // searched.
    missingId: {
      id = R.id.cards_holder;
      LinearLayout cardsHolder = ViewBindings.findChildViewById(rootView, id);
      if (cardsHolder == null) {
        break missingId;
      }

      id = R.id.choice_good;
      FeedbackChoiceCardView choiceGood = ViewBindings.findChildViewById(rootView, id);
      if (choiceGood == null) {
        break missingId;
      }

      id = R.id.choice_too_easy;
      FeedbackChoiceCardView choiceTooEasy = ViewBindings.findChildViewById(rootView, id);
      if (choiceTooEasy == null) {
        break missingId;
      }

      id = R.id.choice_too_hard;
      FeedbackChoiceCardView choiceTooHard = ViewBindings.findChildViewById(rootView, id);
      if (choiceTooHard == null) {
        break missingId;
      }

      id = R.id.drag_handle;
      ImageView dragHandle = ViewBindings.findChildViewById(rootView, id);
      if (dragHandle == null) {
        break missingId;
      }

      id = R.id.rate_workout_title;
      TextView rateWorkoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (rateWorkoutTitle == null) {
        break missingId;
      }

      // Each reference passed here was checked non-null above, which keeps the @NonNull fields
      // honest; the cast needs the layout root to be a ConstraintLayout.
      return new BottomSheetRateYourWorkoutBinding((ConstraintLayout) rootView, cardsHolder,
          choiceGood, choiceTooEasy, choiceTooHard, dragHandle, rateWorkoutTitle);
    }
    // id still holds the failed lookup, and getResourceName renders it as package:id/entry for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    ViewBindingErrors.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
