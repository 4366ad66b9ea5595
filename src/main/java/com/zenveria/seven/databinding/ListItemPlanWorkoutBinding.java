/*
 * Binds the list_item_plan_workout layout: a ConstraintLayout root with a day label, an icon and a
 * name label. inflate builds the layout and passes it to bind. bind finds the three children in
 * the order day, icon, name, and builds the holder only when all three are present. A missing
 * child sends control to one error path that names its id.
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

import unnamed.ViewBindingErrors;

public final class ListItemPlanWorkoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView workoutDay;

  @NonNull
  public final ImageView workoutIcon;

  @NonNull
  public final TextView workoutName;

  /**
   * The parameter order is icon, day, name, root, which differs from the field order. Day and name
   * are both TextView, so swapping them still compiles and silently exchanges the two labels.
   */
  public ListItemPlanWorkoutBinding(@NonNull ImageView workoutIcon,
      @NonNull TextView workoutDay, @NonNull TextView workoutName,
      @NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
    this.workoutDay = workoutDay;
    this.workoutIcon = workoutIcon;
    this.workoutName = workoutName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemPlanWorkoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemPlanWorkoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses parent only for layout params; attachment follows separately so the root is
    // bound the same way whether or not it is attached.
    View root = inflater.inflate(R.layout.list_item_plan_workout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemPlanWorkoutBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup assigns id first, so when the block is left early id names the first child that
    // was missing. For example, if workout_icon is absent, the name lookup is never tried.
    missingId: {
      id = R.id.workout_day;
      TextView workoutDay = ViewBindings.findChildViewById(rootView, id);
      if (workoutDay == null) {
        break missingId;
      }

      id = R.id.workout_icon;
      ImageView workoutIcon = ViewBindings.findChildViewById(rootView, id);
      if (workoutIcon == null) {
        break missingId;
      }

      id = R.id.workout_name;
      TextView workoutName = ViewBindings.findChildViewById(rootView, id);
      if (workoutName == null) {
        break missingId;
      }

      // The arguments follow the constructor's order rather than the field order, and the root
      // cast requires a ConstraintLayout.
      return new ListItemPlanWorkoutBinding(workoutIcon, workoutDay, workoutName,
          (ConstraintLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    ViewBindingErrors.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
