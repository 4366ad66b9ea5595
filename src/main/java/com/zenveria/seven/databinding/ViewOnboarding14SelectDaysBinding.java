/*
 * Binds the onboarding day-selection layout, a LinearLayout with a count label and a day-picker
 * view, to typed fields. Both inflate overloads end in bind. bind resolves the two children by id
 * and either constructs the binding or throws with the resource name of the first missing child.
 */
package com.zenveria.seven.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenveria.seven.R;
import com.zenveria.seven.legacy.ui.customview.planedit.PlanEditDaysPickerItemView;

public final class ViewOnboarding14SelectDaysBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView daysNumTimes;

  /**
   * Custom picker type; findChildViewById's result is assigned to this type without a check, so a
   * view of another class under that id fails with ClassCastException, not the missing-view error.
   */
  @NonNull
  public final PlanEditDaysPickerItemView daysSelectView;

  public ViewOnboarding14SelectDaysBinding(@NonNull LinearLayout rootView,
      @NonNull TextView daysNumTimes, @NonNull PlanEditDaysPickerItemView daysSelectView) {
    this.rootView = rootView;
    this.daysNumTimes = daysNumTimes;
    this.daysSelectView = daysSelectView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOnboarding14SelectDaysBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated with parent's layout params and added only when attachToParent is true;
   * that path needs a non-null parent.
   */
  @NonNull
  public static ViewOnboarding14SelectDaysBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_onboarding_14_select_days, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks days_num_times first, then daysSelectView; the message names whichever check failed
   * first.
   */
  @NonNull
  public static ViewOnboarding14SelectDaysBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.days_num_times;
      TextView daysNumTimes = ViewBindings.findChildViewById(rootView, id);
      if (daysNumTimes == null) {
        break missingId;
      }

      id = R.id.daysSelectView;
      PlanEditDaysPickerItemView daysSelectView = ViewBindings.findChildViewById(rootView, id);
      if (daysSelectView == null) {
        break missingId;
      }

      // Casts the root to LinearLayout, so the layout's top element must be one.
      return new ViewOnboarding14SelectDaysBinding((LinearLayout) rootView, daysNumTimes,
          daysSelectView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
