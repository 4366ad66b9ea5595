package unnamed;

import java.util.Date;

/**
 * One month of the calendar picker: its month and year, its first day and the header label.
 */
public final class CalendarMonth {
  public final int month;
  public final int year;
  public final Date date;
  public final String label;

  public CalendarMonth(int month, int year, Date date, String label) {
    this.month = month;
    this.year = year;
    this.date = date;
    this.label = label;
  }

  @Override public String toString() {
    return "CalendarMonth{label=" + label + ", month=" + month + ", year=" + year + "}";
  }
}
