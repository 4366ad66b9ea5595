/*
 * Renders one calendar month as a labelled header, an optional row of weekday names and up to six
 * week rows of day cells. create inflates the layout, whose onFinishInflate binds the child views,
 * then writes the weekday names by temporarily moving the shared today calendar through one week
 * and stores the row listener. init binds a CalendarMonth and its grid of CalendarCell lists,
 * copying each cell's state onto its cell view and, for days in the current month, the indicator
 * data from the optional CellDataAdapter. Because the adapter reuses month views, init sets or
 * resets every indicator flag on every visible cell.
 */
package com.zenveria.seven.legacy.ui.customview.calendar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenveria.seven.R;
import com.zenveria.seven.legacy.ui.customview.listitem.ListItemHeader;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import timber.log.Timber;

import unnamed.CalendarCell;
import unnamed.CalendarMonth;
import unnamed.CalendarRowListener;

import static java.util.Calendar.DAY_OF_WEEK;

public class MonthView extends LinearLayout {
  public CalendarGridView gridView;
  public CalendarRowView dayNamesRow;
  public ListItemHeader header;
  public CalendarRowListener listener;

  public MonthView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public static MonthView create(ViewGroup parent, LayoutInflater inflater, DateFormat weekdayNameFormat,
                          CalendarRowListener listener, Calendar today) {
    final MonthView view = (MonthView) inflater.inflate(R.layout.calendar_month, parent, false);

    // The caller's Calendar is changed by the loop below, so its day of week is saved here and put
    // back after the loop.
    final int originalDayOfWeek = today.get(DAY_OF_WEEK);
    int firstDayOfWeek = today.getFirstDayOfWeek();
    // Child 0 of the grid is the weekday header row; the week rows start at child 1.
    final ViewGroup headerRow = (CalendarRowView) view.gridView.getChildAt(0);
    for (int offset = 0; offset < 7; offset++) {
      // Values past Saturday roll into the next week on a lenient Calendar: with Monday (2) as
      // first day, offsets 0 to 6 give 2 to 8, and 8 lands on Sunday.
      today.set(DAY_OF_WEEK, firstDayOfWeek + offset);
      final TextView textView = (TextView) headerRow.getChildAt(offset);
      textView.setText(weekdayNameFormat.format(today.getTime()));
    }
    today.set(DAY_OF_WEEK, originalDayOfWeek);

    view.listener = listener;
    return view;
  }

  /**
   * Must run after create, since it uses the listener and the views bound in onFinishInflate.
   */
  public void init(CalendarMonth month, List<List<CalendarCell>> cells,
                   CalendarPickerView.CellDataAdapter cellDataAdapter, boolean displayOnly,
                   boolean showWeekRow) {
    Timber.d(String.format("Initializing MonthView (%d) for %s", System.identityHashCode(this),
        month));
    // Start time for the duration logged at the end of init.
    long start = System.currentTimeMillis();

    header.setHeaderTextStart(month.label);
    header.refreshView();

    this.dayNamesRow.setVisibility(showWeekRow ? VISIBLE : GONE);

    final int numRows = cells.size();
    // With 5 week lists the grid is told 5 rows when the weekday row shows and 4 when it is
    // hidden.
    this.gridView.setNumRows(showWeekRow ? numRows : numRows - 1);
    this.gridView.setShowHeaderRow(showWeekRow);

    // The layout holds six week rows; rows past the month's week count are set GONE so they take
    // no space, and each row still gets the listener.
    for (int i = 0; i < 6; i++) {
      CalendarRowView weekRow = (CalendarRowView) gridView.getChildAt(i + 1);
      weekRow.setListener(listener);
      if (i < cells.size()) {
        weekRow.setVisibility(VISIBLE);
        List<CalendarCell> week = cells.get(i);
        for (int c = 0; c < week.size(); c++) {
          CalendarCell cell = week.get(c);

          int value = cell.value;
          boolean isCurrentMonth = cell.isCurrentMonth;

          CalendarCellView cellView = (CalendarCellView) weekRow.getChildAt(c);
          String cellDate = Integer.toString(value);
          cellView.setText(cellDate);
          // Days outside the month become INVISIBLE, keeping their grid slot while hiding the
          // number.
          int visibility = isCurrentMonth ? VISIBLE : INVISIBLE;
          cellView.setVisibility(visibility);

          cellView.setClickable(!displayOnly);
          cellView.setSelectable(true);
          cellView.setSelected(cell.isSelected);
          cellView.setCurrentMonth(true);
          cellView.setToday(cell.isToday);
          cellView.setRangeState(cell.rangeState);
          cellView.setHighlighted(cell.isHighlighted);

          //Check if the cell has related data (only possible if it's in the current month)
          if (cellDataAdapter != null && isCurrentMonth) {
            Date cellDateDate = cell.date;
            if (cellDataAdapter.hasData(cellDateDate)) {
              cellView.setLeftTopIndicator(cellDataAdapter.getIndicator(cellDateDate));

              // Start takes precedence over ongoing; only these two states set an indicator color,
              // and the plain case clears both flags.
              if (cellDataAdapter.isStart(cellDateDate)) {
                cellView.setIsStart(true);
                cellView.setIsOngoing(false);

                cellView.setIndicatorColor(cellDataAdapter.getIndicatorColor(cellDateDate));
              } else if (cellDataAdapter.isOngoing(cellDateDate)) {
                cellView.setIsOngoing(true);
                cellView.setIsStart(false);

                cellView.setIndicatorColor(
                    cellDataAdapter.getIndicatorColor(cellDateDate)
                );
              } else {
                cellView.setIsOngoing(false);
                cellView.setIsStart(false);
              }
            } else {
              // Explicit resets are needed because a reused cell view may still show indicators
              // from another month.
              cellView.setLeftTopIndicator(null);
              cellView.setIsOngoing(false);
              cellView.setIsStart(false);
            }
          } else {
            cellView.setLeftTopIndicator(null);
            cellView.setIsOngoing(false);
            cellView.setIsStart(false);
          }

          // Stores the cell model on its view.
          cellView.setTag(cell);
        }
      } else {
        weekRow.setVisibility(GONE);
      }
    }
    Timber.d(
        String.format("MonthView.init took %d ms", System.currentTimeMillis() - start));
  }

  /**
   * Binds the header, grid and weekday row once inflation completes; create and init read these
   * fields.
   */
  @Override public void onFinishInflate() {
    super.onFinishInflate();
    header = findViewById(R.id.title);
    gridView = findViewById(R.id.calendar_grid);
    dayNamesRow = findViewById(R.id.day_names);
  }
}
