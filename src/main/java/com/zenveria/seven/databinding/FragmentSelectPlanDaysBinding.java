/*
 * Binds the plan-days selection layout under a RelativeLayout root and exposes three children
 * through final fields. inflate builds the view tree and passes it to bind. bind checks the three
 * IDs in order and throws with the first missing one's resource name.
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
import com.zenveria.seven.ui.view.PlanDaysSelectView;
import com.zenveria.seven.legacy.ui.customview.common.SevenButton;

public final class FragmentSelectPlanDaysBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView daysNumTimes;

  @NonNull
  public final PlanDaysSelectView daysSelectView;

  @NonNull
  public final SevenButton doneButton;

  /**
   * Assigns the references unchecked; bind supplies them only after all three lookups succeed.
   */
  public FragmentSelectPlanDaysBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView daysNumTimes, @NonNull PlanDaysSelectView daysSelectView,
      @NonNull SevenButton doneButton) {
    this.rootView = rootView;
    this.daysNumTimes = daysNumTimes;
    this.daysSelectView = daysSelectView;
    this.doneButton = doneButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectPlanDaysBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectPlanDaysBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the inflater returns the layout root rather than the parent;
    // attaching is done separately below.
    View root = inflater.inflate(R.layout.fragment_select_plan_days, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectPlanDaysBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.days_num_times;
      TextView daysNumTimes = ViewBindings.findChildViewById(rootView, id);
      if (daysNumTimes == null) {
        break missingId;
      }

      id = R.id.daysSelectView;
      PlanDaysSelectView daysSelectView = ViewBindings.findChildViewById(rootView, id);
      if (daysSelectView == null) {
        break missingId;
      }

      id = R.id.done_button;
      SevenButton doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      // The root must be a RelativeLayout or this cast fails with a ClassCastException.
      return new FragmentSelectPlanDaysBinding((RelativeLayout) rootView, daysNumTimes,
          daysSelectView, doneButton);
    }
    // id still holds the failed lookup's ID, for example R.id.done_button, which getResourceName
    // turns into its "package:type/entry" name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
