/*
 * Holds one day of the calendar grid. date, value, isCurrentMonth and isToday are fixed at
 * construction, while the selection, highlight and rangeState fields stay writable for later
 * updates.
 */
package unnamed;

import java.util.Date;

/**
 * One day cell of the calendar picker; value is the day of the month.
 */
public final class CalendarCell {
  public enum RangeState { NONE, FIRST, MIDDLE, LAST }

  public final Date date;
  public final int value;
  public final boolean isCurrentMonth;
  public final boolean isToday;
  public boolean isSelected;
  public boolean isHighlighted;
  public RangeState rangeState = RangeState.NONE;

  /**
   * isSelected comes before isToday and value comes last. rangeState is not a parameter, so it
   * starts at NONE.
   */
  public CalendarCell(Date date, boolean isCurrentMonth, boolean isSelected, boolean isToday,
      boolean isHighlighted, int value) {
    this.date = date;
    this.isCurrentMonth = isCurrentMonth;
    this.isSelected = isSelected;
    this.isToday = isToday;
    this.isHighlighted = isHighlighted;
    this.value = value;
  }
}
