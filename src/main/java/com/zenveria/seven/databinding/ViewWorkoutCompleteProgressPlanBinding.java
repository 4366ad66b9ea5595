/*
 * Inflates or wraps the view_workout_complete_progress_plan layout and holds typed references to
 * seven of its child views. The inflate overloads end in bind, which resolves the ids one at a
 * time in declaration order. The first absent id stops the process and is reported by its resource
 * name, so a binding exists only when every view was found.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenveria.seven.R;
import com.zenveria.seven.legacy.ui.customview.circleprogress.CircleProgressView;

import unnamed.ViewBindingErrors;

public final class ViewWorkoutCompleteProgressPlanBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView borderCircle;

  @NonNull
  public final ImageView planIcon;

  @NonNull
  public final CircleProgressView planProgress;

  @NonNull
  public final TextView planSubtitle;

  @NonNull
  public final TextView planTitle;

  @NonNull
  public final ConstraintLayout planView;

  @NonNull
  public final TextView planWeek;

  /**
   * References are stored without checks, so building a binding directly bypasses the missing-view
   * error that bind raises.
   */
  public ViewWorkoutCompleteProgressPlanBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView borderCircle, @NonNull ImageView planIcon,
      @NonNull CircleProgressView planProgress, @NonNull TextView planSubtitle,
      @NonNull TextView planTitle, @NonNull ConstraintLayout planView,
      @NonNull TextView planWeek) {
    this.rootView = rootView;
    this.borderCircle = borderCircle;
    this.planIcon = planIcon;
    this.planProgress = planProgress;
    this.planSubtitle = planSubtitle;
    this.planTitle = planTitle;
    this.planView = planView;
    this.planWeek = planWeek;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewWorkoutCompleteProgressPlanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewWorkoutCompleteProgressPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns the layout root, not the parent; the
    // optional attach step then needs a non-null parent.
    View root = inflater.inflate(R.layout.view_workout_complete_progress_plan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ViewWorkoutCompleteProgressPlanBinding bind(@NonNull View rootView) {
    int id;
    // A labelled block replaces a chain of nested ifs: any null lookup jumps past the return to
    // the error code, with id still set to that lookup's id. For example, a missing plan_title
    // leaves id at R.id.plan_title after border_circle through plan_subtitle were found.
    missingId: {
      id = R.id.border_circle;
      ImageView borderCircle = ViewBindings.findChildViewById(rootView, id);
      if (borderCircle == null) {
        break missingId;
      }

      id = R.id.plan_icon;
      ImageView planIcon = ViewBindings.findChildViewById(rootView, id);
      if (planIcon == null) {
        break missingId;
      }

      id = R.id.plan_progress;
      CircleProgressView planProgress = ViewBindings.findChildViewById(rootView, id);
      if (planProgress == null) {
        break missingId;
      }

      id = R.id.plan_subtitle;
      TextView planSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (planSubtitle == null) {
        break missingId;
      }

      id = R.id.plan_title;
      TextView planTitle = ViewBindings.findChildViewById(rootView, id);
      if (planTitle == null) {
        break missingId;
      }

      id = R.id.plan_view;
      ConstraintLayout planView = ViewBindings.findChildViewById(rootView, id);
      if (planView == null) {
        break missingId;
      }

      id = R.id.plan_week;
      TextView planWeek = ViewBindings.findChildViewById(rootView, id);
      if (planWeek == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; planView is a second
      // ConstraintLayout found below the root, not the root itself.
      return new ViewWorkoutCompleteProgressPlanBinding((ConstraintLayout) rootView, borderCircle,
          planIcon, planProgress, planSubtitle, planTitle, planView, planWeek);
    }
    // The message names the first missing view as package:type/entry, so a layout change that
    // drops or renames an id shows up here by name.
    String missingId = rootView.getResources().getResourceName(id);
    ViewBindingErrors.throwNullPointer("Missing required view with ID: ".concat(missingId));
    // This return only satisfies Java's rule that every path yields a value; it is reached only if
    // throwNullPointer returns normally.
    return null;
  }
}
