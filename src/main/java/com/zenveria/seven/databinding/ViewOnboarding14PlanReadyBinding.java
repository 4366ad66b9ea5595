/*
 * Binds the plan-ready onboarding card layout to typed view references. Both inflate overloads
 * build the hierarchy from R.layout.view_onboarding_14_plan_ready and pass its root to bind. bind
 * looks up eight required children by id and hands them, with the root, to the constructor. The
 * object holds only final references to those views and keeps no other state, so bind alone
 * decides whether a binding can exist.
 */
package com.zenveria.seven.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.zenveria.seven.R;

public final class ViewOnboarding14PlanReadyBinding implements ViewBinding {
  /**
   * Root of the layout: bind casts the view it receives to MaterialCardView, so a root of any
   * other type fails with ClassCastException before any field is set.
   */
  @NonNull
  public final MaterialCardView rootView;

  /**
   * The barrier and the three guidelines are constraint helpers that draw nothing, yet bind still
   * requires each one, so removing any of them from the layout makes bind throw.
   */
  @NonNull
  public final Barrier barrierStartOfIcon;

  @NonNull
  public final Guideline guidelineHorizontalEnd;

  @NonNull
  public final Guideline guidelineHorizontalStart;

  @NonNull
  public final Guideline guidelineVerticalStart;

  @NonNull
  public final TextView numWorkoutsPerWeek;

  @NonNull
  public final TextView planDescription;

  @NonNull
  public final ImageView planIcon;

  @NonNull
  public final TextView planName;

  /**
   * Stores the references as given, without null checks; only the bind path guarantees that every
   * one was found.
   */
  public ViewOnboarding14PlanReadyBinding(@NonNull MaterialCardView rootView,
      @NonNull Barrier barrierStartOfIcon, @NonNull Guideline guidelineHorizontalEnd,
      @NonNull Guideline guidelineHorizontalStart, @NonNull Guideline guidelineVerticalStart,
      @NonNull TextView numWorkoutsPerWeek, @NonNull TextView planDescription,
      @NonNull ImageView planIcon, @NonNull TextView planName) {
    this.rootView = rootView;
    this.barrierStartOfIcon = barrierStartOfIcon;
    this.guidelineHorizontalEnd = guidelineHorizontalEnd;
    this.guidelineHorizontalStart = guidelineHorizontalStart;
    this.guidelineVerticalStart = guidelineVerticalStart;
    this.numWorkoutsPerWeek = numWorkoutsPerWeek;
    this.planDescription = planDescription;
    this.planIcon = planIcon;
    this.planName = planName;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is left
   * detached.
   */
  @NonNull
  public static ViewOnboarding14PlanReadyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent without attaching, so the root gets LayoutParams of the parent's type,
   * then adds it by hand when attachToParent is true; that case needs a non-null parent or addView
   * throws NullPointerException.
   */
  @NonNull
  public static ViewOnboarding14PlanReadyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_onboarding_14_plan_ready, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order through ViewBindings.findChildViewById, which searches the root's
   * descendants. The first null result ends the block with id still set to that lookup's id. For
   * example, with both plan_icon and plan_name absent, the error names plan_icon and plan_name is
   * never searched.
   */
  @NonNull
  public static ViewOnboarding14PlanReadyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.barrier_start_of_icon;
      Barrier barrierStartOfIcon = ViewBindings.findChildViewById(rootView, id);
      if (barrierStartOfIcon == null) {
        break missingId;
      }

      id = R.id.guideline_horizontal_end;
      Guideline guidelineHorizontalEnd = ViewBindings.findChildViewById(rootView, id);
      if (guidelineHorizontalEnd == null) {
        break missingId;
      }

      id = R.id.guideline_horizontal_start;
      Guideline guidelineHorizontalStart = ViewBindings.findChildViewById(rootView, id);
      if (guidelineHorizontalStart == null) {
        break missingId;
      }

      id = R.id.guideline_vertical_start;
      Guideline guidelineVerticalStart = ViewBindings.findChildViewById(rootView, id);
      if (guidelineVerticalStart == null) {
        break missingId;
      }

      id = R.id.num_workouts_per_week;
      TextView numWorkoutsPerWeek = ViewBindings.findChildViewById(rootView, id);
      if (numWorkoutsPerWeek == null) {
        break missingId;
      }

      id = R.id.plan_description;
      TextView planDescription = ViewBindings.findChildViewById(rootView, id);
      if (planDescription == null) {
        break missingId;
      }

      id = R.id.plan_icon;
      ImageView planIcon = ViewBindings.findChildViewById(rootView, id);
      if (planIcon == null) {
        break missingId;
      }

      id = R.id.plan_name;
      TextView planName = ViewBindings.findChildViewById(rootView, id);
      if (planName == null) {
        break missingId;
      }

      return new ViewOnboarding14PlanReadyBinding((MaterialCardView) rootView, barrierStartOfIcon,
          guidelineHorizontalEnd, guidelineHorizontalStart, guidelineVerticalStart,
          numWorkoutsPerWeek, planDescription, planIcon, planName);
    }
    // Converts the numeric id into its package:type/entry resource name for the message;
    // getResourceName throws Resources.NotFoundException if the id has no matching resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
