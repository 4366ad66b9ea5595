/*
 * Binds the view_plan_edit_difficulty_chips layout: a ConstraintLayout root holding a ChipGroup
 * and three Chips for the advanced, beginner and intermediate levels. bind finds each child by ID
 * in a fixed order and stops at the first one that is absent. Both inflate overloads pass the new
 * root to bind, so a binding they return has a found view in every field.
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

public final class ViewPlanEditDifficultyChipsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ChipGroup chipGroup;

  @NonNull
  public final Chip chipLevelAdvanced;

  @NonNull
  public final Chip chipLevelBeginner;

  @NonNull
  public final Chip chipLevelIntermediate;

  /**
   * The three chips come before chipGroup here, unlike the field order; since the chips share one
   * type, swapping two of these arguments still compiles but points the fields at the wrong chips.
   */
  public ViewPlanEditDifficultyChipsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Chip chipLevelAdvanced, @NonNull Chip chipLevelBeginner,
      @NonNull Chip chipLevelIntermediate, @NonNull ChipGroup chipGroup) {
    this.rootView = rootView;
    this.chipGroup = chipGroup;
    this.chipLevelAdvanced = chipLevelAdvanced;
    this.chipLevelBeginner = chipLevelBeginner;
    this.chipLevelIntermediate = chipLevelIntermediate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ViewPlanEditDifficultyChipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewPlanEditDifficultyChipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and then calling addView gives the root the parent's layout
    // params and attaches it at most once; a null parent is allowed only when attachToParent is
    // false.
    View root = inflater.inflate(R.layout.view_plan_edit_difficulty_chips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ViewPlanEditDifficultyChipsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order chip_group, chip_level_advanced, chip_level_beginner,
    // chip_level_intermediate; if the first two are found but beginner is not, id still equals
    // R.id.chip_level_beginner and the message names that entry.
    missingId: {
      id = R.id.chip_group;
      ChipGroup chipGroup = ViewBindings.findChildViewById(rootView, id);
      if (chipGroup == null) {
        break missingId;
      }

      id = R.id.chip_level_advanced;
      Chip chipLevelAdvanced = ViewBindings.findChildViewById(rootView, id);
      if (chipLevelAdvanced == null) {
        break missingId;
      }

      id = R.id.chip_level_beginner;
      Chip chipLevelBeginner = ViewBindings.findChildViewById(rootView, id);
      if (chipLevelBeginner == null) {
        break missingId;
      }

      id = R.id.chip_level_intermediate;
      Chip chipLevelIntermediate = ViewBindings.findChildViewById(rootView, id);
      if (chipLevelIntermediate == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the root is not a ConstraintLayout, and it runs
      // only after every child was found.
      return new ViewPlanEditDifficultyChipsBinding((ConstraintLayout) rootView, chipLevelAdvanced,
          chipLevelBeginner, chipLevelIntermediate, chipGroup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    ViewBindingErrors.throwNullPointer("Missing required view with ID: ".concat(missingId));
    // Only reached if ViewBindingErrors.throwNullPointer returns normally; the result is then null.
    return null;
  }
}
