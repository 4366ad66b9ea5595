/*
 * ListenerSet event that delivers one decoder input format change to an AnalyticsListener. kind 0
 * reports it as a video change and any other value as an audio change, with the same event time,
 * format and reuse evaluation in both.
 */
package unnamed;

import androidx.media3.common.Format;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.DecoderReuseEvaluation;
import androidx.media3.exoplayer.analytics.AnalyticsListener;

public final class InputFormatChangedEvent implements ListenerSet.Event {

    public final byte kind;
    public final AnalyticsListener.EventTime eventTime;
    public final Format format;
    public final DecoderReuseEvaluation evaluation;

    public InputFormatChangedEvent(AnalyticsListener.EventTime eventTime, Format format, DecoderReuseEvaluation evaluation, byte kind) {
        this.kind = kind;
        this.eventTime = eventTime;
        this.format = format;
        this.evaluation = evaluation;
    }

    @Override
    public final void invoke(Object listener) {
        switch (kind) {
            case 0: {
                ((AnalyticsListener) listener).onVideoInputFormatChanged(eventTime, format, evaluation);
                return;
            }
            default: {
                ((AnalyticsListener) listener).onAudioInputFormatChanged(eventTime, format, evaluation);
                return;
            }
        }
    }
}
