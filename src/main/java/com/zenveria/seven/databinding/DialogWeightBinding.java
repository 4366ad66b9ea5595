/*
 * Wraps the weight dialog: a ConstraintLayout root with two ThemedNumberPicker widgets,
 * decimal_picker and integer_picker, plus a decimal_separator TextView, a units TextView and a
 * units_spinner Spinner. inflate builds R.layout.dialog_weight and passes it to bind. bind checks
 * the five IDs in the order decimal_picker, decimal_separator, integer_picker, units,
 * units_spinner. The first one missing is reported by resource name.
 */
package com.zenveria.seven.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenveria.seven.R;
import com.zenveria.seven.legacy.ui.customview.common.ThemedNumberPicker;

import unnamed.ViewBindingErrors;

public final class DialogWeightBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ThemedNumberPicker decimalPicker;

  @NonNull
  public final TextView decimalSeparator;

  @NonNull
  public final ThemedNumberPicker integerPicker;

  @NonNull
  public final TextView units;

  @NonNull
  public final Spinner unitsSpinner;

  /**
   * The parameters follow the field order with the root first, so decimalPicker comes before
   * decimalSeparator and integerPicker. The two pickers share a type, so swapping them would still
   * compile.
   */
  public DialogWeightBinding(@NonNull ConstraintLayout rootView,
      @NonNull ThemedNumberPicker decimalPicker, @NonNull TextView decimalSeparator,
      @NonNull ThemedNumberPicker integerPicker, @NonNull TextView units,
      @NonNull Spinner unitsSpinner) {
    this.rootView = rootView;
    this.decimalPicker = decimalPicker;
    this.decimalSeparator = decimalSeparator;
    this.integerPicker = integerPicker;
    this.units = units;
    this.unitsSpinner = unitsSpinner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static DialogWeightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogWeightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout parameters only. A true attachToParent then calls addView on
    // it, so it must be non-null.
    View root = inflater.inflate(R.layout.dialog_weight, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogWeightBinding bind(@NonNull View rootView) {
    int id;
    // Example: if units and units_spinner are both absent, the first three lookups succeed, the
    // block exits with id set to R.id.units, and the message names units only.
    missingId: {
      id = R.id.decimal_picker;
      ThemedNumberPicker decimalPicker = ViewBindings.findChildViewById(rootView, id);
      if (decimalPicker == null) {
        break missingId;
      }

      id = R.id.decimal_separator;
      TextView decimalSeparator = ViewBindings.findChildViewById(rootView, id);
      if (decimalSeparator == null) {
        break missingId;
      }

      id = R.id.integer_picker;
      // Both pickers are fetched as ThemedNumberPicker. A view of another type under either ID
      // fails with ClassCastException here, not with the missing-ID report.
      ThemedNumberPicker integerPicker = ViewBindings.findChildViewById(rootView, id);
      if (integerPicker == null) {
        break missingId;
      }

      id = R.id.units;
      TextView units = ViewBindings.findChildViewById(rootView, id);
      if (units == null) {
        break missingId;
      }

      id = R.id.units_spinner;
      // The units_spinner view must be a Spinner subclass for this assignment.
      Spinner unitsSpinner = ViewBindings.findChildViewById(rootView, id);
      if (unitsSpinner == null) {
        break missingId;
      }

      // This is reached only once all five views were found. The root must be a ConstraintLayout
      // for the cast.
      return new DialogWeightBinding((ConstraintLayout) rootView, decimalPicker, decimalSeparator,
          integerPicker, units, unitsSpinner);
    }
    // getResourceName turns whichever ID stopped the lookups into its package:id/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    ViewBindingErrors.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
