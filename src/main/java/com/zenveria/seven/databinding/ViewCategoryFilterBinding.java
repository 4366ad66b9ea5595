/*
 * Binds the view_category_filter layout, whose root is a ChipGroup holding three Chips: advanced,
 * beginner and intermediate. bind looks the chips up by id, reuses the root itself for the
 * chipGroup field, and throws with the first missing chip's id if any lookup fails.
 */
package com.zenveria.seven.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.zenveria.seven.R;

public final class ViewCategoryFilterBinding implements ViewBinding {
  @NonNull
  public final ChipGroup rootView;

  @NonNull
  public final Chip advanced;

  @NonNull
  public final Chip beginner;

  /**
   * Holds the same object as rootView; bind never searches for it.
   */
  @NonNull
  public final ChipGroup chipGroup;

  @NonNull
  public final Chip intermediate;

  public ViewCategoryFilterBinding(@NonNull ChipGroup rootView, @NonNull Chip advanced,
      @NonNull Chip beginner, @NonNull ChipGroup chipGroup, @NonNull Chip intermediate) {
    this.rootView = rootView;
    this.advanced = advanced;
    this.beginner = beginner;
    this.chipGroup = chipGroup;
    this.intermediate = intermediate;
  }

  @Override
  @NonNull
  public ChipGroup getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCategoryFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCategoryFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached, so parent, when given, only sets its layout params.
    // Attaching, if requested, is done by addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.view_category_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCategoryFilterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.advanced;
      Chip advanced = ViewBindings.findChildViewById(rootView, id);
      if (advanced == null) {
        break missingId;
      }

      id = R.id.beginner;
      Chip beginner = ViewBindings.findChildViewById(rootView, id);
      if (beginner == null) {
        break missingId;
      }

      // The group is the root, and findChildViewById only searches beneath the root, so this field
      // is filled by casting rather than by a lookup. id is not changed here, so this step can
      // never be the one reported as missing.
      ChipGroup chipGroup = (ChipGroup) rootView;

      id = R.id.intermediate;
      Chip intermediate = ViewBindings.findChildViewById(rootView, id);
      if (intermediate == null) {
        break missingId;
      }

      return new ViewCategoryFilterBinding((ChipGroup) rootView, advanced, beginner, chipGroup,
          intermediate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
