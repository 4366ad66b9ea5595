/*
 * Gives typed access to the view_workout_graph_overlay layout, exposing only its RelativeLayout
 * root. The inflate overloads inflate and optionally attach the root, then bind wraps it without
 * any child lookups.
 */
package com.zenveria.seven.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenveria.seven.R;

public final class ViewWorkoutGraphOverlayBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  public ViewWorkoutGraphOverlayBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewWorkoutGraphOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewWorkoutGraphOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_workout_graph_overlay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewWorkoutGraphOverlayBinding bind(@NonNull View rootView) {
    // The null check guards the cast below, because a null root would otherwise cast without error
    // and yield a binding with a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any type other than RelativeLayout throws ClassCastException here.
    return new ViewWorkoutGraphOverlayBinding((RelativeLayout) rootView);
  }
}
