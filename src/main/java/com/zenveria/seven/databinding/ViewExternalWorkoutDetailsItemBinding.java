/*
 * Binds the view_external_workout_details_item layout, a ConstraintLayout root with a Material
 * text input layout and its edit text, to typed fields. bind resolves the input layout and then
 * the edit text by ID and passes both to the constructor; if either is absent, the missing ID's
 * resource name is handed to ViewBindingErrors instead.
 */
package com.zenveria.seven.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.zenveria.seven.R;

import unnamed.ViewBindingErrors;

public final class ViewExternalWorkoutDetailsItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextInputLayout inputLayout;

  @NonNull
  public final TextInputEditText inputText;

  /**
   * The constructor takes inputText before inputLayout, the reverse of the field and lookup order,
   * so the edit text is the second argument and the layout the third.
   */
  public ViewExternalWorkoutDetailsItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputEditText inputText, @NonNull TextInputLayout inputLayout) {
    this.rootView = rootView;
    this.inputLayout = inputLayout;
    this.inputText = inputText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewExternalWorkoutDetailsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewExternalWorkoutDetailsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so attaching can be controlled by attachToParent below, while the
    // parent still shapes the root's layout params.
    View root = inflater.inflate(R.layout.view_external_workout_details_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewExternalWorkoutDetailsItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.input_layout;
      TextInputLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = R.id.input_text;
      TextInputEditText inputText = ViewBindings.findChildViewById(rootView, id);
      if (inputText == null) {
        break missingId;
      }

      return new ViewExternalWorkoutDetailsItemBinding((ConstraintLayout) rootView, inputText,
          inputLayout);
    }
    // id holds whichever lookup failed, either input_layout or input_text.
    String missingId = rootView.getResources().getResourceName(id);
    ViewBindingErrors.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
