/*
 * Wraps a HorizontalScrollView root around a single required ChipGroup child for the collapsed
 * workouts filter layout. inflate inflates the layout and hands its root to bind.
 */
package com.zenveria.seven.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.ChipGroup;
import com.zenveria.seven.R;

import unnamed.ViewBindingErrors;

public final class ViewAllWorkoutsFilterCollapsedBinding implements ViewBinding {

  public final HorizontalScrollView rootView;

  public final ChipGroup chipGroup;

  public ViewAllWorkoutsFilterCollapsedBinding(HorizontalScrollView rootView,
      ChipGroup chipGroup) {
    this.rootView = rootView;
    this.chipGroup = chipGroup;
  }

  @Override
  public HorizontalScrollView getRoot() {
    return this.rootView;
  }

  public static ViewAllWorkoutsFilterCollapsedBinding bind(View rootView) {
    int id;
    // With only one lookup, a break always reports R.id.chipGroup. That also happens when the root
    // is not a ViewGroup, because findChildViewById then returns null.
    MissingId: {
      id = R.id.chipGroup;
      ChipGroup chipGroup = ViewBindings.findChildViewById(rootView, id);
      if (chipGroup == null) {
        break MissingId;
      }

      return new ViewAllWorkoutsFilterCollapsedBinding((HorizontalScrollView) rootView, chipGroup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    ViewBindingErrors.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }

  public static ViewAllWorkoutsFilterCollapsedBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewAllWorkoutsFilterCollapsedBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // parent supplies layout parameters, but attachToRoot stays false. Attaching happens below
    // only when requested, and then parent must not be null.
    View root = inflater.inflate(R.layout.view_all_workouts_filter_collapsed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
