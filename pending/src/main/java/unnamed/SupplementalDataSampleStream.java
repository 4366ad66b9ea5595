/*
 * Wraps a primary SampleStream so that each primary sample it reads can carry bytes from a second
 * data stream as supplemental data. getFlags, isReady and skipData go only to the primary.
 * readData pulls data samples up to just past the primary sample's time, caches each one by time
 * with its format's initialization data placed in front, and attaches the newest cached entry at
 * or before that time. Once a data sample's time goes backwards, the cache is cleared, and from
 * then on no data is attached and the data stream's errors are no longer checked.
 */
package unnamed;

import android.util.LongSparseArray;

import androidx.media3.common.Format;
import androidx.media3.decoder.DecoderInputBuffer;
import androidx.media3.exoplayer.FormatHolder;
import androidx.media3.exoplayer.source.SampleStream;

import java.nio.ByteBuffer;

public final class SupplementalDataSampleStream implements SampleStream {
    /**
     * Scratch buffer for data-stream reads; it is cleared before each read.
     */
    public final DecoderInputBuffer inputBuffer;
    /**
     * The last data attached; it is reused for primary samples that have no cached entry of their
     * own at or before their time.
     */
    public byte[] lastSupplementalData;
    /**
     * Time of the last data sample read; -9223372036854775807L means none has been read yet, which
     * skips the ordering check.
     */
    public long lastTimeUs;
    public final int maxPendingSamples;
    public final SampleStreamDelegate primaryStream;
    public final SampleStreamDelegate dataStream;
    public final FormatHolder formatHolder;
    /**
     * Kept sorted by sample time, since LongSparseArray orders its keys, so index 0 is always the
     * oldest entry.
     */
    public final LongSparseArray initDataByTime;
    /**
     * upstreamEnded stops any further data-stream reads after its end of stream. discontinuity
     * turns supplemental data off once times go backwards, and nothing in this class clears it.
     */
    public boolean upstreamEnded,discontinuity;

    public SupplementalDataSampleStream(SampleStreamDelegate primaryStream, SampleStreamDelegate dataStream, Format format) {
        this.primaryStream = primaryStream;
        this.dataStream = dataStream;
        formatHolder = new FormatHolder();
        inputBuffer = new DecoderInputBuffer(1);
        initDataByTime = new LongSparseArray();
        int maxNumReorderSamples = format.maxNumReorderSamples;
        // With maxNumReorderSamples 4 the cache keeps 6 entries; when the value is unset (-1) it
        // falls back to 18.
        this.maxPendingSamples = maxNumReorderSamples != -1 ? maxNumReorderSamples + 2 : 18;
        lastTimeUs = -9223372036854775807L;
    }

    public final int getFlags() {
        return primaryStream.getFlags();
    }

    public final boolean isReady() {
        return primaryStream.isReady();
    }

    public final void maybeThrowError() {
        primaryStream.maybeThrowError();
        // Once discontinuity is set, data-stream errors are not checked, since its samples are no
        // longer used.
        if (!discontinuity) {
            dataStream.maybeThrowError();
        }
    }

