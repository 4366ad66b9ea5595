/*
 * Holds a kotlinx-datetime period as three stored parts: total months, days and total nanoseconds.
 * Each getter returns its field as it is.
 */
package unnamed;

import kotlinx.datetime.DateTimePeriod;

public final class DateTimePeriodValue extends DateTimePeriod {
    public final long totalMonths;
    public final int days;
    public final long totalNanoseconds;

    @Override
    public long getTotalMonths$kotlinx_datetime() {
        return this.totalMonths;
    }

    @Override
    public int getDays() {
        return this.days;
    }

    @Override
    public long getTotalNanoseconds$kotlinx_datetime() {
        return this.totalNanoseconds;
    }

    /**
     * The parameter order is days, then total months, then total nanoseconds, which differs from
     * the field order.
     */
    public DateTimePeriodValue(int i, long j, long j2) {
        super(null);
        this.totalMonths = j;
        this.days = i;
        this.totalNanoseconds = j2;
    }
}
