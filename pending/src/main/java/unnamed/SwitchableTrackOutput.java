/*
 * Media3 track output that sends extracted samples into a SampleQueue until its discarding flag is
 * set, then routes all sample data and metadata calls to a DiscardingTrackOutput instead. Every
 * overridden call reads the atomic flag afresh through activeOutput, so a flip takes effect on the
 * very next call.
 */
package unnamed;

import androidx.media3.common.DataReader;
import androidx.media3.common.util.ParsableByteArray;
import androidx.media3.exoplayer.source.SampleQueue;
import androidx.media3.extractor.DiscardingTrackOutput;
import androidx.media3.extractor.ForwardingTrackOutput;
import androidx.media3.extractor.TrackOutput;

import java.util.concurrent.atomic.AtomicBoolean;

public final class SwitchableTrackOutput extends ForwardingTrackOutput {
    public final SampleQueue queue;
    public final DiscardingTrackOutput discardOutput = new DiscardingTrackOutput();
    /**
     * Starts false, so output reaches the queue until the flag is set; this class only reads it.
     */
    public final AtomicBoolean discarding = new AtomicBoolean(false);

    public SwitchableTrackOutput(SampleQueue queue) {
        // The forwarding base also wraps the queue, so calls not overridden here, such as format,
        // always reach the queue whatever the flag says.
        super(queue);
        this.queue = queue;
    }

    public final TrackOutput activeOutput() {
        if (discarding.get()) return discardOutput;
        return queue;
    }

    @Override
    public final int sampleData(DataReader dataReader, int length, boolean allowEndOfInput) {
        return activeOutput().sampleData(dataReader, length, allowEndOfInput);
    }

    @Override
    public final int sampleData(DataReader dataReader, int length, boolean allowEndOfInput, int sampleDataPart) {
        return activeOutput().sampleData(dataReader, length, allowEndOfInput, sampleDataPart);
    }

    @Override
    public final void sampleData(ParsableByteArray data, int length) {
        activeOutput().sampleData(data, length);
    }

    @Override
    public final void sampleData(ParsableByteArray data, int length, int sampleDataPart) {
        activeOutput().sampleData(data, length, sampleDataPart);
    }

    @Override
    public final void sampleMetadata(long timeUs, int flags, int size, int offset, TrackOutput.CryptoData cryptoData) {
        activeOutput().sampleMetadata(timeUs, flags, size, offset, cryptoData);
    }
}
