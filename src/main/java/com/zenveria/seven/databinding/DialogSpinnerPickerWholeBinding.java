/*
 * Binds the dialog_spinner_picker_whole layout: a LinearLayout root with two ThemedNumberPicker
 * children, unitPicker and valuePicker. inflate loads the layout and passes its root to bind,
 * which finds both pickers. The constructor stores the root and both pickers in final fields, and
 * getRoot returns the root.
 */
package com.zenveria.seven.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenveria.seven.R;
import com.zenveria.seven.ui.view.ThemedNumberPicker;

public final class DialogSpinnerPickerWholeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ThemedNumberPicker unitPicker;

  @NonNull
  public final ThemedNumberPicker valuePicker;

  public DialogSpinnerPickerWholeBinding(@NonNull LinearLayout rootView,
      @NonNull ThemedNumberPicker unitPicker, @NonNull ThemedNumberPicker valuePicker) {
    this.rootView = rootView;
    this.unitPicker = unitPicker;
    this.valuePicker = valuePicker;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSpinnerPickerWholeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent, leaving attachment and layout params to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSpinnerPickerWholeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached, then added to parent only on request, so a null parent with
    // attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_spinner_picker_whole, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSpinnerPickerWholeBinding bind(@NonNull View rootView) {
    // A required view that is not found breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.unitPicker;
      // unitPicker is checked before valuePicker, so a layout missing both reports unitPicker.
      ThemedNumberPicker unitPicker = ViewBindings.findChildViewById(rootView, id);
      if (unitPicker == null) {
        break missingId;
      }

      id = R.id.valuePicker;
      ThemedNumberPicker valuePicker = ViewBindings.findChildViewById(rootView, id);
      if (valuePicker == null) {
        break missingId;
      }

      // Reached only when both pickers were found. It casts the root to LinearLayout and throws
      // ClassCastException for any other root.
      return new DialogSpinnerPickerWholeBinding((LinearLayout) rootView, unitPicker, valuePicker);
    }
    // Turns the failed id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
