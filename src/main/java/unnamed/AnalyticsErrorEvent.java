/*
 * Delivers one captured exception and its EventTime to each AnalyticsListener in a ListenerSet,
 * with the tag choosing the callback. Tag 0 reports a video codec error, 1 a DRM session manager
 * error and 2 an audio codec error; any other tag reports an audio sink error.
 */
package unnamed;

import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;

public final class AnalyticsErrorEvent implements ListenerSet.Event {
    public final byte tag;
    public final AnalyticsListener.EventTime eventTime;
    public final Exception exception;

    public AnalyticsErrorEvent(AnalyticsListener.EventTime eventTime, Exception exception, byte tag) {
        this.tag = tag;
        this.eventTime = eventTime;
        this.exception = exception;
    }

    @Override
    public final void invoke(Object obj) {
        byte tag = this.tag;
        Exception exception = this.exception;
        // A tag outside 0 to 2, for example 7, is reported as an audio sink error.
        switch (tag) {
            case 0:
                ((AnalyticsListener) obj).onVideoCodecError(this.eventTime, exception);
                return;
            case 1:
                ((AnalyticsListener) obj).onDrmSessionManagerError(this.eventTime, exception);
                return;
            case 2:
                ((AnalyticsListener) obj).onAudioCodecError(this.eventTime, exception);
                return;
            default:
                ((AnalyticsListener) obj).onAudioSinkError(this.eventTime, exception);
                return;
        }
    }
}
