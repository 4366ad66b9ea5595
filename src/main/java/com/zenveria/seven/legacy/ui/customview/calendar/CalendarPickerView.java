/*
 * Builds a month-by-month calendar in a ListView. init snaps the range to midnight and makes one
 * CalendarMonth and one grid of CalendarCell weeks per month, which MonthAdapter shows; each later
 * change to the cells refreshes the adapter. selectDate from code and handleClick both go through
 * doSelectCell, so at most one cell is selected. init must run before the selection methods, and
 * calling it again resets the months, cells and selection.
 */
package com.zenveria.seven.legacy.ui.customview.calendar;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ListView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import unnamed.CalendarCell;
import unnamed.CalendarMonth;
import unnamed.CalendarRowListener;

import static java.util.Calendar.DATE;
import static java.util.Calendar.DAY_OF_MONTH;
import static java.util.Calendar.DAY_OF_WEEK;
import static java.util.Calendar.HOUR_OF_DAY;
import static java.util.Calendar.MILLISECOND;
import static java.util.Calendar.MINUTE;
import static java.util.Calendar.MONTH;
import static java.util.Calendar.SECOND;
import static java.util.Calendar.YEAR;

/**
 * A scrolling list of months (one MonthView each, through MonthAdapter) between a first and a
 * last date, where one day can be selected. Each day cell can show data from a CellDataAdapter.
 */
public class CalendarPickerView extends ListView {
  public enum SelectionMode { SINGLE }

  /** Per-day data drawn on a cell: an indicator bitmap and a start/ongoing dot. */
  public interface CellDataAdapter {
    Bitmap getIndicator(Date date);

    int getIndicatorColor(Date date);

    boolean hasData(Date date);

    boolean isOngoing(Date date);

    boolean isStart(Date date);
  }

  public interface OnDateSelectedListener {
    void onDateSelected(Date date);

    void onDateUnselected(Date date);
  }

  public interface DateSelectableFilter {
    boolean isDateSelectable(Date date);
  }

  public interface OnInvalidDateSelectedListener {
    void onInvalidDateSelected(Date date);
  }

  public final MonthAdapter adapter;
  public final List<CalendarMonth> months = new ArrayList<>();
  /**
   * One entry per month, in the same order as months. Each holds that month's weeks of seven
   * cells, including padding days from the neighbouring months.
   */
  public final List<List<List<CalendarCell>>> cells = new ArrayList<>();
  /**
   * Holds at most one cell, since doSelectCell clears it before adding.
   */
  public final List<CalendarCell> selectedCells = new ArrayList<>();
  public final CalendarRowListener listener = new CalendarPickerListener(this);
  public DateFormat weekdayNameFormat;
  public DateFormat monthNameFormat;
  public Calendar today;
  public Calendar minCal;
  public Calendar maxCal;
  public boolean displayOnly;
  public SelectionMode selectionMode = SelectionMode.SINGLE;
  public OnDateSelectedListener dateListener;
  public DateSelectableFilter dateSelectableFilter;
  public OnInvalidDateSelectedListener invalidDateListener = new NoOpInvalidDateListener();

  public CalendarPickerView(Context context, AttributeSet attrs) {
    super(context, attrs);
    adapter = new MonthAdapter(this);
    setDivider(null);
    setDividerHeight(0);
  }

