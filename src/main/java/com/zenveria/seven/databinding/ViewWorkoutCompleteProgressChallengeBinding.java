/*
 * Wraps an inflated challenge-progress layout and holds direct references to its day text, icon,
 * progress bar, title, inner container and shine frame. Callers either inflate the layout through
 * one of the two inflate methods, which both end in bind, or call bind on a view they already
 * have. bind finds each child by resource id and builds the binding only when all six are present.
 * If one is absent it reports that view's resource name through ViewBindingErrors instead of
 * returning a partly filled binding.
 */
package com.zenveria.seven.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenveria.seven.R;

import unnamed.ViewBindingErrors;

public final class ViewWorkoutCompleteProgressChallengeBinding implements ViewBinding {
  /**
   * The same object that was passed to bind, cast to ConstraintLayout; getRoot hands back this
   * reference, so callers attach or remove the whole layout through it.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView challengeDayProgress;

  @NonNull
  public final ImageView challengeIcon;

  @NonNull
  public final ProgressBar challengeProgress;

  @NonNull
  public final TextView challengeTitle;

  @NonNull
  public final ConstraintLayout challengeView;

  @NonNull
  public final FrameLayout progressShine;

  /**
   * Stores the references without checking them, so the non-null guarantee holds only for
   * instances built by bind, which looks up every argument first.
   */
  public ViewWorkoutCompleteProgressChallengeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView challengeDayProgress, @NonNull ImageView challengeIcon,
      @NonNull ProgressBar challengeProgress, @NonNull TextView challengeTitle,
      @NonNull ConstraintLayout challengeView, @NonNull FrameLayout progressShine) {
    this.rootView = rootView;
    this.challengeDayProgress = challengeDayProgress;
    this.challengeIcon = challengeIcon;
    this.challengeProgress = challengeProgress;
    this.challengeTitle = challengeTitle;
    this.challengeView = challengeView;
    this.progressShine = progressShine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewWorkoutCompleteProgressChallengeBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the layout's root receives no LayoutParams from a container, and
    // the caller must attach the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewWorkoutCompleteProgressChallengeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build LayoutParams that suit
    // parent while the actual adding is left to the next step; attachToParent true therefore
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.view_workout_complete_progress_challenge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the root has been added, so a failed lookup throws while the view stays
    // attached to parent.
    return bind(root);
  }

  @NonNull
  public static ViewWorkoutCompleteProgressChallengeBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds its resource id.
    int id;
    // Each step sets id before its search, so a break out of this block leaves id naming the view
    // that was not found; when several are absent, the first in this order is the one reported.
    missingId: {
      id = R.id.challenge_day_progress;
      // findChildViewById searches the descendants of rootView for the id and yields null when
      // none matches.
      TextView challengeDayProgress = ViewBindings.findChildViewById(rootView, id);
      if (challengeDayProgress == null) {
        break missingId;
      }

      id = R.id.challenge_icon;
      ImageView challengeIcon = ViewBindings.findChildViewById(rootView, id);
      if (challengeIcon == null) {
        break missingId;
      }

      id = R.id.challenge_progress;
      ProgressBar challengeProgress = ViewBindings.findChildViewById(rootView, id);
      if (challengeProgress == null) {
        break missingId;
      }

      id = R.id.challenge_title;
      TextView challengeTitle = ViewBindings.findChildViewById(rootView, id);
      if (challengeTitle == null) {
        break missingId;
      }

      id = R.id.challenge_view;
      ConstraintLayout challengeView = ViewBindings.findChildViewById(rootView, id);
      if (challengeView == null) {
        break missingId;
      }

      id = R.id.progress_shine;
      FrameLayout progressShine = ViewBindings.findChildViewById(rootView, id);
      if (progressShine == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound root is not a ConstraintLayout, even when
      // every child was found.
      return new ViewWorkoutCompleteProgressChallengeBinding((ConstraintLayout) rootView,
          challengeDayProgress, challengeIcon, challengeProgress, challengeTitle, challengeView,
          progressShine);
    }
    // Turns the numeric id into its full resource name, such as one ending in id/challenge_icon,
    // so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    ViewBindingErrors.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
