/*
 * Gives typed references to the views of the fragment_mandatory_feedback layout: a
 * ConstraintLayout holding three feedback choice cards, an info block, titles and a scroll view.
 * inflate creates the tree and calls bind, which finds each of the nine required children by id in
 * order and hands them to the constructor. There are no included sub-layouts, so every field is a
 * direct view.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenveria.seven.R;
import com.zenveria.seven.legacy.ui.customview.feedback.FeedbackChoiceCardView;

import unnamed.ViewBindingErrors;

public final class FragmentMandatoryFeedbackBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout cardsHolder;

  /**
   * The three choice cards share one type, so the constructor and the call in bind must keep them
   * in the same order, or the fields would point at the wrong cards without any error.
   */
  @NonNull
  public final FeedbackChoiceCardView choiceGood;

  @NonNull
  public final FeedbackChoiceCardView choiceTooEasy;

  @NonNull
  public final FeedbackChoiceCardView choiceTooHard;

  @NonNull
  public final ImageView infoIcon;

  @NonNull
  public final ConstraintLayout infoView;

  @NonNull
  public final TextView planSubtitle;

  @NonNull
  public final TextView rateWorkoutTitle;

  /**
   * A separate child found by the scroll_view id, not the root; the root here is the
   * ConstraintLayout.
   */
  @NonNull
  public final NestedScrollView scrollView;

  /**
   * Stores the arguments with no runtime checks; the NonNull annotations document intent only.
   */
  public FragmentMandatoryFeedbackBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout cardsHolder, @NonNull FeedbackChoiceCardView choiceGood,
      @NonNull FeedbackChoiceCardView choiceTooEasy, @NonNull FeedbackChoiceCardView choiceTooHard,
      @NonNull ImageView infoIcon, @NonNull ConstraintLayout infoView,
      @NonNull TextView planSubtitle, @NonNull TextView rateWorkoutTitle,
      @NonNull NestedScrollView scrollView) {
    this.rootView = rootView;
    this.cardsHolder = cardsHolder;
    this.choiceGood = choiceGood;
    this.choiceTooEasy = choiceTooEasy;
    this.choiceTooHard = choiceTooHard;
    this.infoIcon = infoIcon;
    this.infoView = infoView;
    this.planSubtitle = planSubtitle;
    this.rateWorkoutTitle = rateWorkoutTitle;
    this.scrollView = scrollView;
  }

  /**
   * Returns the root typed as ConstraintLayout rather than plain View.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no container layout parameters.
   */
  @NonNull
  public static FragmentMandatoryFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMandatoryFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A real parent with attach set to false gives the root layout parameters from that parent
    // while still returning the root itself for bind.
    View root = inflater.inflate(R.layout.fragment_mandatory_feedback, parent, false);
    // attachToParent true requires a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMandatoryFeedbackBinding bind(@NonNull View rootView) {
    // Updated before every lookup, so the error path can name the view that failed.
    int id;
    // A break out of this block skips the constructor and runs the missing-view error path.
    missingId: {
      id = R.id.cards_holder;
      // Null when no descendant of rootView has the id; a view of the wrong class under that id
      // would throw a ClassCastException on assignment instead.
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

      id = R.id.info_icon;
      ImageView infoIcon = ViewBindings.findChildViewById(rootView, id);
      if (infoIcon == null) {
        break missingId;
      }

      id = R.id.info_view;
      ConstraintLayout infoView = ViewBindings.findChildViewById(rootView, id);
      if (infoView == null) {
        break missingId;
      }

      id = R.id.plan_subtitle;
      TextView planSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (planSubtitle == null) {
        break missingId;
      }

      id = R.id.rate_workout_title;
      TextView rateWorkoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (rateWorkoutTitle == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // The root is cast only here, at the end, so a root that is not a ConstraintLayout throws a
      // ClassCastException only after all nine children were found.
      return new FragmentMandatoryFeedbackBinding((ConstraintLayout) rootView, cardsHolder,
          choiceGood, choiceTooEasy, choiceTooHard, infoIcon, infoView, planSubtitle,
          rateWorkoutTitle, scrollView);
    }
    // Example: if cards_holder and choice_good are found but choice_too_easy is not, id holds
    // R.id.choice_too_easy, and its resource name, ending in id/choice_too_easy, is appended to
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    ViewBindingErrors.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
