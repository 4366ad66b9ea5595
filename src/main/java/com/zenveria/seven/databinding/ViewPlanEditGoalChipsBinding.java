/*
 * Binds the view_plan_edit_goal_chips layout, which holds a ChipGroup and three goal Chips under a
 * ConstraintLayout root. inflate creates the view tree and hands it to bind. bind resolves every
 * child before it builds the binding, so a binding it returns has a found view in every field.
 */
package com.zenveria.seven.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.zenveria.seven.R;

import unnamed.ViewBindingErrors;

public final class ViewPlanEditGoalChipsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Chip chipGetFit;

  @NonNull
  public final Chip chipGetStrong;

  @NonNull
  public final ChipGroup chipGroup;

  @NonNull
  public final Chip chipLoseWeight;

  /**
   * The chips come first and chipGroup last, unlike the field order; all three chips are Chip, so
   * mixing up their positions compiles but binds the wrong views.
   */
  public ViewPlanEditGoalChipsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Chip chipGetFit, @NonNull Chip chipGetStrong, @NonNull Chip chipLoseWeight,
      @NonNull ChipGroup chipGroup) {
    this.rootView = rootView;
    this.chipGetFit = chipGetFit;
    this.chipGetStrong = chipGetStrong;
    this.chipGroup = chipGroup;
    this.chipLoseWeight = chipLoseWeight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ViewPlanEditGoalChipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewPlanEditGoalChipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_plan_edit_goal_chips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ViewPlanEditGoalChipsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.chip_get_fit;
      // findChildViewById returns the view typed to the variable, so a view with this ID but of
      // another class fails with ClassCastException here instead of counting as missing.
      Chip chipGetFit = ViewBindings.findChildViewById(rootView, id);
      if (chipGetFit == null) {
        break missingId;
      }

      id = R.id.chip_get_strong;
      Chip chipGetStrong = ViewBindings.findChildViewById(rootView, id);
      if (chipGetStrong == null) {
        break missingId;
      }

      id = R.id.chip_group;
      ChipGroup chipGroup = ViewBindings.findChildViewById(rootView, id);
      if (chipGroup == null) {
        break missingId;
      }

      id = R.id.chip_lose_weight;
      Chip chipLoseWeight = ViewBindings.findChildViewById(rootView, id);
      if (chipLoseWeight == null) {
        break missingId;
      }

      return new ViewPlanEditGoalChipsBinding((ConstraintLayout) rootView, chipGetFit, chipGetStrong,
          chipLoseWeight, chipGroup);
    }
    // getResourceName turns the last tried id into its full resource name; for a missing
    // chip_lose_weight the name ends in id/chip_lose_weight.
    String missingId = rootView.getResources().getResourceName(id);
    ViewBindingErrors.throwNullPointer("Missing required view with ID: ".concat(missingId));
    // Runs only when the call above returns instead of throwing, which leaves callers with null.
    return null;
  }
}
