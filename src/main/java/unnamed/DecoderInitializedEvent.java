/*
 * Reports a finished decoder initialization to one analytics listener from a media3 listener set,
 * picking the audio or video callbacks by the kind byte. For each kind it calls the three-argument
 * callback and then the four-argument one that also carries the initialization timestamp, so a
 * listener overriding either form is notified.
 */
package unnamed;

import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;

public final class DecoderInitializedEvent implements ListenerSet.Event {
    // 0 reports an audio decoder, anything else a video decoder.
    public final byte kind;
    public final AnalyticsListener.EventTime eventTime;
    public final String decoderName;
    public final long initializationDurationMs;
    public final long initializedTimestampMs;

    public DecoderInitializedEvent(AnalyticsListener.EventTime eventTime, String decoderName, long initializationDurationMs, long initializedTimestampMs, byte kind) {
        this.kind = kind;
        this.eventTime = eventTime;
        this.decoderName = decoderName;
        this.initializationDurationMs = initializationDurationMs;
        this.initializedTimestampMs = initializedTimestampMs;
    }

    @Override // androidx.media3.common.util.ListenerSet.Event
    public final void invoke(Object obj) {
        switch (this.kind) {
            case 0:
                // The cast throws ClassCastException if the set holds anything other than an
                // AnalyticsListener.
                AnalyticsListener analyticsListener = (AnalyticsListener) obj;
                AnalyticsListener.EventTime eventTime = this.eventTime;
                String decoderName = this.decoderName;
                long durationMs = this.initializationDurationMs;
                analyticsListener.onAudioDecoderInitialized(eventTime, decoderName, durationMs);
                // This form takes the timestamp before the duration, the reverse of this class's
                // constructor order.
                analyticsListener.onAudioDecoderInitialized(eventTime, decoderName, this.initializedTimestampMs, durationMs);
                break;
            default:
                AnalyticsListener analyticsListener2 = (AnalyticsListener) obj;
                AnalyticsListener.EventTime eventTime2 = this.eventTime;
                String decoderName2 = this.decoderName;
                long durationMs2 = this.initializationDurationMs;
                analyticsListener2.onVideoDecoderInitialized(eventTime2, decoderName2, durationMs2);
                // Same two-call order as the audio branch, with the same argument swap.
                analyticsListener2.onVideoDecoderInitialized(eventTime2, decoderName2, this.initializedTimestampMs, durationMs2);
                break;
        }
    }
}
