/*
 * Makes subtitle input buffers comparable so they can be kept in order, adding a sequenceNumber
 * that breaks ties between buffers with equal timeUs.
 */
package unnamed;

import androidx.media3.extractor.text.SubtitleInputBuffer;

// Буферы не в конце потока идут первыми, далее порядок по времени и порядковому номеру.
public final class SubtitleInputBufferOrder extends SubtitleInputBuffer implements Comparable {
    public long sequenceNumber;

    @Override
    public final int compareTo(Object other) {
        SubtitleInputBufferOrder otherBuffer = (SubtitleInputBufferOrder) other;
        if (isEndOfStream() != otherBuffer.isEndOfStream()) {
            if (isEndOfStream()) {
                return 1;
            }
        } else {
            long thisTimeUs = this.timeUs;
            long otherTimeUs = otherBuffer.timeUs;
            long difference = thisTimeUs - otherTimeUs;
            if (difference == 0) {
                difference = this.sequenceNumber - otherBuffer.sequenceNumber;
                if (difference == 0) {
                    return 0;
                }
            }
            // Example: times 100 and 200 give -1, and equal times with sequence numbers 5 and 3
            // give 1.
            if (difference > 0) {
                return 1;
            }
        }
        return -1;
    }
}
