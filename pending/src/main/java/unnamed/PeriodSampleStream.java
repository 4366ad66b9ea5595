/*
 * Exposes one stream, at streamIndex, of a media period that shares a single underlying period
 * with other periods. Each call looks up the shared stream at that index in the owner's shared
 * period and delegates to it. readData also translates sample times into the owner's timeline and
 * forces end of stream once samples fall outside it. It also sends at most one downstream format
 * change per stream index for each owner, once format data for that index has been recorded.
 */
package unnamed;

import androidx.media3.common.util.Util;
import androidx.media3.decoder.DecoderInputBuffer;
import androidx.media3.exoplayer.FormatHolder;
import androidx.media3.exoplayer.source.MediaLoadData;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.source.MediaSourceEventListener;
import androidx.media3.exoplayer.source.SampleStream;
import androidx.media3.exoplayer.source.ads.ServerSideAdInsertionMediaSource;
import androidx.media3.exoplayer.source.ads.ServerSideAdInsertionUtil;

public final class PeriodSampleStream implements SampleStream {
    public final AdMediaPeriod owner;
    public final int streamIndex;

    public PeriodSampleStream(AdMediaPeriod owner, int streamIndex) {
        this.owner = owner;
        this.streamIndex = streamIndex;
    }

    @Override // androidx.media3.exoplayer.source.SampleStream
    public final int getFlags() {
        AdMediaPeriod period = this.owner;
        SampleStream sampleStream = period.sharedPeriod.sampleStreams[this.streamIndex];
        // A missing shared stream reports no flags at all.
        int flags = sampleStream == null ? 0 : sampleStream.getFlags();
        MediaSource.MediaPeriodId mediaPeriodId = period.mediaPeriodId;
        // flags & -2 clears bit 0 when the period id has a next ad group (index not -1) or is an
        // ad; otherwise the delegate's flags pass through unchanged.
        return (mediaPeriodId.nextAdGroupIndex != -1 || mediaPeriodId.isAd()) ? flags & (-2) : flags;
    }

    @Override // androidx.media3.exoplayer.source.SampleStream
    public final boolean isReady() {
        SharedAdPeriod sharedPeriod = this.owner.sharedPeriod;
        return Util.castNonNull(sharedPeriod.sampleStreams[this.streamIndex]).isReady();
    }

    @Override // androidx.media3.exoplayer.source.SampleStream
    public final void maybeThrowError() {
        SharedAdPeriod sharedPeriod = this.owner.sharedPeriod;
        Util.castNonNull(sharedPeriod.sampleStreams[this.streamIndex]).maybeThrowError();
    }

    @Override // androidx.media3.exoplayer.source.SampleStream
    public final int readData(FormatHolder formatHolder, DecoderInputBuffer decoderInputBuffer, int i) {
        AdMediaPeriod period = this.owner;
        MediaSourceEventListener.EventDispatcher eventDispatcher = period.eventDispatcher;
        SharedAdPeriod sharedPeriod = period.sharedPeriod;
        long bufferedPositionUs = sharedPeriod.getBufferedPositionUs(period);
        int index = this.streamIndex;
        // OR-ing 5 adds the peek and omit-sample-data read flags, so this first read only inspects
        // the next sample and its time without consuming it.
        int readData = Util.castNonNull(sharedPeriod.sampleStreams[index]).readData(formatHolder, decoderInputBuffer, i | 5);
        // The code below treats Long.MIN_VALUE, from this conversion or from the buffered
        // position, as the signal to end this stream.
        long periodPositionUs = sharedPeriod.toMediaPeriodPositionUs(period, decoderInputBuffer.timeUs);
        // End of stream is forced in two cases. In the first, a buffer was read (-4) but its time
        // maps to Long.MIN_VALUE. In the second, nothing was read (-3), the buffered position is
        // Long.MIN_VALUE, and the buffer is not waiting for decryption keys.
        if ((readData == -4 && periodPositionUs == Long.MIN_VALUE) || (readData == -3 && bufferedPositionUs == Long.MIN_VALUE && !decoderInputBuffer.waitingForKeys)) {
            boolean[] notified = period.formatChangeNotified;
            // The flag is set only when format data exists, so a null entry leaves it false and a
            // later call can still send the event.
            if (!notified[index]) {
                MediaLoadData mediaLoadData = sharedPeriod.lastFormatData[index];
                if (mediaLoadData != null) {
                    notified[index] = true;
                    eventDispatcher.downstreamFormatChanged(ServerSideAdInsertionMediaSource.a(period, mediaLoadData, sharedPeriod.adPlaybackState));
                }
            }
            // The buffer is emptied and given flag 4, the end-of-stream marker, and -4 is returned
            // so the reader receives a buffer that holds only that marker.
            decoderInputBuffer.clear();
            decoderInputBuffer.addFlag(4);
            return -4;
        }
        if (readData == -4) {
            boolean[] notified2 = period.formatChangeNotified;
            if (!notified2[index]) {
                MediaLoadData mediaLoadData2 = sharedPeriod.lastFormatData[index];
                if (mediaLoadData2 != null) {
                    notified2[index] = true;
                    eventDispatcher.downstreamFormatChanged(ServerSideAdInsertionMediaSource.a(period, mediaLoadData2, sharedPeriod.adPlaybackState));
                }
            }
            // The same sample is now read with the caller's own flags, which consumes it. Its time
            // is then replaced by the position computed from the peek. The result of this second
            // read is not used.
            Util.castNonNull(sharedPeriod.sampleStreams[index]).readData(formatHolder, decoderInputBuffer, i);
            decoderInputBuffer.timeUs = periodPositionUs;
        }
        // Any other result from the peek, such as a format read (-5), is returned as is without a
        // second read.
        return readData;
    }

    @Override // androidx.media3.exoplayer.source.SampleStream
    public final int skipData(long j) {
        AdMediaPeriod period = this.owner;
        SharedAdPeriod sharedPeriod = period.sharedPeriod;
        // The skip target is converted from the owner's timeline into the shared stream's
        // timeline, using the owner's period id and the ad playback state, before the skip is
        // delegated.
        return Util.castNonNull(sharedPeriod.sampleStreams[this.streamIndex]).skipData(ServerSideAdInsertionUtil.getStreamPositionUs(j, period.mediaPeriodId, sharedPeriod.adPlaybackState));
    }
}
