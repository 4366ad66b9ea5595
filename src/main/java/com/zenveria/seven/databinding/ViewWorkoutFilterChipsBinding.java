/*
 * Wraps an inflated filter layout whose FrameLayout root holds a chip group and three chips for
 * core, lower-body and upper-body filters. The inflate methods build the layout and call bind, and
 * bind can also wrap an existing view. bind finds each of the four children by id and creates the
 * binding only when all exist; otherwise it reports the first missing one by resource name.
 */
package com.zenveria.seven.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.zenveria.seven.R;

import unnamed.ViewBindingErrors;

public final class ViewWorkoutFilterChipsBinding implements ViewBinding {
  /**
   * The bound root typed as FrameLayout and returned by getRoot; bind casts to this type, so a
   * layout with another root class cannot be bound.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final Chip chipCore;

  @NonNull
  public final ChipGroup chipGroup;

  @NonNull
  public final Chip chipLowerBody;

  @NonNull
  public final Chip chipUpperBody;

  /**
   * Arguments are stored as given and only bind checks them. chipCore, chipLowerBody and
   * chipUpperBody share a type, so their order must match the parameter names.
   */
  public ViewWorkoutFilterChipsBinding(@NonNull FrameLayout rootView, @NonNull Chip chipCore,
      @NonNull ChipGroup chipGroup, @NonNull Chip chipLowerBody, @NonNull Chip chipUpperBody) {
    this.rootView = rootView;
    this.chipCore = chipCore;
    this.chipGroup = chipGroup;
    this.chipLowerBody = chipLowerBody;
    this.chipUpperBody = chipUpperBody;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewWorkoutFilterChipsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the root detached and without parent LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewWorkoutFilterChipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for LayoutParams. The addView that follows requires parent to be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.view_workout_filter_chips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewWorkoutFilterChipsBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds its resource id.
    int id;
    // id is set before every search, so a break leaves it naming the absent view. The order is
    // core chip, group, lower-body chip, upper-body chip.
    missingId: {
      id = R.id.chip_core;
      Chip chipCore = ViewBindings.findChildViewById(rootView, id);
      if (chipCore == null) {
        break missingId;
      }

      id = R.id.chip_group;
      ChipGroup chipGroup = ViewBindings.findChildViewById(rootView, id);
      if (chipGroup == null) {
        break missingId;
      }

      id = R.id.chip_lower_body;
      Chip chipLowerBody = ViewBindings.findChildViewById(rootView, id);
      if (chipLowerBody == null) {
        break missingId;
      }

      id = R.id.chip_upper_body;
      Chip chipUpperBody = ViewBindings.findChildViewById(rootView, id);
      if (chipUpperBody == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after all four children are found, and it throws
      // ClassCastException for any other root type.
      return new ViewWorkoutFilterChipsBinding((FrameLayout) rootView, chipCore, chipGroup,
          chipLowerBody, chipUpperBody);
    }
    // Converts the missing id to its resource name, such as one ending in id/chip_group, so the
    // failure message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    ViewBindingErrors.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
