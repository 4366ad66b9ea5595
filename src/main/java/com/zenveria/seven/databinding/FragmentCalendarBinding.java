/*
 * Wraps the fragment_calendar layout, a LinearLayout root holding one required CalendarPickerView,
 * in a typed holder. inflate builds the tree and calls bind. bind looks up the calendar by id and,
 * if it is absent, reports that id's resource name instead of building the holder.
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
import com.zenveria.seven.legacy.ui.customview.calendar.CalendarPickerView;

import unnamed.ViewBindingErrors;

public final class FragmentCalendarBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CalendarPickerView calendarView;

  public FragmentCalendarBinding(@NonNull LinearLayout rootView,
      @NonNull CalendarPickerView calendarView) {
    this.rootView = rootView;
    this.calendarView = calendarView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater receives parent only for layout params. The root is added to parent by hand when
   * attachToParent is true, so that case needs a non-null parent.
   */
  @NonNull
  public static FragmentCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCalendarBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // id is set before the lookup so that it still holds the failing id after the break.
      id = R.id.calendar_view;
      // findChildViewById searches the root's descendants, not the root itself. A null result,
      // whether from an absent id or from a root with no children to search, leads to the error
      // path after the block.
      CalendarPickerView calendarView = ViewBindings.findChildViewById(rootView, id);
      if (calendarView == null) {
        break missingId;
      }

      // The root is cast only after the lookup succeeds. A root that holds the calendar but is not
      // a LinearLayout throws ClassCastException here.
      return new FragmentCalendarBinding((LinearLayout) rootView, calendarView);
    }
    // getResourceName turns the failed id into a package:type/entry string, here one ending in
    // id/calendar_view, which becomes part of the message.
    String missingId = rootView.getResources().getResourceName(id);
    ViewBindingErrors.throwNullPointer("Missing required view with ID: ".concat(missingId));
    // Reached only if throwNullPointer returns; it gives every path of the method a return value.
    return null;
  }
}