  /**
   * Shows the months from minDate's through maxDate's; days outside [minDate, maxDate] can't be
   * selected.
   */
  public FluentInitializer init(Date minDate, Date maxDate, CellDataAdapter cellDataAdapter, Locale locale,
      boolean showWeekRow) {
    today = Calendar.getInstance(locale);
    minCal = Calendar.getInstance(locale);
    maxCal = Calendar.getInstance(locale);
    minCal.setTime(minDate);
    maxCal.setTime(maxDate);
    // Both ends are moved to midnight so that whole days compare. maxEnd later widens the end to
    // the following midnight.
    setMidnight(minCal);
    setMidnight(maxCal);
    weekdayNameFormat = new SimpleDateFormat("EEE", locale);
    monthNameFormat = new SimpleDateFormat("MMMM yyyy", locale);
    adapter.cellDataAdapter = cellDataAdapter;
    adapter.showWeekRow = showWeekRow;
    selectedCells.clear();
    months.clear();
    cells.clear();

    Calendar monthCal = Calendar.getInstance(locale);
    monthCal.setTime(minCal.getTime());
    monthCal.set(DAY_OF_MONTH, 1);
    // Steps month by month from minDate's month to maxDate's month inclusive: 15 January to 3
    // March gives three months, January, February and March.
    while (monthCal.get(YEAR) < maxCal.get(YEAR)
        || (monthCal.get(YEAR) == maxCal.get(YEAR) && monthCal.get(MONTH) <= maxCal.get(MONTH))) {
      months.add(new CalendarMonth(monthCal.get(MONTH), monthCal.get(YEAR), monthCal.getTime(),
          monthNameFormat.format(monthCal.getTime())));
      cells.add(getMonthCells(monthCal));
      monthCal.add(MONTH, 1);
    }
    // The adapter is attached only once, so a second init reuses it and just refreshes it.
    if (getAdapter() == null) {
      setAdapter(adapter);
    }
    adapter.notifyDataSetChanged();
    return new FluentInitializer();
  }

  public class FluentInitializer {
    public FluentInitializer inMode(SelectionMode mode) {
      selectionMode = mode;
      adapter.notifyDataSetChanged();
      return this;
    }

    public FluentInitializer withHighlightedDate(Date date) {
      CalendarCell cell = findCell(date);
      // A date outside the shown months, or one that only appears as a padding day, finds no cell
      // and is skipped silently.
      if (cell != null) {
        cell.isHighlighted = true;
        adapter.notifyDataSetChanged();
      }
      return this;
    }
  }

  public void setOnDateSelectedListener(OnDateSelectedListener listener) {
    dateListener = listener;
  }

  public void setDateSelectableFilter(DateSelectableFilter filter) {
    dateSelectableFilter = filter;
  }

  public void setOnInvalidDateSelectedListener(OnInvalidDateSelectedListener listener) {
    invalidDateListener = listener;
  }

  /**
   * Selects the day and scrolls to its month. Throws IllegalArgumentException for a day outside
   * the range given to init.
   */
  public boolean selectDate(Date date, boolean smoothScroll) {
    // The upper bound is exclusive at the midnight after maxDate, so all of maxDate is allowed.
    // With maxDate 3 March, 3 March 18:00 passes and 4 March 00:00 throws. Calling this before
    // init also throws.
    if (minCal == null || date.before(minCal.getTime()) || !date.before(maxEnd())) {
      throw new IllegalArgumentException("Date must be between " + (minCal == null ? null : minCal.getTime())
          + " and " + (maxCal == null ? null : maxCal.getTime()) + ": " + date);
    }
    CalendarCell cell = findCell(date);
    if (cell == null) {
      return false;
    }
    doSelectCell(cell);
    final int index = indexOfMonth(date);
    // The scroll is posted rather than done at once, so it runs after this call and the adapter
    // refresh it started.
    post(() -> {
      if (smoothScroll) {
        smoothScrollToPosition(index);
      } else {
        setSelection(index);
      }
    });
    return true;
  }

  /** A tap on a day cell: selects it when it is in range and selectable. */
  public void handleClick(CalendarCell cell) {
    Date date = cell.date;
    // Uses the same range test as selectDate plus the optional filter. A rejected day goes to the
    // invalid-date listener and leaves the selection unchanged.
    if (date.before(minCal.getTime()) || !date.before(maxEnd())
        || (dateSelectableFilter != null && !dateSelectableFilter.isDateSelectable(date))) {
      if (invalidDateListener != null) {
        invalidDateListener.onInvalidDateSelected(date);
      }
      return;
    }
    doSelectCell(cell);
    if (dateListener != null) {
      // The selection listener is told only for taps, not for selectDate.
      dateListener.onDateSelected(date);
    }
  }

