/*
 * Wraps an inflated summary layout with two stat columns, a streak value and a time value. Each
 * column has an icon, a value TextView and a description TextView, and a horizontal guideline sits
 * between them. The inflate methods create the layout and hand its root to bind. bind finds all
 * seven children by id and returns a binding only when every one is present; otherwise the first
 * missing view is reported by resource name through ViewBindingErrors.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenveria.seven.R;

import unnamed.ViewBindingErrors;

public final class ViewWorkoutCompleteStatsBinding implements ViewBinding {
  /**
   * Same object as the view given to bind, typed as ConstraintLayout and returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A Guideline is a ConstraintLayout helper view with no drawn content, but bind still requires
   * it, so removing it from the layout makes every bind call fail.
   */
  @NonNull
  public final Guideline guidelineHorizontalCenter;

  /**
   * Streak column: icon, then the description and value text views below.
   */
  @NonNull
  public final ImageView streakImage;

  @NonNull
  public final TextView streakTextDescription;

  @NonNull
  public final TextView streakTextView;

  /**
   * Time column, built like the streak column.
   */
  @NonNull
  public final ImageView timeImage;

  @NonNull
  public final TextView timeTextDescription;

  @NonNull
  public final TextView timeTextView;

  /**
   * Stores the references as given; only bind checks that they exist, so direct callers must
   * supply non-null views in this exact positional order.
   */
  public ViewWorkoutCompleteStatsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guidelineHorizontalCenter, @NonNull ImageView streakImage,
      @NonNull TextView streakTextDescription, @NonNull TextView streakTextView,
      @NonNull ImageView timeImage, @NonNull TextView timeTextDescription,
      @NonNull TextView timeTextView) {
    this.rootView = rootView;
    this.guidelineHorizontalCenter = guidelineHorizontalCenter;
    this.streakImage = streakImage;
    this.streakTextDescription = streakTextDescription;
    this.streakTextView = streakTextView;
    this.timeImage = timeImage;
    this.timeTextDescription = timeTextDescription;
    this.timeTextView = timeTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewWorkoutCompleteStatsBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root gets no parent-derived LayoutParams and is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewWorkoutCompleteStatsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent guides LayoutParams creation, while adding is done separately. When attachToParent is
    // true, parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.view_workout_complete_stats, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // A root that fails bind has already been added to parent at this point.
    return bind(root);
  }

  @NonNull
  public static ViewWorkoutCompleteStatsBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds its resource id.
    int id;
    // id is updated before each search, so a break leaves it holding the id that was not found.
    // The order is guideline, streak views, time views, so the guideline is reported first when
    // several are absent.
    missingId: {
      id = R.id.guidelineHorizontalCenter;
      // Searches the descendants of rootView and yields null when no view carries the id.
      Guideline guidelineHorizontalCenter = ViewBindings.findChildViewById(rootView, id);
      if (guidelineHorizontalCenter == null) {
        break missingId;
      }

      id = R.id.streakImage;
      ImageView streakImage = ViewBindings.findChildViewById(rootView, id);
      if (streakImage == null) {
        break missingId;
      }

      id = R.id.streakTextDescription;
      TextView streakTextDescription = ViewBindings.findChildViewById(rootView, id);
      if (streakTextDescription == null) {
        break missingId;
      }

      id = R.id.streakTextView;
      TextView streakTextView = ViewBindings.findChildViewById(rootView, id);
      if (streakTextView == null) {
        break missingId;
      }

      id = R.id.timeImage;
      ImageView timeImage = ViewBindings.findChildViewById(rootView, id);
      if (timeImage == null) {
        break missingId;
      }

      id = R.id.timeTextDescription;
      TextView timeTextDescription = ViewBindings.findChildViewById(rootView, id);
      if (timeTextDescription == null) {
        break missingId;
      }

      id = R.id.timeTextView;
      TextView timeTextView = ViewBindings.findChildViewById(rootView, id);
      if (timeTextView == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the layout root is not a ConstraintLayout.
      return new ViewWorkoutCompleteStatsBinding((ConstraintLayout) rootView,
          guidelineHorizontalCenter, streakImage, streakTextDescription, streakTextView, timeImage,
          timeTextDescription, timeTextView);
    }
    // Converts the numeric id into its full resource name, such as one ending in id/timeImage, so
    // the failure names the view.
    String missingId = rootView.getResources().getResourceName(id);
    ViewBindingErrors.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
