/*
 * Wraps the workout-scheduling layout: a ScrollView root holding an OnboardingRemindersView and an
 * OnboardingSelectDaysView. inflate loads R.layout.fragment_schedule_workouts, and bind finds both
 * custom views by id before casting the root, so a returned binding holds no null child. The root
 * is kept only as rootView; there is no second field for it here.
 */
package com.zenveria.seven.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenveria.seven.R;
import com.zenveria.seven.legacy.ui.customview.onboarding.OnboardingRemindersView;
import com.zenveria.seven.legacy.ui.customview.onboarding.OnboardingSelectDaysView;

import unnamed.ViewBindingErrors;

public final class FragmentScheduleWorkoutsBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final OnboardingRemindersView remindersView;

  @NonNull
  public final OnboardingSelectDaysView selectDaysView;

  public FragmentScheduleWorkoutsBinding(@NonNull ScrollView rootView,
      @NonNull OnboardingRemindersView remindersView,
      @NonNull OnboardingSelectDaysView selectDaysView) {
    this.rootView = rootView;
    this.remindersView = remindersView;
    this.selectDaysView = selectDaysView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScheduleWorkoutsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScheduleWorkoutsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    View root = inflater.inflate(R.layout.fragment_schedule_workouts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScheduleWorkoutsBinding bind(@NonNull View rootView) {
    // The first missing child breaks out of the block with its id left in `id`.
    int id;
    missingId: {
      id = R.id.reminders_view;
      // reminders_view is checked first, so if both children are missing, the error names
      // reminders_view.
      OnboardingRemindersView remindersView = ViewBindings.findChildViewById(rootView, id);
      if (remindersView == null) {
        break missingId;
      }

      id = R.id.select_days_view;
      OnboardingSelectDaysView selectDaysView = ViewBindings.findChildViewById(rootView, id);
      if (selectDaysView == null) {
        break missingId;
      }

      // The ScrollView cast happens only here, after both lookups succeed; a root of another type
      // throws ClassCastException at this point.
      return new FragmentScheduleWorkoutsBinding((ScrollView) rootView, remindersView,
          selectDaysView);
    }
    // The message is built from the id left by the failing lookup, for example
    // package:id/select_days_view when only the days view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    ViewBindingErrors.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
