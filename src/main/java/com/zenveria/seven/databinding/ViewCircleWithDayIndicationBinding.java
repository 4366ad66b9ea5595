/*
 * Binds the view_circle_with_day_indication layout, whose FrameLayout root holds a day text view;
 * the root is also exposed a second time as rootLayout.
 */
package com.zenveria.seven.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenveria.seven.R;

import unnamed.ViewBindingErrors;

public final class ViewCircleWithDayIndicationBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView dayText;

  @NonNull
  public final FrameLayout rootLayout;

  /**
   * Parameter order (rootView, rootLayout, dayText) differs from the field declaration order, so
   * callers must follow this signature.
   */
  public ViewCircleWithDayIndicationBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout rootLayout, @NonNull TextView dayText) {
    this.rootView = rootView;
    this.dayText = dayText;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  public static ViewCircleWithDayIndicationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewCircleWithDayIndicationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_circle_with_day_indication, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ViewCircleWithDayIndicationBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error can name the missing view.
    int id;
    missingId: {
      // day_text is the only lookup that can fail, so any error from bind names it.
      id = R.id.day_text;
      TextView dayText = ViewBindings.findChildViewById(rootView, id);
      if (dayText == null) {
        break missingId;
      }

      // rootLayout is the same object as rootView, only cast; no lookup is made, so it can never
      // be missing, and the cast needs rootView to be a FrameLayout.
      FrameLayout rootLayout = (FrameLayout) rootView;

      return new ViewCircleWithDayIndicationBinding((FrameLayout) rootView, rootLayout, dayText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    ViewBindingErrors.throwNullPointer("Missing required view with ID: ".concat(missingId));
    // Reached only if throwNullPointer returns.
    return null;
  }
}
