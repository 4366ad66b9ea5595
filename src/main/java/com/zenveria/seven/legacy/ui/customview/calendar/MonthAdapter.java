/*
 * Supplies one MonthView per month to a list, reading the CalendarPickerView's months, cells,
 * weekday format, row listener, today and displayOnly flag directly from its fields. The months
 * and cells lists are read at the same position, so they must stay index-aligned and equal in
 * length.
 */
package com.zenveria.seven.legacy.ui.customview.calendar;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

public final class MonthAdapter extends BaseAdapter {
  public final CalendarPickerView calendarView;
  public final LayoutInflater inflater;
  public boolean showWeekRow;
  public CalendarPickerView.CellDataAdapter cellDataAdapter;

  public MonthAdapter(CalendarPickerView calendarPickerView) {
    this.calendarView = calendarPickerView;
    inflater = LayoutInflater.from(this.calendarView.getContext());
    showWeekRow = true;
  }

  @Override public final int getCount() {
    return calendarView.months.size();
  }

  @Override public final Object getItem(int position) {
    return calendarView.months.get(position);
  }

  @Override public final long getItemId(int position) {
    return position;
  }

  /**
   * Returning false keeps whole month rows from being selectable as list items; taps reach
   * individual cells through the row listener instead.
   */
  @Override public final boolean isEnabled(int position) {
    return false;
  }

  @Override public final View getView(int position, View convertView, ViewGroup parent) {
    // A recycled view is only re-initialised; create, which fills the weekday header, runs just
    // for newly inflated views.
    MonthView monthView = (MonthView) convertView;
    if (null == monthView) {
      monthView =
          MonthView.create(parent, inflater, calendarView.weekdayNameFormat, calendarView.listener,
              calendarView.today);
    }
    monthView.init(calendarView.months.get(position), calendarView.cells.get(position), cellDataAdapter,
        calendarView.displayOnly, showWeekRow);
    return monthView;
  }
}
