/*
 * Binds one calendar month, whose root is a MonthView, with a ListItemHeader title, a
 * CalendarRowView of day names and a CalendarGridView grid. inflate loads the layout and passes
 * its root to bind. bind resolves the grid, the day-name row and the title in that order and
 * builds the binding only when all three are found; otherwise the first missing id is named in an
 * error message.
 */
package com.zenveria.seven.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenveria.seven.R;
import com.zenveria.seven.legacy.ui.customview.calendar.CalendarGridView;
import com.zenveria.seven.legacy.ui.customview.calendar.CalendarRowView;
import com.zenveria.seven.legacy.ui.customview.calendar.MonthView;
import com.zenveria.seven.legacy.ui.customview.listitem.ListItemHeader;

import unnamed.ViewBindingErrors;

public final class CalendarMonthBinding implements ViewBinding {
  @NonNull
  public final MonthView rootView;

  @NonNull
  public final CalendarGridView calendarGrid;

  @NonNull
  public final CalendarRowView dayNames;

  @NonNull
  public final ListItemHeader title;

  public CalendarMonthBinding(@NonNull MonthView rootView, @NonNull CalendarGridView calendarGrid,
      @NonNull CalendarRowView dayNames, @NonNull ListItemHeader title) {
    this.rootView = rootView;
    this.calendarGrid = calendarGrid;
    this.dayNames = dayNames;
    this.title = title;
  }

  @Override
  @NonNull
  public MonthView getRoot() {
    return rootView;
  }

  @NonNull
  public static CalendarMonthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalendarMonthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so it returns the MonthView itself; attaching is done after,
    // and a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.calendar_month, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalendarMonthBinding bind(@NonNull View rootView) {
    // Each step keeps the looked-up id so a missing view can be named.
    int id;
    missingId: {
      id = R.id.calendar_grid;
      CalendarGridView calendarGrid = ViewBindings.findChildViewById(rootView, id);
      if (calendarGrid == null) {
        break missingId;
      }

      id = R.id.day_names;
      CalendarRowView dayNames = ViewBindings.findChildViewById(rootView, id);
      if (dayNames == null) {
        break missingId;
      }

      // title is searched last, so a layout missing both day_names and title reports day_names.
      id = R.id.title;
      ListItemHeader title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Casting the root to MonthView requires the layout's top element to be that custom view.
      return new CalendarMonthBinding((MonthView) rootView, calendarGrid, dayNames, title);
    }
    // Only a break reaches here, with id set to the first lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    ViewBindingErrors.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
