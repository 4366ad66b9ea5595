/*
 * Holds typed references to the dialog_duration layout: an hour picker and a minute picker, each
 * with its label, under a ConstraintLayout root. The inflate overloads inflate the layout and call
 * bind on the result, and bind can also be used on a tree that is already inflated. bind returns
 * an instance only when all four required views are found; otherwise the first missing one is
 * named in an error.
 */
package com.zenveria.seven.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenveria.seven.R;
import com.zenveria.seven.legacy.ui.customview.common.ThemedNumberPicker;

import unnamed.ViewBindingErrors;

public final class DialogDurationBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView hourLabel;

  @NonNull
  public final ThemedNumberPicker hourPicker;

  @NonNull
  public final TextView minuteLabel;

  @NonNull
  public final ThemedNumberPicker minutePicker;

  public DialogDurationBinding(@NonNull ConstraintLayout rootView, @NonNull TextView hourLabel,
      @NonNull ThemedNumberPicker hourPicker, @NonNull TextView minuteLabel,
      @NonNull ThemedNumberPicker minutePicker) {
    this.rootView = rootView;
    this.hourLabel = hourLabel;
    this.hourPicker = hourPicker;
    this.minuteLabel = minuteLabel;
    this.minutePicker = minutePicker;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDurationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDurationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false and attaches afterwards, so the parent shapes only
    // the layout params. A null parent is allowed only when attachToParent is false.
    View root = inflater.inflate(R.layout.dialog_duration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDurationBinding bind(@NonNull View rootView) {
    int id;
    // The views are checked in the order hour_label, hour_picker, minute_label, minute_picker. If,
    // say, minute_label is absent, id is R.id.minute_label at the break and minute_picker is never
    // searched.
    missingId: {
      id = R.id.hour_label;
      TextView hourLabel = ViewBindings.findChildViewById(rootView, id);
      if (hourLabel == null) {
        break missingId;
      }

      id = R.id.hour_picker;
      ThemedNumberPicker hourPicker = ViewBindings.findChildViewById(rootView, id);
      if (hourPicker == null) {
        break missingId;
      }

      id = R.id.minute_label;
      TextView minuteLabel = ViewBindings.findChildViewById(rootView, id);
      if (minuteLabel == null) {
        break missingId;
      }

      id = R.id.minute_picker;
      ThemedNumberPicker minutePicker = ViewBindings.findChildViewById(rootView, id);
      if (minutePicker == null) {
        break missingId;
      }

      // The cast needs the root of the tree to be a ConstraintLayout.
      return new DialogDurationBinding((ConstraintLayout) rootView, hourLabel, hourPicker,
          minuteLabel, minutePicker);
    }
    // getResourceName reports the failing id by its name instead of its number.
    String missingId = rootView.getResources().getResourceName(id);
    ViewBindingErrors.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
