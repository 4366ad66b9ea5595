/*
 * Binds the view_filter_chip layout, whose root is itself a Material Chip, so the binding holds
 * only that root. inflate hands the new view to bind, which casts it to Chip.
 */
package com.zenveria.seven.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.chip.Chip;
import com.zenveria.seven.R;

import unnamed.ViewBindingErrors;

public final class ViewFilterChipBinding implements ViewBinding {
  @NonNull
  public final Chip rootView;

  public ViewFilterChipBinding(@NonNull Chip rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public Chip getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFilterChipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFilterChipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_filter_chip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFilterChipBinding bind(@NonNull View rootView) {
    // With no child views to look up, the only check is that a view was given at all; a null root
    // goes to ViewBindingErrors with the name rootView.
    if (rootView == null) {
      ViewBindingErrors.throwNullPointer("rootView");
      return null;
    }

    return new ViewFilterChipBinding((Chip) rootView);
  }
}
