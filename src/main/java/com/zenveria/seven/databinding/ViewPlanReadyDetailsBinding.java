/*
 * Binds the view_plan_ready_details layout, a ConstraintLayout root with a divider FrameLayout, a
 * Guideline, and title and value TextViews for goal and for workouts. bind looks up all six
 * children in a fixed order and builds the binding only when each one was found. Both inflate
 * overloads finish by calling bind, so a missing child is reported as soon as the layout is
 * inflated.
 */
package com.zenveria.seven.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenveria.seven.R;

import unnamed.ViewBindingErrors;

public final class ViewPlanReadyDetailsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout divider;

  @NonNull
  public final TextView goalTitle;

  @NonNull
  public final TextView goalValue;

  @NonNull
  public final Guideline guidelineMiddle;

  @NonNull
  public final TextView workoutsTitle;

  @NonNull
  public final TextView workoutsValue;

  /**
   * Four of the six parameters are TextView, so the argument order in bind alone decides which
   * text lands in which field; the compiler will not catch a swap.
   */
  public ViewPlanReadyDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout divider, @NonNull TextView goalTitle, @NonNull TextView goalValue,
      @NonNull Guideline guidelineMiddle, @NonNull TextView workoutsTitle,
      @NonNull TextView workoutsValue) {
    this.rootView = rootView;
    this.divider = divider;
    this.goalTitle = goalTitle;
    this.goalValue = goalValue;
    this.guidelineMiddle = guidelineMiddle;
    this.workoutsTitle = workoutsTitle;
    this.workoutsValue = workoutsValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ViewPlanReadyDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewPlanReadyDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only to build the root's layout params; attaching happens below,
    // once, and only with a non-null parent.
    View root = inflater.inflate(R.layout.view_plan_ready_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ViewPlanReadyDetailsBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so after a break it names the child that was absent; with
    // divider, goal_title and goal_value found but guideline_middle missing, the error names
    // guideline_middle.
    missingId: {
      id = R.id.divider;
      FrameLayout divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.goal_title;
      TextView goalTitle = ViewBindings.findChildViewById(rootView, id);
      if (goalTitle == null) {
        break missingId;
      }

      id = R.id.goal_value;
      TextView goalValue = ViewBindings.findChildViewById(rootView, id);
      if (goalValue == null) {
        break missingId;
      }

      id = R.id.guideline_middle;
      // The Guideline is required like any other child; a layout without it fails bind.
      Guideline guidelineMiddle = ViewBindings.findChildViewById(rootView, id);
      if (guidelineMiddle == null) {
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

      // The cast to ConstraintLayout happens only after all six lookups succeed; a root of a
      // different class throws ClassCastException here.
      return new ViewPlanReadyDetailsBinding((ConstraintLayout) rootView, divider, goalTitle,
          goalValue, guidelineMiddle, workoutsTitle, workoutsValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    ViewBindingErrors.throwNullPointer("Missing required view with ID: ".concat(missingId));
    // Only reached if ViewBindingErrors.throwNullPointer returns; the caller then receives null.
    return null;
  }
}
