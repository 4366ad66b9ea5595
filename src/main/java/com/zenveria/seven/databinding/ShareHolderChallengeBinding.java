/*
 * Binds the share_holder_challenge layout: a ChallengeCircleProgressView plus title and value text
 * pairs for circuits, workout time and workouts, and a header title and subtitle, under a
 * LinearLayout root. inflate builds the tree and always finishes through bind. bind treats the
 * root as bodyHolder and looks up the other nine children by id. It builds the object only when
 * all nine are found, and otherwise reports the first id missing.
 */
package com.zenveria.seven.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenveria.seven.R;
import com.zenveria.seven.legacy.ui.customview.challenge.ChallengeCircleProgressView;

import unnamed.ViewBindingErrors;

public final class ShareHolderChallengeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Same object as rootView; bind takes it from the root instead of searching for it.
   */
  @NonNull
  public final LinearLayout bodyHolder;

  /**
   * Typed as the custom progress view from the legacy challenge package, so the view found under
   * challenge_circle_progress_view must be of that class.
   */
  @NonNull
  public final ChallengeCircleProgressView challengeCircleProgressView;

  @NonNull
  public final TextView circuitsTitle;

  @NonNull
  public final TextView circuitsValue;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView workoutTimeTitle;

  @NonNull
  public final TextView workoutTimeValue;

  @NonNull
  public final TextView workoutsTitle;

  @NonNull
  public final TextView workoutsValue;

  public ShareHolderChallengeBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bodyHolder,
      @NonNull ChallengeCircleProgressView challengeCircleProgressView,
      @NonNull TextView circuitsTitle, @NonNull TextView circuitsValue,
      @NonNull TextView subtitle, @NonNull TextView title, @NonNull TextView workoutTimeTitle,
      @NonNull TextView workoutTimeValue, @NonNull TextView workoutsTitle,
      @NonNull TextView workoutsValue) {
    this.rootView = rootView;
    this.bodyHolder = bodyHolder;
    this.challengeCircleProgressView = challengeCircleProgressView;
    this.circuitsTitle = circuitsTitle;
    this.circuitsValue = circuitsValue;
    this.subtitle = subtitle;
    this.title = title;
    this.workoutTimeTitle = workoutTimeTitle;
    this.workoutTimeValue = workoutTimeValue;
    this.workoutsTitle = workoutsTitle;
    this.workoutsValue = workoutsValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareHolderChallengeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareHolderChallengeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so parent only shapes the layout params. Attaching is done
    // by addView below, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.share_holder_challenge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareHolderChallengeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast runs before any id is assigned, so a root that is not a LinearLayout fails with
      // ClassCastException before any child is checked. id needs no value on this path because the
      // missing-view branch is reached only through a later break.
      LinearLayout bodyHolder = (LinearLayout) rootView;

      // From here each lookup first sets id, so the value at a break names the first absent child.
      // The order runs from challenge_circle_progress_view to workouts_value.
      id = R.id.challenge_circle_progress_view;
      ChallengeCircleProgressView challengeCircleProgressView = ViewBindings.findChildViewById(rootView, id);
      if (challengeCircleProgressView == null) {
        break missingId;
      }

      id = R.id.circuits_title;
      TextView circuitsTitle = ViewBindings.findChildViewById(rootView, id);
      if (circuitsTitle == null) {
        break missingId;
      }

      id = R.id.circuits_value;
      TextView circuitsValue = ViewBindings.findChildViewById(rootView, id);
      if (circuitsValue == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Each title view is checked before its matching value view. If both workout_time views were
      // absent, the report would name workout_time_title.
      id = R.id.workout_time_title;
      TextView workoutTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (workoutTimeTitle == null) {
        break missingId;
      }

      id = R.id.workout_time_value;
      TextView workoutTimeValue = ViewBindings.findChildViewById(rootView, id);
      if (workoutTimeValue == null) {
        break missingId;
      }

      id = R.id.workouts_title;
      TextView workoutsTitle = ViewBindings.findChildViewById(rootView, id);
      if (workoutsTitle == null) {
        break missingId;
      }

      id = R.id.workouts_value;
      TextView workoutsValue = ViewBindings.findChildViewById(rootView, id);
      if (workoutsValue == null) {
        break missingId;
      }

      // bodyHolder is the root cast earlier, so the first two constructor arguments are the same
      // LinearLayout.
      return new ShareHolderChallengeBinding((LinearLayout) rootView, bodyHolder,
          challengeCircleProgressView, circuitsTitle, circuitsValue, subtitle, title,
          workoutTimeTitle, workoutTimeValue, workoutsTitle, workoutsValue);
    }
    // Converts the id carried out of the block into its package:id/entry name for the message
    // given to ViewBindingErrors.throwNullPointer. The null return runs only if that call returns.
    String missingId = rootView.getResources().getResourceName(id);
    ViewBindingErrors.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
