/*
 * Carries one volume change for a ListenerSet, delivering the stored event time and volume to each
 * listener it is invoked with.
 */
package unnamed;

import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;

public final class VolumeChangedEvent implements ListenerSet.Event {
    public final AnalyticsListener.EventTime eventTime;
    public final float volume;

    public VolumeChangedEvent(AnalyticsListener.EventTime eventTime, float f) {
        this.eventTime = eventTime;
        this.volume = f;
    }

    /**
     * Each listener passed in is cast to AnalyticsListener, and one of another type throws
     * ClassCastException.
     */
    @Override
    public final void invoke(Object obj) {
        ((AnalyticsListener) obj).onVolumeChanged(this.eventTime, this.volume);
    }
}
