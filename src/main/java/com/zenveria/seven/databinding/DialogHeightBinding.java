/*
 * Holds typed references to the dialog_height layout: integer and decimal number pickers, a units
 * text and a units spinner, all under a ConstraintLayout root. The layout uses the ids
 * decimal_picker, integer_picker, units and units_spinner, the same ones the distance dialog uses,
 * but it requires no decimal_separator. The inflate overloads inflate the layout and call bind,
 * which returns an instance only when all four children are found.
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

public final class DialogHeightBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ThemedNumberPicker decimalPicker;

  @NonNull
  public final ThemedNumberPicker integerPicker;

  @NonNull
  public final TextView units;

  @NonNull
  public final Spinner unitsSpinner;

  public DialogHeightBinding(@NonNull ConstraintLayout rootView,
      @NonNull ThemedNumberPicker decimalPicker, @NonNull ThemedNumberPicker integerPicker,
      @NonNull TextView units, @NonNull Spinner unitsSpinner) {
    this.rootView = rootView;
    this.decimalPicker = decimalPicker;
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
  public static DialogHeightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHeightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets matching layout params; attaching is done here by
    // hand, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_height, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHeightBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order decimal_picker, integer_picker, units, units_spinner. If
    // decimal_picker is missing, the block exits at once and the error names decimal_picker, even
    // if other views are also missing.
    missingId: {
      id = R.id.decimal_picker;
      ThemedNumberPicker decimalPicker = ViewBindings.findChildViewById(rootView, id);
      if (decimalPicker == null) {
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

      // Reached only after all four lookups succeeded. The root must be a ConstraintLayout for the
      // cast to work.
      return new DialogHeightBinding((ConstraintLayout) rootView, decimalPicker, integerPicker,
          units, unitsSpinner);
    }
    // getResourceName turns the id left by the break into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    ViewBindingErrors.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
