/*
 * Forwards each row click from a calendar row to the owning CalendarPickerView, adapting the
 * CalendarRowListener callback onto the picker's handleClick method.
 */
package com.zenveria.seven.legacy.ui.customview.calendar;

import unnamed.CalendarCell;
import unnamed.CalendarRowListener;

public final class CalendarPickerListener implements CalendarRowListener {
  public final CalendarPickerView calendarView;

  public CalendarPickerListener(CalendarPickerView calendarPickerView) {
    calendarView = calendarPickerView;
  }

  @Override public void handleClick(CalendarCell cell) {
    calendarView.handleClick(cell);
  }

}
