/*
 * Declares seeking over an ExtractorInput: skipping to a time, storing a seek point, and setting a
 * target time.
 */
package unnamed;

import androidx.media3.extractor.ExtractorInput;

public interface SeekHandler {

    boolean skipToPosition(ExtractorInput input, long timeUs);

    void storeSeekPoint(int nextOrdinal, long nextGranuleTs);

    void seekToTimeUs(long timeUs);

}
