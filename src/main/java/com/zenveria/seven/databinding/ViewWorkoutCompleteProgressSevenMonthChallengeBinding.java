/*
 * Inflates or wraps the view_workout_complete_progress_seven_month_challenge layout and keeps
 * typed references to ten of its child views: three images, a FrameLayout, three text views, two
 * ConstraintLayouts and a ProgressBar. Control passes from either inflate overload to bind, which
 * searches below the root for each id in a fixed order. If any is missing, bind builds an error
 * naming the first missing one, so every public field of a returned binding refers to a found
 * view. The binding holds no other state, and its references stay fixed for its whole life.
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

public final class ViewWorkoutCompleteProgressSevenMonthChallengeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * heart1, heart2 and heart3 are three separate fields rather than an array, so code that treats
   * them as a set must name each one.
   */
  @NonNull
  public final ImageView heart1;

  @NonNull
  public final ImageView heart2;

  @NonNull
  public final ImageView heart3;

  @NonNull
  public final FrameLayout progressShine;

  @NonNull
  public final TextView sevenMonthChallengeDaysText;

  @NonNull
  public final ConstraintLayout sevenMonthChallengeHearts;

  @NonNull
  public final TextView sevenMonthChallengePercentageText;

  @NonNull
  public final ProgressBar sevenMonthChallengeProgress;

  @NonNull
  public final ConstraintLayout sevenMonthChallengeProgressBox;

  @NonNull
  public final TextView sevenMonthChallengeTitle;

  /**
   * The constructor does not validate its arguments; only bind guarantees they came from the same
   * tree and are all present.
   */
  public ViewWorkoutCompleteProgressSevenMonthChallengeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView heart1, @NonNull ImageView heart2, @NonNull ImageView heart3,
      @NonNull FrameLayout progressShine, @NonNull TextView sevenMonthChallengeDaysText,
      @NonNull ConstraintLayout sevenMonthChallengeHearts,
      @NonNull TextView sevenMonthChallengePercentageText,
      @NonNull ProgressBar sevenMonthChallengeProgress,
      @NonNull ConstraintLayout sevenMonthChallengeProgressBox,
      @NonNull TextView sevenMonthChallengeTitle) {
    this.rootView = rootView;
    this.heart1 = heart1;
    this.heart2 = heart2;
    this.heart3 = heart3;
    this.progressShine = progressShine;
    this.sevenMonthChallengeDaysText = sevenMonthChallengeDaysText;
    this.sevenMonthChallengeHearts = sevenMonthChallengeHearts;
    this.sevenMonthChallengePercentageText = sevenMonthChallengePercentageText;
    this.sevenMonthChallengeProgress = sevenMonthChallengeProgress;
    this.sevenMonthChallengeProgressBox = sevenMonthChallengeProgressBox;
    this.sevenMonthChallengeTitle = sevenMonthChallengeTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewWorkoutCompleteProgressSevenMonthChallengeBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Shortcut that inflates with no parent and no attachment, leaving the root without parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewWorkoutCompleteProgressSevenMonthChallengeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the parent shape the root's layout params while
    // inflate still returns the root. attachToParent true with a null parent fails at addView with
    // a NullPointerException.
    View root = inflater.inflate(R.layout.view_workout_complete_progress_seven_month_challenge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The root from either inflate overload goes through the same checks as a root passed to bind
    // from outside.
    return bind(root);
  }

  public static ViewWorkoutCompleteProgressSevenMonthChallengeBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, and a null result breaks out here, so the error below
    // always names the first view that failed. For example, if seven_month_challenge_hearts is
    // absent, heart_1 through seven_month_challenge_days_text succeed and id ends at
    // R.id.seven_month_challenge_hearts.
    missingId: {
      id = R.id.heart_1;
      ImageView heart1 = ViewBindings.findChildViewById(rootView, id);
      if (heart1 == null) {
        break missingId;
      }

      id = R.id.heart_2;
      ImageView heart2 = ViewBindings.findChildViewById(rootView, id);
      if (heart2 == null) {
        break missingId;
      }

      id = R.id.heart_3;
      ImageView heart3 = ViewBindings.findChildViewById(rootView, id);
      if (heart3 == null) {
        break missingId;
      }

      id = R.id.progress_shine;
      // findChildViewById returns null when the root is not a ViewGroup, so a non-ViewGroup root
      // is reported as a missing heart_1 before any cast is attempted.
      FrameLayout progressShine = ViewBindings.findChildViewById(rootView, id);
      if (progressShine == null) {
        break missingId;
      }

      id = R.id.seven_month_challenge_days_text;
      TextView sevenMonthChallengeDaysText = ViewBindings.findChildViewById(rootView, id);
      if (sevenMonthChallengeDaysText == null) {
        break missingId;
      }

      id = R.id.seven_month_challenge_hearts;
      ConstraintLayout sevenMonthChallengeHearts = ViewBindings.findChildViewById(rootView, id);
      if (sevenMonthChallengeHearts == null) {
        break missingId;
      }

      id = R.id.seven_month_challenge_percentage_text;
      TextView sevenMonthChallengePercentageText = ViewBindings.findChildViewById(rootView, id);
      if (sevenMonthChallengePercentageText == null) {
        break missingId;
      }

      id = R.id.seven_month_challenge_progress;
      ProgressBar sevenMonthChallengeProgress = ViewBindings.findChildViewById(rootView, id);
      if (sevenMonthChallengeProgress == null) {
        break missingId;
      }

      id = R.id.seven_month_challenge_progress_box;
      ConstraintLayout sevenMonthChallengeProgressBox = ViewBindings.findChildViewById(rootView, id);
      if (sevenMonthChallengeProgressBox == null) {
        break missingId;
      }

      id = R.id.seven_month_challenge_title;
      TextView sevenMonthChallengeTitle = ViewBindings.findChildViewById(rootView, id);
      if (sevenMonthChallengeTitle == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout, or this cast throws ClassCastException;
      // sevenMonthChallengeHearts and sevenMonthChallengeProgressBox are other ConstraintLayouts
      // below it.
      return new ViewWorkoutCompleteProgressSevenMonthChallengeBinding((ConstraintLayout) rootView,
          heart1, heart2, heart3, progressShine, sevenMonthChallengeDaysText,
          sevenMonthChallengeHearts, sevenMonthChallengePercentageText, sevenMonthChallengeProgress,
          sevenMonthChallengeProgressBox, sevenMonthChallengeTitle);
    }
    // The resource name is in package:type/entry form, so the example above yields a message
    // ending in id/seven_month_challenge_hearts.
    String missingId = rootView.getResources().getResourceName(id);
    ViewBindingErrors.throwNullPointer("Missing required view with ID: ".concat(missingId));
    // Present because Java requires a return here; callers see null only if throwNullPointer
    // returns normally.
    return null;
  }
}
