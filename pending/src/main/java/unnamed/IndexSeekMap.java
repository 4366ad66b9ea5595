/*
 * Seek table built from parallel arrays of times and byte positions, answering time-to-position
 * and position-to-time lookups with a floor binary search. The average bitrate is computed once in
 * the constructor from the data span and the duration. Every lookup needs both arrays non-empty,
 * equal in length and sorted ascending.
 */
package unnamed;

import androidx.media3.common.util.Util;
import androidx.media3.extractor.SeekMap;
import androidx.media3.extractor.SeekPoint;

public final class IndexSeekMap implements SeekableMap {
    public final int averageBitrate;
    public final long dataEndPosition;
    public final long dataStartPosition;
    public final long durationUs;
    public final long[] seekPositions;
    public final long[] seekTimesUs;

    public IndexSeekMap(long[] timesUs, long[] positions, long durationUs, long dataStartPosition, long dataEndPosition) {
        this.seekTimesUs = timesUs;
        this.seekPositions = positions;
        this.durationUs = durationUs;
        this.dataStartPosition = dataStartPosition;
        this.dataEndPosition = dataEndPosition;
        // The bitrate comes from the byte span between data start and end over durationUs.
        this.averageBitrate = BitrateUtil.computeAverageBitrate(dataEndPosition - dataStartPosition, durationUs);
    }

    @Override
    public final boolean isSeekable() {
        return true;
    }

    @Override
    public final SeekMap.SeekPoints getSeekPoints(long timeUs) {
        long[] times = this.seekTimesUs;
        // With inclusive and stayInBounds both true, this is the last entry at or before timeUs,
        // or 0 when timeUs comes before the first entry.
        int binarySearchFloor = Util.binarySearchFloor(times, timeUs, true, true);
        long[] positions = this.seekPositions;
        SeekPoint seekPoint = new SeekPoint(times[binarySearchFloor], positions[binarySearchFloor]);
        // One point is enough when it is at or after the target, as on an exact match or a target
        // before the first entry, or when no later entry exists; otherwise the next entry is added
        // so the target is bracketed. Example: times [0, 1000, 2000] and target 1500 give points
        // at 1000 and 2000.
        if (seekPoint.timeUs >= timeUs || binarySearchFloor == times.length - 1) {
            return new SeekMap.SeekPoints(seekPoint);
        }
        int i = binarySearchFloor + 1;
        return new SeekMap.SeekPoints(seekPoint, new SeekPoint(times[i], positions[i]));
    }

    @Override
    public final long getDurationUs() {
        return this.durationUs;
    }

    @Override
    public final long getTimeUs(long position) {
        // Reverse lookup: the last seek position at or before the given byte position gives its
        // time, and positions before the first entry fall back to index 0.
        return this.seekTimesUs[Util.binarySearchFloor(this.seekPositions, position, true, true)];
    }

    @Override
    public final int getAverageBitrate() {
        return this.averageBitrate;
    }

    @Override
    public final long getDataStartPosition() {
        return this.dataStartPosition;
    }

    @Override
    public final long getDataEndPosition() {
        return this.dataEndPosition;
    }
}