    // Reads from the primary stream and attaches the latest data-stream sample (prefixed with its
    // format's initialization data) at or before the primary sample's time as supplemental data.
    public final int readData(FormatHolder primaryFormatHolder, DecoderInputBuffer primaryInputBuffer, int readFlags) {
        SampleStreamDelegate primaryStream = this.primaryStream;
        int readDataResult = primaryStream.readData(primaryFormatHolder, primaryInputBuffer, readFlags);
        // The primary result is passed through untouched for any result other than -4, for an
        // end-of-stream buffer, for read flags with bit 1 or 4 set, or after a discontinuity.
        if (readDataResult != -4 || primaryInputBuffer.isEndOfStream() || (readFlags & 4) != 0 || (readFlags & 1) != 0 || discontinuity) {
            return readDataResult;
        }
        long primarySampleTimeUs = primaryInputBuffer.timeUs;
        boolean endOfStream = upstreamEnded;
        LongSparseArray cacheTimer = initDataByTime;

        if (!endOfStream) {
            // Reads until a sample lies after the primary time, a read returns -3, or the stream
            // ends. For example, with the primary at 100 and data at 40, 80 and 120, all three are
            // read and the loop stops after 120.
            while (true) {
                DecoderInputBuffer dataBuffer = inputBuffer;
                dataBuffer.clear();
                SampleStreamDelegate dataStream = this.dataStream;
                FormatHolder dataFormatHolder = formatHolder;
                int readData = dataStream.readData(dataFormatHolder, dataBuffer, 0);
                if (readData == -3) {
                    break;
                }
                // A -5 result caches nothing and reads again.
                if (readData == -5) {
                    continue;
                } else if (dataBuffer.isEndOfStream()) {
                    upstreamEnded = true;
                    break;
                } else {
                    long cachedTimeUs = dataBuffer.timeUs;
                    long lastCachedTime = lastTimeUs;
                    // A time earlier than the previous one, e.g. 50 after 80, drops every cached
                    // entry and the last attached data.
                    if (lastCachedTime != -9223372036854775807L && cachedTimeUs < lastCachedTime) {
                        discontinuity = true;
                        cacheTimer.clear();
                        lastSupplementalData = null;
                    }
                    lastTimeUs = cachedTimeUs;
                    ByteBuffer cachedData = dataBuffer.data;
                    if (discontinuity || cachedData == null) {
                    } else {
                        // flip makes the bytes just written readable before they are copied.
                        dataBuffer.flip();
                        Format dataFormat = dataFormatHolder.format;
                        // Sums the initialization data lengths so that a single array can hold
                        // them plus the sample.
                        int formatLength = 0;
                        if (dataFormat != null) {
                            int i = 0;
                            while (i < dataFormat.initializationData.size()) {
                                formatLength += dataFormat.initializationData.get(i).length;
                                i++;
                            }
                        } else {
                            formatLength = 0;
                        }
                        byte[] cachedDataBytes = new byte[cachedData.remaining() + formatLength];
                        int offset = 0;
                        if (dataFormat != null) {
                            int size = 0;
                            while (size < dataFormat.initializationData.size()) {
                                byte[] init = dataFormat.initializationData.get(size);
                                System.arraycopy(init, 0, cachedDataBytes, offset, init.length);
                                offset += init.length;
                                size++;
                            }
                        }
                        // The sample bytes follow the initialization data: init chunks of 3 and 2
                        // bytes and a 10-byte sample give a 15-byte array, with the sample
                        // starting at offset 5.
                        cachedData.get(cachedDataBytes, offset, cachedData.remaining());
                        cacheTimer.put(cachedTimeUs, cachedDataBytes);
                        // Removes the oldest entries first, since keys are sorted by time.
                        while (cacheTimer.size() > maxPendingSamples) {
                            cacheTimer.removeAt(0);
                        }
                    }
                    // A sample past the primary time is still cached before the loop stops, so it
                    // can serve a later primary sample.
                    if (cachedTimeUs > primarySampleTimeUs) {
                        break;
                    }
                }
            }
        }
        long lastPrimaryTime = primaryInputBuffer.timeUs;
        byte[] initData = null;
        // Scans from newest to oldest for the last entry at or before the primary time; with
        // entries at 40, 80 and 120 and the primary at 100, it picks 80.
        int index = cacheTimer.size() - 1;
        while (true) {
            if (index < 0) {
                break;
            }
            if (cacheTimer.keyAt(index) <= lastPrimaryTime) {
                initData = (byte[]) cacheTimer.valueAt(index);
                break;
            }
            index--;
        }
        // With no match, the previous lastSupplementalData stays, so the sample still gets the
        // most recent earlier data.
        if (initData != null) {
            lastSupplementalData = initData;
        }
        byte[] currentSupplementalData = lastSupplementalData;
        if (currentSupplementalData != null) {
            // The supplemental buffer is sized to exactly the data length before the copy, and the
            // flag marks the buffer as carrying it.
            primaryInputBuffer.resetSupplementalData(currentSupplementalData.length);
            primaryInputBuffer.supplementalData.put(currentSupplementalData);
            primaryInputBuffer.addFlag(268435456);
        }
        return readDataResult;
    }

    /**
     * Only the primary skips; the data stream keeps its position and is read forward on the next
     * readData.
     */
    public final int skipData(long positionUs) {
        return primaryStream.skipData(positionUs);
    }
}
