/*
 * Binds the dialog_spinner_picker_decimal layout, a LinearLayout root with two separator TextViews
 * and three ThemedNumberPicker views. inflate loads the layout and passes its root to bind. bind
 * resolves the five children in the order the fields are declared and stops at the first one it
 * cannot find. Only when all five are present does the constructor receive them and store them in
 * final fields returned to the caller.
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
import com.zenveria.seven.ui.view.ThemedNumberPicker;

public final class DialogSpinnerPickerDecimalBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView separatorDot;

  @NonNull
  public final TextView separatorDual;

  /**
   * This picker's id, unitPicker, is also looked up by DialogSpinnerPickerWholeBinding, so both
   * layouts carry a view with that id.
   */
  @NonNull
  public final ThemedNumberPicker unitPicker;

  @NonNull
  public final ThemedNumberPicker valuePickerDecimal;

  @NonNull
  public final ThemedNumberPicker valuePickerWhole;

  public DialogSpinnerPickerDecimalBinding(@NonNull LinearLayout rootView,
      @NonNull TextView separatorDot, @NonNull TextView separatorDual,
      @NonNull ThemedNumberPicker unitPicker, @NonNull ThemedNumberPicker valuePickerDecimal,
      @NonNull ThemedNumberPicker valuePickerWhole) {
    this.rootView = rootView;
    this.separatorDot = separatorDot;
    this.separatorDual = separatorDual;
    this.unitPicker = unitPicker;
    this.valuePickerDecimal = valuePickerDecimal;
    this.valuePickerWhole = valuePickerWhole;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSpinnerPickerDecimalBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the returned root is not yet in any view hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSpinnerPickerDecimalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself; addView does so only when attachToParent is
    // true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_spinner_picker_decimal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSpinnerPickerDecimalBinding bind(@NonNull View rootView) {
    // A required view that is not found breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.separator_dot;
      // The lookups run separator_dot, separator_dual, unitPicker, valuePickerDecimal,
      // valuePickerWhole. If the layout lacks separator_dual and valuePickerWhole, only
      // separator_dual is reported.
      TextView separatorDot = ViewBindings.findChildViewById(rootView, id);
      if (separatorDot == null) {
        break missingId;
      }

      id = R.id.separator_dual;
      TextView separatorDual = ViewBindings.findChildViewById(rootView, id);
      if (separatorDual == null) {
        break missingId;
      }

      id = R.id.unitPicker;
      // As with the other lookups, a view with this id whose class is not ThemedNumberPicker makes
      // the generic assignment throw ClassCastException.
      ThemedNumberPicker unitPicker = ViewBindings.findChildViewById(rootView, id);
      if (unitPicker == null) {
        break missingId;
      }

      id = R.id.valuePickerDecimal;
      ThemedNumberPicker valuePickerDecimal = ViewBindings.findChildViewById(rootView, id);
      if (valuePickerDecimal == null) {
        break missingId;
      }

      id = R.id.valuePickerWhole;
      ThemedNumberPicker valuePickerWhole = ViewBindings.findChildViewById(rootView, id);
      if (valuePickerWhole == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed. It then casts the root to LinearLayout,
      // throwing ClassCastException for any other root type.
      return new DialogSpinnerPickerDecimalBinding((LinearLayout) rootView, separatorDot,
          separatorDual, unitPicker, valuePickerDecimal, valuePickerWhole);
    }
    // Converts the failed id into its full resource name so that the exception message identifies
    // which of the five views is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