  public Date getSelectedDate() {
    return selectedCells.isEmpty() ? null : selectedCells.get(0).date;
  }

  private void doSelectCell(CalendarCell cell) {
    for (CalendarCell selected : selectedCells) {
      selected.isSelected = false;
      if (selected != cell && dateListener != null) {
        dateListener.onDateUnselected(selected.date);
      }
    }
    selectedCells.clear();
    cell.isSelected = true;
    selectedCells.add(cell);
    adapter.notifyDataSetChanged();
  }

  private Date maxEnd() {
    Calendar end = (Calendar) maxCal.clone();
    end.add(DATE, 1);
    return end.getTime();
  }

  private int indexOfMonth(Date date) {
    Calendar cal = Calendar.getInstance();
    cal.setTime(date);
    for (int i = 0; i < months.size(); i++) {
      CalendarMonth month = months.get(i);
      if (month.month == cal.get(MONTH) && month.year == cal.get(YEAR)) {
        return i;
      }
    }
    return 0;
  }

  private CalendarCell findCell(Date date) {
    Calendar cal = Calendar.getInstance();
    cal.setTime(date);
    // The date is cut to midnight because cells hold midnight times. Only days of the month itself
    // match, not its padding days.
    setMidnight(cal);
    int index = indexOfMonth(date);
    // Guards the case where init made no months, when indexOfMonth's fallback of 0 is not a valid
    // index.
    if (index >= cells.size()) {
      return null;
    }
    for (List<CalendarCell> week : cells.get(index)) {
      for (CalendarCell cell : week) {
        if (cell.isCurrentMonth && cell.date.getTime() == cal.getTimeInMillis()) {
          return cell;
        }
      }
    }
    return null;
  }

  /** The weeks shown for the month of monthCal, each a list of seven days. */
  private List<List<CalendarCell>> getMonthCells(Calendar monthCal) {
    Calendar cal = (Calendar) monthCal.clone();
    cal.set(DAY_OF_MONTH, 1);
    setMidnight(cal);
    // Walks back to the first day of the week on or before the 1st. With Sunday first and a month
    // starting on Wednesday, offset is 1 - 4 = -3. With Monday first and a Sunday start, 2 - 1 = 1
    // becomes -6.
    int offset = cal.getFirstDayOfWeek() - cal.get(DAY_OF_WEEK);
    if (offset > 0) {
      offset -= 7;
    }
    cal.add(DATE, offset);
    int month = monthCal.get(MONTH);
    int year = monthCal.get(YEAR);
    Calendar todayMidnight = (Calendar) today.clone();
    setMidnight(todayMidnight);
    List<List<CalendarCell>> weeks = new ArrayList<>();
    // Adds whole weeks until the date passes into the next month. The year tests let a January
    // grid start in December and stop a December grid once it reaches January.
    while ((cal.get(MONTH) < month + 1 || cal.get(YEAR) < year) && cal.get(YEAR) <= year) {
      List<CalendarCell> week = new ArrayList<>();
      for (int day = 0; day < 7; day++) {
        Date date = cal.getTime();
        // A day counts as in the current month when it lies in the month being built, and as today
        // when its midnight equals the midnight of the today captured at init.
        week.add(new CalendarCell(date, cal.get(MONTH) == month, false,
            cal.getTimeInMillis() == todayMidnight.getTimeInMillis(), false, cal.get(DAY_OF_MONTH)));
        cal.add(DATE, 1);
      }
      weeks.add(week);
    }
    return weeks;
  }

  private static void setMidnight(Calendar cal) {
    cal.set(HOUR_OF_DAY, 0);
    cal.set(MINUTE, 0);
    cal.set(SECOND, 0);
    cal.set(MILLISECOND, 0);
  }
}
