/*
 * Binds the save-custom-workout layout, a LinearLayout root holding one SevenButton. Both inflate
 * overloads call bind, which looks that button up by id; if it is absent, its resource name goes
 * to ViewBindingErrors and no binding is built.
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
import com.zenveria.seven.legacy.ui.customview.common.SevenButton;

import unnamed.ViewBindingErrors;

public final class ViewSaveCustomWorkoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final SevenButton saveWorkoutButton;

  public ViewSaveCustomWorkoutBinding(@NonNull LinearLayout rootView,
      @NonNull SevenButton saveWorkoutButton) {
    this.rootView = rootView;
    this.saveWorkoutButton = saveWorkoutButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ViewSaveCustomWorkoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewSaveCustomWorkoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so the returned view is the layout root that bind needs; a parent,
    // if given, only supplies layout params.
    View root = inflater.inflate(R.layout.view_save_custom_workout, parent, false);
    // When attachToParent is true, parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ViewSaveCustomWorkoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.save_workout_button;
      SevenButton saveWorkoutButton = ViewBindings.findChildViewById(rootView, id);
      if (saveWorkoutButton == null) {
        break missingId;
      }

      // Raises ClassCastException if the layout root is not a LinearLayout.
      return new ViewSaveCustomWorkoutBinding((LinearLayout) rootView, saveWorkoutButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    ViewBindingErrors.throwNullPointer("Missing required view with ID: ".concat(missingId));
    // Only reached if the error helper returns normally.
    return null;
  }
}
