/*
 * Binds a calendar week layout whose root is itself a CalendarRowView and which has no child
 * lookups. inflate loads the layout, and bind only checks the root for null before casting it.
 */
package com.zenveria.seven.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenveria.seven.R;
import com.zenveria.seven.legacy.ui.customview.calendar.CalendarRowView;

import unnamed.ViewBindingErrors;

public final class CalendarWeekBinding implements ViewBinding {
  @NonNull
  public final CalendarRowView rootView;

  public CalendarWeekBinding(@NonNull CalendarRowView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CalendarRowView getRoot() {
    return rootView;
  }

  @NonNull
  public static CalendarWeekBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalendarWeekBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is returned unattached and added by hand, so a true attachToParent needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.calendar_week, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalendarWeekBinding bind(@NonNull View rootView) {
    // The explicit null check runs despite @NonNull, since that annotation is not enforced at run
    // time; return null runs only if throwNullPointer returns.
    if (rootView == null) {
      ViewBindingErrors.throwNullPointer("rootView");
      return null;
    }

    return new CalendarWeekBinding((CalendarRowView) rootView);
  }
}
