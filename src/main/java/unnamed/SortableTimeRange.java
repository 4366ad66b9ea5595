/*
 * A start and end pair, with a mutable index, that sorts by start.
 */
package unnamed;

public final class SortableTimeRange implements Comparable {
    public int index;
    public long start;
    public long end;

    public SortableTimeRange(long j, long j2) {
        this.start = j;
        this.end = j2;
    }

    // Orders ranges by their start only.
    @Override // java.lang.Comparable
    public final int compareTo(Object obj) {
        SortableTimeRange sortableTimeRange = (SortableTimeRange) obj;
        long j = this.start;
        long j2 = sortableTimeRange.start;
        // Long.compare avoids the overflow that subtracting large starts could cause; equal starts
        // compare as 0.
        return Long.compare(j, j2);
    }
}
