/*
 * Holds typed references to the dialog_distance layout: integer and decimal number pickers, a
 * decimal-separator text, a units text and a units spinner, all under a ConstraintLayout root. The
 * inflate overloads create the view tree and pass it to bind. bind resolves the five required
 * children in a fixed order; it returns an instance only when all five exist, and otherwise
 * reports the first missing id by name.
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

/**
 * Fields are final and are set once by the constructor, so a binding always points at the views of
 * the tree it was built from.
 */
public final class DialogDistanceBinding implements ViewBinding {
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

  public DialogDistanceBinding(@NonNull ConstraintLayout rootView,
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

  @NonNull
  public static DialogDistanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDistanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, is used only to build the root's layout params, and the view is attached
    // afterwards by hand. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_distance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDistanceBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order is decimal_picker, decimal_separator, integer_picker, units, units_spinner.
    // If both integer_picker and units_spinner are missing, id still holds R.id.integer_picker
    // when the block is left, because the search stops at the first failure.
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
      Spinner unitsSpinner = ViewBindings.findChildViewById(rootView, id);
      if (unitsSpinner == null) {
        break missingId;
      }

      // Builds the binding only after all five lookups succeeded. The cast requires the root to be
      // a ConstraintLayout.
      return new DialogDistanceBinding((ConstraintLayout) rootView, decimalPicker, decimalSeparator,
          integerPicker, units, unitsSpinner);
    }
    // The id left by the break is turned into its resource name, so the error names the view in
    // the layout.
    String missingId = rootView.getResources().getResourceName(id);
    ViewBindingErrors.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
