/*
 * Wraps the inflated view_toolbar_plan layout so callers reach its views through typed final
 * fields instead of repeated lookups. Either inflate overload inflates the layout and hands the
 * root to bind. bind finds each required view by id in a fixed order and calls the constructor
 * only when all are present. Otherwise it reports the first missing id by resource name through
 * ViewBindingErrors. The fields are set once in the constructor, so one instance stays tied to one
 * view tree.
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

import com.google.android.material.button.MaterialButton;
import com.zenveria.seven.R;
import com.zenveria.seven.legacy.ui.customview.circleprogress.CircleProgressView;

import unnamed.ViewBindingErrors;

public final class ViewToolbarPlanBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot. When the instance comes from bind, layout_2
   * holds this same object, because bind passes the root for both.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton buttonStart;

  @NonNull
  public final ImageView icon;

  /**
   * Not a separate child: bind casts the root view itself into this field, so for instances built
   * by bind, layout_2 and rootView are the same object.
   */
  @NonNull
  public final ConstraintLayout layout_2;

  @NonNull
  public final LinearLayout layoutNextUp;

  @NonNull
  public final LinearLayout layoutWeekInformation;

  @NonNull
  public final TextView nextExerciseName;

  @NonNull
  public final TextView nextUp;

  @NonNull
  public final TextView planName;

  @NonNull
  public final TextView planWeekNumber;

  @NonNull
  public final CircleProgressView progress;

  @NonNull
  public final TextView weekCompletedText;

  /**
   * Stores the references as given, with no checks. bind is the path that makes sure each one is
   * non-null before calling this.
   */
  public ViewToolbarPlanBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton buttonStart, @NonNull ImageView icon,
      @NonNull ConstraintLayout layout_2, @NonNull LinearLayout layoutNextUp,
      @NonNull LinearLayout layoutWeekInformation, @NonNull TextView nextExerciseName,
      @NonNull TextView nextUp, @NonNull TextView planName, @NonNull TextView planWeekNumber,
      @NonNull CircleProgressView progress, @NonNull TextView weekCompletedText) {
    this.rootView = rootView;
    this.buttonStart = buttonStart;
    this.icon = icon;
    this.layout_2 = layout_2;
    this.layoutNextUp = layoutNextUp;
    this.layoutWeekInformation = layoutWeekInformation;
    this.nextExerciseName = nextExerciseName;
    this.nextUp = nextUp;
    this.planName = planName;
    this.planWeekNumber = planWeekNumber;
    this.progress = progress;
    this.weekCompletedText = weekCompletedText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root is not attached and gets no layout params from a
   * container.
   */
  @NonNull
  public static ViewToolbarPlanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewToolbarPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets parent supply layout params while inflate still
    // returns the layout root, which bind needs. If attachToParent is true, parent must be
    // non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.view_toolbar_plan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewToolbarPlanBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the first missing view ID.
    int id;
    // Each lookup sets id before searching, so after a break id still names the view that was
    // missing. The checks run top to bottom, and only the first absent id reaches the message.
    missingId: {
      id = R.id.button_start;
      // findChildViewById searches the descendants of rootView and yields null when no view
      // carries the id.
      MaterialButton buttonStart = ViewBindings.findChildViewById(rootView, id);
      if (buttonStart == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // The root itself fills layout_2, so this step has no lookup and no null check. A root that
      // is not a ConstraintLayout throws ClassCastException here, and only after button_start and
      // icon were found.
      ConstraintLayout layout2 = (ConstraintLayout) rootView;

      id = R.id.layout_next_up;
      LinearLayout layoutNextUp = ViewBindings.findChildViewById(rootView, id);
      if (layoutNextUp == null) {
        break missingId;
      }

      id = R.id.layout_week_information;
      LinearLayout layoutWeekInformation = ViewBindings.findChildViewById(rootView, id);
      if (layoutWeekInformation == null) {
        break missingId;
      }

      id = R.id.next_exercise_name;
      TextView nextExerciseName = ViewBindings.findChildViewById(rootView, id);
      if (nextExerciseName == null) {
        break missingId;
      }

      id = R.id.next_up;
      TextView nextUp = ViewBindings.findChildViewById(rootView, id);
      if (nextUp == null) {
        break missingId;
      }

      id = R.id.plan_name;
      TextView planName = ViewBindings.findChildViewById(rootView, id);
      if (planName == null) {
        break missingId;
      }

      id = R.id.plan_week_number;
      TextView planWeekNumber = ViewBindings.findChildViewById(rootView, id);
      if (planWeekNumber == null) {
        break missingId;
      }

      id = R.id.progress;
      CircleProgressView progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.week_completed_text;
      TextView weekCompletedText = ViewBindings.findChildViewById(rootView, id);
      if (weekCompletedText == null) {
        break missingId;
      }

      return new ViewToolbarPlanBinding((ConstraintLayout) rootView, buttonStart, icon, layout2,
          layoutNextUp, layoutWeekInformation, nextExerciseName, nextUp, planName, planWeekNumber,
          progress, weekCompletedText);
    }
    // getResourceName turns the int id into a readable name of the form package:id/plan_name. For
    // that id the message becomes "Missing required view with ID: package:id/plan_name".
    String missingId = rootView.getResources().getResourceName(id);
    ViewBindingErrors.throwNullPointer("Missing required view with ID: ".concat(missingId));
    // Java requires this path to end with a return, so it returns null after the error call.
    return null;
  }
}
