/*
 * Binds the workout summary grid layout, a RelativeLayout root holding three stat groups for
 * calories, circuits and duration. Each group is a container layout plus title, unit and value
 * TextViews. The inflate overloads inflate the layout and pass the root to bind, which looks up
 * all twelve child ids in a fixed order and builds the binding only when each one is present. The
 * fields are final, so a binding describes only the view tree it was built from, and a new tree
 * needs a new bind call.
 */
package com.zenveria.seven.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenveria.seven.R;

import unnamed.ViewBindingErrors;

/**
 * Holds direct references to the grid's views so callers can set the stat texts without repeated
 * id lookups.
 */
public final class WorkoutSummaryGridBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout caloriesLayout;

  @NonNull
  public final TextView caloriesTitle;

  @NonNull
  public final TextView caloriesUnit;

  @NonNull
  public final TextView caloriesValue;

  @NonNull
  public final RelativeLayout circuitsLayout;

  @NonNull
  public final TextView circuitsTitle;

  @NonNull
  public final TextView circuitsUnit;

  @NonNull
  public final TextView circuitsValue;

  @NonNull
  public final RelativeLayout durationLayout;

  @NonNull
  public final TextView durationTitle;

  @NonNull
  public final TextView durationUnit;

  @NonNull
  public final TextView durationValue;

  public WorkoutSummaryGridBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout caloriesLayout, @NonNull TextView caloriesTitle,
      @NonNull TextView caloriesUnit, @NonNull TextView caloriesValue,
      @NonNull RelativeLayout circuitsLayout, @NonNull TextView circuitsTitle,
      @NonNull TextView circuitsUnit, @NonNull TextView circuitsValue,
      @NonNull RelativeLayout durationLayout, @NonNull TextView durationTitle,
      @NonNull TextView durationUnit, @NonNull TextView durationValue) {
    this.rootView = rootView;
    this.caloriesLayout = caloriesLayout;
    this.caloriesTitle = caloriesTitle;
    this.caloriesUnit = caloriesUnit;
    this.caloriesValue = caloriesValue;
    this.circuitsLayout = circuitsLayout;
    this.circuitsTitle = circuitsTitle;
    this.circuitsUnit = circuitsUnit;
    this.circuitsValue = circuitsValue;
    this.durationLayout = durationLayout;
    this.durationTitle = durationTitle;
    this.durationUnit = durationUnit;
    this.durationValue = durationValue;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WorkoutSummaryGridBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the returned root is not attached to any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WorkoutSummaryGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the grid's own root instead of the parent, which bind needs;
    // the parent, if any, only lends layout params here.
    View root = inflater.inflate(R.layout.workout_summary_grid, parent, false);
    if (attachToParent) {
      // The one-argument addView appends, so the root becomes the parent's last child.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WorkoutSummaryGridBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the first missing view can be reported.
    int id;
    // Lookups run in field order: calories, then circuits, then duration, each as layout, title,
    // unit, value. The first null breaks out with id set to that view's id, so if both
    // caloriesUnit and durationValue were absent, only caloriesUnit would be named in the error.
    missingId: {
      id = R.id.caloriesLayout;
      RelativeLayout caloriesLayout = ViewBindings.findChildViewById(rootView, id);
      if (caloriesLayout == null) {
        break missingId;
      }

      id = R.id.caloriesTitle;
      TextView caloriesTitle = ViewBindings.findChildViewById(rootView, id);
      if (caloriesTitle == null) {
        break missingId;
      }

      id = R.id.caloriesUnit;
      TextView caloriesUnit = ViewBindings.findChildViewById(rootView, id);
      if (caloriesUnit == null) {
        break missingId;
      }

      id = R.id.caloriesValue;
      TextView caloriesValue = ViewBindings.findChildViewById(rootView, id);
      if (caloriesValue == null) {
        break missingId;
      }

      id = R.id.circuitsLayout;
      RelativeLayout circuitsLayout = ViewBindings.findChildViewById(rootView, id);
      if (circuitsLayout == null) {
        break missingId;
      }

      id = R.id.circuitsTitle;
      TextView circuitsTitle = ViewBindings.findChildViewById(rootView, id);
      if (circuitsTitle == null) {
        break missingId;
      }

      id = R.id.circuitsUnit;
      TextView circuitsUnit = ViewBindings.findChildViewById(rootView, id);
      if (circuitsUnit == null) {
        break missingId;
      }

      id = R.id.circuitsValue;
      TextView circuitsValue = ViewBindings.findChildViewById(rootView, id);
      if (circuitsValue == null) {
        break missingId;
      }

      id = R.id.durationLayout;
      RelativeLayout durationLayout = ViewBindings.findChildViewById(rootView, id);
      if (durationLayout == null) {
        break missingId;
      }

      id = R.id.durationTitle;
      TextView durationTitle = ViewBindings.findChildViewById(rootView, id);
      if (durationTitle == null) {
        break missingId;
      }

      id = R.id.durationUnit;
      TextView durationUnit = ViewBindings.findChildViewById(rootView, id);
      if (durationUnit == null) {
        break missingId;
      }

      id = R.id.durationValue;
      TextView durationValue = ViewBindings.findChildViewById(rootView, id);
      if (durationValue == null) {
        break missingId;
      }

      // Reaching this point means all twelve lookups returned non-null, which is what lets the
      // constructor's @NonNull parameters hold; the root itself must be a RelativeLayout or the
      // cast throws.
      return new WorkoutSummaryGridBinding((RelativeLayout) rootView, caloriesLayout, caloriesTitle,
          caloriesUnit, caloriesValue, circuitsLayout, circuitsTitle, circuitsUnit, circuitsValue,
          durationLayout, durationTitle, durationUnit, durationValue);
    }
    // getResourceName turns the int id into package:type/entry form, for example
    // "com.zenveria.seven:id/durationTitle", for the message below.
    String missingId = rootView.getResources().getResourceName(id);
    ViewBindingErrors.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
