/*
 * Holds a ChipGroup root and its three required Chip children for the workouts filter layout. The
 * inflate overloads create the layout and delegate to bind. bind resolves the chips by ID in the
 * order first, second, third and reports the first one not found.
 */
package com.zenveria.seven.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.zenveria.seven.R;

import unnamed.ViewBindingErrors;

public final class ViewAllWorkoutsFilterBinding implements ViewBinding {

  public final ChipGroup rootView;

  public final Chip firstChip;

  public final Chip secondChip;

  public final Chip thirdChip;

  public ViewAllWorkoutsFilterBinding(
    ChipGroup rootView,
    Chip firstChip,
    Chip secondChip,
    Chip thirdChip) {
    this.rootView = rootView;
    this.firstChip = firstChip;
    this.secondChip = secondChip;
    this.thirdChip = thirdChip;
  }

  @Override
  public ChipGroup getRoot() {
    return this.rootView;
  }

  public static ViewAllWorkoutsFilterBinding bind(View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error reporting below with
    // break. Because id is set before each lookup, after a break it names the missing chip, e.g.
    // R.id.second_chip when only the first chip was found.
    MissingId: {
      id = R.id.first_chip;
      Chip firstChip = ViewBindings.findChildViewById(rootView, id);
      if (firstChip == null) {
        break MissingId;
      }

      id = R.id.second_chip;
      Chip secondChip = ViewBindings.findChildViewById(rootView, id);
      if (secondChip == null) {
        break MissingId;
      }

      id = R.id.third_chip;
      Chip thirdChip = ViewBindings.findChildViewById(rootView, id);
      if (thirdChip == null) {
        break MissingId;
      }

      // The root must be a ChipGroup; the cast throws ClassCastException otherwise.
      return new ViewAllWorkoutsFilterBinding((ChipGroup) rootView, firstChip, secondChip,
          thirdChip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    ViewBindingErrors.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }

  public static ViewAllWorkoutsFilterBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewAllWorkoutsFilterBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_all_workouts_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
