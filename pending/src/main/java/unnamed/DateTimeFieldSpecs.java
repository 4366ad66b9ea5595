/*
 * Defines three shared unsigned field specs for date formatting and parsing. Each wraps a property
 * accessor and bounds the field to an inclusive range.
 */
package unnamed;

import kotlinx.datetime.internal.format.PropertyAccessor;
import kotlinx.datetime.internal.format.UnsignedFieldSpec;

public abstract class DateTimeFieldSpecs {
  /**
   * Day of month is limited to 1 through 31 whatever the month.
   */
  public static final UnsignedFieldSpec DAY_OF_MONTH_FIELD =
          new UnsignedFieldSpec(new PropertyAccessor(DayOfMonthProperty.INSTANCE, null, 2, null), 1, 31, null, null, null, 56, null);
  public static final UnsignedFieldSpec DAY_OF_WEEK_FIELD =
          new UnsignedFieldSpec(new PropertyAccessor(DayOfWeekProperty.INSTANCE, null, 2, null), 1, 7, null, null, null, 56, null);
  /**
   * The upper bound of 366 allows the extra day of leap years.
   */
  public static final UnsignedFieldSpec DAY_OF_YEAR_FIELD =
          new UnsignedFieldSpec(new PropertyAccessor(DayOfYearProperty.INSTANCE, null, 2, null), 1, 366, null, null, null, 56, null);
}
