package unnamed;

/**
 * Hears taps on the day cells of a calendar week row.
 */
public interface CalendarRowListener {
  void handleClick(CalendarCell cell);
}
