/*
 * Holds typed references to the plan details layout: a PlanHeaderView, a week title and a
 * LinearLayout of week workout items, all under a ScrollView root. inflate builds
 * R.layout.fragment_plan_details and passes it to bind. bind finds the three views by ID and
 * builds the binding, or throws with the resource name of the first one missing.
 */
package com.zenveria.seven.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenveria.seven.R;
import com.zenveria.seven.legacy.ui.customview.plan.PlanHeaderView;

public final class FragmentPlanDetailsBinding implements ViewBinding {
  @NonNull
  public final PlanHeaderView planHeader;

  @NonNull
  public final TextView weekTitle;

  @NonNull
  public final LinearLayout weekWorkoutItems;

  /**
   * The layout's top view, returned by getRoot typed as a ScrollView.
   */
  public final ScrollView rootView;

  public FragmentPlanDetailsBinding(@NonNull ScrollView rootView,
      @NonNull PlanHeaderView planHeader, @NonNull TextView weekTitle,
      @NonNull LinearLayout weekWorkoutItems) {
    this.rootView = rootView;
    this.planHeader = planHeader;
    this.weekTitle = weekTitle;
    this.weekWorkoutItems = weekWorkoutItems;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlanDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlanDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the layout root as the return value. When given, parent only supplies layout
    // params, and a true attachToParent needs it non-null for addView.
    View root = inflater.inflate(R.layout.fragment_plan_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlanDetailsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A null lookup breaks out with id still set to the ID just searched, which the lines after
    // the block report.
    missingId: {
      id = R.id.plan_header;
      PlanHeaderView planHeader = ViewBindings.findChildViewById(rootView, id);
      if (planHeader == null) {
        break missingId;
      }

      id = R.id.week_title;
      TextView weekTitle = ViewBindings.findChildViewById(rootView, id);
      if (weekTitle == null) {
        break missingId;
      }

      id = R.id.week_workout_items;
      LinearLayout weekWorkoutItems = ViewBindings.findChildViewById(rootView, id);
      if (weekWorkoutItems == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's top view is not a ScrollView.
      return new FragmentPlanDetailsBinding((ScrollView) rootView, planHeader, weekTitle,
          weekWorkoutItems);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
